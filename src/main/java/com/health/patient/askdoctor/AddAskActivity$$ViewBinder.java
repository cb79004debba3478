/*
 * Binds the view fields of AddAskActivity by looking up each id in the source and casting the
 * view, and clears them again on unbind. bind returns an unbinder that holds the target. That
 * unbinder nulls every field it set, then drops the target, so a second unbind throws.
 */
package com.health.patient.askdoctor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;
import com.seldafen.widget.AddPictureLinearLayout;

public class AddAskActivity$$ViewBinder<T extends AddAskActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing, so each of these views must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.ask_content, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.ask_content, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.ask_content_limit, "field 'mLimitTV'");
    target.mLimitTV = finder.castView(view, R.id.ask_content_limit, "field 'mLimitTV'");
    // The loading view is stored as a plain View with no cast. Its id and the send button's id
    // come from another module's R class.
    view = finder.findRequiredView(source, com.health.im.R.id.loading_rl, "field 'mLoading'");
    target.mLoading = view;
    view = finder.findRequiredView(source, R.id.tv_visit, "field 'mVisitorTV'");
    target.mVisitorTV = finder.castView(view, R.id.tv_visit, "field 'mVisitorTV'");
    view = finder.findRequiredView(source, com.health.im.R.id.btn_send, "field 'mSendButton'");
    target.mSendButton = finder.castView(view, com.health.im.R.id.btn_send, "field 'mSendButton'");
    view = finder.findRequiredView(source, R.id.add_picture, "field 'mAddPicture'");
    target.mAddPicture = finder.castView(view, R.id.add_picture, "field 'mAddPicture'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass can supply an unbinder that also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddAskActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so calling it again lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind assigned.
     */
    protected void unbind(T target) {
      target.mEditText = null;
      target.mLimitTV = null;
      target.mLoading = null;
      target.mVisitorTV = null;
      target.mSendButton = null;
      target.mAddPicture = null;
    }
  }
}
