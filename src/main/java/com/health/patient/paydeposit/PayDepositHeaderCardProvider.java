/*
 * Keeps a name and optional person info set through chained setters and applies them on render,
 * after the base card has rendered.
 */
package com.health.patient.paydeposit;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;

/**
 * The inpatient's name; tapping the info row shows the inpatient's details.
 */
public class PayDepositHeaderCardProvider extends CardProvider<PayDepositHeaderCardProvider> {

    private String mName;
    private PayDeposit.PersonInfo mPersonInfo;

    public PayDepositHeaderCardProvider setName(String name) {
        mName = name;
        return this;
    }

    public PayDepositHeaderCardProvider setPersonInfo(PayDeposit.PersonInfo personInfo) {
        mPersonInfo = personInfo;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // A missing or non-text name view is skipped rather than failing.
        View name = view.findViewById(R.id.name);
        if (name instanceof TextView) {
            ((TextView) name).setText(mName);
        }
        View info = view.findViewById(R.id.info);
        if (info != null) {
            // The info row shows only when person info is present; null hides it with GONE so it
            // takes no space.
            info.setVisibility(mPersonInfo == null ? View.GONE : View.VISIBLE);
        }
    }
}
