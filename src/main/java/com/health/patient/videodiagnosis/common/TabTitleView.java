/*
 * A tab header view that inflates a title layout into itself and styles it from a
 * TabTitleViewConfig given at construction. init runs once from the constructor and sets the text
 * size and the normal background. setData fills in the title, and refresh switches the background
 * and text color between the selected and normal values from the same config.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.center.R;

public class TabTitleView extends LinearLayout {
    /**
     * Kept for the view's whole lifetime because refresh reads it again on every state change.
     */
    private final TabTitleViewConfig tabTitleViewConfig;
    // 标题
    private TextView titleTextView;

    public TabTitleView(Context context, TabTitleViewConfig tabTitleViewConfig) {
        super(context);
        this.tabTitleViewConfig = tabTitleViewConfig;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int layoutResId = tabTitleViewConfig.getLayoutResId();
        // 0 means no custom layout, so the default is used. Whichever layout is chosen must
        // contain a TextView with id tab_title_view.
        if (layoutResId == 0) {
            layoutResId = R.layout.tab_title_view;
        }
        // Passing this as root attaches the inflated layout as children of this LinearLayout.
        View root = inflater.inflate(layoutResId, this);
        titleTextView = (TextView) root.findViewById(R.id.tab_title_view);

        // text font
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(tabTitleViewConfig.getTextSizeResId()));
        // The tab starts with the normal background and counts as unselected until refresh(true)
        // is called.
        int bgResId = tabTitleViewConfig.getNormalBgResId();
        if (bgResId != 0) {
            titleTextView.setBackgroundResource(bgResId);
        }
    }

    public void setData(String data) {
        if (titleTextView != null) {
            // Null or empty data shows a blank title.
            titleTextView.setText(TextUtils.isEmpty(data) ? "" : data);
        }
    }

    /**
     * The background changes only when that state's id is non-zero; otherwise the previous
     * background stays. The text color id is always read.
     */
    public void refresh(boolean selected) {
        if (selected) {// 选中
            if (titleTextView != null) {
                // background resource
                int bgResId = tabTitleViewConfig.getSelectedBgResId();
                if (bgResId != 0) {
                    titleTextView.setBackgroundResource(bgResId);
                }
                titleTextView.setTextColor(getContext().getResources().getColor(tabTitleViewConfig.getSelectedTextColorResId()));
            }
        } else {// 未选中
            if (titleTextView != null) {
                // background resource
                int bgResId = tabTitleViewConfig.getNormalBgResId();
                if (bgResId != 0) {
                    titleTextView.setBackgroundResource(bgResId);
                }
                titleTextView.setTextColor(getContext().getResources().getColor(tabTitleViewConfig.getNormalTextColorResId()));
            }
        }
    }
}
