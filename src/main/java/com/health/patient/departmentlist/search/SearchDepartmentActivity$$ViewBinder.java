/*
 * Connects SearchDepartmentActivity's view fields to its layout. bind looks up the search input,
 * the content frame and the no-result text by id, casts them into the target's fields, and wires
 * the cancel view so a click calls onCancelBtnClick through a debouncing listener. The returned
 * unbinder keeps the target and the cancel view, and unbind clears the fields and detaches that
 * listener.
 */
package com.health.patient.departmentlist.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.seldafen.R;
import com.seldafen.widget.ExEditText;

public class SearchDepartmentActivity$$ViewBinder<T extends SearchDepartmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass of this binder can supply its own
    // InnerUnbinder.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_ex_edit_text, "field 'mSearchInputView'");
    target.mSearchInputView = (ExEditText) finder.castView(view, R.id.search_ex_edit_text, "field 'mSearchInputView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.content, "field 'mContentView'");
    target.mContentView = (FrameLayout) finder.castView(view, com.galberex.center.R.id.content, "field 'mContentView'");
    view = finder.findRequiredView(source, com.health.im.R.id.none_tv, "field 'mNoneTv'");
    target.mNoneTv = (TextView) finder.castView(view, com.health.im.R.id.none_tv, "field 'mNoneTv'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.search_cancel, "method 'onCancelBtnClick'");
    // The cancel view is kept only on the unbinder, not on the target, so that unbind can detach
    // its click listener.
    viewBinding.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClick();
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchDepartmentActivity> implements Unbinder {
    private T target;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes any second call throw, so each binding can be
      // released exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSearchInputView = null;
      target.mContentView = null;
      target.mNoneTv = null;

      cancelView.setOnClickListener(null);
    }
  }
}
