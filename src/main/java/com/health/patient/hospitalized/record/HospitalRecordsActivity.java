/*
 * Shows the visiting person's hospital stays for the params given to start, and closes once one is
 * tapped. onCreate sets up a VirtualLayoutManager with a DelegateAdapter and a tap detector, then
 * loads the stays. loadRecords passes the parsed stays to showRecords, which builds one
 * sub-adapter per stay and keeps mRecordOfAdapter, mAdapters and mDelegateAdapter in step.
 * selectRecordAt maps a tapped position back to its stay through mAdapters, posts that stay's
 * number and date as a SelectHospitalRecordEvent on the default EventBus, and finishes.
 */
package com.health.patient.hospitalized.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.patient.hospitalizationbills.QueryHospitalBillsParams;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 住院记录：列出就诊人的各次住院，选中一次后账单页显示该次住院的费用。
 */
public class HospitalRecordsActivity extends PatientBaseActivity {

    /**
     * Intent extra for the Parcelable QueryHospitalBillsParams; start writes it and onCreate reads
     * it back.
     */
    private static final String KEY_PARAMS = "query_params";

    /**
     * The stay each sub-adapter shows. It is filled and cleared together with mAdapters.
     */
    private final Map<HospitalRecordItemAdapter, HospitalRecord> mRecordOfAdapter = new HashMap<>();
    /**
     * Sub-adapters in the same order they were added to mDelegateAdapter. selectRecordAt relies on
     * this order to turn item counts into position ranges.
     */
    private final List<HospitalRecordItemAdapter> mAdapters = new ArrayList<>();
    private DelegateAdapter mDelegateAdapter;

    public static void start(Context context, QueryHospitalBillsParams params) {
        Intent intent = new Intent(context, HospitalRecordsActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_records_paybills);
        decodeSystemTitle(R.string.hospital_records_title_paybills, backClickListener);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.records_paybills);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The item adapters use their layout id as view type, the same for every record.
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
        // Only a single tap-up returns true, so scrolls and long presses are not taken as a
        // selection.
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // Returning true takes the gesture away from the list and its rows; a touch on
                // empty space (child null) passes through.
                if (child != null && detector.onTouchEvent(e)) {
                    selectRecordAt(rv.getChildAdapterPosition(child));
                    return true;
                }
                return false;
            }
        });
        // This is null when the activity was not opened through start; loadRecords then returns at
        // once and the list stays empty.
        QueryHospitalBillsParams params = getIntent().getParcelableExtra(KEY_PARAMS);
        loadRecords(params);
    }

    private void loadRecords(QueryHospitalBillsParams params) {
        if (params == null) {
            return;
        }
        // Both callbacks dismiss this loading view.
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getHospitalRecords(params.getCardId(), params.getPersonId(),
                params.getHealthCardId(), params.getHospitalNumber(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // When data or its "array" is missing, the list is left as it was, which
                        // on the first load means empty.
                        if (data != null && data.getJSONArray("array") != null) {
                            showRecords(data.getJSONArray("array").toJavaList(HospitalRecord.class));
                        }
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        dismissLoadingView();
                        ToastUtil.getInstance(HospitalRecordsActivity.this).makeText(strMsg);
                        return true;
                    }
                });
    }

    private void showRecords(List<HospitalRecord> records) {
        // All three are cleared before rebuilding, so a second load leaves no stale adapters or
        // map entries behind.
        mRecordOfAdapter.clear();
        mAdapters.clear();
        mDelegateAdapter.clear();
        for (HospitalRecord record : records) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // 8 dp turned into pixels, e.g. density 2.0 gives a 16 px bottom margin.
            helper.setMarginBottom((int) (8 * getResources().getDisplayMetrics().density));
            HospitalRecordItemAdapter adapter = new HospitalRecordItemAdapter.Builder(this,
                    R.layout.hospital_record_item_paybills, helper).setHospitalRecord(record).build();
            mRecordOfAdapter.put(adapter, record);
            mAdapters.add(adapter);
            mDelegateAdapter.addAdapter(adapter);
        }
        mDelegateAdapter.notifyDataSetChanged();
    }

    private void selectRecordAt(int position) {
        // NO_POSITION comes from a child whose adapter position is not known; it is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        HospitalRecord record = null;
        int first = 0;
        // Walks the ranges of the sub-adapters in order. For example, with three adapters of one
        // item each, position 2 fails 2 < 1 and 2 < 2, then matches 2 < 3, so the third stay is
        // chosen. A position past the total leaves record null, and nothing happens.
        for (HospitalRecordItemAdapter adapter : mAdapters) {
            if (position < first + adapter.getItemCount()) {
                record = mRecordOfAdapter.get(adapter);
                break;
            }
            first += adapter.getItemCount();
        }
        if (record != null) {
            // The event is posted before finish, so its subscribers get the chosen stay while this
            // screen closes.
            EventBus.getDefault().post(new SelectHospitalRecordEvent(record.getInPatientNo(), record.getInPatientDate()));
            finish();
        }
    }
}
