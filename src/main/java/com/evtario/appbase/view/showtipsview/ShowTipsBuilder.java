package com.evtario.appbase.view.showtipsview;

import android.app.Activity;
import android.view.View;

/**
 * Builds a ShowTipsView: the view it points at, its picture, and the id under which it is shown
 * only once.
 */
public class ShowTipsBuilder {
    private final ShowTipsView showTipsView;

    public ShowTipsBuilder(Activity activity) {
        // The view is made at once and the setters fill it, so they may be called in any order.
        showTipsView = new ShowTipsView(activity);
    }

    public ShowTipsBuilder setTarget(View target) {
        showTipsView.setTarget(target);
        return this;
    }

    public ShowTipsBuilder displayOneTime(int displayId) {
        showTipsView.setDisplayOneTimeId(displayId);
        return this;
    }

    public ShowTipsBuilder setImageResId(int imageResId) {
        showTipsView.setImageResId(imageResId);
        return this;
    }

    public ShowTipsView build() {
        // Returns the same ShowTipsView each time, not a copy.
        return showTipsView;
    }
}
