/*
 * Receives a click on a view bound by a ViewAction, together with its card.
 */
package com.peldavan.materialList.card;

import android.view.View;

public interface OnActionClickListener {
    void onActionClicked(View view, Card card);
}
