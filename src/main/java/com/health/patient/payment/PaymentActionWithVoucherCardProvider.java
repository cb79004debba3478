/*
 * Renders the voucher row of a payment card. The Payment is set beforehand through the chained
 * setter, and render fills the voucher panel with that payment's text after the base card
 * rendering.
 */
package com.health.patient.payment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evtario.patientbase.bean.Payment;
import com.galberex.center.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;

/**
 * The voucher line of a paid payment; tapping it opens the payment voucher.
 */
public class PaymentActionWithVoucherCardProvider extends CardProvider<PaymentActionWithVoucherCardProvider> {

    private Payment mPayment;

    public Payment getPayment() {
        return mPayment;
    }

    public PaymentActionWithVoucherCardProvider setPayment(Payment payment) {
        mPayment = payment;
        return this;
    }

    @Override
    public void render(@NonNull View convertView, @NonNull Card card) {
        super.render(convertView, card);
        View panel = convertView.findViewById(R.id.voucher_panel);
        // The panel is written only when the layout has a TextView with that id and a payment was
        // set; otherwise the row keeps what the base render left.
        if (panel instanceof TextView && mPayment != null) {
            ((TextView) panel).setText(mPayment.getPayment_text());
        }
    }
}
