/*
 * Feed row for type "2" entries: the shared feed layout, bound so that the title and summary are
 * hidden and only the picture is loaded.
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
 * A feed row showing only its picture.
 */
public class FeedOnlyImageItemView extends LinearLayout {
    private final TextView title;
    private final TextView summary;
    private final ImageView image;
    /**
     * The entity last passed to setData; null until the first call.
     */
    private InfoListEntity data;

    public FeedOnlyImageItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_feed_appbase, this, true);
        title = (TextView) findViewById(R.id.appbase_feed_title);
        summary = (TextView) findViewById(R.id.appbase_feed_summary);
        image = (ImageView) findViewById(R.id.appbase_feed_image);
    }

    public void setData(InfoListEntity data) {
        this.data = data;
        // bind still sets the hidden texts; only the visibility flags differ from the other rows.
        FeedAdapter.bind(data, title, summary, image, false, true);
    }

    public InfoListEntity getData() {
        return data;
    }
}
