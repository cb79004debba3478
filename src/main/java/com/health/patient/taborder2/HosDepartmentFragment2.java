/*
 * Shows a hospital's departments in two levels and lists the doctors that can be booked in the
 * chosen department, filtered by calendar dates and a doctor class. onCreate reads the hospital id
 * and from-type, initData builds the three presenters and wires the calendar buttons, and
 * onActivityCreated either opens a notice dialog or seeds the lists from the local database.
 * syncData asks for the department tree, and refreshHosDepartment fills the main and sub lists,
 * caches them and requests doctors. getDoctorEnd parses the doctor result, builds the calendar
 * from the available dates, filters by the class in type, and doctorinfo renders the list. The
 * lists, type, mSelectDate, the date range fields and the server date list are shared across these
 * calls.
 */
package com.health.patient.taborder2;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentnotice.AppointmentNoticePresenter;
import com.health.patient.appointmentnotice.AppointmentNoticePresenterImpl;
import com.health.patient.appointmentnotice.AppointmentNoticeView;
import com.health.patient.hosdetail.HospitalDetailPresenter;
import com.health.patient.hosdetail.HospitalDetailPresenterImpl;
import com.health.patient.hosdetail.HospitalDetailView;
import com.health.patient.tabsummary.VersionHelper;
import com.peachvalley.utils.JSonUtils;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.timessquare.CalendarUtil;
import com.timessquare.SelectDateDecorator;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.DepartmentModel;
import com.evtario.patientbase.bean.Departments;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorListModel;
import com.evtario.patientbase.db.DepartmentCategoryDB;
import com.evtario.patientbase.db.DepartmentInfoDB;
import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentPresenter;
import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentPresenterImpl;
import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentView;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Acts as the view for three presenters: hospital details (departments), appointment notices and
 * department doctors; each presenter delivers its results through the callbacks overridden here.
 */
public class HosDepartmentFragment2 extends DepartmentListAbstractFragment2 implements HospitalDetailView, AppointmentNoticeView, DepartmentDoctorForAppointmentView {

    /**
     * Created in initData; syncData skips the request while it is still null.
     */
    public HospitalDetailPresenter presenter;

    /**
     * Created on the first showLoadingNoticeDialog call and reused afterwards.
     */
    private Dialog mAppointmentNoticeDialog;

    public AppointmentNoticePresenter mAppointmentNoticePresenter;

    /**
     * Points at the message view of the most recently inflated dialog layout;
     * showAppointmentNoticeDialog writes the numbered notices into it.
     */
    private TextView mDialogContent;

    /**
     * Loaded once and shared by every dialog layout; it is cancelled when the notices arrive or
     * the dialog button is pressed.
     */
    private Animation mLoadingAnimation;

    protected String mNullText;

    /**
     * syncAppointmentDoctorList calls it without a null check, so initData must have run before
     * any doctor request.
     */
    public DepartmentDoctorForAppointmentPresenter doctorPresenter;

    private static final String TAG = "HosDepartmentFragment2";

    /**
     * Both values come from the arguments set by newInstance; mFromType selects the notice path
     * ("from_appointment" or "from_current_appointment") or, for anything else, the local database
     * path.
     */
    private String mHospital_id;
    private String mFromType;

    private int mRequestType;

    /**
     * Optional host callback; showProgress and hideProgress forward to it only after setLoading
     * has supplied one.
     */
    private Loading loading;

    /**
     * Department categories, each carrying its own department list; replaced from the database or
     * from the server response and exposed through getAllDepartmentList.
     */
    private List<Departments> mAllDepartmentList = new ArrayList<Departments>();

    public static final String DATA_FORMAT_STR = "yyyy-MM-dd";

    /**
     * Comma-joined yyyy-MM-dd strings built by getSelectDate, for example two picked days give two
     * formatted dates with one comma between them; it keeps its old value when the picker has no
     * selection.
     */
    public String mSelectDate = "";

    /**
     * Snapshot of the picker's current selection, refreshed on every getSelectDate call.
     */
    private final List<Date> mSelectDateInDialog = new ArrayList<Date>();

    /**
     * Dates the server reported as bookable; filled only from the first non-empty date list and
     * used as the default calendar selection.
     */
    public final List<Date> mGetDateFromServer = new ArrayList<Date>();

    /**
     * 预约日历的最早时间
     */
    public String minDateStr;

    /**
     * 预约日历的最晚时间
     */
    public String maxDateStr;

    /**
     * Built once from the first non-empty date list and reused for every later calendar rebuild.
     */
    private CalendarCellDecorator selectDateDecorator;

    public MyDoctorAdapter2 myDoctorAdapter2;

    /**
     * Last parsed doctor result; set to null when the response has no data object.
     */
    DoctorListModel model = null;

    /**
     * Doctor class filter applied in getDoctorEnd: "-1" keeps every doctor, "1" and "0" keep only
     * doctors whose getRegServiceClass equals the value. The click handlers assign it after
     * issuing the request, and getDoctorEnd reads whatever value it holds when it runs.
     */
    public String type = "-1";

    public HosDepartmentFragment2() {
    }

    /**
     * The argument keys must match the ones read in onCreate.
     */
    public static HosDepartmentFragment2 newInstance(String id,String fromtype) {
        HosDepartmentFragment2 newFragment = new HosDepartmentFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("hospital_id",id);
        bundle.putString("from_type",fromtype);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    public void setLoading(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments bundle that newInstance attaches.
        mHospital_id = getArguments().getString("hospital_id");
        mFromType = getArguments().getString("from_type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_department_doctor;
    }

    @Override
    public OrderDepartmentAdapter getOrderDepartmentAdapter() {
        return new OrderDepartmentAdapter(getActivity());
    }

    @Override
    public DepartmentAdapter2 getMainListViewAdapter() {
        return new DepartmentAdapter2(getActivity());
    }

    @Override
    public DepartmentAdapter2 getSubListViewAdapter() {
        // The sub list uses the DepartmentAdapterSub2 subclass although the declared return type
        // is DepartmentAdapter2.
        return new DepartmentAdapterSub2(getActivity());
    }

    @Override
    public void initData() {
        super.initData();
        myDoctorAdapter2 = new MyDoctorAdapter2(mActivity);
        if (myDoctorAdapter2 != null) {
            mDepartmentDoctorList.setAdapter(myDoctorAdapter2);
        }
        // Each presenter receives this fragment as its view, so results come back through the
        // overridden callbacks below.
        doctorPresenter = new DepartmentDoctorForAppointmentPresenterImpl(this,mActivity);
        presenter = new HospitalDetailPresenterImpl(this,mActivity);
        mAppointmentNoticePresenter = new AppointmentNoticePresenterImpl(this,mActivity);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date range is only known after initOverrideRightActionImageButton has run,
                // so before the first doctor result this button does nothing.
                if (TextUtils.isEmpty(minDateStr) || TextUtils.isEmpty(maxDateStr)) {
                    return;
                }
                Date mindate = CalendarUtil.getDate(minDateStr, DATA_FORMAT_STR);
                Date maxdate = CalendarUtil.getDate(maxDateStr, DATA_FORMAT_STR);
                Calendar calendar = Calendar.getInstance();
                // CalendarPickerView treats the maximum date as exclusive, so one day is added to
                // keep the last bookable day selectable; a range ending on day N becomes N+1.
                calendar.setTime(maxdate);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                maxdate = calendar.getTime();
                // Resets the picker to the server-supplied dates and drops any dates the user
                // picked.
                mCalendarPickerView.init(mindate, maxdate)
                        .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                        .withSelectedDates(mGetDateFromServer);

            }
        });
        //日历选择保存时日期
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the picker selection into mSelectDateInDialog and mSelectDate before the
                // checks below use them.
                getSelectDate(mCalendarPickerView);
                if (mCalendarPickerView.getSelectedDates().size() == 0) {
                    ToastUtil.getInstance(getActivity()).makeText(R.string.dialog_prompt_select_date);
                }else {
                    if (TextUtils.isEmpty(mSelectDate)) {
                        Logger.i("select same day, no need refresh data");
                    } else {
                        syncAppointmentDoctorList(0, mDepartMentID,mPartmentID1,mSelectDate,true);

                    }
                    // Collapses the calendar panel, shows the main department list again and turns
                    // the arrow back down.
                    orderLin3.setVisibility(View.GONE);
                    orderMaindepartmentList.setVisibility(View.VISIBLE);
                    tv_alpha.setVisibility(View.GONE);
                    data_btu.setBackgroundResource(R.mipmap.triangle_down);
                }

            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (TextUtils.equals(mFromType,"from_appointment")) {
            // -256 is the default returned when no state is stored; for this type an unset state,
            // 1 or 2 all show the notice unless it was already marked opened.
            int noticeState = AppSharedPreferencesHelper.getYuyueNoticeState(-256);
            if ((noticeState == -256 || noticeState == 1) ||
                    noticeState == 2) {
                if (!AppSharedPreferencesHelper.isNoticeOpened()) {
                    showLoadingNoticeDialog();
                    if (mAppointmentNoticePresenter != null) {
                        // "0" requests the notices for this entry type; the other branch passes
                        // "1".
                        mAppointmentNoticePresenter.getAppointmentNotice("0");
                    }
                }
            }
        } else if (TextUtils.equals(mFromType,"from_current_appointment")) {
            int noticeState = AppSharedPreferencesHelper.getDangriNoticeState(-256);
            // Unlike the first branch, an unset state (-256) does not show the notice here.
            if (noticeState == 1 ||
                    noticeState == 2) {
                if (!AppSharedPreferencesHelper.isCurrentNoticeOpened()) {
                    showLoadingNoticeDialog();
                    if (mAppointmentNoticePresenter != null) {
                        mAppointmentNoticePresenter.getAppointmentNotice("1");
                    }
                }
            }
        } else {
            //从数据库加载科室分类
            mAllDepartmentList = Departments.parseDepartmentCategories(DepartmentCategoryDB.getInstance(mActivity).queryAll());
            //根据分类查询相应的一级科室
            if (mAllDepartmentList != null && !mAllDepartmentList.isEmpty()) {
                for (Departments item : mAllDepartmentList) {
                    DepartmentInfo categoryindexInfo = new DepartmentInfo();
                    // Cached categories get id -1 here, while refreshHosDepartment later uses each
                    // category's real id.
                    categoryindexInfo.setId(-1);
                    categoryindexInfo.setName(item.getName());
                    mMainDepartments.add(categoryindexInfo);
                }
                // Loads the departments of the category at position index from the database as the
                // initial sub list.
                List<DepartmentInfo> departmentList = DepartmentInfo.parseDepartmentList(DepartmentInfoDB.getInstance(mActivity).querybyCategoryId(String.valueOf(mAllDepartmentList.get(index).getId())));
                orderDepartmentAdapter.alertData(mMainDepartments);
                //二级科室初始化时数据
                mSubDepartments.addAll(departmentList);
                //一级科室列表数据
                mMainAdapter.alertData(mMainDepartments);
                //二级科室列表初始化时数据
                mSubAdapter.alertData(mSubDepartments);
            }
        }
        // The base class runs last, after the lists and adapters above have been filled.
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void syncData(boolean showProgress) {
        // Request type "3" is sent only for "from_current_appointment"; every other from-type
        // sends "2".
        String requestType = "2";
        if (TextUtils.equals(mFromType,"from_appointment")) {
            requestType = "2";
        } else if (TextUtils.equals(mFromType,"from_current_appointment")) {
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
        Log.i(TAG, "refreshHosDepartment: "+result.toString());
        // A response without a data object, or one that cannot be parsed, is logged and the
        // current lists are left untouched.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        DepartmentModel departmentModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), DepartmentModel.class);
        if (departmentModel == null) {
            Logger.e("refreshHosDepartment, invalid department model result = " + result);
            return;
        }
        // Cleared before rebuilding, so a null department array below leaves both lists empty
        // without updating the adapters or requesting doctors.
        mMainDepartments.clear();
        mSubDepartments.clear();
        mAllDepartmentList = departmentModel.getDepartment_array();
        if (mAllDepartmentList == null) {
            Logger.e("refreshHosDepartment, invalid department model result = " + result);
        } else {
            if (mAllDepartmentList.isEmpty()) {
                mMainDepartments.clear();
                mSubDepartments.clear();
            } else {
                for (Departments item : mAllDepartmentList) {
                    DepartmentInfo categoryindexInfo = new DepartmentInfo();
                    categoryindexInfo.setId(item.getId());
                    categoryindexInfo.setName(item.getName());
                    mMainDepartments.add(categoryindexInfo);
                    // Departments are written to the database only when mFromType is empty, which
                    // feeds the cache read in onActivityCreated.
                    if (StringUtil.isEmpty(mFromType)) {
                        DepartmentInfoDB.getInstance(mActivity).insertDepartmentList(item.getId(), item.getDepartment_list());
                    }
                }
                // The sub list shows the departments of the category at position index.
                mSubDepartments.addAll(mAllDepartmentList.get(index).getDepartment_list());
            }
            if(orderDepartmentAdapter != null){
                //提前初始化好整个页面的科室数据
                orderDepartmentAdapter.alertData(mMainDepartments);
                // An empty server array leaves mMainDepartments empty, so the first name is shown
                // only when at least one main department exists.
                if (!mMainDepartments.isEmpty()) {
                    orderDepartment.setText(mMainDepartments.get(0).getName());
                }
            }
            if (mMainAdapter != null) {
                mMainAdapter.alertData(mMainDepartments);
            }
            if (mSubAdapter != null) {
                mSubAdapter.alertData(mSubDepartments);
            }
            // The category list is stored on every successful response, including an empty one.
            DepartmentCategoryDB.getInstance(mActivity).insertDepartmentCategoryList(mAllDepartmentList);
            // Starts from the first main department with no sub department and no date; a null
            // main id is sent when the server returned no categories.
            mDepartMentID = null;
            mPartmentID1 = mMainDepartments.isEmpty() ? null : String.valueOf(mMainDepartments.get(0).getId());
            syncAppointmentDoctorList(0, mDepartMentID,mPartmentID1,null,true);
            // Resets the class filter to all doctors after the new request has been issued.
            type="-1";
        }
    }

    @Override
    public void showAppointmentNoticeDialog(String result) {
        // Results are applied only while the dialog is still showing; if it was dismissed first,
        // the notices are dropped.
        if (mAppointmentNoticeDialog != null && mAppointmentNoticeDialog.isShowing()) {
            if (isAdded() && !TextUtils.isEmpty(result)) {
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                if (data == null) {
                    Logger.w("Server is not configured data");
                    return;
                }
                JSONArray array = data.getJSONArray("notice_array");
                if (array != null) {
                    StringBuffer sb = new StringBuffer();
                    // Each notice is numbered from 1 through the format resource, so three notices
                    // are numbered 1, 2 and 3.
                    for (int i = 0; i < array.size(); i++) {
                        sb.append(String.format(this.getString(R.string.appointment_prompt_dialog_item),
                                String.valueOf(i + 1), array.getString(i)));
                    }
                    // Stops the spinner, hides the loading view and shows the notice text, which
                    // is interpreted as HTML.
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

    /**
     * Opens the notice dialog in its loading state; showAppointmentNoticeDialog fills it once the
     * presenter returns.
     */
    public void showLoadingNoticeDialog() {
        if (isAdded()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.appointment_notice_dialog_v2, null);
            TextView title = (TextView) view.findViewById(com.health.im.R.id.tv_title);
            // Other from-types keep the title from the layout.
            if (TextUtils.equals(mFromType, "from_appointment")) {
                title.setText(R.string.appointment_prompt_dialog_title);
            } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                title.setText(R.string.guahao_prompt_dialog_title);
            }
            mDialogContent = (TextView) view.findViewById(com.health.im.R.id.tv_msg);
            ImageView loadingAnimView = (ImageView) view.findViewById(com.health.im.R.id.loading_ani_iv);
            if (mLoadingAnimation == null) {
                mLoadingAnimation = AnimationUtils.loadAnimation(mActivity, com.health.im.R.anim.rotate_loading);
            }
            loadingAnimView.setAnimation(mLoadingAnimation);
            loadingAnimView.startAnimation(mLoadingAnimation);
            View button = view.findViewById(com.health.im.R.id.btn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The notice is marked opened only for state 1 or the unset -256; with state 2
                    // it is never marked, so it appears again on the next visit.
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
            // The dialog is created once and then reused. Each call inflates a new view and sets it
            // as the dialog content, so mDialogContent points into the view that is shown.
            if (mAppointmentNoticeDialog == null) {
                mAppointmentNoticeDialog = new Dialog(mActivity, com.health.im.R.style.ActionSheetDialogStyle);
                WindowManager.LayoutParams localLayoutParams = mAppointmentNoticeDialog.getWindow().getAttributes();
                mAppointmentNoticeDialog.onWindowAttributesChanged(localLayoutParams);
                mAppointmentNoticeDialog.setCanceledOnTouchOutside(true);
                mAppointmentNoticeDialog.setCancelable(true);
                mAppointmentNoticeDialog.getWindow().setGravity(Gravity.BOTTOM);
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                mAppointmentNoticeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        (int) (dm.heightPixels * 0.6f));
            }
            mAppointmentNoticeDialog.setContentView(view);
            mAppointmentNoticeDialog.show();
        }
    }

    @Override
    public void onMainListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // After the base handling the doctor list is requested for the main department only, with
        // no sub department.
        super.onMainListItemClick(parent,view,position,id);
        syncAppointmentDoctorList(0, null,mPartmentID1,mSelectDate,true);
    }

    @Override
    public void onsureClick() {
         // onsureClick and the three filter handlers all reuse the current department ids and
         // selected dates; only the value written to type differs.
         syncAppointmentDoctorList(0, mDepartMentID,mPartmentID1,mSelectDate,true);
    }

    @Override
    public void onAllDoctorClick() {
        syncAppointmentDoctorList(0, mDepartMentID,mPartmentID1,mSelectDate,true);
        type="-1";
    }

    @Override
    public void onexpertDoctorClick() {
        syncAppointmentDoctorList(0, mDepartMentID,mPartmentID1,mSelectDate,true);
        type="1";
    }

    @Override
    public void ongeneralDoctorClick() {
        syncAppointmentDoctorList(0, mDepartMentID,mPartmentID1,mSelectDate,true);
        type="0";
    }

    @Override
    public void orderData() {

    }

    @Override
    public void onDoctorClick() {

    }

    /**
     * The first argument is always 0 in this class and is separate from the type field; the
     * department and date parameters shadow the fields of the same names.
     */
    public void syncAppointmentDoctorList(int type, String mDepartMentID,String mPartmentID, String mSelectDate,boolean isShowProgress) {
        doctorPresenter.hospitalDepartmentDoctorArrayFilterBySchedule(type,mDepartMentID,mPartmentID,mSelectDate,isShowProgress);
    }

    public void doctorinfo(String type){
        // The adapter receives the current class filter along with the already filtered list.
        myDoctorAdapter2.alertData(mDoctorList, type);
        // An empty list shows the empty-data view and hides the doctor list; otherwise the empty
        // view is hidden.
        if (mDoctorList.isEmpty()) {
            mNullText = getString(R.string.null_doctors_list);
            if (!TextUtils.isEmpty(mNullText)) {
                PageNullOrErrorView.showResponseNullDataView(mNullOrErrorView, mNullText);
            }
            mDepartmentDoctorList.setVisibility(View.GONE);
        } else {
            PageNullOrErrorView.hide(mNullOrErrorView, null);
            mDepartmentDoctorList.setVisibility(View.VISIBLE);
            if(mDoctorList.size() >0 ){
                mDepartmentDoctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (mDoctorList.size() >0){
                            // Opens the detail screen for the doctor at the clicked position,
                            // using the doctor's guid.
                            VersionHelper.go2DoctorDetailActivity1(mDoctorList.get(i).getDoctor_guid(),mActivity);
                        }
                    }
                });
            }
        }
    }


    /**
     * @param minDateStr 挂号时间最小值
     * @param maxDateStr 挂号时间最大值
     */
    private void showCalender(String minDateStr, String maxDateStr) {
        // Uses the same one-day extension as the left button so the last bookable day stays inside
        // the exclusive range.
        Date mindate = CalendarUtil.getDate(minDateStr, DATA_FORMAT_STR);
        Date maxdate = CalendarUtil.getDate(maxDateStr, DATA_FORMAT_STR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(maxdate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        maxdate = calendar.getTime();
        if (selectDateDecorator != null) {
            mCalendarPickerView.setDecorators(new ArrayList<>(Arrays.asList(selectDateDecorator)));
        }
        // Reads the picker's selection first, so dates the user already picked survive the
        // rebuild; only when none are picked do the server dates become the selection.
        getSelectDate(mCalendarPickerView);
        if (mSelectDateInDialog.isEmpty()) {
            mCalendarPickerView.init(mindate, maxdate)
                    .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                    .withSelectedDates(mGetDateFromServer);
        } else {
            mCalendarPickerView.init(mindate, maxdate)
                    .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                    .withSelectedDates(mSelectDateInDialog);
        }
    }


    /**
     * Formats the picker's selected dates into mSelectDate; with no selection mSelectDate keeps
     * its previous value.
     */
    public void getSelectDate(CalendarPickerView dialogView) {
        mSelectDateInDialog.clear();
        mSelectDateInDialog.addAll(dialogView.getSelectedDates());
        if (!mSelectDateInDialog.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            GregorianCalendar gc = new GregorianCalendar();
            // Formats with the device's default locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat(DATA_FORMAT_STR);
            for (int i = 0; i < mSelectDateInDialog.size(); i++) {
                gc.setTime(mSelectDateInDialog.get(i));
                sb.append(format.format(gc.getTime()));
                if (i != mSelectDateInDialog.size() - 1) {
                    sb.append(',');
                }
            }
            mSelectDate = sb.toString();
        }
    }
    /**
     * Becomes true after the first response that carries a date array, so the day-count label is
     * set only once; seven available dates give the label with 7.
     */
    boolean flag = false;
    @Override
    public void getDoctorEnd(String result) {
        try {
            // A missing data object raises NullPointerException here, which clears the doctor list
            // and shows the empty view through doctorinfo.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            model = JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorListModel.class);
            initOverrideRightActionImageButton(model);
            // When the rebuilt picker has no selection, the toast is shown and the method returns
            // with model set but the doctor list not rebuilt.
            if (mCalendarPickerView.getSelectedDates().size() == 0) {
                ToastUtil.getInstance(getActivity()).makeText(R.string.dialog_prompt_select_date);
                return;
            }
        } catch (NullPointerException ex) {
            model = null;
            mDoctorList.clear();
            doctorinfo(type);
            Logger.e(TAG, "NullPointerException:" + ex.getMessage());
        } catch (JSONException ex) {
            Logger.e(TAG, "JSONException:" + ex.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }
        if (model == null) {
            return;
        }
        Log.e(TAG,"getDoctorEnd: "+(model.getAvailable_date_array() == null ? 0 : model.getAvailable_date_array().size()));
        //清空数据源
        mDoctorList.clear();
        List<DoctorInfo>doctorInfoList = new ArrayList<>();
        //合并各分类下的医生
        for (int i =0; i< model.getCategories().size();i++){
            doctorInfoList.addAll(model.getCategories().get(i).getDoctor_array());
        }
        for (int i =0;i<doctorInfoList.size(); i++){
            // With type "1", for example, only doctors whose service class is "1" are kept.
            if (!type.equals("-1")){
                if (type.equals(doctorInfoList.get(i).getRegServiceClass())){
                    mDoctorList.add(doctorInfoList.get(i));
                }
            }else {
                mDoctorList.add(doctorInfoList.get(i));
            }
        }
        if (!flag && model.getAvailable_date_array() != null){
            orderData.setText("近"+model.getAvailable_date_array().size()+"日");
            flag = true;
        }
        doctorinfo(type);
    }
    /**
     * 根据可预约日期初始化日历
     */
    public void initOverrideRightActionImageButton(DoctorListModel model) {
        //数据来源:从获得医院医生category_array列表的interface获得的
        List<String> dateList = model.getAvailable_date_array();
        Log.e(TAG,"initOverrideRightActionImageButton: "+(dateList == null ? 0 : dateList.size()));
        if (dateList != null && !dateList.isEmpty()) {
            if (mGetDateFromServer.isEmpty()) {
                for (String date : dateList) {
                    mGetDateFromServer.add(CalendarUtil.getDate(date, DATA_FORMAT_STR));
                }
                if (TextUtils.isEmpty(minDateStr)) {
                    minDateStr = dateList.get(0);
                }
                if (TextUtils.isEmpty(maxDateStr)) {
                    maxDateStr = dateList.get(dateList.size() - 1);
                }
            }
            if (selectDateDecorator == null) {
                selectDateDecorator = new SelectDateDecorator(DATA_FORMAT_STR, dateList);
            }
            showCalender(minDateStr, maxDateStr);
        }
    }

    @Override
    protected List<Departments> getAllDepartmentList() {
        return mAllDepartmentList;
    }

    /**
     * Implemented by the host to show and hide its own progress indicator while presenters load.
     */
    public interface Loading {

        public void showLoading();

        public void hideLoading();
    }


    @Override
    public boolean isFinishing() {
        // Reports the fragment as finishing once it has no activity, is detached or is being
        // removed.
        return getActivity() == null || isDetached() || isRemoving();

    }

    @Override
    public void showProgress() {
        if (loading != null) {
            loading.showLoading();
        }
    }

    @Override
    public void hideProgress() {
        if (loading != null) {
            loading.hideLoading();
        }
    }
}
