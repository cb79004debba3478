/*
 * Lists the time slots of one schedule and opens the appointment detail screen for the slot the
 * user taps. DoctorSchedulingFragment opens this screen for later-day entries when the model's
 * regType is 1. onCreate reads the doctor, schedule and payment flags from the intent, builds the
 * list, and asks DoctorScheduleTimePresenter for the slots by the schedule's info id. The
 * presenter answers through refreshScheduleTime. A tapped slot arrives as DoctorScheduleTimeEvent,
 * and startScheduleInfoActivity forwards everything in one bundle and closes this screen.
 */
package com.health.patient.doctorschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.doctorscheduleinfo.DoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.NewDoctorScheduleInfoActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimeAdapter;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimeListModel;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimePresenter;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimePresenterImpl;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimeView;
import com.evtario.patientbase.event.DoctorScheduleTimeEvent;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.List;

/**
 * 简介：显示医生的班次信息
 */
public class DoctorSchedulingTimeActivity extends PatientBaseActivity implements DoctorScheduleTimeView {

    private TextView mEmptyPrompt;

    private List<DoctorScheduleTime> schedule_array;

    private ListView scheduling_list;
    private DoctorScheduleTimeAdapter mAdpater;

    private DoctorScheduleTimePresenter mPresenter;
    private DoctorInfo mDoctorInfo;
    private DoctorSchedule mScheduleInfo;
    private boolean isNoDoctorOrdinaryNumber;
    private DoctorScheduleTime mDcotorScheduleTime;
    private boolean isNeedRequestDiscount;
    private boolean isSupportPayment;
    private List<String> mActivityConfigs;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_scheduling_time);
        mActivityConfigs = PatientUtil.getActivityConfigs(this, "DoctorSchedulingTimeActivity");

        Bundle bd = this.getIntent().getExtras();
        if (bd != null) {
            mDoctorInfo = bd.getParcelable("doctor_info");
            mScheduleInfo = bd.getParcelable("schedule_info");
            isNoDoctorOrdinaryNumber = bd.getBoolean("is_no_doctor_ordinary_number");
            isNeedRequestDiscount = bd.getBoolean("isRequestDiscount");
            isSupportPayment = bd.getBoolean("isSupportPayment");
            // Both parcelables are needed below: the adapter and the request use the schedule, and
            // the guid check uses the doctor. So the screen closes here, and the return skips
            // initView.
            if (mDoctorInfo == null || mScheduleInfo == null) {
                Logger.e("doctor info or schedule info is null");
                this.finish();
                return;
            }
        }

        initView();

        mPresenter = new DoctorScheduleTimePresenterImpl(this, this);
        // Slots are requested only when the doctor has a guid, though the request itself is keyed
        // by the schedule's info id.
        if (!StringUtil.isEmpty(mDoctorInfo.getDoctor_guid())) {
            mPresenter.getDoctorScheduleTime(mScheduleInfo.getInfoId());
        }
    }

    private void initView() {
        RelativeLayout schedulingTime = (RelativeLayout) findViewById(R.id.scheduling_time);
        // Tapping the scheduling_time area closes this screen.
        schedulingTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scheduling_list = (ListView) findViewById(R.id.scheduling_list);
        mEmptyPrompt = (TextView) findViewById(R.id.empty_prompt);
        // The adapter gets the schedule's getRegTime value at construction; slot rows arrive later
        // through alertData.
        mAdpater = new DoctorScheduleTimeAdapter(this, mScheduleInfo.getRegTime());
        scheduling_list.setAdapter(mAdpater);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshScheduleTime(String result) {
        // Expects a response with a data object; the parsed list model decides between the slot
        // list and the empty prompt.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        DoctorScheduleTimeListModel doctorModel = JSON.parseObject(data.toJSONString(),DoctorScheduleTimeListModel.class);

        if (doctorModel == null) {
            Logger.e("hosModel is null ");
            showEmptyView(true);
        } else {
            schedule_array = doctorModel.getList();
            if (schedule_array == null || schedule_array.isEmpty()) {
                showEmptyView(true);
            } else {
                showEmptyView(false);
            }

            // The adapter receives the list even when it is null or empty.
            mAdpater.alertData(schedule_array);
        }
    }

    public void showEmptyView(boolean tag) {
        if (tag) {
            scheduling_list.setVisibility(View.GONE);
            mEmptyPrompt.setVisibility(View.VISIBLE);
        } else {
            scheduling_list.setVisibility(View.VISIBLE);
            mEmptyPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHttpException(String error) {
        // Errors are only logged; the views keep their state.
        Logger.e("get doctor schedule error : " + error);
    }

    @Override
    public void onEventMainThread(final Object event) {
        if (event instanceof DoctorScheduleTimeEvent) {
            DoctorScheduleTime infoModel = ((DoctorScheduleTimeEvent) event).getDoctorScheduleTime();
            // Each tapped slot opens the detail screen straight away; no login check runs here.
            if (infoModel instanceof DoctorScheduleTime) {
                mDcotorScheduleTime = infoModel;
                startScheduleInfoActivity();
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    private void startScheduleInfoActivity() {
        Bundle bd = new Bundle();
        // from_type is always TYPE_APPOINTMENT (3), because the fragment sends only later-day
        // entries to this screen.
        bd.putInt("from_type", DoctorSchedulingFragment.TYPE_APPOINTMENT);
        bd.putParcelable("doctor_info", mDoctorInfo);
        bd.putParcelable("schedule_info", mScheduleInfo);
        bd.putParcelable("schedule_time_info", mDcotorScheduleTime);
        bd.putBoolean("isRequestDiscount", isNeedRequestDiscount);
        // Joins the slot's start and end, so 09:00 and 09:30 give "09:00-09:30".
        bd.putString("hour",mDcotorScheduleTime.getStartTime()+"-"+mDcotorScheduleTime.getEndTime());
        Intent intent =new Intent(this,DoctorScheduleInfoActivity.class);
        // Payment support chooses NewDoctorScheduleInfoActivity, as the fragment does for
        // schedules without time slots.
        if(isSupportPayment){
            intent =new Intent(this,NewDoctorScheduleInfoActivity.class);
        }
        intent.putExtras(bd);
        startActivity(intent);
        // Finishing here takes the slot list off the back stack, so leaving the detail screen
        // skips it.
        finish();
    }

    public void setDoctorInfo(final DoctorInfo info) {
        this.mDoctorInfo = info;
    }
}
