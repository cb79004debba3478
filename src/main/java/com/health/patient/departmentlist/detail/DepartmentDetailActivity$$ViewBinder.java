/*
 * Binds the two views a DepartmentDetailActivity needs, found in the source by id, into the
 * activity's fields, and returns an unbinder that sets them back to null. bind fills the fields
 * one after the other. The returned InnerUnbinder holds the target until its first unbind call and
 * then drops it.
 */
package com.health.patient.departmentlist.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.xbcx.library.R;

public class DepartmentDetailActivity$$ViewBinder<T extends DepartmentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // either view stops binding instead of leaving the field null.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, R.id.material_list_view, "field 'mMaterialListView'");
    target.mMaterialListView = finder.castView(view, R.id.material_list_view, "field 'mMaterialListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DepartmentDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call cleared target after nulling the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPageNullOrErrorView = null;
      target.mMaterialListView = null;
    }
  }
}
