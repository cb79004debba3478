/*
 * Connects CommentLevelView's three level layouts (favorable, general, bad) to its click handlers
 * through Butter Knife. For each layout, bind finds the required view in source, records it in the
 * InnerUnbinder and sets a debouncing listener that calls the matching handler. unbind detaches
 * all three listeners and may run only once.
 */
package com.health.patient.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class CommentLevelView$$ViewBinder<T extends CommentLevelView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CommentLevelView$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Fails if the layout lacks this id; the description names the handler for the error. The same
    // holds for the two lookups below.
    view = finder.findRequiredView(source, R.id.favorable_comment_layout, "method 'onFavorableCommentViewClick'");
    unbinder.favorableCommentView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap reports the level only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavorableCommentViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.general_comment_layout, "method 'onGeneralCommentViewClick'");
    unbinder.generalCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGeneralCommentViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bad_comment_layout, "method 'onBadCommentViewClick'");
    unbinder.badCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadCommentViewClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommentLevelView> implements Unbinder {
    private T target;

    View favorableCommentView;

    View generalCommentView;

    View badCommentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a repeat call throws here and doesn't touch the
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The views are held by the unbinder, so their listeners can be cleared without reading the
     * target's fields.
     */
    protected void unbind(final T target) {
      favorableCommentView.setOnClickListener(null);
      generalCommentView.setOnClickListener(null);
      badCommentView.setOnClickListener(null);
    }
  }
}
