/*
 * Shows the urls as ViewPager pages, with a row of dot views laid over its bottom edge. setImages
 * copies the list into urls, which the inner adapter reads for the page count and for each page's
 * url, and it rebuilds one dot per url. A page change calls selectDot, which marks the current
 * page's dot. Loading pictures and handling taps are left to the listeners set on the banner.
 */
package com.evtario.appbase.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of pictures to swipe through, with one dot per picture under them (style 1 shows the
 * dots, style 0 hides them). The caller loads each picture and hears which one was tapped.
 */
public class Banner extends FrameLayout {
    public static final int STYLE_NONE = 0;
    public static final int STYLE_CIRCLE_INDICATOR = 1;

    /**
     * Called each time the pager creates a page, with that page's url; the banner loads nothing
     * itself.
     */
    public interface OnLoadImageListener {
        void onLoadImage(View view, String url);
    }

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * The banner's own copy, which the adapter reads by position; it changes only in setImages,
     * and notifyDataSetChanged follows each change.
     */
    private final List<String> urls = new ArrayList<>();
    private OnLoadImageListener onLoadImageListener;
    private OnBannerClickListener onBannerClickListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Any value other than STYLE_CIRCLE_INDICATOR hides the dots.
     */
    public void setBannerStyle(int style) {
        indicator.setVisibility(style == STYLE_CIRCLE_INDICATOR ? VISIBLE : GONE);
    }

    /**
     * A null list empties the banner. The listener is stored before the adapter is notified, so
     * pages created for the new list use it.
     */
    public void setImages(List<String> imageUrls, OnLoadImageListener listener) {
        urls.clear();
        if (imageUrls != null) {
            urls.addAll(imageUrls);
        }
        onLoadImageListener = listener;
        viewPager.getAdapter().notifyDataSetChanged();
        indicator.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        // onPageSelected fires only on a change of page, so the dot for the page already showing
        // is marked here.
        selectDot(viewPager.getCurrentItem());
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // With three dots on page 1, dot 1 is opaque white and dots 0 and 2 are the same white
            // at about half alpha.
            indicator.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so the pages show the new urls.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a load listener, the page stays an empty ImageView.
            if (onLoadImageListener != null) {
                onLoadImageListener.onLoadImage(imageView, urls.get(position));
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the page is created, so a tap reports that
                    // page's index in urls.
                    if (onBannerClickListener != null) {
                        onBannerClickListener.onBannerClick(v, position);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem, as isViewFromObject
            // expects.
            container.removeView((View) object);
        }
    }
}
