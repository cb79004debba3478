/*
 * Renders a card with two buttons labelled from a list of actions: the first entry goes to the
 * left button and the second to the right. A null list leaves both buttons untouched. A non-null
 * list is read at indexes 0 and 1, so it needs at least two entries.
 */
package com.health.patient.paymentresult.v.provider;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.patient.paymentresult.m.Action;
import com.galberex.center.R;

import java.util.List;

public class PaymentResultTwoActionCardProvider extends CardProvider<PaymentResultTwoActionCardProvider> {
    private List<Action> mActions;

    public List<Action> getActions() {
        return mActions;
    }

    public PaymentResultTwoActionCardProvider setActions(List<Action> actions) {
        mActions = actions;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (mActions != null) {
            Action actionLeft = mActions.get(0);
            Button leftBtn = (Button) view.findViewById(R.id.left_btn);
            Action actionRight = mActions.get(1);
            Button rightBtn = (Button) view.findViewById(R.id.right_btn);
            initBtn(actionLeft, leftBtn);
            initBtn(actionRight, rightBtn);
        }
    }

    /**
     * A null action, or a button missing from the layout, leaves that button as the layout
     * declares it.
     */
    private void initBtn(Action action, Button btn) {
        if (action == null) {
            return;
        }
        if (btn == null) {
            return;
        }
        btn.setText(action.getText());
    }
}
