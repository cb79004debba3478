/*
 * Binds the list activity's view fields: for each view id, it finds the view in the source, casts
 * it to the field's type and stores it on the target. It then returns an unbinder that sets those
 * same fields back to null. A missing view makes the Finder fail with the quoted field
 * description.
 */
package com.health.patient.myask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;

public class MyAskListActivity$$ViewBinder<T extends MyAskListActivity> implements ViewBinder<T> {
	
	
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder is created through an overridable method, so a subclass can return an
		// unbinder that clears extra fields.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		
		View view;
		view = finder.findRequiredView(source, R.id.order_list_view, "field 'mPullToRefreshRecycleView'");
		target.mPullToRefreshRecycleView = finder.castView(view, R.id.order_list_view, "field 'mPullToRefreshRecycleView'");
		// This id comes from a different R class than the list id, so the inflated layout must
		// contain views from both resource sets.
		view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
		target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
		// The field is a plain View, so no cast is needed.
		target.mEmptyView = finder.findRequiredView(source, com.health.im.R.id.empty_view_include, "field 'mEmptyView'");
		target.mEmptyPromptTextView = finder.castView(finder.findRequiredView(source, com.health.im.R.id.none_tv, "field 'mEmptyPromptTextView'"), com.health.im.R.id.none_tv, "field 'mEmptyPromptTextView'");
		target.mEmptyPromptImageView = finder.castView(finder.findRequiredView(source, com.health.im.R.id.none_iv, "field 'mEmptyPromptImageView'"), com.health.im.R.id.none_iv, "field 'mEmptyPromptImageView'");
		return unbinder;
	}
	
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}
	
	protected static class InnerUnbinder<T extends MyAskListActivity> implements Unbinder {
		private T target;
		
		protected InnerUnbinder(T target) {
			this.target = target;
		}
		
		@Override
		public final void unbind() {
			// The target is nulled after its fields are cleared, so a second unbind call throws
			// instead of running twice.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}
		
		/**
		 * Must clear exactly the fields that bind sets.
		 */
		protected void unbind(T target) {
			target.mPullToRefreshRecycleView = null;
			target.mPageNullOrErrorView = null;
			target.mEmptyView = null;
			target.mEmptyPromptTextView = null;
			target.mEmptyPromptImageView = null;
			
		}
	}
}
