/*
 * Wires the view fields of a comment row to views found by id in a source, and returns an unbinder
 * that later clears those fields. bind must run before the fields are read.
 */
package com.health.patient.suffererscircle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class CommentItemView$$ViewBinder<T extends com.health.patient.suffererscircle.view.CommentItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps a reference to the target so it can null the same four fields later.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent. Ids come from
    // two R classes, matching the @BindView annotations on the target.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, com.galberex.center.R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, com.galberex.center.R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.patient.suffererscircle.view.CommentItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference both releases the target and marks the bindings as cleared.
      target = null;
    }

    /**
     * Protected so a subclass binder can clear extra fields and then call this one.
     */
    protected void unbind(T target) {
      target.avatar = null;
      target.mobile = null;
      target.comment = null;
      target.date = null;
    }
  }
}
