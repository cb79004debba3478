/*
 * Finds four views of SummaryActivity by resource id, casts them and stores them in its fields. It
 * returns an Unbinder that sets all four back to null. findRequiredView fails when an id is absent
 * from the layout, and the quoted field text is used in that error. The cast is checked against
 * the field's declared type, so an id that points to a view of another type fails during binding.
 */
package com.health.patient.tabsummary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class SummaryActivity$$ViewBinder<T extends SummaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
    target.mFirstPageItemGv = finder.castView(view, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
    view = finder.findRequiredView(source, R.id.top_gridview, "field 'mTopFirstPageItemGv'");
    target.mTopFirstPageItemGv = finder.castView(view, R.id.top_gridview, "field 'mTopFirstPageItemGv'");
    view = finder.findRequiredView(source, R.id.hospital_image, "field 'hospital_image'");
    target.hospital_image = finder.castView(view, R.id.hospital_image, "field 'hospital_image'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // Protected so a subclass binder can return an unbinder that also clears its own fields.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SummaryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: the first call nulls target, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field set in bind() must be cleared here; a field added to one method but not the
     * other stays set after unbind.
     */
    protected void unbind(T target) {
      target.mPullRefreshScrollView = null;
      target.mFirstPageItemGv = null;
      target.mTopFirstPageItemGv = null;
      target.hospital_image = null;
    }
  }
}
