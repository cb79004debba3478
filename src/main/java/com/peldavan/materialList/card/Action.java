package com.peldavan.materialList.card;

import android.content.Context;
import android.view.View;

/**
 * Behaviour bound to one view of a card: the provider hands it the view on every render.
 */
public abstract class Action {
    private final Context mContext;

    public Action(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * This runs on every render of the card, so it must tolerate being applied to the same view
     * again.
     */
    protected abstract void onRender(View view, Card card);
}
