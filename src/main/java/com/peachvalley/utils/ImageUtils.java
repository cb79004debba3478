/*
 * Loads pictures into image views through Universal Image Loader's shared instance. loader() gives
 * it the default configuration the first time any method needs it. Each setter builds display
 * options with memory and disk caching, adds the fallback picture when one is given, optionally
 * adds a rounded or circular displayer, and passes them to display(). The two string helpers turn
 * a local path or a drawable id into a url the loader can read.
 */
package com.peachvalley.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Loads pictures into image views through Universal Image Loader (set up on first use).
 */
public class ImageUtils {
    private static final String SCHEME_FILE = "file://";
    private static final String SCHEME_DRAWABLE = "drawable://";

    private static ImageLoader loader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton, so init() runs once; the application context
        // keeps the configuration from holding an activity.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return imageLoader;
    }

    private static DisplayImageOptions.Builder options(int defaultResId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true);
        // 0 means no fallback: loading, empty-url and failure states then get no placeholder
        // picture, which is what setHospitalImage uses.
        if (defaultResId != 0) {
            builder.showImageOnLoading(defaultResId)
                    .showImageForEmptyUri(defaultResId)
                    .showImageOnFail(defaultResId);
        }
        return builder;
    }

    private static void display(String url, ImageView imageView, DisplayImageOptions options) {
        // A null view is ignored instead of being asked for its context.
        if (imageView == null) {
            return;
        }
        // An empty string becomes null, so the loader treats it as an empty uri and shows the
        // showImageForEmptyUri picture when one was set.
        loader(imageView.getContext()).displayImage(TextUtils.isEmpty(url) ? null : url, imageView, options);
    }

    public static void setImage(String url, ImageView imageView, int defaultResId) {
        display(url, imageView, options(defaultResId).build());
    }

    /**
     * Same options as setImage: cached, with the given fallback and no shaping.
     */
    public static void setAvatar(String url, ImageView imageView, int defaultResId) {
        display(url, imageView, options(defaultResId).build());
    }

    public static void setHospitalImage(String url, ImageView imageView) {
        display(url, imageView, options(0).build());
    }

    public static void setRoundAvatar(String url, ImageView imageView, int defaultResId) {
        // Uses a corner radius of 10 pixels.
        setRoundAvatar(url, imageView, defaultResId, 10);
    }

    public static void setRoundAvatar(String url, ImageView imageView, int defaultResId, int cornerRadiusPixels) {
        display(url, imageView, options(defaultResId)
                .displayer(new RoundedBitmapDisplayer(cornerRadiusPixels)).build());
    }

    public static void setCircleAvatar(String url, ImageView imageView, int defaultResId) {
        display(url, imageView, options(defaultResId).displayer(new CircleBitmapDisplayer()).build());
    }

    /**
     * Loads the picture scaled down to about size x size pixels.
     */
    public static void showImageWithSize(String url, int size, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // No DisplayImageOptions are passed here, so the configuration's defaults apply (no
        // fallback picture), and the target size limits how large the bitmap is decoded.
        loader(imageView.getContext()).displayImage(TextUtils.isEmpty(url) ? null : url, imageView,
                new ImageSize(size, size));
    }

    /**
     * A local path as a url the loader reads; a url that already has a scheme stays as it is.
     */
    public static String pareImageLoaderFileUrl(String path) {
        if (TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        return SCHEME_FILE + path;
    }

    public static String translateDrawableToUrl(int drawableResId) {
        return SCHEME_DRAWABLE + drawableResId;
    }
}
