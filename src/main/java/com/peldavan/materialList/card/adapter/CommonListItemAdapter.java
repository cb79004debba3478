/*
 * Fills grid cells for CommonList items. A cell is inflated only when no convertView is passed in,
 * and its holder stores itself as the cell's tag so later calls find the title and icon views
 * without searching. Each call records the current item in the holder, so code holding the cell
 * can ask it for the item it shows.
 */
package com.peldavan.materialList.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.CommonList;
import com.peachvalley.utils.ImageUtils;

/**
 * The items of an issued list group in a grid card: name and icon; the holder is the cell's tag.
 */
public class CommonListItemAdapter extends ArrayAdapter<CommonList> {
    private final int itemLayout;

    public CommonListItemAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
        this.itemLayout = itemLayout;
    }

    public static class CommonListItemViewHolder {
        private final TextView title;
        private final ImageView icon;
        private CommonList item;

        CommonListItemViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
            icon = (ImageView) view.findViewById(R.id.icon);
            view.setTag(this);
        }

        public CommonList getItem() {
            return item;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
            // The holder is not kept in a variable: its constructor sets itself as the view's tag,
            // which the next line reads back.
            new CommonListItemViewHolder(view);
        }
        CommonListItemViewHolder holder = (CommonListItemViewHolder) view.getTag();
        CommonList item = getItem(position);
        holder.item = item;
        // Either view may be absent from the item layout, so each is checked before use.
        if (holder.title != null) {
            holder.title.setText(item.getName());
        }
        if (holder.icon != null) {
            // The icon is first looked up as a drawable name in the app's package, e.g. "ic_x"
            // finds R.drawable.ic_x. When no such drawable exists (id 0) or the icon is null, it
            // is loaded as a url instead, with no fallback picture.
            int resId = item.getIcon() == null ? 0 : getContext().getResources()
                    .getIdentifier(item.getIcon(), "drawable", getContext().getPackageName());
            if (resId != 0) {
                holder.icon.setImageResource(resId);
            } else {
                ImageUtils.setHospitalImage(item.getIcon(), holder.icon);
            }
        }
        return view;
    }
}
