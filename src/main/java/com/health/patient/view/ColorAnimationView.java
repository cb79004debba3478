/*
 * Background view for a ViewPager that blends its color between the current page's color and the
 * next page's color as the pager scrolls, and passes each pager callback on to one optional
 * outside listener. setmViewPager has to be called first: it fixes the page count that bounds
 * every color lookup, registers this view on the pager and paints the first page's color.
 */
package com.health.patient.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.galberex.center.R;

/**
 * 引导页背景：随ViewPager的滑动在相邻两页的背景色之间渐变，并把翻页事件转给外部监听
 */
public class ColorAnimationView extends View implements ViewPager.OnPageChangeListener {
    private static final int[] PAGE_COLORS = {R.color.guide_0_bg, R.color.guide_1_bg, R.color.guide_2_bg,
            R.color.guide_3_bg, R.color.guide_4_bg};

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int pageCount;

    public ColorAnimationView(Context context) {
        super(context);
    }

    public ColorAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmViewPager(ViewPager viewPager, int count) {
        // Clamps count into 1..PAGE_COLORS.length: with five colors, count 7 gives 5 and count 0
        // gives 1, so pageCount - 1 is never negative.
        pageCount = Math.max(1, Math.min(count, PAGE_COLORS.length));
        viewPager.addOnPageChangeListener(this);
        setBackgroundColor(getPageColor(0));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    private int getPageColor(int position) {
        // For the last page, position + 1 is clamped back to the last index. With 3 pages,
        // position 2 looks up index 2 twice, so the array is never read out of bounds.
        int index = Math.max(0, Math.min(position, pageCount - 1));
        return getResources().getColor(PAGE_COLORS[index]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs from 0 to 1 while moving from page position toward position + 1. At
        // 0.5 each ARGB channel is halfway between the two page colors.
        int color = (Integer) evaluator.evaluate(positionOffset, getPageColor(position), getPageColor(position + 1));
        setBackgroundColor(color);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
