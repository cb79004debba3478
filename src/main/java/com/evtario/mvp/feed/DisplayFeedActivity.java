/*
 * List screen of every home feed entry, drawn by FeedAdapter. Tapping an entry that has a URL
 * opens it in the web page activity.
 */
package com.evtario.mvp.feed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONArray;
import com.evtario.appbase.BaseWebViewActivity;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.InfoListEntity;
import com.evtario.mvp.base.EvtarioApi;
import com.evtario.mvp.base.ServerListActivity;
import com.seldafen.http.HttpRequestListener;

/**
 * All feed entries of the home page; an entry opens its page.
 */
public class DisplayFeedActivity extends ServerListActivity {

    @Override
    protected int titleResId() {
        return R.string.appbase_feed_title;
    }

    @Override
    protected void request(EvtarioApi api, HttpRequestListener listener) {
        // The feed call sends no parameters.
        api.getList("home/feed", listener);
    }

    @Override
    protected ListAdapter createAdapter(JSONArray list) {
        FeedAdapter adapter = new FeedAdapter(this);
        // setData turns each JSON object into an InfoListEntity, so the clicked item is that bean
        // and the cast below holds.
        adapter.setData(list);
        return adapter;
    }

    @Override
    protected void onItemClicked(Object item) {
        InfoListEntity entity = (InfoListEntity) item;
        // Entries without a URL do nothing on tap.
        if (!TextUtils.isEmpty(entity.getUrl())) {
            // The web page gets the URL, and the entry's name serves as its title.
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("url", entity.getUrl());
            intent.putExtra("title", entity.getName());
            startActivity(intent);
        }
    }
}
