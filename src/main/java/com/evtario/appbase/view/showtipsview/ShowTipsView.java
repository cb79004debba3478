/*
 * Covers the activity's window with a dimmed, clickable layer that holds one picture at the right
 * edge, below the target. ShowTipsBuilder fills target, picture and id through the package-private
 * setters before show(activity) adds the layer to the decor view. A non-zero id is recorded in
 * private shared preferences once the layer is shown, and later calls with that id return without
 * adding anything. Id 0 shows the layer every time.
 */
package com.evtario.appbase.view.showtipsview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A guide drawn over the whole screen: a dimmed layer with a picture under the target view.
 * Tapping anywhere closes it; with a display-one-time id it is shown only the first time.
 */
public class ShowTipsView extends FrameLayout {
    private static final String PREFS = "show_tips";

    private View target;
    private int displayOneTimeId;
    private int imageResId;

    public ShowTipsView(Context context) {
        super(context);
        // Black at about 70% alpha (0xB3 out of 0xFF).
        setBackgroundColor(0xB3000000);
        // Being clickable, the layer consumes taps, so they do not reach the views beneath it.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(ShowTipsView.this);
                }
            }
        });
    }

    void setTarget(View target) {
        this.target = target;
    }

    void setDisplayOneTimeId(int displayOneTimeId) {
        this.displayOneTimeId = displayOneTimeId;
    }

    void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show(Activity activity) {
        String key = "shown_" + displayOneTimeId;
        if (displayOneTimeId != 0 && prefs().getBoolean(key, false)) {
            return;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(imageResId);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.TOP);
        if (target != null) {
            int[] location = new int[2];
            target.getLocationInWindow(location);
            // The target's window y plus its height puts the picture's top at the target's bottom
            // edge. The target must already be laid out, or both values are 0 and the picture sits
            // at the top.
            params.topMargin = location[1] + target.getHeight();
        }
        addView(imageView, params);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (displayOneTimeId != 0) {
            prefs().edit().putBoolean(key, true).apply();
        }
    }
}
