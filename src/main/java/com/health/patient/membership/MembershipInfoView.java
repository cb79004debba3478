/*
 * Custom LinearLayout that shows one of three panels for the member area: a not-logged-in prompt,
 * an add-card prompt, or the filled-in card and membership details. After inflation the views are
 * bound and refreshUI(null) shows the not-logged-in panel. Later refreshUI calls pick the panel
 * from the model and the login state, and store the model for the click handlers. Those handlers
 * open the login, card-selection, card-detail, level-detail, recharge and bill screens using the
 * stored model's card id, and some of them report the click to an optional Callback.
 */
package com.health.patient.membership;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.membership.bill.MembershipBillActivity;
import com.health.patient.membership.charge.v.MemberShipChargeActivity;
import com.health.patient.membership.leveldetail.v.MemberShipLevelDetailActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.registrationpeople.display.RegistrationCardDetailDialogFragment;
import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.util.Logger;

/**
 * 个人中心，会员信息控件
 */

public class MembershipInfoView extends LinearLayout {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    //   ================================UI===========================================

    @BindView(R.id.user_not_logged_in_layout)
    LinearLayout userNotLoggedInLayout;
    @BindView(R.id.add_treatment_card_layout)
    LinearLayout addTreatmentCardLayout;
    @BindView(R.id.membership_info_has_card_layout)
    LinearLayout membershipInfoHasCardLayout;
    @BindView(R.id.treat_people_name)
    TextView treatPeopleNameTv;
    @BindView(R.id.relationship)
    TextView relationshipTv;
    @BindView(R.id.treatment_card_number)
    TextView treatmentCardNumberTv;
    @BindView(R.id.card_build_date)
    TextView cardBuildDateTv;
    @BindView(R.id.level_icon)
    ImageView levelIconIv;
    @BindView(R.id.level_description)
    TextView levelDescriptionTv;
    @BindView(R.id.membership_card_balance)
    TextView membershipCardBalanceTv;
    @BindView(R.id.membership_card_balance_unit)
    TextView membershipCardBalanceUnitTv;
    @BindView(R.id.switch_treatment_card_layout)
    LinearLayout switchTreatmentCardLayout;
    @BindView(R.id.membership_level_right_part_layout)
    View membershipLevelRightPartLayout;


    /**
     * Read only inside refreshMembershipInfo, so a change takes effect on the next refreshUI call
     * with a logged-in, card-holding model.
     */
    private boolean showSwitchTreatmentCard = true;

    // ============================DP===============================================
    private MembershipInfoModel membershipInfoModel;
    private static final String FRAGMENT_TAG_CARD_DETAIL = "card_detail";
    /**
     * Created lazily by showCardDetail and then reused, so this view keeps at most one card-detail
     * dialog instance.
     */
    private RegistrationCardDetailDialogFragment cardDetailDialogFragment;

    // ================================================================================
    private Callback callback;

    /**
     * Listener for the host; each method runs after the matching click handler has started its
     * screen, and only when a callback has been set.
     */
    public interface Callback {

        void onLoginClick();

        /**
         * isMembership is the Boolean tag that refreshLevelUI stored on the level layout.
         */
        void onMembershipLevelDesClick(boolean isMembership);

        void onMembershipRechargeClick();
    }


    public MembershipInfoView(Context context) {
        this(context, null);
    }

    /**
     * This is the constructor that layout inflation uses; child views are not available yet and
     * are bound in onFinishInflate.
     */
    public MembershipInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before refreshUI, which touches the bound fields; passing null sets
        // the initial not-logged-in panel.
        ButterKnife.bind(this);
        refreshUI(null);
    }


    public void setShowSwitchTreatmentCard(boolean showSwitchTreatmentCard) {
        this.showSwitchTreatmentCard = showSwitchTreatmentCard;
    }

    /**
     * A null model always gives the not-logged-in panel. Otherwise a logged-in user with a card
     * gets the details panel filled from the model, a logged-in user without a card gets the
     * add-card panel, and anyone else gets the not-logged-in panel. The model is stored even when
     * null, which makes getCardId return an empty string and addOrSelectTreatmentCard only log.
     */
    public void refreshUI(MembershipInfoModel membershipInfoModel) {

        this.membershipInfoModel = membershipInfoModel;

        if (membershipInfoModel == null) {
            Logger.e(TAG, "MembershipInfoModel is null!");
            showNotLoggedInUI();
        } else if (hasLogged()) {
            if (membershipInfoModel.hasTreatmentCard()) {
                showMembershipInfoUI();
                refreshMembershipInfo(membershipInfoModel);
            } else {
                showAddTreatmentCardUI();
            }

        } else {
            showNotLoggedInUI();
        }


    }

    /**
     * Each of these three helpers makes exactly one of the three panels visible and hides the
     * other two.
     */
    private void showNotLoggedInUI() {
        userNotLoggedInLayout.setVisibility(View.VISIBLE);
        addTreatmentCardLayout.setVisibility(View.GONE);
        membershipInfoHasCardLayout.setVisibility(View.GONE);
    }

    private void showMembershipInfoUI() {
        userNotLoggedInLayout.setVisibility(View.GONE);
        addTreatmentCardLayout.setVisibility(View.GONE);
        membershipInfoHasCardLayout.setVisibility(View.VISIBLE);
    }

    private void showAddTreatmentCardUI() {
        userNotLoggedInLayout.setVisibility(View.GONE);
        addTreatmentCardLayout.setVisibility(View.VISIBLE);
        membershipInfoHasCardLayout.setVisibility(View.GONE);
    }


    /**
     * Fills the details panel; string fields pass through formatStr so a null value shows as empty
     * text.
     */
    private void refreshMembershipInfo(MembershipInfoModel membershipInfoModel) {

        treatPeopleNameTv.setText(formatStr(membershipInfoModel.getName()));

        refreshRelationshipUI(membershipInfoModel.getRelationship());

        treatmentCardNumberTv.setText(formatStr(membershipInfoModel.getCardNumber()));

        cardBuildDateTv.setText(formatStr(membershipInfoModel.getBuildDate()));

        ImageUtils.setImage(membershipInfoModel.getCardNumberIconUrl(), levelIconIv, com.health.im.R.drawable.default_error);

        refreshLevelUI(membershipInfoModel.getMembershipLevel(), membershipInfoModel.isMembership(), membershipInfoModel.getMembershipLevelIcon());

        membershipCardBalanceTv.setText(formatStr(membershipInfoModel.getBalance()));

        String balanceUnitStr = membershipInfoModel.getUnit();
        // An empty or null unit hides the unit view; otherwise the unit is formatted into the
        // currency_unit string resource.
        if (TextUtils.isEmpty(balanceUnitStr)) {
            membershipCardBalanceUnitTv.setVisibility(GONE);
        } else {
            membershipCardBalanceUnitTv.setVisibility(VISIBLE);
            membershipCardBalanceUnitTv.setText(getContext().getString(R.string.currency_unit, balanceUnitStr));
        }

        if (showSwitchTreatmentCard) {
            switchTreatmentCardLayout.setVisibility(View.VISIBLE);
        } else {
            switchTreatmentCardLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Codes 0 through 4 each set their own label string and background drawable; any other code
     * clears the text and uses a transparent background, so a label from an earlier model does not
     * remain.
     */
    private void refreshRelationshipUI(int relationship) {
        switch (relationship) {
            case 0:

                relationshipTv.setText(R.string.relationship_oneself);
                relationshipTv.setBackgroundResource(com.seldafen.R.drawable.relationship_oneself_bg);

                break;
            case 1:

                relationshipTv.setText(R.string.relationship_parent);
                relationshipTv.setBackgroundResource(com.seldafen.R.drawable.relationship_parent_bg);

                break;
            case 2:
                relationshipTv.setText(R.string.relationship_spouse);
                relationshipTv.setBackgroundResource(com.seldafen.R.drawable.relationship_spouse_bg);


                break;
            case 3:
                relationshipTv.setText(R.string.relationship_children);
                relationshipTv.setBackgroundResource(com.seldafen.R.drawable.relationship_children_bg);


                break;
            case 4:
                relationshipTv.setText(R.string.relationship_other);
                relationshipTv.setBackgroundResource(com.seldafen.R.drawable.relationship_other_bg);


                break;
            default:
                relationshipTv.setText("");
                relationshipTv.setBackgroundResource(com.evtario.appbase.R.color.transparent);
                break;
        }
    }

    /**
     * Styles the level area by membership: members see the level icon and one text colour, while
     * non-members have the icon hidden and another colour. The Boolean tag set on the right-part
     * layout is what gotoLevelDescription later passes to the callback.
     */
    private void refreshLevelUI(String levelStr, boolean isMembership, String levelIconUrl) {
        levelDescriptionTv.setText(formatStr(levelStr));

        if (isMembership) {
            levelIconIv.setVisibility(View.VISIBLE);
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.seldafen.R.color.color_585858));

            membershipLevelRightPartLayout.setTag(Boolean.valueOf(true));

            // An empty icon URL falls back to the default error drawable directly instead of
            // asking ImageUtils to load it.
            if (TextUtils.isEmpty(levelIconUrl)) {
                Logger.e(TAG, "levelIconUrl is empty!");
                levelIconIv.setImageResource(com.health.im.R.drawable.default_error);
            } else {
                ImageUtils.setImage(levelIconUrl, levelIconIv, com.health.im.R.drawable.default_error);
            }


        } else {
            levelIconIv.setVisibility(View.GONE);
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.health.im.R.color.color_FF7E3B));

            membershipLevelRightPartLayout.setTag(Boolean.valueOf(false));

        }
    }

    /**
     * Maps null and empty to an empty string, for example null to "", and returns any other value
     * unchanged.
     */
    private String formatStr(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    //  =======================================onclick========================================

    @OnClick(R.id.user_not_logged_in_layout)
    protected void gotoLogin() {

        IntentUtils.gotoLoginActivity(getContext(), false);

        // The callback is optional, so each handler checks for null before notifying it.
        if (callback != null) {
            callback.onLoginClick();
        }

    }


    @OnClick({R.id.add_treatment_card_layout, R.id.switch_treatment_card_layout})
    protected void addOrSelectTreatmentCard() {

        // Bound to both the add-card and the switch-card layouts; with no model stored nothing is
        // opened and the click is only logged.
        if (membershipInfoModel == null) {
            Logger.e(TAG, "membershipInfoModel is null!");
        } else {
            RegistrationPeopleActivity.selectRegistrationCard(getContext(), membershipInfoModel.getCardId());
        }


    }

    @OnClick({R.id.treatment_card_number, R.id.treatment_card_icon})
    protected void showTreatmentCardInfo() {

        // Copies the stored model's card id, name, number, mobile and barcode URL into a
        // RegistrationCard, the type the card-detail dialog takes, then shows it through
        // showCardDetail.
        RegistrationCard registrationCard = new RegistrationCard();
        registrationCard.setCard_id(membershipInfoModel.getCardId());
        registrationCard.setName(membershipInfoModel.getName());
        registrationCard.setDisplay_card_no(membershipInfoModel.getCardNumber());
        registrationCard.setTelephone(membershipInfoModel.getMobile());
        registrationCard.setBarcode_url(membershipInfoModel.getCardNumberIconUrl());

        showCardDetail(registrationCard);
    }


    @OnClick(R.id.membership_level_right_part_layout)
    protected void gotoLevelDescription(View view) {

        // The tag read below is the Boolean stored by refreshLevelUI, and it is passed to the
        // callback as isMembership.
        MemberShipLevelDetailActivity.start(getContext(), getCardId());
        if (callback != null) {
            callback.onMembershipLevelDesClick((Boolean) view.getTag());
        }
    }


    @OnClick(R.id.recharge)
    protected void recharge() {

        MemberShipChargeActivity.start(getContext(), getCardId());

        if (callback != null) {
            callback.onMembershipRechargeClick();
        }

    }


    @OnClick(R.id.membership_balance_layout)
    protected void gotoMembershipBillActivity() {

        // Unlike the other screen-opening handlers, this one notifies no callback.
        MembershipBillActivity.start(getContext(), getCardId());
    }


    //  ============================methods==================================================
    public void showCardDetail(RegistrationCard selectedRegistrationCard) {
        if (selectedRegistrationCard == null) {
            Logger.e(TAG, "showCardDetail,RegistrationCard is null");
            return;
        }

        // One dialog instance is reused; if it is already added to the fragment manager the call
        // returns, so repeated taps neither show it twice nor replace its data.
        if (cardDetailDialogFragment == null) {
            cardDetailDialogFragment = RegistrationCardDetailDialogFragment.newInstance();
        }

        if (cardDetailDialogFragment.isAdded()) {
            return;
        }
        cardDetailDialogFragment.setData(selectedRegistrationCard);

        // The view's context must be a FragmentActivity, because the dialog is shown through its
        // support fragment manager under the card_detail tag.
        cardDetailDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), FRAGMENT_TAG_CARD_DETAIL);

    }


    /**
     * Returns an empty string when there is no model or the model's id is null or empty, so the
     * screens started by the click handlers never receive null.
     */
    private String getCardId() {

        String id = membershipInfoModel == null ? "" : membershipInfoModel.getCardId();
        if (TextUtils.isEmpty(id)) {
            id = "";
        }

        return id;
    }


    /**
     * Logged in means that, according to IntentUtils, the login of the current user id from
     * AppSharedPreferencesHelper has not expired.
     */
    private boolean hasLogged() {

        return !IntentUtils.isLoginExpired(getContext(), AppSharedPreferencesHelper.getCurrentUid());
    }

    // ========================================================================

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
