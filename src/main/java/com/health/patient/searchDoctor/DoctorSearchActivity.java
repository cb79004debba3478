/*
 * Searches the current hospital's doctors as the user types and lists the matches. Tapping a
 * doctor opens either an appointment or the doctor detail screen, depending on the from_type
 * extra. Each text change runs search. An empty keyword clears the list; otherwise a request goes
 * out, and its answer is dropped if the box has changed meanwhile. The list and the page status
 * view take turns showing matches or no-match and error states.
 */
package com.health.patient.searchDoctor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.patient.IntentUtils;
import com.health.patient.createAppointment.CreateAppointmentActivity;
import com.health.patient.mydoctor.MyDoctorAdapter;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.util.PatientHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.List;

/**
 * 搜索医生：按姓名或科室查本院医生；"from_type" 4（预约）时选中的医生直接进入预约
 */
public class DoctorSearchActivity extends PatientBaseActivity {

    private MyDoctorAdapter mAdapter;
    private ListView mListView;
    private PageNullOrErrorView mPageView;
    private EditText mSearchView;
    /**
     * from_type comes from the launching intent and is 0 when absent; 4 sends taps to the
     * appointment screen.
     */
    private int mFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list_doctors);
        decodeSystemTitle(R.string.doctor_search_title_doctors, backClickListener);
        mFromType = getIntent().getIntExtra("from_type", 0);
        mListView = (ListView) findViewById(R.id.simple_list);
        mPageView = (PageNullOrErrorView) findViewById(R.id.page_status_view);
        mSearchView = (EditText) findViewById(R.id.simple_list_search);
        mSearchView.setVisibility(View.VISIBLE);
        mAdapter = new MyDoctorAdapter(this);
        mAdapter.setFromType(mFromType);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows that are MyDoctorItemView carry a doctor; taps on any other view in
                // the list do nothing.
                if (view instanceof MyDoctorItemView) {
                    DoctorInfo doctor = ((MyDoctorItemView) view).getDoctor();
                    Bundle bd = IntentUtils.encodeDoctorBundle(doctor);
                    if (mFromType == 4) {
                        startActivityBase(CreateAppointmentActivity.class, bd);
                    } else {
                        startActivityBase(VersionHelper.getDoctorDetailActivityClass(DoctorSearchActivity.this), bd);
                    }
                }
            }
        });
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a search with the trimmed text, so typing a trailing space
                // sends the same keyword again.
                search(s.toString().trim());
            }
        });
    }

    private void search(final String keyword) {
        // An empty keyword clears the list and hides the status view without sending any request.
        if (TextUtils.isEmpty(keyword)) {
            mAdapter.alertData(null);
            PageNullOrErrorView.hide(mPageView, mListView);
            return;
        }
        // Each search builds its own request helper, and earlier requests are not cancelled, so
        // answers can arrive out of order.
        new EvtarioHttpRequestUtil(this).searchDoctors(PatientHelper.getHospitalGuid(), keyword,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Stale answers are dropped. After typing "li" then "lin", an answer for
                        // "li" that arrives later no longer matches the box's text and is ignored.
                        if (!keyword.equals(mSearchView.getText().toString().trim())) {
                            return;
                        }
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // doctors is null when there is no data object or no doctor_array key.
                        // Otherwise the array string is parsed into DoctorInfo items.
                        List<DoctorInfo> doctors = data == null || data.getString("doctor_array") == null ? null
                                : JSON.parseArray(data.getString("doctor_array"), DoctorInfo.class);
                        // setFilterStr runs before alertData, so the adapter already holds the
                        // matching keyword when it receives the rows.
                        mAdapter.setFilterStr(keyword);
                        mAdapter.alertData(doctors);
                        if (doctors == null || doctors.isEmpty()) {
                            // No matches show the no-data view with the keyword in quotes, so lin
                            // becomes 'lin' in the search_none_tips text, and the list is hidden.
                            PageNullOrErrorView.showResponseNullDataView(mPageView,
                                    getString(R.string.search_none_tips, "'" + keyword + "'"));
                            mListView.setVisibility(View.GONE);
                        } else {
                            PageNullOrErrorView.hide(mPageView, mListView);
                        }
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        // A failed search shows the error view and hides the list; neither the
                        // message nor the error number is shown.
                        PageNullOrErrorView.showResponseErrorView(mPageView);
                        mListView.setVisibility(View.GONE);
                        return true;
                    }
                });
    }
}
