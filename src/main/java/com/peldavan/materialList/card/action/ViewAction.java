/*
 * On each render, replaces the bound view's click listener with one that passes the clicked view
 * and the rendered card to the listener given to setListener().
 */
package com.peldavan.materialList.card.action;

import android.content.Context;
import android.view.View;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;

/**
 * Calls its listener when the bound view is clicked.
 */
public class ViewAction extends Action {
    private OnActionClickListener mListener;

    public ViewAction(Context context) {
        super(context);
    }

    public ViewAction setListener(OnActionClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onRender(final View view, final Card card) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after rendering still gets the
                // click; with none, the click does nothing.
                if (mListener != null) {
                    mListener.onActionClicked(v, card);
                }
            }
        });
    }
}
