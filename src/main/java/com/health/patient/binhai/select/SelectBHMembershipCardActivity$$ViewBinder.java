/*
 * Wires SelectBHMembershipCardActivity's views for ButterKnife. After the parent binder binds its
 * own views, it looks up the content layout, the recycler view and the sign button, and routes
 * sign-button clicks to signDoctor(). The unbinder keeps the button view so that unbind can remove
 * its listener and null the three fields after the parent's unbind.
 */
package com.health.patient.binhai.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientParentActivity$$ViewBinder;
import com.galberex.center.R;

public class SelectBHMembershipCardActivity$$ViewBinder<T extends SelectBHMembershipCardActivity> extends AbsPatientParentActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder is overridden below to return this class's
    // InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, com.health.im.R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, com.health.im.R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, com.health.im.R.id.button_text_view, "field 'signBtn' and method 'signDoctor'");
    target.signBtn = finder.castView(view, com.health.im.R.id.button_text_view, "field 'signBtn'");
    unbinder.signBtnView = view;
    // The debouncing listener keeps rapid repeated taps from each calling signDoctor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signDoctor();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectBHMembershipCardActivity> extends AbsPatientParentActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * The button view is kept here so unbind can clear its click listener even though
     * target.signBtn is set to null.
     */
    View signBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.contentLl = null;
      target.recyclerView = null;
      signBtnView.setOnClickListener(null);
      target.signBtn = null;
    }
  }
}
