/*
 * Extends the base binder for WaitingQueueFragment: super.bind fills the four shared list and
 * search views, then seven more views are found and stored for the status page, content area,
 * update time, prompt banner and search text. Its own InnerUnbinder clears the base fields through
 * super.unbind and then these seven, so one unbind call releases all eleven.
 */
package com.health.patient.waitingqueue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.R;

public class WaitingQueueFragment$$ViewBinder<T extends WaitingQueueFragment> extends DepartmentListAbstractFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder is overridden below, so super.bind builds this class's
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = (PageNullOrErrorView) finder.castView(view, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mContentView'");
    // mContentView and mPromptView are plain View fields, so they are stored without castView.
    target.mContentView = view;
    view = finder.findRequiredView(source, com.galberex.center.R.id.update_time, "field 'mUpdateTimeView'");
    target.mUpdateTimeView = (TextView) finder.castView(view, com.galberex.center.R.id.update_time, "field 'mUpdateTimeView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.waiting_queue_prompt_layout, "field 'mPromptView'");
    target.mPromptView = view;
    view = finder.findRequiredView(source, com.galberex.center.R.id.prompt_icon, "field 'mPromptIconView'");
    target.mPromptIconView = (ImageView) finder.castView(view, com.galberex.center.R.id.prompt_icon, "field 'mPromptIconView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.prompt_text, "field 'mPromptTextView'");
    target.mPromptTextView = (TextView) finder.castView(view, com.galberex.center.R.id.prompt_text, "field 'mPromptTextView'");
    view = finder.findRequiredView(source, R.id.search_ex_edit_text, "field 'mSearchTextView'");
    target.mSearchTextView = (TextView) finder.castView(view, R.id.search_ex_edit_text, "field 'mSearchTextView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Without this override the base unbinder would be built: the seven fields here would never be
    // cleared, and the cast in bind would fail.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WaitingQueueFragment> extends DepartmentListAbstractFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.mPageNullOrErrorView = null;
      target.mContentView = null;
      target.mUpdateTimeView = null;
      target.mPromptView = null;
      target.mPromptIconView = null;
      target.mPromptTextView = null;
      target.mSearchTextView = null;
    }
  }
}
