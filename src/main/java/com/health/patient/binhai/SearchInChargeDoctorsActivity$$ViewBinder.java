/*
 * Butter Knife view binder for the search activity. After the superclass binds its own views, it
 * finds the search box, the empty-result text, the title bar and the content container and assigns
 * them to the activity's fields. The unbinder clears the same four fields after the superclass has
 * unbound. findRequiredView throws when a view is missing, so every id must exist in the layout.
 */
package com.health.patient.binhai;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity$$ViewBinder;
import com.galberex.center.R;
import com.seldafen.widget.ExEditText;
import com.seldafen.widget.SystemTitle;

public class SearchInChargeDoctorsActivity$$ViewBinder<T extends SearchInChargeDoctorsActivity> extends AbsPatientPagingLoadBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder below returns this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.search_edit_text, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.search_edit_text, "field 'searchEditText'");
    view = finder.findRequiredView(source, com.health.im.R.id.none_tv, "field 'noneTv'");
    target.noneTv = finder.castView(view, com.health.im.R.id.none_tv, "field 'noneTv'");
    view = finder.findRequiredView(source, R.id.system_title, "field 'systemTitleView'");
    target.systemTitleView = finder.castView(view, R.id.system_title, "field 'systemTitleView'");
    view = finder.findRequiredView(source, com.health.im.R.id.content_view, "field 'contentView'");
    // contentView is a plain View field, so no cast is needed.
    target.contentView = view;

    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchInChargeDoctorsActivity> extends AbsPatientPagingLoadBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.searchEditText = null;
      target.noneTv = null;
      target.systemTitleView = null;
      target.contentView = null;
    }
  }
}
