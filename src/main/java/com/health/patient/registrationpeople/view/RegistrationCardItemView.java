/*
 * Row view for one registration card. The three-argument constructor inflates the layout into
 * itself, and refreshUI renders the card number, balance, creation time, default or new tag,
 * right-hand selection panel, bar code placeholder and membership level. setRegistrationCard swaps
 * the card and re-renders. mStatus decides the right panel: 0 and 2 hide it, 1 and 3 show the
 * default-card icon, 4 shows the plain selection icon, and 3 also shows tv_selected. The
 * set-default screen's click handler reads the card back through getRegistrationCard and toggles
 * its selected flag.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

/**
 * 就诊卡列表 IteamView
 */

public class RegistrationCardItemView extends SNSItemView {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.left_panel)
    RelativeLayout left_panel;
    @BindView(com.health.im.R.id.tag)
    ImageView tag;
    @BindView(R.id.card_id)
    TextView card_id;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.time_cards)
    TextView time_cards;
    @BindView(R.id.right_panel)
    RelativeLayout right_panel;
    @BindView(R.id.icon_selected)
    ImageView icon_selected;
    @BindView(com.health.im.R.id.tv_selected)
    TextView tv_selected;
    @BindView(R.id.bar_code)
    ImageView mBarCodeView;
    @BindView(R.id.membership_level_layout)
    LinearLayout membershipLevelLayout;
    @BindView(R.id.membership_level_icon)
    ImageView membershipLevelIconIv;
    @BindView(R.id.membership_level_title)
    TextView membershipLevelTitleTv;

    private RegistrationCard mRegistrationCard;
    /**
     * Set only through the three-argument constructor; the one-argument constructor leaves it at
     * 0.
     */
    private int mStatus;

    public RegistrationCardItemView(Context context) {
        // Unlike the other constructor, this one neither inflates the layout nor calls refreshUI.
        super(context);
    }

    public RegistrationCardItemView(Context context, RegistrationCard card, int status) {
        super(context);
        mStatus = status;
        Logger.i(TAG,"for pwd check,status="+status);
        mRegistrationCard = card;
        init();
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this puts the layout's ids under this view for the bound fields.
        mInflater.inflate(R.layout.registration_people_item_view, this);
        refreshUI();
    }

    public void setRegistrationCard(RegistrationCard card) {
        mRegistrationCard = card;
        refreshUI();
    }

    public RegistrationCard getRegistrationCard() {
        return mRegistrationCard;
    }

    private void refreshUI() {
        bindView();
        // Returning here leaves every bound view showing whatever it held before.
        if (mRegistrationCard == null) {
            Logger.e(TAG, "card is null");
            return;
        }

        card_id.setText(mRegistrationCard.getDisplay_card_no());

        amount.setText(mRegistrationCard.getCard_money());

        // strHint stays null when there is no create time. TextUtils.isEmpty treats null and ""
        // alike, so both fall to the empty-argument format.
        String strHint = null;
        if(mRegistrationCard.getCreate_time() != null) {
            strHint = mRegistrationCard.getCreate_time().getDisplayTime();
        }

        // Both branches use the same format string; only the inserted value differs, either an
        // empty string or the display time.
        if(TextUtils.isEmpty(strHint)) {
            time_cards.setText(String.format(mContext.getString(R.string.time_cards),""));
        } else{
            time_cards.setText(String.format(mContext.getString(R.string.time_cards),strHint));
        }

        // leftPanel & TagView
        left_panel.setBackgroundResource(com.seldafen.R.drawable.registration_card_bg);
        // The background set above is overwritten in every branch below. Default wins over new, so
        // a default card with is_new equal to 1 still gets the default tag.
        tag.setVisibility(View.VISIBLE);
        if(mRegistrationCard.isDefault()){
            tag.setBackgroundResource(R.drawable.tag_default_registrtion);
            left_panel.setBackgroundResource(com.seldafen.R.drawable.default_registration_card_bg);
        } else if(1== mRegistrationCard.getIs_new()){
            tag.setBackgroundResource(R.drawable.tag_new);
            left_panel.setBackgroundResource(com.seldafen.R.drawable.common_registration_card_bg);
        } else {
            tag.setVisibility(View.GONE);
            left_panel.setBackgroundResource(com.seldafen.R.drawable.common_registration_card_bg);
        }

        // rightPanel, hidden for status 0 and 2
        if (0 == mStatus || 2 == mStatus) {
            right_panel.setVisibility(View.GONE);
        } else if (1 == mStatus) {
            right_panel.setVisibility(View.VISIBLE);
            icon_selected.setVisibility(View.VISIBLE);
            tv_selected.setVisibility(View.GONE);
            initDefaultRegistrationView();
        } else if(4 == mStatus) {
            right_panel.setVisibility(View.VISIBLE);
            icon_selected.setVisibility(View.VISIBLE);
            tv_selected.setVisibility(View.GONE);
            // Status 4 uses the plain selected drawable, while 1 and 3 use the default-card
            // drawable through initDefaultRegistrationView.
            initSelectView();
        } else if(3 == mStatus) {
            right_panel.setVisibility(View.VISIBLE);
            icon_selected.setVisibility(View.VISIBLE);
            tv_selected.setVisibility(View.VISIBLE);
            initDefaultRegistrationView();
        }

        initBarCodeView();

        // getRegistrationCard returns mRegistrationCard, already checked for null above.
        refreshMembershipInfoView(getRegistrationCard());
    }

    private void initSelectView() {
        if (mRegistrationCard.isSelected()) {
            icon_selected.setBackgroundResource(R.drawable.registration_selected);
        } else {
            icon_selected.setBackgroundResource(R.drawable.unregistration_selected);
        }
    }

    private void initDefaultRegistrationView() {
        if (mRegistrationCard.isSelected()) {
            icon_selected.setBackgroundResource(R.drawable.default_registration_selected);
        }else {
            icon_selected.setBackgroundResource(R.drawable.unregistration_selected);
        }
    }

    private void initBarCodeView() {
        // Only a placeholder image is chosen here; no bar code is drawn from the card's URL.
        if (mRegistrationCard.isEmptyBarCodeUrl()) {
            mBarCodeView.setImageResource(R.drawable.empty_bar_code);
        } else {
            mBarCodeView.setImageResource(R.drawable.default_bar_code);
        }
    }

    /**
     * 刷新显示会员卡相关信息
     */
    private void refreshMembershipInfoView(RegistrationCard registrationCard) {
        // The icon and the title are hidden separately when empty, so a membership card with only
        // a title shows the layout with just the title.
        if (registrationCard.isMembershipCard()) {
            membershipLevelLayout.setVisibility(View.VISIBLE);

            String membershipLevelIconUrl = mRegistrationCard.getMembershipLevelIcon();
            if (TextUtils.isEmpty(membershipLevelIconUrl)) {
                membershipLevelIconIv.setVisibility(View.GONE);
            } else {
                membershipLevelIconIv.setVisibility(View.VISIBLE);

                ImageUtils.setImage(membershipLevelIconUrl, membershipLevelIconIv,
                        com.health.im.R.drawable.default_loading_image);
            }

            String membershipLevelTitle = mRegistrationCard.getMembershipLevelTitle();
            if (TextUtils.isEmpty(membershipLevelTitle)) {
                membershipLevelTitleTv.setVisibility(View.GONE);
            } else {
                membershipLevelTitleTv.setVisibility(View.VISIBLE);

                membershipLevelTitleTv.setText(membershipLevelTitle);
            }
        } else {
            membershipLevelLayout.setVisibility(View.GONE);
        }
    }
}
