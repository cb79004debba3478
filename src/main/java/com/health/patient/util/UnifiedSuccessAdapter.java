/*
 * Feeds a list view with IconContent rows, each showing an optional icon and a line of text.
 * alertData replaces the whole inherited list, and getView reads an item by position and binds it
 * to a reused or newly inflated row.
 */
package com.health.patient.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.bean.IconContent;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * 统一成功提示列表适配器
 */

public class UnifiedSuccessAdapter extends MyBaseAdapter<IconContent> {

    public UnifiedSuccessAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list view has none to recycle. A recycled row may still
        // hold a previous item's icon state, so both branches below set visibility explicitly.
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.unified_success_item_layout, parent, false);
        }
        final IconContent info = getItem(position);
        ImageView iconIv = ButterKnife.findById(convertView, com.seldafen.R.id.icon);
        if (null != iconIv) {
            if (TextUtils.isEmpty(info.getIconUrl())) {
                iconIv.setVisibility(View.GONE);
            } else {
                iconIv.setVisibility(View.VISIBLE);
                ImageUtils.setAvatar(info.getIconUrl(), iconIv, com.health.im.R.drawable.default_error);
            }
        }
        TextView contentTv = ButterKnife.findById(convertView, R.id.content);
        if (null != contentTv) {
            contentTv.setText(info.getContent());
        }
        return convertView;
    }

    public void alertData(List<IconContent> data) {
        // Clearing before adding means a null argument leaves the adapter empty rather than
        // unchanged.
        mList.clear();
        if (null != data) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it bypass
     * notifyDataSetChanged.
     */
    public List<IconContent> getData() {
        return mList;
    }
}
