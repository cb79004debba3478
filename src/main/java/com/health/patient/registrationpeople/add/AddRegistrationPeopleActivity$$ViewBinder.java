/*
 * Connects each of the 25 widget fields of the add-registration-people screen to its view and
 * later clears them. bind looks up each id through the Finder, casts the view to the field's
 * declared type and assigns it onto the target. It then returns an InnerUnbinder that holds that
 * target. Calling unbind on it nulls the same fields and drops the target, so a second call
 * throws. The ids come from three resource classes, so the layout must contain a view for each of
 * them.
 */
package com.health.patient.registrationpeople.add;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evtario.appbase.view.FlowRadioGroup;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;

/**
 * The generic bound lets one binder fill the fields declared on AddRegistrationPeopleActivity even
 * when the target is a subclass of it.
 */
public class AddRegistrationPeopleActivity$$ViewBinder<T extends AddRegistrationPeopleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder captures the target before any lookup, but it reaches the caller only if every
    // lookup below succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One scratch variable is reused for every lookup; only the cast result is kept on the target.
    View view;
    // Each lookup uses findRequiredView, so every id must exist in the source. The quoted field
    // description is passed along so a failure can name the field. The lookups do not depend on
    // each other, so their order has no effect.
    view = finder.findRequiredView(source, R.id.activity_add_card_edit_name, "field 'mNameEditText'");
    target.mNameEditText = (EditText) finder.castView(view, R.id.activity_add_card_edit_name, "field 'mNameEditText'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mIDText'");
    target.mIDText = (TextView) finder.castView(view, R.id.tv_id, "field 'mIDText'");
    view = finder.findRequiredView(source, R.id.activity_add_card_edit_id, "field 'mIDEditText'");
    target.mIDEditText = (EditText) finder.castView(view, R.id.activity_add_card_edit_id, "field 'mIDEditText'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mMobileText'");
    target.mMobileText = (TextView) finder.castView(view, R.id.tv_mobile, "field 'mMobileText'");
    view = finder.findRequiredView(source, R.id.activity_add_card_edit_mobile, "field 'mMobileEditText'");
    target.mMobileEditText = (EditText) finder.castView(view, R.id.activity_add_card_edit_mobile, "field 'mMobileEditText'");
    view = finder.findRequiredView(source, R.id.tv_pin, "field 'mPinText'");
    target.mPinText = (TextView) finder.castView(view, R.id.tv_pin, "field 'mPinText'");
    view = finder.findRequiredView(source, R.id.activity_add_card_edit_pin, "field 'mPinEditText'");
    target.mPinEditText = (EditText) finder.castView(view, R.id.activity_add_card_edit_pin, "field 'mPinEditText'");
    view = finder.findRequiredView(source, R.id.activity_add_card_btn_get_pin, "field 'mGetPinButton'");
    target.mGetPinButton = (TextView) finder.castView(view, R.id.activity_add_card_btn_get_pin, "field 'mGetPinButton'");
    view = finder.findRequiredView(source, R.id.activity_add_card_edit_card, "field 'mCardNumEditText'");
    target.mCardNumEditText = (EditText) finder.castView(view, R.id.activity_add_card_edit_card, "field 'mCardNumEditText'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'mCardText'");
    target.mCardText = (TextView) finder.castView(view, R.id.tv_card, "field 'mCardText'");
    view = finder.findRequiredView(source, R.id.add_card_description, "field 'mTopHintView'");
    target.mTopHintView = (TextView) finder.castView(view, R.id.add_card_description, "field 'mTopHintView'");
    view = finder.findRequiredView(source, R.id.radio_group_gender, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.radio_group_gender, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'mRelationText'");
    target.mRelationText = (TextView) finder.castView(view, R.id.tv_relation, "field 'mRelationText'");
    view = finder.findRequiredView(source, R.id.radio_group_relation, "field 'mRelationGroup'");
    target.mRelationGroup = (FlowRadioGroup) finder.castView(view, R.id.radio_group_relation, "field 'mRelationGroup'");
    // The root layout and the page status view take their ids from resource classes other than the
    // rest. A change to those ids has to be made in those resources.
    view = finder.findRequiredView(source, com.health.im.R.id.root_layout, "field 'mRootView'");
    target.mRootView = (LinearLayout) finder.castView(view, com.health.im.R.id.root_layout, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.ll_id, "field 'mIDLayout'");
    target.mIDLayout = (LinearLayout) finder.castView(view, R.id.ll_id, "field 'mIDLayout'");
    view = finder.findRequiredView(source, R.id.ll_card_id, "field 'mCardLayout'");
    target.mCardLayout = (LinearLayout) finder.castView(view, R.id.ll_card_id, "field 'mCardLayout'");
    view = finder.findRequiredView(source, R.id.ll_mobile, "field 'mMobileLayout'");
    target.mMobileLayout = (LinearLayout) finder.castView(view, R.id.ll_mobile, "field 'mMobileLayout'");
    view = finder.findRequiredView(source, R.id.ll_pin, "field 'mPinLayout'");
    target.mPinLayout = (LinearLayout) finder.castView(view, R.id.ll_pin, "field 'mPinLayout'");
    view = finder.findRequiredView(source, R.id.ll_relation, "field 'mRelationLayout'");
    target.mRelationLayout = (LinearLayout) finder.castView(view, R.id.ll_relation, "field 'mRelationLayout'");
    view = finder.findRequiredView(source, R.id.layout_with_data, "field 'mNormalView'");
    target.mNormalView = (ScrollView) finder.castView(view, R.id.layout_with_data, "field 'mNormalView'");
    // The activity shows and hides mPageNullOrErrorView and mNormalView together, so both must be
    // bound for its error page to work.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = (PageNullOrErrorView) finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'mCardTypeText'");
    target.mCardTypeText = (TextView) finder.castView(view, R.id.tv_card_type, "field 'mCardTypeText'");
    view = finder.findRequiredView(source, R.id.radio_group_card_type, "field 'mCardTypeGroup'");
    target.mCardTypeGroup = (FlowRadioGroup) finder.castView(view, R.id.radio_group_card_type, "field 'mCardTypeGroup'");
    view = finder.findRequiredView(source, R.id.ll_card_type, "field 'mCardTypeLayout'");
    target.mCardTypeLayout = (LinearLayout) finder.castView(view, R.id.ll_card_type, "field 'mCardTypeLayout'");
    // The returned unbinder is the only handle the owner gets for clearing these references later.
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Static, so it holds a reference to the bound target only and none to the binder.
   */
  protected static class InnerUnbinder<T extends AddRegistrationPeopleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the already-cleared check and the target reset always wrap the field clearing;
     * subclasses override unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target arms the check above and releases this unbinder's hold on the
      // activity.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigns. A field added to bind must also be cleared here,
     * or this unbinder leaves its view referenced.
     */
    protected void unbind(T target) {
      target.mNameEditText = null;
      target.mIDText = null;
      target.mIDEditText = null;
      target.mMobileText = null;
      target.mMobileEditText = null;
      target.mPinText = null;
      target.mPinEditText = null;
      target.mGetPinButton = null;
      target.mCardNumEditText = null;
      target.mCardText = null;
      target.mTopHintView = null;
      target.mRadioGroup = null;
      target.mRelationText = null;
      target.mRelationGroup = null;
      target.mRootView = null;
      target.mIDLayout = null;
      target.mCardLayout = null;
      target.mMobileLayout = null;
      target.mPinLayout = null;
      target.mRelationLayout = null;
      target.mNormalView = null;
      target.mPageNullOrErrorView = null;
      target.mCardTypeText = null;
      target.mCardTypeGroup = null;
      target.mCardTypeLayout = null;
    }
  }
}
