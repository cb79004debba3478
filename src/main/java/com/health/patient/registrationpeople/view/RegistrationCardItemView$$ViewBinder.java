/*
 * Binds RegistrationCardItemView's twelve required child views, covering card, selection, bar code
 * and membership views, by looking each id up in the source and casting it into its field. The ids
 * tag and tv_selected come from com.health.im.R and the rest from com.galberex.center.R, yet all
 * must be present in the inflated layout. The unbinder nulls every field once and throws on a
 * second call.
 */
package com.health.patient.registrationpeople.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * RegistrationCardItemView.BindView
 */
public class RegistrationCardItemView$$ViewBinder<T extends RegistrationCardItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id fails here with an error naming the field, so the layout and the fields must
    // change together.
    view = finder.findRequiredView(source, R.id.left_panel, "field 'left_panel'");
    target.left_panel = finder.castView(view, R.id.left_panel, "field 'left_panel'");
    view = finder.findRequiredView(source, com.health.im.R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, com.health.im.R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.card_id, "field 'card_id'");
    target.card_id = finder.castView(view, R.id.card_id, "field 'card_id'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.time_cards, "field 'time_cards'");
    target.time_cards = finder.castView(view, R.id.time_cards, "field 'time_cards'");
    view = finder.findRequiredView(source, R.id.right_panel, "field 'right_panel'");
    target.right_panel = finder.castView(view, R.id.right_panel, "field 'right_panel'");
    // Cast to ImageView; the layout view with this id must be an ImageView or castView fails.
    view = finder.findRequiredView(source, R.id.icon_selected, "field 'icon_selected'");
    target.icon_selected = finder.castView(view, R.id.icon_selected, "field 'icon_selected'");
    view = finder.findRequiredView(source, com.health.im.R.id.tv_selected, "field 'tv_selected'");
    target.tv_selected = finder.castView(view, com.health.im.R.id.tv_selected, "field 'tv_selected'");
    // The field name differs from the id: bar_code in the layout, mBarCodeView in the view class.
    // The quoted name is the one shown in errors.
    view = finder.findRequiredView(source, R.id.bar_code, "field 'mBarCodeView'");
    target.mBarCodeView = finder.castView(view, R.id.bar_code, "field 'mBarCodeView'");
    // 会员相关信息显示
    view = finder.findRequiredView(source, R.id.membership_level_layout, "field 'membershipLevelLayout'");
    // The three membership views are bound even for cards that are not membership cards;
    // refreshMembershipInfoView hides them at runtime.
    target.membershipLevelLayout = finder.castView(view, R.id.membership_level_layout, "field 'membershipLevelLayout'");
    view = finder.findRequiredView(source, R.id.membership_level_icon, "field 'membershipLevelIconIv'");
    target.membershipLevelIconIv = finder.castView(view, R.id.membership_level_icon, "field 'membershipLevelIconIv'");
    view = finder.findRequiredView(source, R.id.membership_level_title, "field 'membershipLevelTitleTv'");
    target.membershipLevelTitleTv = finder.castView(view, R.id.membership_level_title, "field 'membershipLevelTitleTv'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return a larger unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegistrationCardItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, since target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept in step with bind: each field set there is nulled here.
     */
    protected void unbind(T target) {
      target.left_panel = null;
      target.tag = null;
      target.card_id = null;
      target.amount = null;
      target.time_cards = null;
      target.right_panel = null;
      target.icon_selected=null;
      target.tv_selected=null;
      target.mBarCodeView = null;
      target.membershipLevelLayout = null;
      target.membershipLevelIconIv = null;
      target.membershipLevelTitleTv = null;
    }
  }
}
