/*
 * A pager page that lists the doctors offering video-diagnosis slots on one date, loading them
 * page by page through an injected presenter. newInstance stores the date in the arguments,
 * onCreate reads it back, and initData hands it to the Dagger module that builds the presenter
 * before attaching this fragment as its view. The paging base class drives loadFirstPage,
 * loadNextPage and reload, and the presenter answers with setNewData or addData. Tapping a row
 * opens the appointment screen for that doctor and time.
 */
package com.health.patient.videodiagnosis.schedule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.patient.videodiagnosis.appointment.VDAppointmentActivity;
import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseFragment;
import com.galberex.center.R;

import java.util.List;

import javax.inject.Inject;

/**
 * 视频诊断-时间-医生页面
 */

public class VDDoctorsFragment extends AbsPatientPagingLoadBaseFragment<VDDoctorInfo> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Argument key under which newInstance stores the date and onCreate reads it back.
     */
    private static final String PARAM_SCHEDULE_DATE = "date";

    @Inject
    VDDoctorsPresenter doctorsPresenter;
    private VDDoctorsAdapter doctorsAdapter;
    private String date;

    public static VDDoctorsFragment newInstance(String date) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_SCHEDULE_DATE, date);
        VDDoctorsFragment fragment = new VDDoctorsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, date stays null and is passed on as null to the module.
        if (getArguments() != null) {
            date = getArguments().getString(PARAM_SCHEDULE_DATE);
        }
    }

    @Override
    protected int getMainLayoutResId() {
        return R.layout.fragment_video_diagnosis_doctors;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        doctorsAdapter = new VDDoctorsAdapter(getContext());
        doctorsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(doctorsAdapter);
    }

    @Override
    protected void initData() {
        DaggerVDDoctorsComponent.builder()
                .vDDoctorsModule(new VDDoctorsModule(getActivity(), date))
                .build()
                .inject(this);
        // Injection has to run first, since doctorsPresenter is null until the component fills it.
        doctorsPresenter.attachViewToPresenter(this);
    }

    @Override
    protected View getContentView() {
        return pullToRefreshRecyclerView;
    }

    @Override
    public void detachViewFromPresenter() {
        doctorsPresenter.detachViewFromPresenter();
    }

    @Override
    protected void loadFirstPage(boolean showProgress) {
        doctorsPresenter.loadFirstPage(showProgress);
    }

    @Override
    protected void loadNextPage(boolean showProgress) {
        doctorsPresenter.loadNextPage(showProgress);
    }

    @Override
    protected void reload(boolean showProgress) {
        doctorsPresenter.reload(showProgress);
    }

    @Override
    public void addData(List<VDDoctorInfo> list) {
        // Results that arrive before initView has created the adapter are dropped instead of
        // throwing.
        if (doctorsAdapter != null) {
            doctorsAdapter.addData(list);
        }
    }

    @Override
    public void setNewData(List<VDDoctorInfo> list) {
        if (doctorsAdapter != null) {
            doctorsAdapter.setNewData(list);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VDDoctorInfo vdDoctorInfo = doctorsAdapter.getItem(position);
        // The appointment screen receives only the tapped record's doctor guid and appoint time.
        VDAppointmentActivity.start(getContext(), vdDoctorInfo.getDoctor_guid(), vdDoctorInfo.getAppointTime());
    }
}
