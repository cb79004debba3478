/*
 * Wires a CommentDoctorActivity's comment button to its leaveComment method through Butter Knife.
 * bind finds the button in the given source and keeps it in an InnerUnbinder. It attaches a click
 * listener and returns the unbinder so the caller can later detach that listener.
 */
package com.health.patient.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class CommentDoctorActivity$$ViewBinder<T extends CommentDoctorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CommentDoctorActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if R.id.comment is absent; the description string names the method
    // that needed the view, for that error.
    view = finder.findRequiredView(source, R.id.comment, "method 'leaveComment'");
    unbinder.commentView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches leaveComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaveComment(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommentDoctorActivity> implements Unbinder {
    private T target;

    View commentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // touching the button again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      commentView.setOnClickListener(null);
    }
  }
}
