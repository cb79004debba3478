/*
 * Wires the query activity's selector title, two tab views and view pager through ButterKnife, and
 * returns an unbinder that undoes that work. bind looks up each view by id and stores it on the
 * target. For the two tabs it also attaches debounced click handlers and keeps the raw views in
 * the unbinder, so the listeners can be removed later. findRequiredView fails when an id is
 * missing, so the activity layout must contain all four ids.
 */
package com.health.patient.query;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class AbstractQueryHospitalInfoActivity$$ViewBinder<T extends AbstractQueryHospitalInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.selector_title, "field 'mSelectorTitleView'");
    target.mSelectorTitleView = view;
    view = finder.findRequiredView(source, R.id.hospital_number, "field 'mHospitalNumberView' and method 'onHospitalNumberTabClick'");
    target.mHospitalNumberView = finder.castView(view, R.id.hospital_number, "field 'mHospitalNumberView'");
    // The unbinder holds the raw view so it can detach the click listener from the view itself,
    // not through the target's field.
    unbinder.hospitalNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHospitalNumberTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.registration_people, "field 'mRegistrationPeopleView' and method 'onRegistrationPeopleTabClick'");
    target.mRegistrationPeopleView = finder.castView(view, R.id.registration_people, "field 'mRegistrationPeopleView'");
    unbinder.registrationPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistrationPeopleTabClick();
      }
    });
    // The pager id comes from another module's R class, unlike the ids above.
    view = finder.findRequiredView(source, com.health.im.R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, com.health.im.R.id.viewpager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AbstractQueryHospitalInfoActivity> implements Unbinder {
    private T target;

    View hospitalNumberView;

    View registrationPeopleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so neither tab keeps a reference back to
     * the target.
     */
    protected void unbind(T target) {
      target.mSelectorTitleView = null;

      hospitalNumberView.setOnClickListener(null);
      target.mHospitalNumberView = null;

      registrationPeopleView.setOnClickListener(null);
      target.mRegistrationPeopleView = null;

      target.mViewPager = null;
    }
  }
}
