/*
 * Shows a department's normal doctors, first from a list passed in the arguments and later from
 * lists pushed in by the owner. onCreate copies the arguments into the base fields, initView sets
 * up a MyDoctorAdapter with pulling disabled, and initData shows either the empty message or the
 * list. refreshData, setHttpException and reloadData then switch between the list, the empty
 * message and the error page after creation. Clicking a row opens the doctor detail screen unless
 * the doctor is null or its guid is "-1".
 */
package com.health.patient.mydoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.IntentUtils;
import com.health.patient.tabsummary.VersionHelper;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;

import java.util.List;

public class DepartmentDoctorByNormalFragment extends
        DepartmentDoctorBaseFragment {

    private MyDoctorAdapter mDoctorAdapter;

    static DepartmentDoctorByNormalFragment newInstance(Bundle bd) {
        DepartmentDoctorByNormalFragment newFragment = new DepartmentDoctorByNormalFragment();
        newFragment.setArguments(bd);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: 0, null, false and an empty list.
        if(getArguments()!=null){
            mFromType = getArguments().getInt("from_type");
            mDepartmentID = getArguments().getString("department_id");
            isShowExpert=getArguments().getBoolean("isShowExpert");
            // Cleared first so a repeated onCreate does not duplicate doctors.
            mDoctorList.clear();
            List<DoctorInfo> doctorInfos = (List<DoctorInfo>) getArguments().getSerializable("doctors");
            if (doctorInfos != null) {
                mDoctorList.addAll(doctorInfos);
            }
        }
    }

    @Override
    public void initView() {
        // Replaces the base PULL_FROM_START mode, so pulling the list does nothing here.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mDoctorAdapter = new MyDoctorAdapter(mActivity);
        mDoctorAdapter.setFromType(mFromType);
        mListView.setAdapter(mDoctorAdapter);
        mListView.setOnItemClickListener(onDoctorItemClickListener);
    }

    @Override
    public void initData() {
        // This is the only place the message is set, so refreshData sees it only after initData
        // has run.
        mNullText = getString(R.string.null_doctors_list);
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
            mDoctorAdapter.alertData(mDoctorList);
        }
    }

    private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {

            // Rows of any other view type are ignored.
            if (MyDoctorItemView.class.isInstance(view)) {
                MyDoctorItemView itemView = (MyDoctorItemView) view;
                DoctorInfo item = itemView.getDoctor();
                // 显示医生详细信息
                showDoctorInfoItemDetail(item);
            }
        }
    };

    private void showDoctorInfoItemDetail(DoctorInfo item){
        // Example: a doctor whose guid is "-1" opens nothing and the tap is silently dropped; a
        // null doctor is dropped the same way.
        if (item != null && !"-1".equals(item.getDoctor_guid())) {
            Bundle bd = IntentUtils.encodeDoctorBundle(item);
            bd.putString("department_id", mDepartmentID);
            bd.putInt("from_type", mFromType);
            startActivity(VersionHelper.getDoctorDetailActivityClass(mActivity),bd);
        }
    }

    /**
     * A null bundle gives an intent with no extras; mActivity comes from onAttach.
     */
    private void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(mActivity, cls);
        startActivity(intent);
    }


    /**
     * Replaces the contents of mDoctorList rather than the reference, so a list obtained from
     * getDoctorList stays current.
     */
    public void refreshData(List<DoctorInfo> doctorList) {
        // Null and empty input both give 0 and take the empty branch. Example: three doctors give
        // 3, so the status view is hidden and the adapter shows those three.
        final int doctorSize = doctorList == null ? 0 : doctorList.size();
        if (doctorSize > 0) {
            PageNullOrErrorView.hide(mNullOrErrorView, mPullRefreshListView);
            mDoctorList.clear();
            mDoctorList.addAll(doctorList);
            // The adapter is null before onCreateView; the list is still updated, and initData
            // later passes it on.
            if (mDoctorAdapter != null) {
                mDoctorAdapter.alertData(mDoctorList);
            }
        } else {
            // mNullText is null until initData runs, so an empty refresh before then shows no
            // message but still hides the list.
            if (!TextUtils.isEmpty(mNullText)) {
                PageNullOrErrorView.showResponseNullDataView(mNullOrErrorView,
                        mNullText);
            }
            // The earlier doctors stay in mDoctorList here; only the views change.
            if(mPullRefreshListView != null){
                mPullRefreshListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the error page and hides the list; mDoctorList keeps its contents.
     */
    public void setHttpException(String error) {
        PageNullOrErrorView.showResponseErrorView(mNullOrErrorView);
        if (mPullRefreshListView != null) {
            mPullRefreshListView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the status view through the same call that the non-empty path of refreshData uses.
     */
    public void reloadData() {
        PageNullOrErrorView.hide(mNullOrErrorView, mPullRefreshListView);
    }

}
