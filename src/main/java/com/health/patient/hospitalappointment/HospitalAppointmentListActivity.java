/*
 * Loads the user's appointment records, builds one two-line row for each element of
 * appointment_array, and shows the rows in a ListView through a SimpleAdapter. When there are no
 * rows it shows an empty page instead, and on failure an error page. A PageStatusReloadEvent
 * arriving on the main thread runs load again. Back navigation returns to the main screen when the
 * activity was opened from the unified result screen.
 */
package com.health.patient.hospitalappointment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.patient.util.UnifiedResultActivity;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医院预约记录：用户提交的住院床位、救护车、护士等预约及其处理状态
 */
public class HospitalAppointmentListActivity extends PatientBaseActivity {

    private ListView mListView;
    private PageNullOrErrorView mPageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list_doctors);
        decodeSystemTitle(R.string.hospital_appointment_list_title_doctors, backClickListener);
        mListView = (ListView) findViewById(R.id.simple_list);
        mPageView = (PageNullOrErrorView) findViewById(R.id.page_status_view);
        load();
    }

    private void load() {
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getHospitalAppointments(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data object or a missing array leaves rows empty, which leads to the
                // empty page below.
                JSONArray array = data == null ? null : data.getJSONArray("appointment_array");
                List<Map<String, String>> rows = new ArrayList<>();
                // The null check on array sits in the loop condition, so a null array runs zero
                // iterations.
                for (int i = 0; array != null && i < array.size(); i++) {
                    JSONObject a = array.getJSONObject(i);
                    Map<String, String> row = new HashMap<>();
                    // Values are joined with two spaces; for example, type_name Bed and
                    // status_text Pending give "Bed  Pending". A missing key shows as the text
                    // null, because getString returns null and string concatenation renders it
                    // that way.
                    row.put("title", a.getString("type_name") + "  " + a.getString("status_text"));
                    row.put("detail", a.getString("contact") + "  " + a.getString("phone") + "  "
                            + a.getString("create_time"));
                    rows.add(row);
                }
                if (rows.isEmpty()) {
                    PageNullOrErrorView.showResponseNullDataView(mPageView,
                            getString(R.string.hospital_appointment_list_empty_doctors));
                    mListView.setVisibility(View.GONE);
                } else {
                    PageNullOrErrorView.hide(mPageView, mListView);
                }
                // The adapter is set in both branches, so an empty reload also clears the rows
                // left from an earlier load.
                mListView.setAdapter(new SimpleAdapter(HospitalAppointmentListActivity.this, rows,
                        R.layout.simple_list_item_doctors, new String[]{"title", "detail"},
                        new int[]{R.id.simple_item_title, R.id.simple_item_detail}));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                dismissLoadingView();
                // On failure the list is hidden but its old adapter is kept, and the error page
                // takes its place on screen.
                PageNullOrErrorView.showResponseErrorView(mPageView);
                mListView.setVisibility(View.GONE);
                return true;
            }
        });
    }

    @Override
    public void onEventMainThread(Object event) {
        // Other events go to the base handler so that its own event handling still runs.
        if (event instanceof PageStatusReloadEvent) {
            load();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void onBackPressed() {
        // When the activity was opened from the unified result screen, back goes to the main
        // activity instead of to that screen.
        if (UnifiedResultActivity.isFromUnifiedResultActivity(this)) {
            UnifiedResultActivity.back2MainActivity(this);
        } else {
            super.onBackPressed();
        }
    }
}
