/*
 * Shows the annual membership fee page for one registration card. start(context, cardId) is the
 * entry point: it puts the card id under CARD_ID and launches this screen. When the layout is set,
 * onContentChanged creates both presenters, reads that id back and requests the page info.
 * onGetSubscribeInfoSuccess fills the card details, the info list and the agreement link, and
 * wires the agreement checkbox so that it enables or disables the pay button. Payment goes through
 * the pay presenter and returns through onPaySuccess or onPayFailure. A
 * CloseMembershipActivityEvent received on the main thread finishes the screen.
 */
package com.health.patient.membership.subscribe.v;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.materialList.view.ExpandableHeightListView;
import com.health.patient.IntentUtils;
import com.health.patient.membership.charge.m.MemberShipChargeOrder;
import com.health.patient.membership.charge.p.MemberShipChargeContract;
import com.health.patient.membership.charge.p.PayPresenter;
import com.health.patient.membership.subscribe.CloseMembershipActivityEvent;
import com.health.patient.membership.subscribe.SubscribeMembershipInfoAdapter;
import com.health.patient.membership.subscribe.m.SubscribeMemberShipInfo;
import com.health.patient.membership.subscribe.m.SubscribeMembershipInfoItem;
import com.health.patient.membership.subscribe.p.Presenter;
import com.health.patient.membership.subscribe.p.SubscribeMemberShipContact;
import com.health.patient.registrationpeople.display.RegistrationCardDetailDialogFragment;
import com.evtario.appbase.bean.KeyValue;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴纳年费页面
 */
public class SubscribeMembershipActivity extends PatientBaseActivity implements SubscribeMemberShipContact.View, MemberShipChargeContract.PayView {

    /**
     * Intent extra key that start writes and onContentChanged reads.
     */
    private static String CARD_ID = "SubscribeMembershipActivity_card_id";

    /**
     * Created lazily on the first card-icon tap, then reused for later taps.
     */
    private RegistrationCardDetailDialogFragment cardDetailDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, which is where the presenters and the data
        // request are set up.
        setContentView(R.layout.activity_subscribe_membership_layout);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        decodeSystemTitle(getString(R.string.subscribe_membership_title), this.backClickListener);
        mPresenter = new Presenter(this, this);
        mPayPresenter = new PayPresenter(this, this);

        // If the Intent lacks the extra, getStringExtra returns null, so cardId can reach the
        // presenter as null rather than "".
        String cardId = "";

        Intent intent = getIntent();
        if (intent != null) {
            cardId = intent.getStringExtra(CARD_ID);
        }

        mPresenter.getSubscribeInfo(cardId);
    }

    public static void start(Context context, String cardId) {
        Intent intent = new Intent(context,
                SubscribeMembershipActivity.class);
        intent.putExtra(CARD_ID, cardId);
        context.startActivity(intent);
    }

    private SubscribeMemberShipContact.Presenter mPresenter;


    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    private MemberShipChargeContract.PayPresenter mPayPresenter;

    @Override
    public void onPaySuccess(MemberShipChargeOrder order) {
        // Status 0 hands the order info to the third-party payment screen, and status 1 shows the
        // server message. Any other status produces no visible result.
        if (0 == order.getOrderStatus()) {
            // 走第三方支付流程
            IntentUtils.gotoPaymentProcessorActivity(SubscribeMembershipActivity.this,
                    order.getOrderInfo());
        } else if (1 == order.getOrderStatus()) {
            // 无需再次缴纳年费
            ToastUtil.getInstance(this).showPromptDialog(order.getStatusMsg());
        }
    }

    @Override
    public void onPayFailure(String msg) {
        // The failure message is shown as a toast.
        ToastUtil.getInstance(this).makeText(msg);
    }

    @Override
    public void onGetSubscribeInfoSuccess(final SubscribeMemberShipInfo info) {

        // Every view lookup is null-checked, and the card-derived labels are set only when card
        // info is present.
        TextView name = (TextView) ButterKnife.findById(this, R.id.name);
        if (name != null && info.getCardInfo() != null) {
            name.setText(getString(R.string.subscribe_membership_info_name) + info.getCardInfo().getName());
        }

        TextView id = (TextView) ButterKnife.findById(this, R.id.id);
        if (id != null && info.getCardInfo() != null) {
            id.setText(getString(R.string.subscribe_membership_info_id) + info.getCardInfo().getId_card());
        }

        TextView phone = (TextView) ButterKnife.findById(this, R.id.phone);
        if (phone != null && info.getCardInfo() != null) {
            phone.setText(getString(R.string.subscribe_membership_info_phone) + info.getCardInfo().getTelephone());
        }

        TextView upgradeTips = (TextView) ButterKnife.findById(this, R.id.upgradeTips);
        if (upgradeTips != null) {
            upgradeTips.setText(info.getUpgradeTips());
        }

        // Captured as final so the card-icon click listener below can read it.
        final RegistrationCard cardInfo = info.getCardInfo();

        TextView createTime = (TextView) ButterKnife.findById(this, R.id.create_time);
        if (createTime != null) {
            if (null != cardInfo) {
                String timeStr = null;
                if (null != cardInfo.getCreate_time()) {
                    timeStr = cardInfo.getCreate_time().getDisplayTime();
                }
                // A missing or empty display time still fills the time_cards format, using "" in
                // place of the time, so the label is always shown when card info exists.
                if (TextUtils.isEmpty(timeStr)) {
                    createTime.setText(String.format(mContext.getString(
                            R.string.time_cards), ""));
                } else {
                    createTime.setText(String.format(mContext.getString(
                            R.string.time_cards), timeStr));
                }
            }
        }

        TextView cardIdAmount = (TextView) ButterKnife.findById(this, R.id.card_id_amount);
        if (cardIdAmount != null) {
            if (null != cardInfo) {
                // The card number and the card money share one TextView, separated by a run of
                // spaces.
                cardIdAmount.setText(cardInfo.getDisplay_card_no() + "       " + cardInfo.getCard_money());
            }
        }

        ExpandableHeightListView listView = (ExpandableHeightListView) ButterKnife.findById(this, R.id.info_list);
        final List<KeyValue> list = info.getInfoList();
        if (listView != null && list != null) {
            SubscribeMembershipInfoAdapter adapter = new SubscribeMembershipInfoAdapter(this);
            List<SubscribeMembershipInfoItem> datas = new ArrayList<>();
            // Each key/value pair from the response becomes one row item, in the same order.
            for (int i = 0; i < list.size(); i++) {
                SubscribeMembershipInfoItem item =
                        new SubscribeMembershipInfoItem(list.get(i).getKey(), list.get(i).getValue());
                datas.add(item);
            }
            adapter.setDatas(datas);

            listView.setExpanded(true);
            listView.setAdapter(adapter);
        }

        final ImageView check = (ImageView) ButterKnife.findById(this, R.id.check);
        final TextView pay = (TextView) ButterKnife.findById(this, R.id.pay);

        if (check != null) {
            check.setImageResource(R.drawable.subscribe_membership_info_unreaded);
            // The tag stores the agreement state as a Boolean. It starts as false with the unread
            // image.
            check.setTag(false);
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag instanceof Boolean) {
                        // Each tap flips the state. From true, the box unchecks and the pay button
                        // drops to 0.5 alpha and is disabled. From false, the box checks and the
                        // pay button returns to full alpha and is enabled.
                        if ((Boolean) tag) {
                            check.setImageResource(R.drawable.subscribe_membership_info_unreaded);
                            check.setTag(false);
                            pay.setAlpha(0.5f);
                            pay.setEnabled(false);
                        } else {
                            check.setImageResource(R.drawable.subscribe_membership_info_readed);
                            check.setTag(true);
                            pay.setAlpha(1.0f);
                            pay.setEnabled(true);
                        }
                    }
                }
            });
        }

        TextView userProtocol = (TextView) ButterKnife.findById(this, R.id.user_protocol);
        if (userProtocol != null) {
            userProtocol.setText(info.getAgreeProtocolTips());
            userProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the agreement URL carried in the same response.
                    IntentUtils.gotoWebActivity(null, info.getAgreeProtocolTipsUrl());
                }
            });
            // Draws the agreement text underlined so it reads as a link.
            userProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the fee, the card id and the fixed value 2 to the pay presenter. The card
                // info is read at click time, not when the listener is set.
                mPayPresenter.pay(info.getMembershipFee(), info.getCardInfo().getCard_id(),
                        2);
            }
        });

        ImageView imageView = (ImageView) ButterKnife.findById(
                this, R.id.card_icon);
        if (null != imageView) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no card info, the tap is logged and ignored.
                    if (cardInfo == null) {
                        Logger.e(getClass().getSimpleName(),
                                "showCardDetail,RegistrationCard is null");
                        return;
                    }
                    if (cardDetailDialogFragment == null) {
                        cardDetailDialogFragment = RegistrationCardDetailDialogFragment.newInstance();
                    }
                    // The isAdded check keeps repeated taps from showing the dialog a second time
                    // while it is already attached.
                    if (!cardDetailDialogFragment.isAdded()) {
                        cardDetailDialogFragment.setData(cardInfo);
                        cardDetailDialogFragment.show(getSupportFragmentManager(), "card_detail");
                    }
                }
            });
        }
    }

    @Override
    public void onGetSubscribeInfoFailure(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only this event type closes the screen. Every event, including this one, is still passed
        // to the base class.
        if (event instanceof CloseMembershipActivityEvent) {
            finish();
        }
        super.onEventMainThread(event);
    }
}
