/*
 * Connects the views of the receipt list screen to the activity's fields and later clears them.
 * bind looks up each required view in source by id, casts it to the field's type and assigns it.
 * It then returns an InnerUnbinder holding the target, and calling unbind on that object sets
 * every bound field back to null.
 */
package com.health.patient.invoice.v.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;

public class ReceiptNotPrintListActivity$$ViewBinder<T extends ReceiptNotPrintListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes the field name as a description, which the finder puts into its error
    // when the view is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.receipt_user, "field 'mReceiptUserTextView'");
    target.mReceiptUserTextView = finder.castView(view, R.id.receipt_user, "field 'mReceiptUserTextView'");
    view = finder.findRequiredView(source, R.id.switch_user, "field 'mSwitchUserTextView'");
    target.mSwitchUserTextView = finder.castView(view, R.id.switch_user, "field 'mSwitchUserTextView'");
    view = finder.findRequiredView(source, R.id.receipt_list, "field 'mReceiptPullToRefreshRecycleView'");
    target.mReceiptPullToRefreshRecycleView = finder.castView(view, R.id.receipt_list, "field 'mReceiptPullToRefreshRecycleView'");
    view = finder.findRequiredView(source, R.id.receipt_prompt, "field 'mReceiptPromptTextView'");
    target.mReceiptPromptTextView = finder.castView(view, R.id.receipt_prompt, "field 'mReceiptPromptTextView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, com.health.im.R.id.empty_view_include, "field 'mEmptyView'");
    // mEmptyView is declared as a plain View, so it is assigned without a cast.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, com.health.im.R.id.none_tv, "field 'mEmptyPromptTextView'");
    target.mEmptyPromptTextView = finder.castView(view, com.health.im.R.id.none_tv, "field 'mEmptyPromptTextView'");
    view = finder.findRequiredView(source, com.health.im.R.id.none_iv, "field 'mEmptyPromptImageView'");
    target.mEmptyPromptImageView = finder.castView(view, com.health.im.R.id.none_iv, "field 'mEmptyPromptImageView'");
    return unbinder;
  }

  /**
   * Because this is protected, a subclass can override it to supply an InnerUnbinder subclass that
   * also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReceiptNotPrintListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind makes a second call throw here rather than
      // quietly succeed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops each view reference that bind set, so the activity no longer holds them.
     */
    protected void unbind(T target) {
      target.mReceiptUserTextView = null;
      target.mSwitchUserTextView = null;
      target.mReceiptPullToRefreshRecycleView = null;
      target.mReceiptPromptTextView = null;
      target.mPageNullOrErrorView = null;
      target.mEmptyView = null;
      target.mEmptyPromptTextView = null;
      target.mEmptyPromptImageView = null;
    }
  }
}
