package com.evtario.mvp.medallist;

import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONArray;
import com.evtario.appbase.R;
import com.evtario.mvp.base.EvtarioApi;
import com.evtario.mvp.base.ServerListActivity;
import com.evtario.mvp.base.TwoLineAdapter;
import com.seldafen.http.HttpRequestListener;

/**
 * The medals patients gave a doctor (doctor_guid): each medal's name and its giver.
 */
public class MedalListActivity extends ServerListActivity {

    @Override
    protected int titleResId() {
        return R.string.appbase_medal_list_title;
    }

    @Override
    protected void request(EvtarioApi api, HttpRequestListener listener) {
        // A missing doctor_guid extra is not sent at all, since null values are omitted.
        api.getList("doctor/medal_list", listener, "doctor_guid", getIntent().getStringExtra("doctor_guid"));
    }

    @Override
    protected ListAdapter createAdapter(JSONArray list) {
        // Each row shows the medal name over the giver's name.
        return new TwoLineAdapter(this, list, "medal_name", "patient_name");
    }

    @Override
    protected void onItemClicked(Object item) {
        // A medal has nothing more to show.
    }
}
