/*
 * Base of the simple list screens: a subclass names the title, issues the request, builds the
 * adapter from data.list and reacts to a tapped row. onCreate wires the views and the row click,
 * then calls load. load either shows the no-network view or sends the request. The answer shows
 * the list, or shows the empty or error status and hides the list. A PageStatusReloadEvent runs
 * load again, so the same path repeats when the user asks to reload.
 */
package com.evtario.mvp.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.AppBaseActivity;
import com.evtario.appbase.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * A titled list screen filled from one server call (its data.list); no network, a failed call and
 * an empty list show the page status view, whose reload asks again.
 */
public abstract class ServerListActivity extends AppBaseActivity {
    private PageNullOrErrorView statusView;
    private ListView listView;

    protected abstract int titleResId();

    /**
     * Starts the screen's server call; the listener it is given decides what is shown.
     */
    protected abstract void request(EvtarioApi api, HttpRequestListener listener);

    /**
     * Only ever gets a non-empty list. The objects its adapter returns from getItem are what
     * onItemClicked receives.
     */
    protected abstract ListAdapter createAdapter(JSONArray list);

    protected abstract void onItemClicked(Object item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list_appbase);
        decodeSystemTitle(titleResId(), backClickListener);
        statusView = (PageNullOrErrorView) findViewById(R.id.appbase_list_status);
        listView = (ListView) findViewById(R.id.appbase_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's object comes from the adapter's getItem, so its type is whatever
                // createAdapter's adapter returns.
                onItemClicked(parent.getItemAtPosition(position));
            }
        });
        load();
    }

    private void load() {
        // Without network no request is sent; the status view's reload is the way back into load.
        if (!isNetworkAvailable()) {
            PageNullOrErrorView.showNoInternetView(statusView);
            listView.setVisibility(View.GONE);
            return;
        }
        showLoadingView();
        request(new EvtarioApi(this), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The loading view is dismissed before any outcome is drawn, on success and on
                // failure alike.
                dismissLoadingView();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                JSONArray list = data == null ? null : data.getJSONArray("list");
                // A missing data object, a missing list and an empty list all show the same empty
                // view.
                if (list == null || list.isEmpty()) {
                    PageNullOrErrorView.showResponseNullDataView(statusView, null);
                    listView.setVisibility(View.GONE);
                } else {
                    // Every successful load replaces the old adapter with a new one.
                    listView.setAdapter(createAdapter(list));
                    PageNullOrErrorView.hide(statusView, listView);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                dismissLoadingView();
                PageNullOrErrorView.showResponseErrorView(statusView);
                listView.setVisibility(View.GONE);
                return true;
            }
        });
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only reload events are handled here; any other event goes to the base activity.
        if (event instanceof PageStatusReloadEvent) {
            load();
        } else {
            super.onEventMainThread(event);
        }
    }
}
