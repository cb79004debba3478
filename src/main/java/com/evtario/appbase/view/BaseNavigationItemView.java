package com.evtario.appbase.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.peachvalley.utils.ImageUtils;

/**
 * Base of the views that show one function entry of the home page.
 */
public class BaseNavigationItemView extends LinearLayout {
    protected Context mContext;

    public BaseNavigationItemView(Context context) {
        this(context, null);
    }

    public BaseNavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Shows the entry's icon: its icon url when it has one (the named drawable while loading),
     * else the drawable named imageIcon, else imageIcon as a url.
     */
    public static void setImageIcon(FirstPageItemInfo item, ImageView imageView, String imageIcon, Context context) {
        if (imageView == null) {
            return;
        }
        // getIdentifier gives 0 when no drawable has that name, and 0 means "no local icon" below.
        int resId = TextUtils.isEmpty(imageIcon) ? 0
                : context.getResources().getIdentifier(imageIcon, "drawable", context.getPackageName());
        // A url from the item wins over any local drawable. resId is passed along for use while
        // the url loads.
        if (item != null && !TextUtils.isEmpty(item.getIconurl())) {
            ImageUtils.setImage(item.getIconurl(), imageView, resId);
        } else if (resId != 0) {
            imageView.setImageResource(resId);
        } else if (!TextUtils.isEmpty(imageIcon)) {
            // Reached only when imageIcon names no drawable, so it is treated as an image url.
            ImageUtils.setHospitalImage(imageIcon, imageView);
        } else {
            // Clears the icon so a reused view does not keep an earlier entry's picture.
            imageView.setImageDrawable(null);
        }
    }
}
