/*
 * ButterKnife binder for the search activity. It first binds the paging base activity's fields,
 * then the edit text, no-result text and content view, and wires the cancel button to
 * onCancelBtnClick. The returned unbinder remembers the cancel view, so unbind can null the fields
 * and remove its listener.
 */
package com.health.patient.videodiagnosis.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galberex.center.R;

public class SearchVideoDiagnosisDoctorsActivity$$ViewBinder<T extends com.health.patient.videodiagnosis.search.SearchVideoDiagnosisDoctorsActivity> extends com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below returns this subclass's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // If a required view is missing from the layout, binding fails with an exception that names
    // the field.
    view = finder.findRequiredView(source, R.id.search_edit_text, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.search_edit_text, "field 'searchEditText'");
    view = finder.findRequiredView(source, com.health.im.R.id.none_tv, "field 'noneTv'");
    target.noneTv = finder.castView(view, com.health.im.R.id.none_tv, "field 'noneTv'");
    view = finder.findRequiredView(source, com.health.im.R.id.content_view, "field 'contentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.search_cancel, "method 'onCancelBtnClick'");
    unbinder.searchCancelView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    unbinder.searchCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClick();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.videodiagnosis.search.SearchVideoDiagnosisDoctorsActivity> extends com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity$$ViewBinder.InnerUnbinder<T> {
    View searchCancelView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.searchEditText = null;
      target.noneTv = null;
      target.contentView = null;
      // Clearing the listener drops its reference to target.
      searchCancelView.setOnClickListener(null);
    }
  }
}
