/*
 * Lists a department's doctor entries with MySpecialDoctorAdapter, taking them from the arguments,
 * with pulling disabled. onCreate copies the arguments into the base fields before the base view
 * setup calls initView and then initData. initView here only creates and attaches the adapter;
 * data reaches it from initData, and only when the list is non-empty. Tapping a row opens
 * DoctorSchedulingActivity with the doctor, the department, the source type and the
 * is_no_doctor_ordinary_number flag set to true.
 */
package com.health.patient.mydoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.doctorschedule.DoctorSchedulingActivity;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;

import java.util.List;

public class DepartmentFictitiousDoctorByExpertAndNormalFragment extends DepartmentDoctorBaseFragment {

    private MySpecialDoctorAdapter mSpecialDoctorAdapter;

    static DepartmentFictitiousDoctorByExpertAndNormalFragment newInstance(Bundle bd) {
        DepartmentFictitiousDoctorByExpertAndNormalFragment newFragment = new DepartmentFictitiousDoctorByExpertAndNormalFragment();
        newFragment.setArguments(bd);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mFromType stays 0, mDepartmentID null and the list empty, so initData
        // shows the empty message.
        if(getArguments()!=null){
            mFromType = getArguments().getInt("from_type");
            mDepartmentID = getArguments().getString("department_id");
            isShowExpert=getArguments().getBoolean("isShowExpert");
            // Clearing first keeps a repeated onCreate from doubling the list.
            mDoctorList.clear();
            // A missing doctors key yields null and nothing is added.
            List<DoctorInfo> doctorInfos = (List<DoctorInfo>) getArguments().getSerializable("doctors");
            if (doctorInfos != null) {
                mDoctorList.addAll(doctorInfos);
            }
        }
    }

    @Override
    public void initView() {
        // Overrides the base pull-down mode, so the refresh listener set in onCreateView is not
        // triggered.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mSpecialDoctorAdapter = new MySpecialDoctorAdapter(mActivity);
        // The source type is set before any data reaches the adapter.
        mSpecialDoctorAdapter.setFromType(mFromType);
        mListView.setAdapter(mSpecialDoctorAdapter);
        mListView.setOnItemClickListener(onDoctorItemClickListener);
    }

    @Override
    public void initData() {
        mNullText = getString(R.string.null_doctors_list);
        // Empty list: the message is shown if the resource text is non-empty, and the list is
        // hidden.
        if (mDoctorList.isEmpty()) {
            if (!TextUtils.isEmpty(mNullText)) {
                PageNullOrErrorView.showResponseNullDataView(mNullOrErrorView,
                        mNullText);
            }
            if (mPullRefreshListView != null) {
                mPullRefreshListView.setVisibility(View.GONE);
            }
        } else {
            PageNullOrErrorView.hide(mNullOrErrorView, mPullRefreshListView);
            // This is the adapter's only data load in this class.
            mSpecialDoctorAdapter.alertData(mDoctorList);
        }
    }

    private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // Only MySpecialDoctorItemView rows carry a doctor; taps on any other view in the list
            // do nothing.
            if (MySpecialDoctorItemView.class.isInstance(view)) {
                MySpecialDoctorItemView itemview = (MySpecialDoctorItemView) view;
                DoctorInfo item = itemview.getDoctor();
                Bundle bd = new Bundle();
                // The whole DoctorInfo goes as a parcelable here, not through
                // IntentUtils.encodeDoctorBundle.
                bd.putParcelable("doctor_info", item);
                bd.putString("department_id", mDepartmentID);
                // Always true for taps from this list.
                bd.putBoolean("is_no_doctor_ordinary_number", true);
                bd.putInt("from_type", mFromType);
                startActivity(DoctorSchedulingActivity.class, bd);
            }
        }
    };

    /**
     * Builds an explicit intent from mActivity, set in onAttach; a null bundle only means no
     * extras.
     */
    private void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(mActivity, cls);
        startActivity(intent);
    }
}
