/*
 * Shows the patient's payment list: it asks the presenter for the list and builds one card per
 * payment from the returned data. The response's flag decides between filling the list and showing
 * the empty state. Cards call back into this activity through PayClickListener. A pay click goes
 * to the inherited payment flow, and a detail click opens PaymentDetailActivity.
 */
package com.health.patient.payment.neimengforest.paymentlist;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Card;
import com.health.patient.payment.PaymentActivity;
import com.health.patient.payment.neimengforest.paymentdetail.PaymentDetailActivity;
import com.peachvalley.utils.JSonUtils;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付列表
 */
public class PaymentActivityV3 extends PaymentActivity implements PaymentV3CardProvider.PayClickListener {

    @Override
    protected void syncPayments(int type, int referral_type, int count, boolean cleanBefore) {
        // The presenter reports back through updatePaymentSuccess or updatePaymentFail.
        mPaymentPresenter.getPaymentListV3(type, referral_type, count, cleanBefore);
    }

    @Override
    public void updatePaymentSuccess(String string) {
        // The refresh indicator is stopped first, so it also stops when the body cannot be parsed
        // into a model.
        mPullListView.onRefreshComplete();

        JSONObject data = JSONObject.parseObject(string).getJSONObject("data");
        PaymentModelV3 paymentModelV3=JSonUtils.parseObjectWithoutException(data.toJSONString(), PaymentModelV3.class);
        // A null model from the non-throwing parser leaves the list and status untouched.
        if(paymentModelV3!=null) {
            // The flag is 1-based, so flag 1 selects the first declared PaymentStatus constant,
            // flag 2 the second, and so on.
            mPaymentStatus = PaymentStatus.values()[paymentModelV3.getFlag() - 1];

            switch (mPaymentStatus) {
                case NORMAL: {
                    refreshWithPaymentListV2(paymentModelV3.getArray());
                }
                break;
                case UNRECORD:
                case UNBINGCARD:
                case UNPATIENT: {
                    showNoPaymentData();
                }
                break;
            }

        }
    }

    @Override
    public void updatePaymentFail(int type, String error) {
        mPullListView.onRefreshComplete();
        ToastUtil.getInstance(this).makeText(error);
    }

    private void refreshWithPaymentListV2(List<PaymentV3> paymentList) {
        // New cards are appended to mCardList, which is not cleared here. A null list adds nothing
        // and skips dealPullable.
        hideNoPayment();

        List<Card> cardList = new ArrayList<Card>();

        if (paymentList != null) {
            if (!paymentList.isEmpty()) {

                dealDefaultPage();
                for (PaymentV3  payment : paymentList) {
                    cardList.add(buildCard(payment));
                }
            }
            // dealPullable also runs for an empty list, with size 0.
            dealPullable(paymentList.size());
        }

        mCardList.addAll(cardList);
        hideOther();
        refreshList();
    }

    private Card buildCard(PaymentV3 payment) {
        // Each card gets its own provider instance, because the provider holds exactly one
        // payment.
        return new Card.Builder(this)
                .setTag("PAYMENT_ITEM_BOTTOM_CARD")
                .withProvider(new PaymentV3CardProvider())
                .setContext(this)
                .setLayout(R.layout.payment_v3_card_item_layout)
                .setPayClickListener(this)
                .setPayment(payment)
                .endConfig()
                .build();
    }


    /**
     * 点击支付
     */
    @Override
    public void payOnClick(String dealSrc, String orderId, String cost, String cardId) {
        // Forwards the card's payment fields to the inherited startPayActivity.
        startPayActivity(mContext, dealSrc, orderId, cost, cardId);
    }


    @Override
    public void detailOnClick(String id, int status) {
        PaymentDetailActivity.start(id, status,this);
    }
}
