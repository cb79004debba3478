/*
 * Shows a department's doctors from a list passed in through the fragment arguments, with pulling
 * disabled, and can show an animated expert scheduling button. onCreate copies from_type,
 * department_id, isShowExpert and the serialized doctors into the base fields. initView then
 * builds a MyDoctorAdapter and wires the clicks, and initData either shows the empty-data message
 * or hands the list to the adapter. Tapping a doctor row opens the detail screen class chosen by
 * VersionHelper, and tapping the button opens ExpertSchedulingActivity for the same department.
 */
package com.health.patient.mydoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.IntentUtils;
import com.health.patient.expertScheduling.ExpertSchedulingActivity;
import com.health.patient.tabsummary.VersionHelper;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;

import java.util.List;

public class DepartmentDoctorByExpertFragment extends
        DepartmentDoctorBaseFragment {

    private MyDoctorAdapter mDoctorAdapter;

    /**
     * The bundle given here is read back in onCreate, so it must carry the keys used there.
     */
    static DepartmentDoctorByExpertFragment newInstance(Bundle bd) {
        DepartmentDoctorByExpertFragment newFragment = new DepartmentDoctorByExpertFragment();
        newFragment.setArguments(bd);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: 0, null, false and an empty list.
        if(getArguments()!=null){
            mFromType = getArguments().getInt("from_type");
            mDepartmentID = getArguments().getString("department_id");
            isShowExpert=getArguments().getBoolean("isShowExpert");
            // Cleared before copying, so a repeated onCreate on the same instance does not add the
            // doctors twice.
            mDoctorList.clear();
            // A missing doctors key gives null, which the check below skips.
            List<DoctorInfo> doctorInfos = (List<DoctorInfo>) getArguments().getSerializable("doctors");
            if (doctorInfos != null) {
                mDoctorList.addAll(doctorInfos);
            }
        }
    }

    @Override
    public void initView() {
        // Overrides the PULL_FROM_START mode set by the base, so the base refresh listener never
        // fires here.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mDoctorAdapter = new MyDoctorAdapter(mActivity);
        // The source type reaches the adapter before any data does.
        mDoctorAdapter.setFromType(mFromType);
        mListView.setAdapter(mDoctorAdapter);
        mListView.setOnItemClickListener(onDoctorItemClickListener);
        // When isShowExpert is false the button is hidden and gets no click listener.
        if(isShowExpert){
            mExpertSchedulingView.setVisibility(View.VISIBLE);
            mExpertSchedulingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bd = new Bundle();
                    bd.putString("department_id",mDepartmentID);
                    // The title is read from the arguments at click time; it is not kept in a
                    // field.
                    bd.putString("intent_title",getArguments().getString("intent_title"));
                    startActivity(ExpertSchedulingActivity.class, bd);
                }
            });
            // The animation is started only when the button is shown.
            Animation animation= AnimationUtils.loadAnimation(mActivity, R.anim.list_anim);
            mExpertSchedulingView.startAnimation(animation);
        }else{
            mExpertSchedulingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        mNullText = getString(R.string.null_doctors_list);
        // Example: arguments without a doctors key leave the list empty, so the message is shown
        // and the list hidden.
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
            // Reached only with at least one doctor; the adapter is given the fragment's own list.
            mDoctorAdapter.alertData(mDoctorList);
        }
    }

    private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {

            // Only rows that are MyDoctorItemView carry a doctor; a click on any other view in the
            // list is ignored.
            if (MyDoctorItemView.class.isInstance(view)) {
                MyDoctorItemView itemView = (MyDoctorItemView) view;
                DoctorInfo item = itemView.getDoctor();
                // 显示医生详细信息
                Bundle bd = IntentUtils.encodeDoctorBundle(item);
                // Department and source type are added on top of whatever encodeDoctorBundle put
                // into the bundle.
                bd.putString("department_id", mDepartmentID);
                bd.putInt("from_type", mFromType);
                // The target class is looked up through VersionHelper on each click.
                startActivity(VersionHelper.getDoctorDetailActivityClass(mActivity),bd);
            }
        }
    };

    /**
     * Overloads the fragment's startActivity(Intent); a null bundle just means no extras, and
     * mActivity, set in onAttach, gives the package for the explicit intent.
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
