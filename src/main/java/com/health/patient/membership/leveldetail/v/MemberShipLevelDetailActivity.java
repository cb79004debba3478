/*
 * Shows the membership level rules for a card and routes the user to open or recharge a
 * membership. onContentChanged, run from setContentView, reads the card id and asks a presenter
 * for the level detail. The success callback fills the header image, rebuilds one row per rule,
 * titles the pay button and binds its click. That click opens subscription when the flag is 0 and
 * the returned card matches this screen's card, asks for a visit card when the flag is 0 and the
 * card does not match, and opens recharge otherwise. A selected visit card starts subscription for
 * that card, and a close event finishes the screen.
 */
package com.health.patient.membership.leveldetail.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.IntentUtils;
import com.health.patient.membership.charge.m.MemberShipChargeOrder;
import com.health.patient.membership.charge.p.MemberShipChargeContract;
import com.health.patient.membership.charge.v.MemberShipChargeActivity;
import com.health.patient.membership.leveldetail.m.MemberShipLevelDetail;
import com.health.patient.membership.leveldetail.m.MemberShipLevelDetailItem;
import com.health.patient.membership.leveldetail.p.MemberShipLevelDetailContract;
import com.health.patient.membership.leveldetail.p.Presenter;
import com.health.patient.membership.subscribe.CloseMembershipActivityEvent;
import com.health.patient.membership.subscribe.v.SubscribeMembershipActivity;
import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class MemberShipLevelDetailActivity extends PatientBaseActivity implements MemberShipLevelDetailContract.View, MemberShipChargeContract.PayView {
    public static final String CARD_ID = "MemberShipLevelDetailActivity_card_id";
    /**
     * Starts empty but becomes null if the intent lacks the CARD_ID extra, since getStringExtra
     * returns null in that case.
     */
    private String cardId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_level_detail);
    }

    /**
     * Inflates the row against content without attaching it, so the row gets the container's
     * layout params, then appends it; rows appear in call order.
     */
    private void insertLevelInfo(LinearLayout content, String url, String name, String description) {
        LayoutInflater infalter = LayoutInflater.from(this);
        View ly = infalter.inflate(R.layout.activity_membership_level_detail_item, content, false);

        ImageView levelIcon = ButterKnife.findById(ly, R.id.level_icon);
        ImageUtils.setAvatar(url, levelIcon, com.health.im.R.drawable.default_loading_image);

        TextView levelName = ButterKnife.findById(ly, R.id.level_name);
        levelName.setText(name);

        TextView levelDescription = ButterKnife.findById(ly, R.id.level_description);
        levelDescription.setText(description);

        content.addView(ly);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        decodeSystemTitle(getString(R.string.member_ship_level_detail_activity_title), backClickListener);

        Intent intent = getIntent();
        // The card id is read before the request so the presenter receives it; the presenter
        // itself is not kept in a field.
        if (null != intent) {
            cardId = intent.getStringExtra(CARD_ID);
        }

        (new Presenter(this, this)).getLevelDetail(cardId);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onPaySuccess(MemberShipChargeOrder order) {
        // Status 0 opens the payment processor with the order info, status 1 shows the status
        // message in a dialog, and other statuses do nothing.
        if (order.getOrderStatus() == 0) {
            IntentUtils.gotoPaymentProcessorActivity(this, order.getOrderInfo());
        } else if (1 == order.getOrderStatus()) {
            ToastUtil.getInstance(this).showPromptDialog(order.getStatusMsg());
        }
    }

    @Override
    public void onPayFailure(String errorMessage) {
        ToastUtil.getInstance(this).makeText(errorMessage);
    }

    @Override
    public void onGetLevelDetailSuccess(final MemberShipLevelDetail info) {
        // A null result leaves every view as it was.
        if (null != info) {
            ImageView titleBg = ButterKnife.findById(this, R.id.title_bg);
            if (null != titleBg) {
                ImageUtils.setImage(info.getTitleUrl(), titleBg, com.health.im.R.drawable.default_loading_image);
            }

            LinearLayout content = ButterKnife.findById(this, R.id.content);
            List<MemberShipLevelDetailItem> detailItemList = info.getRulesArray();
            if (null != content && null != detailItemList) {
                // Clearing first keeps a repeated result from doubling the rule rows; a null rule
                // list leaves any existing rows in place.
                content.removeAllViews();
                for (int index = 0; index < detailItemList.size(); index++) {
                    MemberShipLevelDetailItem item = detailItemList.get(index);
                    insertLevelInfo(content, item.getLevelUrl(), item.getTitle(), item.getContent());
                }
            }

            TextView pay = ButterKnife.findById(this, R.id.pay);
            if(null != pay){
                // The button label comes from the response, so one button serves both the open and
                // the recharge action.
                pay.setText(info.getFlagText());
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flag 0: membership not opened yet, otherwise go to recharge
                        if(info.getMembershipFlag() == 0){
                            // A null or empty returned card id goes to card selection; e.g. a
                            // returned "" with screen card "A" opens selection, not subscription.
                            if(!TextUtils.isEmpty(info.getCardId()) && info.getCardId().equals(cardId)){
                                SubscribeMembershipActivity.start(MemberShipLevelDetailActivity.this, info.getCardId());

                                StatisticsUtils.reportDurationEvent(MemberShipLevelDetailActivity.this, "Level_Open", 0, true);
                            }else{
                                // No matching card: let the user pick a visit card first
                                Bundle bd = new Bundle();
                                // These extras are handed unchanged to the registration card
                                // selection screen.
                                bd.putString("from_type", "selectvisittype");
                                bd.putBoolean("is_start_from_appoint", true);
                                IntentUtils.gotoSelectRegistrationCardUI(MemberShipLevelDetailActivity.this, bd);
                            }
                        }else{
                            // Recharge uses the card id from the response, not this screen's
                            // cardId.
                            MemberShipChargeActivity.start(MemberShipLevelDetailActivity.this, info.getCardId());
                        }
                    }
                });
            }

            TextView levelNameTitle = ButterKnife.findById(this, R.id.level_name_title);
            if (null != levelNameTitle) {
                levelNameTitle.setText(info.getMemberShipLevel());
            }

            TextView levelInfoTitle = ButterKnife.findById(this, R.id.level_info_title);
            if (null != levelInfoTitle) {
                levelInfoTitle.setText(info.getRule());
            }
        }
    }

    @Override
    public void onGetLevelDetailFailure(String errorMessage) {
        ToastUtil.getInstance(this).makeText(errorMessage);
    }

    @Override
    public void onEventMainThread(Object event) {
        if(event instanceof SelectVisitCardEvent) {
            // The chosen card starts subscription for its card id; this event is not passed on to
            // the base class.
            RegistrationCard dataModel = ((SelectVisitCardEvent)event).mCard;
            // The field is already typed RegistrationCard, so this check only filters out a null
            // card.
            if(dataModel instanceof RegistrationCard) {
                RegistrationCard card = dataModel;
                SubscribeMembershipActivity.start(this, card.getCard_id());
            }
        } else {
            if (event instanceof CloseMembershipActivityEvent) {
                finish();
            }

            // Every event except a visit card selection reaches the base class, including the
            // close event after finish().
            super.onEventMainThread(event);
        }
    }

    /**
     * Launch helper that stores the card id under CARD_ID for onContentChanged.
     */
    public static void start(Context context, String cardId) {
        Intent intent = new Intent(context, MemberShipLevelDetailActivity.class);
        intent.putExtra(CARD_ID, cardId);
        context.startActivity(intent);
    }
}
