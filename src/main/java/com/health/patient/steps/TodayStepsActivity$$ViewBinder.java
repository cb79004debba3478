/*
 * Binds the step-count screen's own views into a TodayStepsActivity after the parent binder has
 * bound its views, and undoes that binding later. bind looks up each required view in the source
 * and casts it into the matching target field. It also wires the see-more-records view to
 * gotoStepsHistoryActivity through a debouncing click listener. The returned InnerUnbinder keeps
 * that view so unbind can detach the listener and null the fields.
 */
package com.health.patient.steps;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientParentActivity$$ViewBinder;
import com.galberex.center.R;

public class TodayStepsActivity$$ViewBinder<T extends TodayStepsActivity> extends AbsPatientParentActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The parent bind must run first because it builds the unbinder through createUnbinder below,
    // which is why the cast to this subclass's InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.user_avatar_iv, "field 'userAvatarIv'");
    target.userAvatarIv = finder.castView(view, R.id.user_avatar_iv, "field 'userAvatarIv'");
    view = finder.findRequiredView(source, R.id.today_steps_tv, "field 'todayStepsTv'");
    target.todayStepsTv = finder.castView(view, R.id.today_steps_tv, "field 'todayStepsTv'");
    view = finder.findRequiredView(source, R.id.daily_average_tv, "field 'dailyAverageTv'");
    target.dailyAverageTv = finder.castView(view, R.id.daily_average_tv, "field 'dailyAverageTv'");
    view = finder.findRequiredView(source, R.id.last_updated_date_tv, "field 'lastUpdatedDateTv'");
    target.lastUpdatedDateTv = finder.castView(view, R.id.last_updated_date_tv, "field 'lastUpdatedDateTv'");
    view = finder.findRequiredView(source, R.id.step_history_view, "field 'stepHistoryView'");
    target.stepHistoryView = finder.castView(view, R.id.step_history_view, "field 'stepHistoryView'");
    // This id comes from a different R class than the other views, matching the activity's own
    // @BindView for the content layout.
    view = finder.findRequiredView(source, com.seldafen.R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, com.seldafen.R.id.content_layout, "field 'contentLayout'");
    // The clickable view is stored on the unbinder rather than on the target, so unbind can still
    // reach it to remove its listener.
    view = finder.findRequiredView(source, R.id.see_more_records_tv, "method 'gotoStepsHistoryActivity'");
    unbinder.seeMoreRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoStepsHistoryActivity();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TodayStepsActivity> extends AbsPatientParentActivity$$ViewBinder.InnerUnbinder<T> {
    View seeMoreRecordsView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Parent fields are released first, then this screen's six view fields.
      super.unbind(target);

      target.userAvatarIv = null;
      target.todayStepsTv = null;
      target.dailyAverageTv = null;
      target.lastUpdatedDateTv = null;
      target.stepHistoryView = null;
      target.contentLayout = null;

      // Clearing the listener drops the anonymous listener's reference to the target activity.
      seeMoreRecordsView.setOnClickListener(null);
    }
  }
}
