/*
 * Builds a row for one virtual registration card from the card and a status. It fills in the card
 * number and the selection icon once, at construction.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

/**
 * A virtual card (one the hospital made without a physical card): its number and, in the
 * selecting modes, whether it is selected.
 */
public class VirtualRegistrationCardItemView extends SNSItemView {

    /**
     * The card is kept so a click handler can read it back through getVirtualRegistrationCard.
     */
    private final RegistrationCard mCard;

    public VirtualRegistrationCardItemView(Context context, RegistrationCard card, int status) {
        super(context);
        mCard = card;
        LayoutInflater.from(context).inflate(R.layout.virtual_registration_card_item_view, this);
        ((TextView) findViewById(R.id.virtual_card_no)).setText(card.getDisplay_card_no());
        ImageView selected = (ImageView) findViewById(R.id.virtual_card_selected);
        // Statuses 1, 3 and 4 show the icon, picked from isSelected; any other status hides it.
        // The icon is never updated afterwards, so a changed flag needs a new view.
        if (status == 1 || status == 3 || status == 4) {
            selected.setVisibility(View.VISIBLE);
            selected.setImageResource(card.isSelected() ? R.drawable.registration_selected
                    : R.drawable.unregistration_selected);
        } else {
            selected.setVisibility(View.GONE);
        }
    }

    public RegistrationCard getVirtualRegistrationCard() {
        return mCard;
    }
}
