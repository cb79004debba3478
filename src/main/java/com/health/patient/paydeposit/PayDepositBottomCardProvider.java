/*
 * Renders the bottom card of the deposit screen and can hide its pay button on request.
 * hidePayButton is set while the card is configured and read in render. render sets the pay view
 * to GONE when the flag is true and otherwise leaves its visibility unchanged.
 */
package com.health.patient.paydeposit;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.galberex.center.R;

/**
 * 类 名：PayDepositBottomCardProvider
 * 功 能：PayDepositBottomCardProvider
 */
public class PayDepositBottomCardProvider extends CardProvider<PayDepositBottomCardProvider > {

    private boolean hidePayButton = false;

    /**
     * Returns this provider so the call chains inside the card builder.
     */
    public PayDepositBottomCardProvider hidePayButton(boolean hidePayButton) {
        this.hidePayButton = hidePayButton;
        return this;
    }

    @Override
    public void render(@NonNull View convertView, @NonNull Card card) {
        super.render(convertView, card);

        View payButton = ButterKnife.findById(convertView, R.id.pay);
        // 按需隐藏缴费按钮
        if (null != payButton && hidePayButton) {
            payButton.setVisibility(View.GONE);
        }
    }
}
