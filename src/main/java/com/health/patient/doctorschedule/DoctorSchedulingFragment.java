/*
 * Fragment that loads a doctor's schedule through DoctorSchedulePresenter, lists it, and routes a
 * tapped entry to the matching detail screen. Arguments drive it: from_type is read in onCreate,
 * and the doctor, department and ordinary-number flag are read in onCreateView. onActivityCreated
 * then sends the request. The presenter answers through showProgress, refreshSchedule and
 * setHttpException, and refreshSchedule merges today's and later entries into one list. Taps
 * arrive as DoctorScheduleAppointmentEvent on the main thread, and startScheduleInfoActivity picks
 * the next screen from the parsed model.
 */
package com.health.patient.doctorschedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.view.ExpandableHeightListView;
import com.health.patient.doctordetail.DoctorDetailView;
import com.health.patient.doctorscheduleinfo.DoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.NewDoctorScheduleInfoActivity;
import com.health.patient.util.PatientHelper;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.appbase.doctorschedule.DoctorScheduleAdapter;
import com.evtario.appbase.doctorschedule.DoctorScheduleAppointmentEvent;
import com.evtario.appbase.doctorschedule.DoctorSchedulePresenter;
import com.evtario.appbase.doctorschedule.DoctorSchedulePresenterImpl;
import com.evtario.appbase.doctorschedule.DoctorScheduleView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleModel;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：显示医生的班次信息列表
 */
public class DoctorSchedulingFragment extends BaseFragment implements DoctorScheduleView {
    public static final String INTENT_PARAMS_EXPAND_LIST_VIEW = "expandListView";
    private static final String TAG = DoctorSchedulingFragment.class.getSimpleName();
    /**
     * from_type values sent onward: TYPE_CURRENT_APPOINTMENT for entries from today's list and
     * TYPE_APPOINTMENT for the others.
     */
    public static final int TYPE_APPOINTMENT = 3;
    public static final int TYPE_CURRENT_APPOINTMENT = 4;

    private List<DoctorSchedule> schedule_array;

    /**
     * The bundle becomes the arguments that onCreate and onCreateView read; onCreateView reads
     * them without a null check, so a non-null bundle is required.
     */
    public static DoctorSchedulingFragment newInstance(Bundle bundle) {
        DoctorSchedulingFragment newFragment = new DoctorSchedulingFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * The doctor set here is replaced in onCreateView by the arguments' doctor_info, which is null
     * when the bundle lacks that key.
     */
    public static DoctorSchedulingFragment newInstance(Bundle bundle, DoctorInfo info) {
        DoctorSchedulingFragment newFragment = new DoctorSchedulingFragment();
        newFragment.setDoctorInfo(info);
        newFragment.setArguments(bundle);


        return newFragment;
    }

    private ExpandableHeightListView scheduling_list;
    private View none_view_include ;
    DoctorScheduleAdapter mAdpater;

    private DoctorSchedulePresenter mPresenter;
    private DoctorInfo mDoctorInfo;
    private String mDepartmentId;
    private boolean isNoDoctorOrdinaryNumber;
    private DoctorScheduleModel mDoctorModel;
    private DoctorSchedule mDcotorSchedule;
    /**
     * Stays 0 unless the arguments carry from_type, since Bundle.getInt returns 0 for a missing
     * key.
     */
    private int mFromType = 0;
    private Activity mActivity;
    /**
     * Time of the previous schedule tap in milliseconds, passed to the statistics report on the
     * next tap.
     */
    private long mLastTime;
    private DoctorDetailView mDoctorDetailView;

    @Override
    public void onAttach(final Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
        try {
            // The host is used for progress only if it implements DoctorDetailView. Otherwise the
            // cast fails, the field stays null, and showProgress and hideProgress do nothing.
            mDoctorDetailView = (DoctorDetailView) mActivity;
        } catch (Exception e) {
            mDoctorDetailView = null;
        }
    }

    protected int getLayoutId() {
        return R.layout.fragment_doctor_scheduling;
    }

    protected DoctorScheduleAdapter getAdapter(final Context context) {
        return new DoctorScheduleAdapter(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFromType = getArguments().getInt("from_type");
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Defaults to true unless the host put false under this key, as DoctorSchedulingActivity
        // does.
        boolean isExpandListView = getArguments().getBoolean(INTENT_PARAMS_EXPAND_LIST_VIEW, true);
        scheduling_list = (ExpandableHeightListView)view.findViewById(R.id.scheduling_list);
        scheduling_list.setExpanded(isExpandListView);
        none_view_include = view.findViewById(R.id.none_view_include);
        TextView noneTextView = (TextView) view.findViewById(com.health.im.R.id.none_tv);
        ImageView imageView = (ImageView)view.findViewById(com.health.im.R.id.none_iv);
        imageView.setImageResource(com.health.im.R.drawable.no_msg);
        noneTextView.setText(com.health.im.R.string.without_outpatient_service_thisweek);

        // mActivity was set in onAttach, which runs before onCreateView, so the adapter gets the
        // host as its context.
        mAdpater = getAdapter(mActivity);
        scheduling_list.setAdapter(mAdpater);
        mDoctorInfo = getArguments().getParcelable("doctor_info");
        mDepartmentId = getArguments().getString("department_id");
        isNoDoctorOrdinaryNumber = getArguments().getBoolean("is_no_doctor_ordinary_number");

        // The presenter reports back to this fragment as its DoctorScheduleView.
        mPresenter = new DoctorSchedulePresenterImpl(this, mActivity);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a doctor no request is sent and the list stays as inflated.
        if (mDoctorInfo != null) {
            // Maps from_type to the request's from value. 4 (TYPE_CURRENT_APPOINTMENT) gives 1 and
            // 5 gives 2. Anything else gives 0, including the default 0 and TYPE_APPOINTMENT 3.
            int from = 0;
            if (TYPE_CURRENT_APPOINTMENT == mFromType) {
                from = 1;
            } else if (5 == mFromType) {
                from = 2;
            }
            // In the ordinary-number case the doctor's getRegServiceClass value is sent as an
            // extra parameter.
            if (isNoDoctorOrdinaryNumber) {
                mPresenter.getDoctorSchedule(mDoctorInfo.getDoctor_guid(), from, mDepartmentId, mDoctorInfo.getRegServiceClass());
            } else {
                mPresenter.getDoctorSchedule(mDoctorInfo.getDoctor_guid(), from, mDepartmentId);
            }
        }
    }

    @Override
    public void showProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.hideProgress();
        }
    }

    @Override
    public void refreshSchedule(String result) {
        // A response without a "data" object leaves the model null, so the empty view is shown.
        JSONObject json = JSONObject.parseObject(result);
        JSONObject data = json == null ? null : json.getJSONObject("data");
        mDoctorModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorScheduleModel.class);
        // Only a DoctorSchedulingActivity host has the doctor panel; other hosts skip this update.
        if(mActivity instanceof DoctorSchedulingActivity && mDoctorModel != null){
            ((DoctorSchedulingActivity) mActivity).updateDoctorPanel(mDoctorModel.getDoctor_info());
        }

        if (mDoctorModel == null) {
            Logger.e(TAG, "invalid doctor model result = " + result);
            showEmptyView(true);
        } else {
            schedule_array = new ArrayList<>();
            List<DoctorSchedule> currentArray = mDoctorModel.getCurrday_schedule_array();
            List<DoctorSchedule> scheduleArray = mDoctorModel.getSchedule_array();
            boolean hasCurrent = false;
            // Today's entries come first, each marked with isCurrent 1; startScheduleInfoActivity
            // later checks that mark to choose from_type 4.
            if (currentArray != null && !currentArray.isEmpty()) {
                hasCurrent = true;
                for (int i = 0; i < currentArray.size(); i++) {
                    currentArray.get(i).setIsCurrent(1); //设置新的Current参数来表示当前是否是当天的预约.
                }
                schedule_array.addAll(currentArray);
            }
            if (scheduleArray != null && !scheduleArray.isEmpty()) {
                // An empty DoctorSchedule goes between the two groups only when both are present.
                // For example, 2 current and 3 later entries give 6 rows, with the blank one at
                // index 2.
                if(hasCurrent) {
                    DoctorSchedule divider = new DoctorSchedule();
                    schedule_array.add(divider);
                }
                schedule_array.addAll(scheduleArray);
            }

            if (schedule_array == null || schedule_array.isEmpty()) {
                showEmptyView(true);
            } else {
                showEmptyView(false);
            }

            // The adapter is handed the merged list whenever the model parsed, including when it
            // is empty.
            mAdpater.alertData(schedule_array);
        }
    }

    /**
     * true hides the list and shows the no-service view; false does the reverse.
     */
    public void showEmptyView(boolean tag) {
        if (tag) {
            scheduling_list.setVisibility(View.GONE);
            none_view_include.setVisibility(View.VISIBLE);
        } else {
            scheduling_list.setVisibility(View.VISIBLE);
            none_view_include.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHttpException(String error) {
        Logger.e("get doctor schedule error : " + error);
    }

    @Override
    public void onEventMainThread(final Object event) {
        if (event instanceof DoctorScheduleAppointmentEvent) {
            DoctorSchedule infoModel = ((DoctorScheduleAppointmentEvent) event).getSchedule();
            // mLastTime starts at 0, so the first click reports with a zero previous time. Only
            // the schedule on the screen in front answers; one on a screen behind it stays still.
            if (infoModel instanceof DoctorSchedule && isResumed()) {
                //增加预约页面的每一台排班的点击统计
                StatisticsUtils.reportNewAppointmentEvent(mActivity,mLastTime);
                mLastTime = System.currentTimeMillis();
                mDcotorSchedule = infoModel;
                // When this check fails, the tapped schedule is still kept in mDcotorSchedule, but
                // no screen opens here.
                if (PatientHelper.checkIsLoging(mActivity)) {
                    startScheduleInfoActivity();
                }
            }
        } else if (event instanceof OnLoginEvent) {
            // login events are not forwarded to the base class
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Reads payment and regType flags from mDoctorModel, the model parsed in refreshSchedule.
     */
    private void startScheduleInfoActivity() {
        // An entry without an info id cannot be opened and only shows an error toast.
        if (TextUtils.isEmpty(mDcotorSchedule.getInfoId())) {
            ToastUtil.getInstance(mActivity).makeText(R.string.tips_error_schedule_info);
        } else {
            Bundle bd = new Bundle();
            bd.putParcelable("doctor_info", mDoctorInfo);
            bd.putParcelable("schedule_info", mDcotorSchedule);
            bd.putBoolean("is_no_doctor_ordinary_number", isNoDoctorOrdinaryNumber);
            bd.putBoolean("isRequestDiscount", mDoctorModel.isNeedRequestDiscount());
            bd.putBoolean("isSupportPayment", mDoctorModel.isSupportPayment());
            bd.putString("deptName",mDcotorSchedule.getDeptName());
            // Today's entries go to NewDoctorScheduleInfoActivity when payment is supported, and
            // to DoctorScheduleInfoActivity otherwise. Later entries follow the same payment
            // choice, but a model regType of 1 sends them to DoctorSchedulingTimeActivity instead.
            Intent intent = new Intent(mActivity, DoctorScheduleInfoActivity.class);
            if (1 == mDcotorSchedule.isCurrent()) {
                bd.putInt("from_type", TYPE_CURRENT_APPOINTMENT);
                if(mDoctorModel.isSupportPayment()){
                    intent = new Intent(mActivity, NewDoctorScheduleInfoActivity.class);
                }
            } else {
                bd.putInt("from_type", TYPE_APPOINTMENT);
                bd.putBoolean("isSupportPayment", mDoctorModel.isSupportPayment());
                if(mDoctorModel.isSupportPayment()){
                    intent = new Intent(mActivity, NewDoctorScheduleInfoActivity.class);
                }
                // Checked after the payment choice, so regType 1 wins even when payment is
                // supported.
                if(mDoctorModel.getRegType()==1){
                    intent =new Intent(mActivity,DoctorSchedulingTimeActivity.class);
                }
            }
            intent.putExtras(bd);
            startActivity(intent);
        }
    }

    /**
     * The value is kept only until onCreateView reads doctor_info from the arguments.
     */
    public void setDoctorInfo(final DoctorInfo info) {
        this.mDoctorInfo = info;
    }
}
