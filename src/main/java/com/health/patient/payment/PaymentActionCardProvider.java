/*
 * Renders the action label of a payment card from a Payment's action status and status text.
 * Statuses 0, 11, 21, 31 and 51 highlight the label with the attention background and white text.
 * Any other status clears its click listener and shows gray text on a transparent background.
 * setPayment must be called before render, because render reads mPayment.
 */
package com.health.patient.payment;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.evtario.patientbase.bean.Payment;
import com.galberex.center.R;

public class PaymentActionCardProvider extends CardProvider<PaymentActionCardProvider> {

    private Payment mPayment;

    public Payment getPayment() {
        return mPayment;
    }

    /**
     * Returns this so the call can be chained with the other provider setters.
     */
    public PaymentActionCardProvider setPayment(Payment mPayment) {
        this.mPayment = mPayment;
        return this;
    }

    @Override
    public void render(@NonNull View convertView, @NonNull Card card) {
        super.render(convertView, card);
        TextView mFunctionTextView = (TextView) convertView.findViewById(R.id.function);


        int mPayactionStatus = mPayment.getPayaction_status();
        String mPaymentStatus = mPayment.getPayment_status_text();
        boolean isHaveEvent = false;

        // Only these five codes count as having an event; for example status 21 is highlighted and
        // status 20 is grayed out.
        if (0 == mPayactionStatus || 11 == mPayactionStatus || 21 == mPayactionStatus || 31 == mPayactionStatus || 51 == mPayactionStatus) {
            isHaveEvent = true;
        }

        if (isHaveEvent) {
            mFunctionTextView.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
            mFunctionTextView.setTextColor(Color.WHITE);
        } else {
            // The highlighted branch sets no listener, so any listener already on the view stays;
            // only this branch removes it.
            mFunctionTextView.setOnClickListener(null);
            mFunctionTextView.setBackgroundColor(Color.TRANSPARENT);
            mFunctionTextView.setTextColor(Color.GRAY);
        }
        // An empty status text clears the label, so a reused view does not keep an earlier
        // payment's text.
        if (TextUtils.isEmpty(mPaymentStatus)) {
            mFunctionTextView.setText("");
        } else {
            mFunctionTextView.setText(mPaymentStatus);
        }
    }
}
