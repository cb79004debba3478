/*
 * Lists the doctors scheduled in one department, showing each doctor's visit time, fee and
 * remaining slots, and opens a doctor's detail page on tap. load fetches the schedules for the
 * "department_id" extra. Each schedule entry becomes a title/detail row for a SimpleAdapter, and
 * in the same pass the doctor's guid is added to mDoctorGuids. Because of that shared order, a
 * row's position indexes straight into the guid list. An empty result shows the empty page view
 * and hides the list. A failed request shows the error view. A PageStatusReloadEvent delivered to
 * onEventMainThread runs load again.
 */
package com.health.patient.expertScheduling;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.patient.tabsummary.VersionHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专家排班：科室（"department_id"）专家的出诊时间与余号；点一行进入该医生的详情（排班）页
 */
public class ExpertSchedulingActivity extends PatientBaseActivity {

    private ListView mListView;
    private PageNullOrErrorView mPageView;
    /**
     * This list runs parallel to the adapter rows: index i holds the guid of row i. It has to be
     * cleared and refilled together with the rows, or a tap would open the wrong doctor.
     */
    private final List<String> mDoctorGuids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list_doctors);
        String title = getIntent().getStringExtra("intent_title");
        // A missing "intent_title" is passed as an empty string, so the title does not show the
        // text "null".
        decodeSystemTitle(getString(R.string.expert_scheduling_title_doctors, title == null ? "" : title),
                backClickListener);
        mListView = (ListView) findViewById(R.id.simple_list);
        mPageView = (PageNullOrErrorView) findViewById(R.id.page_status_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into the guids. This depends on the
                // list having no header views that would shift positions.
                VersionHelper.go2DoctorDetailActivity(mDoctorGuids.get(position), ExpertSchedulingActivity.this);
            }
        });
        load();
    }

    private void load() {
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getExpertSchedules(getIntent().getStringExtra("department_id"),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // Both a missing data object and a missing "schedule_array" leave array
                        // null. The loop condition then treats that as zero rows.
                        JSONArray array = data == null ? null : data.getJSONArray("schedule_array");
                        List<Map<String, String>> rows = new ArrayList<>();
                        // The guids are cleared only here, on success. After a failure the old
                        // guids remain, but the list is hidden.
                        mDoctorGuids.clear();
                        for (int i = 0; array != null && i < array.size(); i++) {
                            JSONObject s = array.getJSONObject(i);
                            Map<String, String> row = new HashMap<>();
                            // Two spaces separate the doctor's name from the title. A missing
                            // field appears as the text "null", because string concatenation
                            // writes null that way.
                            row.put("title", s.getString("doctor_name") + "  " + s.getString("doctor_title"));
                            // remaining is read with getIntValue, which yields 0 for a missing
                            // key, so the format string always receives an int. For example, an
                            // entry without "remaining" shows 0 slots left. time and fee are
                            // passed as strings and may be null.
                            row.put("detail", getString(R.string.expert_scheduling_row_doctors, s.getString("time"),
                                    s.getString("fee"), s.getIntValue("remaining")));
                            rows.add(row);
                            mDoctorGuids.add(s.getString("doctor_guid"));
                        }
                        if (rows.isEmpty()) {
                            PageNullOrErrorView.showResponseNullDataView(mPageView,
                                    getString(R.string.expert_scheduling_empty_doctors));
                            mListView.setVisibility(View.GONE);
                        } else {
                            PageNullOrErrorView.hide(mPageView, mListView);
                        }
                        // A new adapter is set even when rows is empty, so rows from an earlier
                        // load never stay behind the empty view. The keys "title" and "detail" map
                        // to the two text view ids by their position in the arrays.
                        mListView.setAdapter(new SimpleAdapter(ExpertSchedulingActivity.this, rows,
                                R.layout.simple_list_item_doctors, new String[]{"title", "detail"},
                                new int[]{R.id.simple_item_title, R.id.simple_item_detail}));
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        dismissLoadingView();
                        PageNullOrErrorView.showResponseErrorView(mPageView);
                        mListView.setVisibility(View.GONE);
                        return true;
                    }
                });
    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload event restarts the whole fetch. Any other event goes to the base class.
        if (event instanceof com.evtario.appbase.event.PageStatusReloadEvent) {
            load();
        } else {
            super.onEventMainThread(event);
        }
    }
}
