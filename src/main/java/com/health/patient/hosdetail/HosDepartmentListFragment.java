/*
 * Shows one hospital's departments in a pull-to-refresh list, grouped under category header rows
 * that carry id -1. In the default flow it first fills the list from the local category and
 * department tables, then asks HospitalDetailPresenter for fresh data. refreshHosDepartment
 * rebuilds the same flat list from the reply and writes it back to those tables for the next
 * visit. In the two appointment flows it can first open a bottom dialog and fill it with notices
 * from AppointmentNoticePresenter. Tapping a department opens the doctor list, and tapping the
 * search header opens doctor search.
 */
package com.health.patient.hosdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentnotice.AppointmentNoticePresenter;
import com.health.patient.appointmentnotice.AppointmentNoticePresenterImpl;
import com.health.patient.appointmentnotice.AppointmentNoticeView;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.searchDoctor.DoctorSearchActivity;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.DepartmentModel;
import com.evtario.patientbase.bean.Departments;
import com.evtario.patientbase.db.DepartmentCategoryDB;
import com.evtario.patientbase.db.DepartmentInfoDB;
import com.galberex.center.R;
import com.seldafen.app.BaseActivity;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院详情页面中的科室列表
 */
public class HosDepartmentListFragment extends BaseFragment implements HospitalDetailView, AppointmentNoticeView {
    private static final String TAG = HosDepartmentListFragment.class.getSimpleName();

    /**
     * Set in onAttach and used as the Context for the adapter, the databases, the presenters and
     * every Intent, so it must be set before onCreateView runs.
     */
    private Activity mActivity;

    private String mHospital_id;

    private String mFromType;

    private PullToRefreshListView mPullListView;

    private DepartmentAdapterV2 mAdapter;

    /**
     * Flat list that mixes category header rows (id -1) with the departments under each one. It is
     * filled in place and handed to the adapter. Whether it is empty decides if showProgress shows
     * the full loading view.
     */
    private final List<DepartmentInfo> mDepartments = new ArrayList<DepartmentInfo>();

    private HospitalDetailPresenter presenter;

    private AppointmentNoticePresenter mAppointmentNoticePresenter;

    private View view;

    /**
     * The dialog is built once and reused. The content and loading views are rebound on each
     * showLoadingNoticeDialog call, because that call inflates a new layout every time.
     */
    private Dialog mAppointmentNoticeDialog;
    private TextView mDialogContent;
    private Animation mLoadingAnimation;
    private RelativeLayout mDialogLoading;

    /**
     * Stores both values under the keys onCreate reads back. Creating the fragment any other way
     * leaves getArguments null.
     */
    public static HosDepartmentListFragment newInstance(String id, String fromtype) {
        HosDepartmentListFragment newFragment = new HosDepartmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospital_id", id);
        bundle.putString("from_type", fromtype);
        newFragment.setArguments(bundle);

        return newFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super so the Activity is available to every later lifecycle call.
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHospital_id = getArguments().getString("hospital_id");
        mFromType = getArguments().getString("from_type");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_department_list_2, container, false);
        mPullListView = (PullToRefreshListView) view.findViewById(R.id.department_list);
        // Only pull-down is enabled, so the pull-up callback below just logs.
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ListView listView = mPullListView.getRefreshableView();
        mAdapter = new DepartmentAdapterV2(mActivity);

        // The search bar is added as a list header, so it takes adapter position 0. The click
        // listener therefore checks the clicked view's type instead of using positions.
        View headerSearch = LayoutInflater.from(mActivity).inflate(com.seldafen.R.layout.search_bar, null);
        listView.addHeaderView(headerSearch);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(departmentItemClickListener);
        headerSearch.findViewById(com.seldafen.R.id.search_ll).setOnClickListener(searchOnclickListener);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-down refresh passes false, so no full-screen loading view appears.
                // hideProgress ends the pull indicator.
                syncDepartment(false);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                Logger.d(TAG, "onPullUpToRefresh, do nothing");
            }
        });
        // Both presenters are created with this fragment as their view, and onActivityCreated
        // needs them to exist already.
        presenter = new HospitalDetailPresenterImpl(this, mActivity);
        mAppointmentNoticePresenter = new AppointmentNoticePresenterImpl(this, mActivity);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (TextUtils.equals(mFromType, "from_appointment")) {
            // -256 is the default returned when no notice state is stored
            int noticeState = AppSharedPreferencesHelper.getYuyueNoticeState(-256);
            // With a stored state of 1 or 2, or no stored state, and the notice not yet marked
            // opened, the dialog opens and notice type "0" is requested. A stored state of 3, for
            // example, opens nothing.
            if ((noticeState == -256 || noticeState == 1
                    || noticeState == 2) && !AppSharedPreferencesHelper.isNoticeOpened()) {
                showLoadingNoticeDialog();
                if (mAppointmentNoticePresenter != null) {
                    mAppointmentNoticePresenter.getAppointmentNotice("0");
                }
            }
        } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
            // Unlike the branch above, a missing state (-256) does not open the dialog here. Only
            // states 1 and 2 do, and the request uses notice type "1".
            int noticeState = AppSharedPreferencesHelper.getDangriNoticeState(-256);
            if ((noticeState == 1 || noticeState == 2)
                    && !AppSharedPreferencesHelper.isCurrentNoticeOpened()) {
                showLoadingNoticeDialog();
                if (mAppointmentNoticePresenter != null) {
                    mAppointmentNoticePresenter.getAppointmentNotice("1");
                }
            }
        } else {
            // Only this flow preloads cached rows. Each category becomes a header row with id -1,
            // followed by its departments read from the department table. The appointment flows
            // start with an empty list, so showProgress shows the loading view for them.
            List<Departments> category = Departments.parseDepartmentCategories(DepartmentCategoryDB.getInstance(mActivity).queryAll());
            if (category != null && !category.isEmpty()) {
                for (Departments item : category) {
                    DepartmentInfo categoryindexInfo = new DepartmentInfo();
                    categoryindexInfo.setId(-1);
                    categoryindexInfo.setName(item.getName());
                    mDepartments.add(categoryindexInfo);
                    Cursor cursor = DepartmentInfoDB.getInstance(mActivity).querybyCategoryId(String.valueOf(item.getId()));
                    List<DepartmentInfo> departmentList = DepartmentInfo.parseDepartmentList(cursor);
                    mDepartments.addAll(departmentList);
                }
                mAdapter.alertData(mDepartments);
            }
        }
        // Runs in every flow, even when the notice dialog is open, so the list is refreshed from
        // the server on each creation.
        syncDepartment(true);
    }

    private void syncDepartment(boolean showProgress) {
        // Maps the flow to the request type: "2" for from_appointment, "3" for
        // from_current_appointment, and "1" for anything else, including null.
        String requestType = "1";
        if (TextUtils.equals(mFromType, "from_appointment")) {
            requestType = "2";
        } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
            requestType = "3";
        }
        presenter.getHospitalDepartment(requestType, mHospital_id, showProgress);
    }

    @Override
    public void showProgress() {
        // When cached rows are already visible, the full loading view is skipped so it does not
        // cover them.
        if (mDepartments.isEmpty()) {
            showLoadingView(view);
        } else {
            Logger.d("is loading from db cache , no need show progress");
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Called for both the initial load and a pull-down, so it also closes the pull indicator.
        mPullListView.onRefreshComplete();
    }

    AdapterView.OnItemClickListener departmentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The search header and any other view types are ignored, and header rows (id -1) do
            // nothing below.
            if (DepartmentItemViewV2.class.isInstance(view)) {
                DepartmentItemViewV2 itemView = (DepartmentItemViewV2) view;
                DepartmentInfo info = itemView.getDepartment();
                if (info != null && info.getId() != -1) {
                    Bundle bd = new Bundle();
                    // Flow codes for the doctor list: an empty from type gives 2, from_appointment
                    // gives 4, and from_current_appointment gives 5. Any other non-empty value
                    // puts no from_type in the Bundle.
                    if (StringUtil.isEmpty(mFromType)) {
                        bd.putInt("from_type", 2);
                    } else if(TextUtils.equals(mFromType, "from_appointment")){
                        bd.putInt("from_type", 4);
                    } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                        bd.putInt("from_type", 5);
                    }
                    bd.putString("department_name", info.getName());
                    bd.putString("department_id", String.valueOf(info.getId()));
                    bd.putString("hospital_id", mHospital_id);
                    bd.putString("intent_title", info.getName());
                    Intent intent = new Intent(mActivity, DoctorListTabActivity.class);
                    intent.putExtras(bd);
                    // encodeSystemTitle returns the Intent that is actually started, so its result
                    // replaces the local variable.
                    intent = BaseActivity.encodeSystemTitle(mActivity, intent);
                    mActivity.startActivity(intent);
                }
            }
        }
    };

    private final View.OnClickListener searchOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mActivity, DoctorSearchActivity.class);
            mActivity.startActivity(intent);
        }
    };

    /**
     * Department data arrives through refreshHosDepartment; this callback does nothing here.
     */
    @Override
    public void refreshHosDetailInfo(String result) {
    }

    @Override
    public void refreshHosDepartment(String result) {
        // A reply without a "data" object, or one that does not parse as DepartmentModel, gives a
        // null model. In that case only an error is logged and the current list, including any
        // cached rows, stays on screen.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        DepartmentModel departmentModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), DepartmentModel.class);
        if (departmentModel == null) {
            Log.e(TAG, "refreshHosDepartment, invalid department model result = " + result);
        } else {
            // Rebuilds the list in the same header-plus-departments layout as the cache path. Each
            // category's departments are written to the department table, and then the category
            // list to the category table, so the next default-flow visit can show them before the
            // network replies.
            mDepartments.clear();
            List<Departments> categoryList = departmentModel.getDepartment_array();
            for (Departments item : categoryList) {
                DepartmentInfo categoryindexInfo = new DepartmentInfo();
                categoryindexInfo.setId(-1);
                categoryindexInfo.setName(item.getName());
                mDepartments.add(categoryindexInfo);
                mDepartments.addAll(item.getDepartment_list());
                DepartmentInfoDB.getInstance(mActivity).insertDepartmentList(item.getId(), item.getDepartment_list());
            }
            mAdapter.alertData(mDepartments);
            DepartmentCategoryDB.getInstance(mActivity).insertDepartmentCategoryList(categoryList);
        }
    }

    @Override
    public void setHttpException(String error) {
        // Shows any HTTP error as a toast and leaves the list unchanged.
        ToastUtil.getInstance(mActivity).makeText(error);
    }

    @Override
    public void showAppointmentNoticeDialog(String result) {
        // A reply is used only while the dialog is still showing. If the user has already closed
        // it, the notices are dropped. isAdded guards the getString call below.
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
                            // Each notice is formatted with a 1-based index, so two entries become
                            // items 1 and 2. The joined text is then rendered as HTML.
                            sb.append(String.format(getString(R.string.appointment_prompt_dialog_item), i + 1, array.getString(i)));
                        }
                        // Stops the spinner and swaps the loading area for the text. If
                        // notice_array is missing, the spinner keeps running until the dialog is
                        // closed.
                        mLoadingAnimation.cancel();
                        mDialogLoading.setVisibility(View.GONE);
                        mDialogContent.setVisibility(View.VISIBLE);
                        mDialogContent.setText(Html.fromHtml(sb.toString()));
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached. Otherwise it inflates new dialog content
     * each time, sets the title for the flow, and starts the loading spinner.
     */
    public void showLoadingNoticeDialog() {
        if (isAdded()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.appointment_notice_dialog_v2, null);
            TextView title = (TextView) view.findViewById(com.health.im.R.id.tv_title);
            if (TextUtils.equals(mFromType, "from_appointment")) {
                title.setText(R.string.appointment_prompt_dialog_title);
            } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                title.setText(R.string.guahao_prompt_dialog_title);
            }
            mDialogContent = (TextView) view.findViewById(com.health.im.R.id.tv_msg);
            mDialogLoading = (RelativeLayout) view.findViewById(com.health.im.R.id.loading_rl);
            ImageView loadingAnimView = (ImageView) view.findViewById(com.health.im.R.id.loading_ani_iv);
            // The rotation animation is loaded once and reused across calls.
            if (mLoadingAnimation == null) {
                mLoadingAnimation = AnimationUtils.loadAnimation(mActivity, com.health.im.R.anim.rotate_loading);
            }
            loadingAnimView.setAnimation(mLoadingAnimation);
            loadingAnimView.startAnimation(mLoadingAnimation);
            View button = view.findViewById(com.health.im.R.id.btn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this button marks the notice as opened; closing by a touch outside or
                    // by Back does not. A stored state of 1 or no stored state sets the flag, so
                    // the dialog will not open again. With state 2 the flag is never set, so the
                    // dialog opens on every visit.
                    mLoadingAnimation.cancel();
                    mAppointmentNoticeDialog.dismiss();
                    if(TextUtils.equals(mFromType, "from_appointment")){
                        int noticeState = AppSharedPreferencesHelper.getYuyueNoticeState(-256);
                        if (noticeState == 1 || noticeState == -256) {
                            AppSharedPreferencesHelper.setNoticeOpened(true);
                        }
                    }else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                        int noticeState = AppSharedPreferencesHelper.getDangriNoticeState(-256);
                        if (noticeState == 1 || noticeState == -256) {
                            AppSharedPreferencesHelper.setCurrentNoticeOpened(true);
                        }
                    }
                }
            });
            // The dialog window is built and sized only on the first call. Later calls reuse it
            // with the newly inflated content and show it again.
            if (mAppointmentNoticeDialog == null) {
                mAppointmentNoticeDialog = new Dialog(mActivity,
                        com.health.im.R.style.ActionSheetDialogStyle);
                WindowManager.LayoutParams localLayoutParams = mAppointmentNoticeDialog
                        .getWindow().getAttributes();
                mAppointmentNoticeDialog
                        .onWindowAttributesChanged(localLayoutParams);
                mAppointmentNoticeDialog.setCanceledOnTouchOutside(true);
                mAppointmentNoticeDialog.setCancelable(true);
                mAppointmentNoticeDialog.getWindow().setGravity(Gravity.BOTTOM);
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Full width, and 60% of the screen height, so a 1920-pixel-tall display gives a
                // 1152-pixel dialog anchored to the bottom.
                mAppointmentNoticeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (dm.heightPixels * 0.6f));
            }
            mAppointmentNoticeDialog.setContentView(view);
            mAppointmentNoticeDialog.show();
        }
    }

    @Override
    public boolean isFinishing() {
        // Reports true when the fragment has no Activity, is detached, or is being removed, so
        // callers can tell whether it is still usable.
        return getActivity() == null || isDetached() || isRemoving();
    }
}
