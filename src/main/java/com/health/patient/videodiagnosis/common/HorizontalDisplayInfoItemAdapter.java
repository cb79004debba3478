/*
 * Shows one or more label/value rows, each with an optional image, as a section of a vlayout
 * DelegateAdapter. Every constructor ends in the four-argument one, which stores the context, the
 * row list, the caller's LayoutHelper and the item layout; a single item is first wrapped in a
 * one-element list. On bind, each row's HorizontalDisplayItemData goes to ViewHolder.setData. It
 * sets the left and right texts, then applies the optional view config (font size, colors,
 * highlight span, gravity, padding), and finally calls updateImageView. getHighlightStr is the
 * static helper that colors part of the right text.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 流布局，水平显示数据
 */
public class HorizontalDisplayInfoItemAdapter extends DelegateAdapter.Adapter<HorizontalDisplayInfoItemAdapter.ViewHolder> {
    /**
     * The nested ViewHolder also uses this tag for its error log.
     */
    public static final String TAG = HorizontalDisplayInfoItemAdapter.class.getSimpleName();
    private final Context context;
    private final List<HorizontalDisplayItemData> itemDataList;
    private final LayoutHelper layoutHelper;
    private final int layoutResId;

    public HorizontalDisplayInfoItemAdapter(Context context, HorizontalDisplayItemData itemData, LayoutHelper layoutHelper) {
        this(context, convertToList(itemData), layoutHelper);
    }

    /**
     * Lets the single-item constructor reuse the list path. A null item becomes a list holding one
     * null, which getItemCount counts as 1 and setData logs and skips.
     */
    private static List<HorizontalDisplayItemData> convertToList(HorizontalDisplayItemData itemData) {
        List<HorizontalDisplayItemData> dataList = new ArrayList<>(1);
        dataList.add(itemData);
        return dataList;
    }

    public HorizontalDisplayInfoItemAdapter(Context context, List<HorizontalDisplayItemData> itemDataList, LayoutHelper layoutHelper) {
        this(context, itemDataList, layoutHelper, R.layout.horizontal_display_info_item_view);
    }

    /**
     * resourceId is the layout inflated for every row. It must contain the left_tv and right_tv
     * views; image_view may be left out.
     */
    public HorizontalDisplayInfoItemAdapter(Context context, List<HorizontalDisplayItemData> itemDataList, LayoutHelper layoutHelper, int resourceId) {
        this.context = context;
        this.itemDataList = itemDataList;
        this.layoutHelper = layoutHelper;
        this.layoutResId = resourceId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper on every call, so the helper the caller passed in decides how
        // the rows are arranged.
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
        // A null list gives zero rows instead of failing.
        return itemDataList == null ? 0 : itemDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type equal to the layout id; onCreateViewHolder ignores
        // viewType and always inflates layoutResId.
        return layoutResId;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView leftTextView;
        private TextView rightTextView;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up by id in the inflated row. When the layout has no image_view,
            // imageView stays null and updateImageView returns early.
            leftTextView = ButterKnife.findById(itemView, com.health.im.R.id.left_tv);
            rightTextView = ButterKnife.findById(itemView, com.health.im.R.id.right_tv);
            imageView = ButterKnife.findById(itemView, com.health.im.R.id.image_view);
        }

        public void setData(Context context, HorizontalDisplayItemData itemData) {
            if (itemData == null) {
                Logger.e(TAG, "itemData is null!");
                return;
            }
            // An empty left text hides the left view instead of showing a blank one.
            String leftStr = itemData.getLeftTvText();
            if (TextUtils.isEmpty(leftStr)) {
                leftTextView.setVisibility(View.GONE);
            } else {
                leftTextView.setVisibility(View.VISIBLE);
                leftTextView.setText(leftStr);
            }

            String rightStr = itemData.getRightTvText();
            if (TextUtils.isEmpty(rightStr)) {
                // Setting "" means later setText calls never get null, and the highlight branch
                // below is skipped.
                rightStr = "";
                rightTextView.setVisibility(View.GONE);
            } else {
                rightTextView.setVisibility(View.VISIBLE);
            }

            // font config
            HorizontalDisplayItemViewConfig itemViewConfig = itemData.getViewConfig();
            // With no config, only the plain right text is set and the image is hidden. No size,
            // color, gravity or padding is changed.
            if (itemViewConfig == null) {
                rightTextView.setText(rightStr);
                updateImageView(itemData, false);
                return;
            }
            // For every config field read below, an id of 0 means "not set", so the value from the
            // layout stays.
            int fontSizeResId = itemViewConfig.getFontSizeResId();
            if (fontSizeResId != 0) {
                // getDimension returns pixels, hence COMPLEX_UNIT_PX; the same size is applied to
                // both texts.
                leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(fontSizeResId));
                rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(fontSizeResId));
            }
            int leftFontColorResId = itemViewConfig.getLeftFontColorResId();
            if (leftFontColorResId != 0) {
                leftTextView.setTextColor(context.getResources().getColor(leftFontColorResId));
            }
            int rightFontColorResId = itemViewConfig.getRightFontColorResId();
            if (rightFontColorResId != 0) {
                rightTextView.setTextColor(context.getResources().getColor(rightFontColorResId));
            }

            String rightHightlightStr = itemViewConfig.getRightHighlightText();
            // The highlight is applied only when both the right text and the highlight text are
            // non-empty; otherwise the plain text is set.
            if (TextUtils.isEmpty(rightStr) || TextUtils.isEmpty(rightHightlightStr)) {
                rightTextView.setText(rightStr);
            } else {
                SpannableString spannableString = getHighlightStr(context, rightStr, rightHightlightStr, itemViewConfig.getRightHighlightColorResId());
                rightTextView.setText(spannableString);
            }

            // Gravity has no "not set" value and is applied whenever a config exists.
            rightTextView.setGravity(itemViewConfig.getRightViewGravity());
            int itemPaddingResId = itemViewConfig.getItemPaddingResId();
            if (itemPaddingResId != 0) {
                // The same pixel offset is used on all four sides of the whole row.
                int padding = context.getResources().getDimensionPixelOffset(itemPaddingResId);
                itemView.setPadding(padding, padding, padding, padding);
            }
            // update imagView
            updateImageView(itemData, itemViewConfig.isShowImageView());
        }

        /**
         * Chooses the image source in order: a local resource id, then a URL, otherwise the view
         * is hidden. For example, with resId 0 and a non-empty URL, the URL is loaded and
         * default_error is passed as its error image.
         */
        private void updateImageView(HorizontalDisplayItemData itemData, boolean showImageView) {
            if (imageView == null) {
                return;
            }
            if (!showImageView) {
                imageView.setVisibility(View.GONE);
                return;
            }

            imageView.setVisibility(View.VISIBLE);
            // 设置资源图片
            int resId = itemData.getImageResId();
            if (resId != 0) {
                imageView.setImageResource(resId);
                return;
            }

            // 设置网络图片
            if (!TextUtils.isEmpty(itemData.getImageUrl())) {
                ImageUtils.setImage(itemData.getImageUrl(), imageView, com.health.im.R.drawable.default_error);
                return;
            }
            // 图片地址为空
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * high light text
     */
    private static SpannableString getHighlightStr(Context context, String targetStr, String
            highlightStr, int colorResId) {
        // Only the first occurrence of highlightStr is colored. For example, targetStr "Fee 50
        // yuan" with highlight "50" gives indexOf 4 and a span over [4, 6). The text comes back
        // uncolored when the highlight is empty, is not contained, or colorResId is not positive.
        SpannableString spannableString = new SpannableString(targetStr);
        if (TextUtils.isEmpty(highlightStr) || !targetStr.contains(highlightStr) || colorResId
                <= 0) {
            return spannableString;
        }

        int startIndex = targetStr.indexOf(highlightStr);
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does not take the
        // highlight color.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor
                (colorResId)), startIndex, startIndex + highlightStr.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
