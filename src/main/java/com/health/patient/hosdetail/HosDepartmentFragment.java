/*
 * Shows a hospital's department categories and their departments in a two-level list, and a notice
 * dialog when opened from the appointment flows. The hospital id and entry type travel through the
 * arguments; mFromType then picks the request type in syncData, the notice path in
 * onActivityCreated, the extras sent on a click and whether sub-lists are cached. For the plain
 * entry, onActivityCreated fills both lists from the local tables before super runs.
 * refreshHosDepartment rebuilds the lists from the presenter's JSON and writes the categories back
 * to the database.
 */
package com.health.patient.hosdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentnotice.AppointmentNoticePresenter;
import com.health.patient.appointmentnotice.AppointmentNoticePresenterImpl;
import com.health.patient.appointmentnotice.AppointmentNoticeView;
import com.health.patient.doctorschedule.DoctorSchedulingActivity;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.searchDoctor.DoctorSearchActivity;
import com.health.patient.util.PatientUtil;
import com.health.patient.waitingqueue.DepartmentListAbstractFragment;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.DepartmentModel;
import com.evtario.patientbase.bean.Departments;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.db.DepartmentCategoryDB;
import com.evtario.patientbase.db.DepartmentInfoDB;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HosDepartmentFragment extends
        DepartmentListAbstractFragment implements HospitalDetailView, AppointmentNoticeView {

    private HospitalDetailPresenter presenter;
    /**
     * Time of the previous navigation tap, handed to each statistics report and then reset; 0
     * until the first tap.
     */
    private long mLastTime;

    private String mHospital_id;
    private String mFromType;
    /**
     * Categories, each holding its own departments; the sub-list shows those of the category at
     * index. It can become null after parsing, and getAllDepartmentList passes that on.
     */
    private List<Departments> mAllDepartmentList = new ArrayList<>();

    /**
     * The dialog is reused across calls, while mDialogLoading and mDialogContent are re-pointed at
     * each newly inflated content view.
     */
    private Dialog mAppointmentNoticeDialog;
    private AppointmentNoticePresenter mAppointmentNoticePresenter;
    private Animation mLoadingAnimation;
    private RelativeLayout mDialogLoading;
    private TextView mDialogContent;

    /**
     * A null or empty fromtype means the plain department list, as the StringUtil.isEmpty checks
     * treat it; the two appointment entries use "from_appointment" and "from_current_appointment".
     */
    public static HosDepartmentFragment newInstance(String id, String fromtype) {
        HosDepartmentFragment newFragment = new HosDepartmentFragment();
        Bundle args = new Bundle();
        args.putString("hospital_id", id);
        args.putString("from_type", fromtype);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires creation through newInstance; without arguments getArguments returns null and
        // this line throws.
        mHospital_id = getArguments().getString("hospital_id");
        mFromType  = getArguments().getString("from_type");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement MyListener or this cast throws; refreshHosDepartment
        // reports to it on every valid response.
        myListener = (MyListener)getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_department_list;
    }

    @Override
    public DepartmentAdapter getMainListViewAdapter() {
        return new DepartmentAdapter(getActivity());
    }

    @Override
    public DepartmentAdapter getSubListViewAdapter() {
        return new DepartmentAdapter(getActivity());
    }

    @Override
    public void initData() {
        super.initData();

        presenter = new HospitalDetailPresenterImpl(this, mActivity);

        mAppointmentNoticePresenter = new AppointmentNoticePresenterImpl(this, mActivity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 门诊科室
        if (TextUtils.equals(mFromType, "from_appointment")) {
            // -256 is the default returned when no state is stored. For this entry an unset state
            // also shows the notice, while the same-day entry below needs 1 or 2.
            int noticeState = AppSharedPreferencesHelper.getYuyueNoticeState(-256);

            if ((noticeState == -256 || noticeState == 1 || noticeState == 2)
                    && !AppSharedPreferencesHelper.isNoticeOpened()) {
                // The dialog opens with a spinner first; showAppointmentNoticeDialog fills it when
                // the presenter answers. "0" requests the appointment notice and "1" the same-day
                // one.
                showLoadingNoticeDialog();
                if (mAppointmentNoticePresenter != null) {
                    mAppointmentNoticePresenter.getAppointmentNotice("0");
                }
            }
            // 当日预约
        } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
            int noticeState = AppSharedPreferencesHelper.getDangriNoticeState(-256);
            if ((noticeState == 1 || noticeState == 2)
                    && !AppSharedPreferencesHelper.isCurrentNoticeOpened()) {
                showLoadingNoticeDialog();
                if (mAppointmentNoticePresenter != null) {
                    mAppointmentNoticePresenter.getAppointmentNotice("1");
                }
            }
        } else {
            // The plain entry shows cached categories before any network result arrives.
            mAllDepartmentList = Departments.parseDepartmentCategories(DepartmentCategoryDB.getInstance(
                    mActivity).queryAll());

            // 一级列表
            if (mAllDepartmentList != null && !mAllDepartmentList.isEmpty()) {
                // Each category becomes a header item with id -1, the marker DepartmentItemView
                // uses to pick the header layout.
                for (Departments item : mAllDepartmentList) {
                    DepartmentInfo categoryindexInfo = new DepartmentInfo();
                    categoryindexInfo.setId(-1);
                    categoryindexInfo.setName(item.getName());
                    mMainDepartments.add(categoryindexInfo);
                }

                // 二级列表
                List<DepartmentInfo> departmentList = DepartmentInfo.parseDepartmentList(DepartmentInfoDB.getInstance(mActivity).querybyCategoryId(String. valueOf(mAllDepartmentList.get(index).getId())));
                // Only the departments of the category at index, read from the cached department
                // table, go into the sub-list.
                mSubDepartments.addAll(departmentList);

                mMainAdapter.alertData(mMainDepartments);
                mSubAdapter.alertData(mSubDepartments);
            }
        }

        // super runs last, after the lists and adapters are filled.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void syncData(boolean showProgress) {
        // Maps the entry type to the request type: "1" for the plain list, "2" for appointment,
        // "3" for same-day; for example "from_current_appointment" sends "3".
        String requestType = "1";
        if (TextUtils.equals(mFromType, "from_appointment")) {
            requestType = "2";
        } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
            requestType = "3";
        }

        if (presenter != null) {
            presenter.getHospitalDepartment(requestType, mHospital_id, showProgress);
        }
    }

    @Override
    public void refreshHosDetailInfo(String result) {
    }

    @Override
    public void refreshHosDepartment(String result) {
        // This throws if result is not JSON. data being null is logged by the null check on the
        // model below.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");

        // A null data object or a null model is logged and leaves the lists and adapters as they
        // were.
        DepartmentModel departmentModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), DepartmentModel.class);
        if (departmentModel == null) {
            Logger.e("refreshHosDepartment, invalid department model result = " + result);
            return;
        }

        int showAppointNotice = departmentModel.getShowAppointNotice();
        // The host hears the notice flag before the lists are rebuilt, and even when the
        // department array turns out to be null.
        myListener.sendContent(showAppointNotice);

        // Cleared before the array is checked, so a response without department_array empties the
        // backing lists but returns before alertData is called.
        mMainDepartments.clear();
        mSubDepartments.clear();

        mAllDepartmentList = departmentModel.getDepartment_array();
        if(mAllDepartmentList == null){
            Logger.e("refreshHosDepartment, invalid department model result = " + result);
            return;
        }

        // 一级列表
        if (mAllDepartmentList.isEmpty()) {
            mMainDepartments.clear();
            mSubDepartments.clear();
        }
        else {
            for (Departments item : mAllDepartmentList) {
                DepartmentInfo categoryindexInfo = new DepartmentInfo();
                categoryindexInfo.setId(-1);
                categoryindexInfo.setName(item.getName());
                mMainDepartments.add(categoryindexInfo);

                // 仅在普通科室列表时缓存二级列表
                if (StringUtil.isEmpty(mFromType)) {
                    //二级列表
                    DepartmentInfoDB.getInstance(mActivity).insertDepartmentList(item.getId(), item.getDepartment_list());
                }
            }

            // The sub-list is rebuilt for the currently selected category index.
            mSubDepartments.addAll(mAllDepartmentList.get(index).getDepartment_list());
        }

        mMainAdapter.alertData(mMainDepartments);
        mSubAdapter.alertData(mSubDepartments);

        // Categories are stored for every entry type, after the adapters are updated.
        DepartmentCategoryDB.getInstance(mActivity).insertDepartmentCategoryList(mAllDepartmentList);
    }

    @Override
    public void showAppointmentNoticeDialog(final String result) {
        // The response fills the dialog only while it is still showing; if the user has closed it,
        // the notice is dropped.
        if (mAppointmentNoticeDialog != null && mAppointmentNoticeDialog.isShowing()) {
            if (isAdded() && !TextUtils.isEmpty(result)) {
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                if (data == null) {
                    Logger.w("Server is not configured data");
                } else {
                    JSONArray array = data.getJSONArray("notice_array");
                    if (array != null) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < array.size(); i++) {
                            // Each notice is formatted with its 1-based number, so the second
                            // entry is passed 2. The joined text is then rendered as HTML.
                            sb.append(String.format(getString(R.string.appointment_prompt_dialog_item), (i + 1), array.getString(i)));
                        }

                        // The spinner stops only when notice_array is present; otherwise the
                        // dialog stays in its loading state.
                        if (mLoadingAnimation != null) {
                            mLoadingAnimation.cancel();
                        }

                        if (mDialogLoading != null) {
                            mDialogLoading.setVisibility(View.GONE);
                        }

                        if (mDialogContent != null) {
                            mDialogContent.setVisibility(View.VISIBLE);
                            mDialogContent.setText(Html.fromHtml(sb.toString()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is not added, so no dialog and no views are created.
     */
    public void showLoadingNoticeDialog() {
        if (isAdded()) {
            // A new content view is inflated on every call and set on the dialog, so the fields
            // always point into the view that is shown.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.appointment_notice_dialog_v2, null);

            TextView title = (TextView)view.findViewById(com.health.im.R.id.tv_title);
            if (TextUtils.equals(mFromType, "from_appointment")) {
                title.setText(R.string.appointment_prompt_dialog_title);
            } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                title.setText(R.string.guahao_prompt_dialog_title);
            }

            mDialogContent = (TextView)view.findViewById(com.health.im.R.id.tv_msg);
            mDialogLoading = (RelativeLayout)view.findViewById(com.health.im.R.id.loading_rl);
            ImageView loadingAnimView = (ImageView)view.findViewById(com.health.im.R.id.loading_ani_iv);
            // The animation is loaded once and reused by every newly inflated spinner.
            if (mLoadingAnimation == null) {
                mLoadingAnimation = AnimationUtils.loadAnimation(mActivity, com.health.im.R.anim.rotate_loading);
            }

            loadingAnimView.setAnimation(mLoadingAnimation);
            loadingAnimView.startAnimation(mLoadingAnimation);

            View button = view.findViewById(com.health.im.R.id.btn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // State 1 or unset marks the notice as opened, which stops it from showing
                    // again. State 2 does not, so with state 2 it shows on each visit.
                    mLoadingAnimation.cancel();
                    mAppointmentNoticeDialog.dismiss();

                    if (TextUtils.equals(mFromType, "from_appointment")) {
                        int noticeState = AppSharedPreferencesHelper.getYuyueNoticeState(-256);
                        if (noticeState == 1 || noticeState == -256) {
                            AppSharedPreferencesHelper.setNoticeOpened(true);
                        }
                    } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                        int noticeState = AppSharedPreferencesHelper.getDangriNoticeState(-256);
                        if (noticeState == 1 || noticeState == -256) {
                            AppSharedPreferencesHelper.setCurrentNoticeOpened(true);
                        }
                    }
                }
            });

            // Built once: anchored to the bottom, full width and 60% of the screen height, e.g.
            // 1920 px gives 1152 px.
            if (mAppointmentNoticeDialog == null) {
                mAppointmentNoticeDialog = new Dialog(mActivity, com.health.im.R.style.ActionSheetDialogStyle);
                WindowManager.LayoutParams localLayoutParams = mAppointmentNoticeDialog.getWindow().getAttributes();
                mAppointmentNoticeDialog.onWindowAttributesChanged(localLayoutParams);
                mAppointmentNoticeDialog.setCanceledOnTouchOutside(true);
                mAppointmentNoticeDialog.setCancelable(true);
                mAppointmentNoticeDialog.getWindow().setGravity(Gravity.BOTTOM);
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                mAppointmentNoticeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int)(dm.heightPixels * 0.6f));
            }

            mAppointmentNoticeDialog.setContentView(view);
            mAppointmentNoticeDialog.show();
        }
    }

    @Override
    public boolean isFinishing()
    {
        // Reports the view as finished when the fragment has no activity, is detached or is being
        // removed.
        return (getActivity() == null || isDetached() || isRemoving());
    }

    @Override
    public void onSubListItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Only DepartmentItemView rows are handled, and header rows with id -1 are ignored.
        if (DepartmentItemView.class.isInstance(view)) {
            DepartmentItemView itemView = (DepartmentItemView) view;
            DepartmentInfo info = itemView.getDepartment();

            if (info != null && info.getId() != -1) {
                final Bundle bd = new Bundle();

                // When the TabSearchDoctorActivity config lists DoctorSchedulingActivity, the
                // scheduling screen opens with an empty DoctorInfo and the ordinary-number flag
                // instead of the doctor list.
                if (PatientUtil.getActivityConfigs(mActivity, "TabSearchDoctorActivity").contains("DoctorSchedulingActivity")) {
                    DoctorInfo item = new DoctorInfo();
                    bd.putParcelable("doctor_info", item);
                    bd.putString("department_id", String.valueOf(info.getId()));
                    bd.putBoolean("is_no_doctor_ordinary_number", true);

                    Intent intent = new Intent(mActivity, DoctorSchedulingActivity.class);
                    intent.putExtras(bd);
                    mActivity.startActivity(intent);
                } else {
                    // 门诊科室
                    if (StringUtil.isEmpty(mFromType)) {
                        StatisticsUtils.reportViewDepartmentEvent(mActivity, mLastTime);
                        bd.putInt("from_type", 2);
                        // 预约挂号科室
                    } else if (TextUtils.equals(mFromType, "from_appointment")) {
                        StatisticsUtils.reportViewRegisterDepartmentEvent(mActivity, mLastTime);
                        bd.putInt("from_type", 4);
                        // 当日预约挂号科室
                    } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                        StatisticsUtils.reportViewClinicDepartmentEvent(mActivity, mLastTime);
                        bd.putInt("from_type", 5);
                    }
                    // Reset after the report, so the next report measures from this tap.
                    mLastTime = System.currentTimeMillis();

                    bd.putString("department_name", info.getName());
                    bd.putString("department_id", String.valueOf(info.getId()));
                    bd.putString("hospital_id", mHospital_id);
                    bd.putString("intent_title", info.getName());
                    Intent intent = new Intent(mActivity, DoctorListTabActivity.class);
                    intent.putExtras(bd);
                    intent = BaseActivity.encodeSystemTitle(mActivity, intent);
                    mActivity.startActivity(intent);

                }
            }
        }
    }

    @Override
    protected List<Departments> getAllDepartmentList() {
        return mAllDepartmentList;
    }

    /**
     * Both appointment entries pass from_type 4 to the search screen; the plain list passes an
     * empty bundle.
     */
    @Override public void onSearchViewClick() {
        StatisticsUtils.reportSearchDoctorEvent(mActivity, mLastTime);
        mLastTime = System.currentTimeMillis();

        Intent intent = new Intent(mActivity, DoctorSearchActivity.class);
        Bundle bundle = new Bundle();
        if ((TextUtils.equals(mFromType, "from_appointment")) ||
                (TextUtils.equals(mFromType, "from_current_appointment"))) {
            bundle.putInt("from_type", 4);
        }

        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    /**
     * Receives the showAppointNotice value from each department response that parses into a model.
     */
    public interface MyListener{
        public void sendContent(int type);
    }
    private MyListener myListener;
}
