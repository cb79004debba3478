/*
 * Card provider for one AskInfo. setAskInfo stores the question and calls notifyDataSetChanged,
 * and render writes its content, creation time, doctor name and status into four TextViews of the
 * card's view. A null question, null field or missing view gives blank text or is skipped instead
 * of throwing.
 */
package com.health.patient.myask;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.bean.AskInfo;
import com.galberex.center.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;

/**
 * Card of one question: what was asked, when, which doctor answers and its state.
 */
public class QueryAskProvider extends CardProvider<QueryAskProvider> {
    private AskInfo askInfo;

    public AskInfo getAskInfo() {
        return askInfo;
    }

    /**
     * Returns this so the call can be chained with other provider setters.
     */
    public QueryAskProvider setAskInfo(AskInfo askInfo) {
        this.askInfo = askInfo;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        // The base card binding runs first, then the four question fields are written over it.
        super.render(view, card);
        setText(view, R.id.content, askInfo == null ? "" : askInfo.getContent());
        setText(view, R.id.time, askInfo == null ? "" : askInfo.getCreateTime());
        setText(view, R.id.doctor, askInfo == null ? "" : askInfo.getDoctorName());
        setText(view, R.id.status, askInfo == null ? "" : askInfo.getStatus());
    }

    /**
     * A view id missing from this layout is skipped, and null text becomes an empty string.
     */
    private static void setText(View view, int id, String text) {
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }
}
