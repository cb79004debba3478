/*
 * Renders list cards exactly as ListCardProvider does, adding no behavior of its own.
 */
package com.peldavan.materialList.card.provider;

import android.support.annotation.NonNull;
import android.view.View;

import com.peldavan.materialList.card.Card;

public class TGListCardProvider extends ListCardProvider {
    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
    }
}
