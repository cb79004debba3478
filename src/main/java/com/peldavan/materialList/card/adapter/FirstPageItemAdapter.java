package com.peldavan.materialList.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.view.BaseNavigationItemView;

/**
 * The function entries of a home page grid card: each cell shows the entry's title, subtitle and
 * icon (the disabled icon while the entry is switched off).
 */
public class FirstPageItemAdapter extends ArrayAdapter<FirstPageItemInfo> {
    private final int itemLayout;
    /**
     * 0 (the default) or less leaves cell heights to the layout.
     */
    private int columnCount;

    public FirstPageItemAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
        this.itemLayout = itemLayout;
    }

    /**
     * With a column count, cells are made square: as high as the grid is wide divided by it.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
            new RecyclerViewHolder(view);
        }
        RecyclerViewHolder holder = (RecyclerViewHolder) view.getTag();
        FirstPageItemInfo item = getItem(position);
        bind(getContext(), holder, item);
        // Before the grid is laid out its width is 0, so sizing is skipped on that pass. Example:
        // width 1080 px and 4 columns give cells 270 px high.
        if (columnCount > 0 && parent.getWidth() > 0) {
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getWidth() / columnCount));
        }
        return view;
    }

    /**
     * Shared by the other home page grid adapters so every cell is filled the same way; any of the
     * holder's views may be null when the layout lacks it.
     */
    static void bind(Context context, RecyclerViewHolder holder, FirstPageItemInfo item) {
        holder.setItem(item);
        if (holder.title != null) {
            holder.title.setText(FirstPageItemInfo.getTitle(context, item.getTitle()));
        }
        if (holder.subtitle != null) {
            String subtitle = FirstPageItemInfo.getTitle(context, item.getSubtitle());
            holder.subtitle.setText(subtitle);
            // An empty subtitle is hidden rather than left as a blank line, and shown again when a
            // recycled cell gets one.
            holder.subtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        }
        // isStatus() true picks the disable icon, false the default one.
        BaseNavigationItemView.setImageIcon(item, holder.icon,
                item.isStatus() ? item.getDisableicon() : item.getDefaulticon(), context);
    }
}
