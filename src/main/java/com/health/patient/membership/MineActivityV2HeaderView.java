/*
 * Shows a membership header in one of three states: a login prompt, an add-treatment-card prompt,
 * or the card's holder name, number, level and balance. refreshUI chooses the state from the login
 * state and a MembershipInfoModel. After inflation the views are bound with ButterKnife, and the
 * logged-out state is shown until a model arrives. refreshUI also stores the model, and the click
 * handlers read it back to get the card id for the activities they start. Login, level and
 * recharge clicks are also reported to an optional Callback set by the host.
 */
package com.health.patient.membership;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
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

public class MineActivityV2HeaderView extends FrameLayout {
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();
    private static final String FRAGMENT_TAG_CARD_DETAIL = "card_detail";
    /**
     * Created on first use and then reused, so repeated taps work with one dialog instance.
     */
    private RegistrationCardDetailDialogFragment cardDetailDialogFragment;

    @BindView(R.id.user_logged_out_tv)
    TextView userLogOutLayoutTv;
    @BindView(R.id.add_treatment_card_tv)
    TextView addTreatmentCardTv;
    @BindView(R.id.simple_membership_info_card_view)
    CardView membershipCardView;
    @BindView(R.id.membership_info_detail_ll)
    View membershipInfoDetailLl;
    @BindView(R.id.treat_people_name_tv)
    TextView treatPeopleNameTv;
    @BindView(R.id.level_icon_iv)
    ImageView levelIconIv;
    @BindView(R.id.level_description_tv)
    TextView levelDescriptionTv;
    @BindView(R.id.level_right_arrow_iv)
    ImageView levelRightArrowIv;
    @BindView(R.id.treatment_card_number_tv)
    TextView treatmentCardNumberTv;
    @BindView(R.id.treatment_card_balance_tv)
    TextView treatmentCardBalanceTv;
    @BindView(R.id.treatment_card_balance_unit_tv)
    TextView treatmentCardBalanceUnitTv;
    @BindView(R.id.switch_treatment_card_layout)
    LinearLayout switchTreatmentCardLayout;
    @BindView(R.id.membership_level_ll)
    View membershipLevelLayout;


    /**
     * Optional; each handler checks it for null before notifying it.
     */
    private Callback callback;
    /**
     * The last model passed to refreshUI, null included. The click handlers and getCardId read it.
     */
    private MembershipInfoModel membershipInfoModel;

    public MineActivityV2HeaderView(Context context) {
        this(context, null);
    }

    public MineActivityV2HeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must happen before refreshUI, which writes to the bound views. Passing null
        // shows the logged-out state until real data arrives.
        ButterKnife.bind(this);
        refreshUI(null);
    }

    public void refreshUI(MembershipInfoModel model) {
        // Stored before any check, so a null model also replaces the one the click handlers will
        // use.
        membershipInfoModel = model;
        if (model == null) {
            Logger.e(TAG, "MembershipInfoModel is null!");
            showLogOutUI();
            return;
        }

        // A model alone is not enough. If the login for the current uid has expired, the login
        // prompt is shown even when card data is present. For example, when logged in with
        // hasTreatmentCard false, the card frame is shown with only the add prompt inside.
        if (hasLogged()) {
            if (model.hasTreatmentCard()) {
                showMembershipInfoUI();
                refreshMembershipInfo(model);
            } else {
                showAddTreatmentCardUI();
            }
        } else {
            showLogOutUI();
        }
    }

    /**
     * Only the prompt and the outer card are toggled. The card's inner views keep whatever state
     * they had and are hidden along with it.
     */
    private void showLogOutUI() {
        userLogOutLayoutTv.setVisibility(VISIBLE);
        membershipCardView.setVisibility(GONE);
    }

    private void showMembershipInfoUI() {
        userLogOutLayoutTv.setVisibility(GONE);
        membershipCardView.setVisibility(VISIBLE);
        addTreatmentCardTv.setVisibility(GONE);
        membershipInfoDetailLl.setVisibility(VISIBLE);
    }

    private void showAddTreatmentCardUI() {
        userLogOutLayoutTv.setVisibility(GONE);
        membershipCardView.setVisibility(VISIBLE);
        addTreatmentCardTv.setVisibility(VISIBLE);
        membershipInfoDetailLl.setVisibility(GONE);
    }

    /**
     * Null or empty text fields become "" through formatStr. When the balance unit is present it
     * is formatted with currency_unit; when it is empty its view is hidden, so no stray unit
     * shows.
     */
    private void refreshMembershipInfo(MembershipInfoModel membershipInfoModel) {
        treatPeopleNameTv.setText(formatStr(membershipInfoModel.getName()));
        setCardNumber(formatStr(membershipInfoModel.getCardNumber()));
        ImageUtils.setImage(membershipInfoModel.getCardNumberIconUrl(), levelIconIv, com.health.im.R.drawable.default_error);
        refreshLevelUI(membershipInfoModel);
        treatmentCardBalanceTv.setText(formatStr(membershipInfoModel.getBalance()));
        String balanceUnitStr = membershipInfoModel.getUnit();
        if (TextUtils.isEmpty(balanceUnitStr)) {
            treatmentCardBalanceUnitTv.setVisibility(GONE);
        } else {
            treatmentCardBalanceUnitTv.setVisibility(VISIBLE);
            treatmentCardBalanceUnitTv.setText(getContext().getString(R.string.currency_unit, balanceUnitStr));
        }
        switchTreatmentCardLayout.setVisibility(VISIBLE);
    }


    private void setCardNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            treatmentCardNumberTv.setText(getContext().getString(R.string.card_number2, ""));
        } else {
            treatmentCardNumberTv.setText(getContext().getString(R.string.card_number2, cardNumber));
        }
    }

    /**
     * Stores membership in the level layout's tag, true for members and false otherwise, and
     * gotoLevelDescription later passes that value to the callback. Members see a level icon with
     * a level-specific text color, while non-members see an arrow and one fixed color.
     */
    private void refreshLevelUI(MembershipInfoModel membershipInfoModel) {
        String levelIconUrl = membershipInfoModel.getMembershipLevelIcon();
        levelDescriptionTv.setText(formatStr(membershipInfoModel.getMembershipLevel()));
        if (membershipInfoModel.isMembership()) {
            levelIconIv.setVisibility(VISIBLE);
            levelRightArrowIv.setVisibility(GONE);
            setMembershipLevelFontColor(membershipInfoModel);
            membershipLevelLayout.setTag(true);
            // With no icon url, the error drawable is set directly instead of being loaded.
            if (TextUtils.isEmpty(levelIconUrl)) {
                Logger.e(TAG, "levelIconUrl is empty!");
                levelIconIv.setImageResource(com.health.im.R.drawable.default_error);
            } else {
                ImageUtils.setImage(levelIconUrl, levelIconIv, com.health.im.R.drawable.default_error);
            }
        } else {
            levelIconIv.setVisibility(GONE);
            levelRightArrowIv.setVisibility(VISIBLE);
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.health.im.R.color.color_FF7E3B));
            membershipLevelLayout.setTag(false);
        }
    }

    /**
     * The checks run in order, so the first matching level wins. Diamond and any unrecognised
     * level share the same color.
     */
    private void setMembershipLevelFontColor(MembershipInfoModel membershipInfoModel) {
        if (membershipInfoModel.isOrdinaryMembership()) {
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.seldafen.R.color.color_f5bc0d));
        } else if (membershipInfoModel.isGoldMembership()) {
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.seldafen.R.color.color_f89b36));
        } else if (membershipInfoModel.isDiamondMembership()) {
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.seldafen.R.color.color_f87f36));
        } else {
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.seldafen.R.color.color_f87f36));
        }
    }

    /**
     * Maps both null and "" to "", so the text views never receive null.
     */
    private String formatStr(String originalStr) {
        return TextUtils.isEmpty(originalStr) ? "" : originalStr;
    }

    @OnClick(R.id.user_logged_out_tv)
    protected void gotoLogin() {
        // The login screen is opened before the callback runs.
        IntentUtils.gotoLoginActivity(getContext(), false);
        if (callback != null) {
            callback.onLoginClick();
        }
    }

    @OnClick({R.id.add_treatment_card_tv, R.id.switch_treatment_card_layout})
    protected void addOrSelectTreatmentCard() {
        // With no model yet, for example right after inflation, the tap only logs.
        if (membershipInfoModel == null) {
            Logger.e(TAG, "membershipInfoModel is null!");
        } else {
            RegistrationPeopleActivity.selectRegistrationCard(getContext(), membershipInfoModel.getCardId());
        }
    }

    @OnClick(R.id.treatment_card_number_tv)
    protected void showTreatmentCardInfo() {
        // Copies the model's card fields into a RegistrationCard for the detail dialog.
        RegistrationCard registrationCard = new RegistrationCard();
        registrationCard.setCard_id(membershipInfoModel.getCardId());
        registrationCard.setName(membershipInfoModel.getName());
        registrationCard.setDisplay_card_no(membershipInfoModel.getCardNumber());
        registrationCard.setTelephone(membershipInfoModel.getMobile());
        registrationCard.setBarcode_url(membershipInfoModel.getCardNumberIconUrl());
        showCardDetail(registrationCard);
    }

    @OnClick(R.id.membership_level_ll)
    protected void gotoLevelDescription(View view) {
        MemberShipLevelDetailActivity.start(getContext(), getCardId());
        if (callback != null) {
            callback.onMembershipLevelDesClick((boolean) view.getTag());
        }
    }

    @OnClick(R.id.recharge_tv)
    protected void recharge() {
        MemberShipChargeActivity.start(getContext(), getCardId());
        if (callback != null) {
            callback.onMembershipRechargeClick();
        }
    }

    @OnClick(R.id.membership_balance_layout)
    protected void gotoMembershipBillActivity() {
        MembershipBillActivity.start(getContext(), getCardId());
    }

    /**
     * A null card only logs and returns. The dialog is shown only when it is not already added, so
     * a second tap while it is open does nothing. The view's context must be a FragmentActivity
     * for the fragment manager cast to succeed.
     */
    public void showCardDetail(RegistrationCard card) {
        if (card == null) {
            Logger.e(TAG, "showCardDetail,RegistrationCard is null");
            return;
        }
        if (cardDetailDialogFragment == null) {
            cardDetailDialogFragment = RegistrationCardDetailDialogFragment.newInstance();
        }
        if (!cardDetailDialogFragment.isAdded()) {
            cardDetailDialogFragment.setData(card);
            cardDetailDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), FRAGMENT_TAG_CARD_DETAIL);
        }
    }

    /**
     * Returns "" when there is no model or its id is null or empty, so the started activities
     * never receive null.
     */
    private String getCardId() {
        String cardId = membershipInfoModel == null ? "" : membershipInfoModel.getCardId();
        return TextUtils.isEmpty(cardId) ? "" : cardId;
    }

    /**
     * Logged in means the login for the current uid has not expired.
     */
    private boolean hasLogged() {
        return !IntentUtils.isLoginExpired(getContext(), AppSharedPreferencesHelper.getCurrentUid());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The host implements this to hear about clicks. onMembershipLevelDesClick receives the member
     * flag stored in the level layout's tag.
     */
    public interface Callback {
        void onLoginClick();

        void onMembershipLevelDesClick(boolean isMember);

        void onMembershipRechargeClick();

    }
}
