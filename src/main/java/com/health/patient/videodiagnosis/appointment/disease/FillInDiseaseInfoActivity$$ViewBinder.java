/*
 * Wires FillInDiseaseInfoActivity's three view fields to views found in the source, using ids from
 * two resource classes. Each lookup is required, so a missing view makes bind fail with a message
 * naming the field. The next-step button also gets a debouncing click listener that calls
 * onNextClick. The returned unbinder keeps the clicked view so it can remove the listener later,
 * and clears the fields once.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class FillInDiseaseInfoActivity$$ViewBinder<T extends FillInDiseaseInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so it can hold the click view recorded below.
    FillInDiseaseInfoActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, com.galberex.center.R.id.disease_info_view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, com.galberex.center.R.id.disease_info_view_pager, "field 'viewPager'");
    // The same view is both the nextStepView field and the click target of onNextClick.
    view = finder.findRequiredView(source, R.id.button_text_view, "field 'nextStepView' and method 'onNextClick'");
    target.nextStepView = (TextView) finder.castView(view, R.id.button_text_view, "field 'nextStepView'");
    unbinder.nextStepClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onNextClick does not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextClick();
      }
    });
    return unbinder;
  }

  protected FillInDiseaseInfoActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new FillInDiseaseInfoActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; a null target means bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends FillInDiseaseInfoActivity> implements Unbinder {
    private T target;

    View nextStepClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing fields on a target that is gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.contentView = null;
      target.viewPager = null;

      // Removes the click listener so the view no longer calls back into the activity.
      nextStepClickView.setOnClickListener(null);
      target.nextStepView = null;
    }
  }
}
