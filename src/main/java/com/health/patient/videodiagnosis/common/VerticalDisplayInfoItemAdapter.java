/*
 * Shows one or more title/subtitle rows, with the two texts stacked in each item, as a vlayout
 * DelegateAdapter section arranged by the caller's LayoutHelper. Both constructors end in the list
 * constructor, which fixes the item layout; a single item is first wrapped in a one-element list.
 * Binding passes each VerticalDisplayItemData to ViewHolder.setData. It shows or hides the two
 * texts depending on their content, then applies the optional font size, colors and subtitle
 * gravity from the item's view config.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 流布局，垂直显示数据
 */
public class VerticalDisplayInfoItemAdapter extends DelegateAdapter.Adapter<VerticalDisplayInfoItemAdapter.ViewHolder> {
    /**
     * The nested ViewHolder also uses this tag when it logs a null item.
     */
    public static final String TAG = VerticalDisplayInfoItemAdapter.class.getSimpleName();
    private final Context context;
    private final List<VerticalDisplayItemData> itemDataList;
    private final LayoutHelper layoutHelper;
    private final int layoutResId;

    public VerticalDisplayInfoItemAdapter(Context context, VerticalDisplayItemData itemData, LayoutHelper layoutHelper) {
        this(context, convertToList(itemData), layoutHelper);
    }

    /**
     * A null item still counts as one row; setData logs it and skips it.
     */
    private static List<VerticalDisplayItemData> convertToList(VerticalDisplayItemData itemData) {
        List<VerticalDisplayItemData> dataList = new ArrayList<>(1);
        dataList.add(itemData);
        return dataList;
    }

    public VerticalDisplayInfoItemAdapter(Context context, List<VerticalDisplayItemData> itemDataList, LayoutHelper layoutHelper) {
        this.context = context;
        this.itemDataList = itemDataList;
        this.layoutHelper = layoutHelper;
        // The layout cannot be chosen here. It must contain the title_tv and subtitle_tv views
        // that the ViewHolder looks up.
        this.layoutResId = R.layout.vertical_display_info_item_view;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the caller's helper unchanged, so the caller decides the arrangement of the
        // rows.
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(context, itemDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return itemDataList == null ? 0 : itemDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, the layout id, which onCreateViewHolder ignores.
        return layoutResId;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private TextView subtitleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = ButterKnife.findById(itemView, R.id.title_tv);
            subtitleTextView = ButterKnife.findById(itemView, R.id.subtitle_tv);
        }

        /**
         * A null item is logged and the row is left as it was.
         */
        public void setData(Context context, VerticalDisplayItemData itemData) {
            if (itemData == null) {
                Logger.e(VerticalDisplayInfoItemAdapter.TAG, "itemData is null!");
                return;
            }
            String titleStr = itemData.getTitleTvText();
            // An empty title hides its view, so a row with only a subtitle takes no space for the
            // title.
            if (TextUtils.isEmpty(titleStr)) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(titleStr);
            }

            String subtitleStr = itemData.getSubtitleTvText();
            // The same rule applies to the subtitle, so a title-only row collapses the subtitle
            // view.
            if (TextUtils.isEmpty(subtitleStr)) {
                subtitleTextView.setVisibility(View.GONE);
            } else {
                subtitleTextView.setVisibility(View.VISIBLE);
                subtitleTextView.setText(subtitleStr);
            }

            // font config
            VerticalDisplayItemViewConfig itemViewConfig = itemData.getViewConfig();
            // With no config, the texts are set but no size, color or gravity is changed.
            if (itemViewConfig == null) {
                return;
            }
            int fontSizeResId = itemViewConfig.getFontSizeResId();
            // getDimension returns pixels, hence COMPLEX_UNIT_PX; both texts get the same size.
            if (fontSizeResId != 0) {
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(fontSizeResId));
                subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(fontSizeResId));
            }
            // An id of 0 means "not set", so the layout's color stays; the same holds for the
            // subtitle color below.
            int titleFontColorResId = itemViewConfig.getTitleFontColorResId();
            if (titleFontColorResId != 0) {
                titleTextView.setTextColor(context.getResources().getColor(titleFontColorResId));
            }
            int subtitleFontColorResId = itemViewConfig.getSubtitleFontColorResId();
            if (subtitleFontColorResId != 0) {
                subtitleTextView.setTextColor(context.getResources().getColor(subtitleFontColorResId));
            }

            // Gravity is set on the subtitle only, and whenever a config exists; the title keeps
            // its gravity from the layout.
            subtitleTextView.setGravity(itemViewConfig.getSubtitleViewGravity());
        }
    }

}
