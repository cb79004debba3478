/*
 * Stores a prompt text through a chained setter and writes it into the card's prompt view on
 * render; a later setPrompt shows only after the next render.
 */
package com.health.patient.paydeposit;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;

/**
 * The hospital's note about paying the deposit.
 */
public class PayDepositPromptCardProvider extends CardProvider<PayDepositPromptCardProvider> {

    private String mPrompt;

    public PayDepositPromptCardProvider setPrompt(String prompt) {
        mPrompt = prompt;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // If the card layout lacks a TextView with that id, the text is silently not shown.
        View prompt = view.findViewById(R.id.prompt);
        if (prompt instanceof TextView) {
            ((TextView) prompt).setText(mPrompt);
        }
    }
}
