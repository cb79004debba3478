/*
 * Wires the result screen's four view fields from its layout and clears them again: bind looks up
 * each view by id, assigns it to the target's field and returns an InnerUnbinder that holds the
 * target until unbind nulls every field. A missing view, or one of the wrong type, fails at bind
 * time with a message naming the field.
 */
package com.health.patient.guide;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavan.materialList.view.MaterialListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;

// Generated code from Butter Knife. Do not modify!
public class IntelligentGuideResultActivity$$ViewBinder<T extends IntelligentGuideResultActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws rather than returning null, so a layout
   * lacking any of the four ids fails here instead of later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // mContentView is typed as plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mContentView = view;
    view = finder.findRequiredView(source, com.xbcx.library.R.id.material_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, com.xbcx.library.R.id.material_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.to_disease_self_button, "field 'mToDiseaseSelfView'");
    target.mToDiseaseSelfView = finder.castView(view, R.id.to_disease_self_button, "field 'mToDiseaseSelfView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return unbinder;
  }

  /**
   * Being protected, this lets a subclass supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IntelligentGuideResultActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of silently succeeding, because target is nulled after the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mContentView = null;
      target.mListView = null;
      target.mToDiseaseSelfView = null;
      target.mPageNullOrErrorView = null;
    }
  }
}
