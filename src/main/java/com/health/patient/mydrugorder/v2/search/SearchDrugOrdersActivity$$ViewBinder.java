/*
 * Binds the search screen's four views (content area, account input, button and status view) to
 * their fields. It returns an InnerUnbinder whose unbind nulls those four fields again. Through
 * ButterKnife's Finder, a missing id or a view of the wrong type makes bind fail.
 */
package com.health.patient.mydrugorder.v2.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.R;

public class SearchDrugOrdersActivity$$ViewBinder<T extends SearchDrugOrdersActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups so it can be returned once all four fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // content_layout and page_status_view resolve through com.seldafen.R, and the input and button
    // through the app's R.
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentView'");
    // contentView needs no cast because the field is a plain View.
    target.contentView = view;
    view = finder.findRequiredView(source, com.galberex.center.R.id.account_value, "field 'inputAccountEditText'");
    target.inputAccountEditText = (EditText) finder.castView(view, com.galberex.center.R.id.account_value, "field 'inputAccountEditText'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.button_view, "field 'buttonView'");
    target.buttonView = (TextView) finder.castView(view, com.galberex.center.R.id.button_view, "field 'buttonView'");
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    target.pageEmptyOrErrorView = (PageNullOrErrorView) finder.castView(view, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to clear extra fields in its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchDrugOrdersActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes any later call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.contentView = null;
      target.inputAccountEditText = null;
      target.buttonView = null;
      target.pageEmptyOrErrorView = null;
    }
  }
}
