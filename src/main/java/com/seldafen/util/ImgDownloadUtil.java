package com.seldafen.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public final class ImgDownloadUtil {

    private ImgDownloadUtil() {
    }

    /**
     * Loads the picture at the url into the view; the default picture shows while loading, on
     * failure and for an empty url.
     */
    public static void loadImg2ImageView(Context context, String url, ImageView imageView, int defaultResId) {
        // Picasso rejects an empty path, so the default picture is set directly instead.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId);
            return;
        }
        Picasso.with(context).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }
}
