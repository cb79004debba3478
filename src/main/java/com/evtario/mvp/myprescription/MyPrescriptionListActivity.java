/*
 * List screen of the patient's prescriptions, each row showing its title and creation time.
 * Tapping one that has a prescription_id opens the prescription page in the web view.
 */
package com.evtario.mvp.myprescription;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.BaseWebViewActivity;
import com.evtario.appbase.R;
import com.evtario.mvp.base.EvtarioApi;
import com.evtario.mvp.base.ServerListActivity;
import com.evtario.mvp.base.TwoLineAdapter;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.SystemFunction;

/**
 * The patient's prescriptions; one opens its detail page.
 */
public class MyPrescriptionListActivity extends ServerListActivity {

    @Override
    protected int titleResId() {
        return R.string.appbase_prescription_list_title;
    }

    @Override
    protected void request(EvtarioApi api, HttpRequestListener listener) {
        // No parameters are sent with the list call.
        api.getList("prescription/list", listener);
    }

    @Override
    protected ListAdapter createAdapter(JSONArray list) {
        return new TwoLineAdapter(this, list, "title", "create_time");
    }

    @Override
    protected void onItemClicked(Object item) {
        // TwoLineAdapter hands out JSONObjects, so this cast holds.
        String prescriptionId = ((JSONObject) item).getString("prescription_id");
        // Rows without an id do nothing on tap.
        if (!TextUtils.isEmpty(prescriptionId)) {
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("url", SystemFunction.getDrugPrescriptionUrl());
            // The id is passed as a query fragment; for example, id "123" gives
            // "&prescription_id=123".
            intent.putExtra("extend_param", "&prescription_id=" + prescriptionId);
            startActivity(intent);
        }
    }
}
