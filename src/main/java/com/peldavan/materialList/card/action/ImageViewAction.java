package com.peldavan.materialList.card.action;

import android.content.Context;

/**
 * A ViewAction bound to an image of the card.
 */
public class ImageViewAction extends ViewAction {

    /**
     * This behaves exactly as ViewAction; only the type differs.
     */
    public ImageViewAction(Context context) {
        super(context);
    }
}
