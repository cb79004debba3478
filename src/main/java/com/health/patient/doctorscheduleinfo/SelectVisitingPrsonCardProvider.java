/*
 * Card provider that shows the selected visiting person's summary text. The activity swaps the
 * card through setRegistrationCard and then notifies the adapter, and render draws whatever card
 * is held at that moment.
 */
package com.health.patient.doctorscheduleinfo;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;

public class SelectVisitingPrsonCardProvider extends CardProvider<SelectVisitingPrsonCardProvider> {

    private RegistrationCard mRegistrationCard;

    public RegistrationCard getRegistrationCard() {
        return mRegistrationCard;
    }

    public SelectVisitingPrsonCardProvider setRegistrationCard(RegistrationCard card) {
        mRegistrationCard = card;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        // With no card set, the text view is left untouched.
        if (mRegistrationCard != null) {
            TextView person = (TextView) view.findViewById(R.id.tv_visit);
            person.setText(BasePatientUtil.getRegistrationCardInfoStr(mRegistrationCard));
        }
    }
}
