package com.peldavan.materialList.card.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.appbase.R;

/**
 * The views of one grid cell of a home page card and the entry it shows; kept as the cell's tag.
 */
public class RecyclerViewHolder {
    final TextView title;
    final TextView subtitle;
    final ImageView icon;
    private Object item;

    /**
     * Each field is null when the layout has no view with that id. Tagging the view here is what
     * getView relies on to find the holder again.
     */
    RecyclerViewHolder(View view) {
        title = (TextView) view.findViewById(R.id.title);
        subtitle = (TextView) view.findViewById(R.id.subtitle);
        icon = (ImageView) view.findViewById(R.id.icon);
        view.setTag(this);
    }

    /**
     * Object so any entry type can be held; readers cast it back.
     */
    void setItem(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }
}
