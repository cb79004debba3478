/*
 * Wires the views of a DrugOrderDetailsV2Activity to its fields and clears them again. bind looks
 * up each id in the given source, casts the view to the field's type and assigns it. It then
 * returns an InnerUnbinder that holds the activity, and calling unbind on that object nulls the
 * same six fields. Through ButterKnife's Finder, an absent required id or a view of the wrong type
 * makes bind fail rather than leave a field null.
 */
package com.health.patient.mydrugorder.v2.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.R;
import com.seldafen.widget.SystemTitle;

public class DrugOrderDetailsV2Activity$$ViewBinder<T extends DrugOrderDetailsV2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but returned only at the end, so the caller
    // receives it only after all six views were found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // contentView is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentView'");
    target.contentView = view;
    // These ids come from the app's R while content_layout and page_status_view come from
    // com.seldafen.R, matching the @BindView declarations.
    view = finder.findRequiredView(source, com.galberex.center.R.id.system_title, "field 'systemTitle'");
    target.systemTitle = (SystemTitle) finder.castView(view, com.galberex.center.R.id.system_title, "field 'systemTitle'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.drug_order_details_recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, com.galberex.center.R.id.drug_order_details_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.bottom_btn_layout, "field 'bottomBtnLayout'");
    target.bottomBtnLayout = (LinearLayout) finder.castView(view, com.galberex.center.R.id.bottom_btn_layout, "field 'bottomBtnLayout'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.payment_text_view, "field 'payTextView'");
    target.payTextView = (TextView) finder.castView(view, com.galberex.center.R.id.payment_text_view, "field 'payTextView'");
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    target.pageEmptyOrErrorView = (PageNullOrErrorView) finder.castView(view, R.id.page_status_view, "field 'pageEmptyOrErrorView'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an InnerUnbinder subclass that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DrugOrderDetailsV2Activity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.contentView = null;
      target.systemTitle = null;
      target.recyclerView = null;
      target.bottomBtnLayout = null;
      target.payTextView = null;
      target.pageEmptyOrErrorView = null;
    }
  }
}
