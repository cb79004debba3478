/*
 * Feed row for type "3" entries. It inflates the shared feed layout into itself. On setData it
 * keeps the entity and has FeedAdapter.bind show the title, summary and picture.
 */
package com.evtario.mvp.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.InfoListEntity;

/**
 * A feed row showing its picture beside its title and summary.
 */
public class FeedImageAndTextItemView extends LinearLayout {
    private final TextView title;
    private final TextView summary;
    private final ImageView image;
    private InfoListEntity data;

    public FeedImageAndTextItemView(Context context) {
        super(context);
        // The layout is attached to this view, so the row itself is the container of the inflated
        // views.
        LayoutInflater.from(context).inflate(R.layout.item_feed_appbase, this, true);
        title = (TextView) findViewById(R.id.appbase_feed_title);
        summary = (TextView) findViewById(R.id.appbase_feed_summary);
        image = (ImageView) findViewById(R.id.appbase_feed_image);
    }

    public void setData(InfoListEntity data) {
        // Kept so that getData returns the entity last shown in this row.
        this.data = data;
        FeedAdapter.bind(data, title, summary, image, true, true);
    }

    public InfoListEntity getData() {
        return data;
    }
}
