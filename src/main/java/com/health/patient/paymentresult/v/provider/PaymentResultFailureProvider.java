/*
 * Renders a payment-failure card from one stored payment result object: an icon loaded from a URL,
 * a prompt text, and a customer-service name and phone number. Both getters return that same
 * stored object. Rendering does nothing when no object was set. Each field is written only when
 * its value is non-empty, so an empty value leaves whatever the layout already shows.
 */
package com.health.patient.paymentresult.v.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;

public class PaymentResultFailureProvider extends CardProvider<PaymentResultFailureProvider> {

    private PaymentSuccess mPaymentSuccess;

    public PaymentSuccess getPaymentFailure() {
        return mPaymentSuccess;
    }

    public PaymentResultFailureProvider setPaymentFailure(PaymentSuccess paymentSuccess) {
        mPaymentSuccess = paymentSuccess;
        return this;
    }

    public PaymentSuccess getPaymentSuccess(){
        return mPaymentSuccess;
    }

    /**
     * Public, so it can also fill a view outside the card library's render pass. A null result
     * returns before any view lookup.
     */
    public void newRender(View view) {
        if(mPaymentSuccess == null){
            return;
        }
        ImageView icon = (ImageView) view.findViewById(R.id.payment_icon);
        // An empty URL skips the loader entirely; otherwise the pay-failed drawable is passed to
        // it as the fallback image.
        if(!TextUtils.isEmpty(mPaymentSuccess.getIcon_url())){
            ImageUtils.setAvatar(mPaymentSuccess.getIcon_url(), icon, R.drawable.icon_pay_failed);
        }
        TextView prompt = (TextView) view.findViewById(R.id.payment_prompt);
        if (!TextUtils.isEmpty(mPaymentSuccess.getText())){
            prompt.setText(mPaymentSuccess.getText());
        }
        TextView name = (TextView) view.findViewById(R.id.customer_service_name);
        if(!TextUtils.isEmpty(mPaymentSuccess.getKf_text())){
            name.setText(mPaymentSuccess.getKf_text());
        }
        TextView tel = (TextView) view.findViewById(R.id.customer_service_tel);
        if(!TextUtils.isEmpty(mPaymentSuccess.getKf_telephone())){
            tel.setText(mPaymentSuccess.getKf_telephone());
        }
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        newRender(view);
    }

}
