/*
 * Binds the ly_top view into the activity's mTopView field after the parent binder has bound its
 * own fields. The nested unbinder clears mTopView after the parent's unbind has run, so the
 * parent's fields and this one are released together.
 */
package com.health.patient.tabsummary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galberex.center.R;

public class RecyclerSummaryNetHosActivity$$ViewBinder<T extends com.health.patient.tabsummary.RecyclerSummaryNetHosActivity> extends com.health.patient.tabsummary.RecyclerSummaryActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // The field description is passed so that Butter Knife's error names mTopView if the inflated
    // layout has no ly_top view.
    view = finder.findRequiredView(source, R.id.ly_top, "field 'mTopView'");
    target.mTopView = view;
    return unbinder;
  }
  
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
  
  protected static class InnerUnbinder<T extends com.health.patient.tabsummary.RecyclerSummaryNetHosActivity> extends com.health.patient.tabsummary.RecyclerSummaryActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }
    
    @Override
    protected void unbind(T target) {
      super.unbind(target);
      
      target.mTopView = null;
    }
  }
}
