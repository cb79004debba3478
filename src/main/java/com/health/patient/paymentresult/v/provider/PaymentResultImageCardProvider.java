/*
 * Renders a payment-result card with an icon loaded from a URL and a description line, both set
 * through chained setters. At render time each value is shown only when it is non-empty. An empty
 * value hides its view and logs an error, and views absent from the layout are skipped.
 */
package com.health.patient.paymentresult.v.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class PaymentResultImageCardProvider extends CardProvider<PaymentResultImageCardProvider> {
    private static final String TAG = PaymentResultImageCardProvider.class.getSimpleName();
    private String mIconUrl;
    private String resultDescription;

    public String getIconURL() {
        return mIconUrl;
    }


    public PaymentResultImageCardProvider setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
        return this;
    }


    public PaymentResultImageCardProvider setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        ImageView paymentIconIv = (ImageView) view.findViewById(R.id.payment_icon);
        // With no URL the icon is hidden rather than left blank, so the layout closes up around
        // it. When a URL is set, the pay-success drawable is given to the loader as the fallback.
        if (paymentIconIv != null) {
            if (TextUtils.isEmpty(mIconUrl)) {
                Logger.e(TAG, "mIconUrl is null!");
                paymentIconIv.setVisibility(View.GONE);
            } else {
                paymentIconIv.setVisibility(View.VISIBLE);
                ImageUtils.setImage(mIconUrl, paymentIconIv, R.drawable.icon_pay_success);
            }
        }

        TextView resultDescriptionTv = (TextView) view.findViewById(R.id.result_description);
        if (resultDescriptionTv != null) {
            // TextUtils.isEmpty treats null and "" alike, so either one logs and hides the line.
            if (TextUtils.isEmpty(resultDescription)) {
                Logger.e(TAG, "resultDescription is null!");
                resultDescriptionTv.setVisibility(View.GONE);
            } else {
                resultDescriptionTv.setVisibility(View.VISIBLE);
                resultDescriptionTv.setText(resultDescription);
            }
        }
    }
}
