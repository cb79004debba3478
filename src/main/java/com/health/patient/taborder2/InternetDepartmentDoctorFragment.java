/*
 * Loads a hospital's department categories, shows them in main and sub lists, and lists the
 * doctors of the chosen department, optionally narrowed to picked dates and to one service class.
 * The from_type argument picks the path on start: the two appointment types may open a bottom
 * notice dialog whose text arrives later through showAppointmentNoticeDialog, and any other value
 * fills the lists from the local department tables. syncData asks the hospital presenter for
 * departments, and refreshHosDepartment rebuilds the lists, caches them and requests doctors.
 * getDoctorEnd then fills the date picker bounds, filters doctors by the shared type field and
 * hands them to doctorinfo.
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
import com.health.patient.tabInternetDoctor.InternetDepartmentDoctorForAppointmentPresenterImpl;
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
import java.util.Locale;

public class InternetDepartmentDoctorFragment extends DepartmentListAbstractFragment2 implements HospitalDetailView,
        AppointmentNoticeView, DepartmentDoctorForAppointmentView {
    /**
     * Log tag used by refreshHosDepartment, getDoctorEnd and initOverrideRightActionImageButton.
     */
    private static final String TAG = "HosDepartmentFragment2";

    /**
     * hospital_id becomes mHospital_id, which syncData sends; from_type decides the start path in
     * onActivityCreated and whether refreshHosDepartment caches sub-departments, which it does
     * only when from_type is empty.
     */
    public static InternetDepartmentDoctorFragment newInstance(String hospitalId, String fromType) {
        InternetDepartmentDoctorFragment newFragment = new InternetDepartmentDoctorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospital_id", hospitalId);
        bundle.putString("from_type", fromType);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Category list from the server or the local table; the base class reads it through
     * getAllDepartmentList, and entries are picked with the inherited index.
     */
    private List<Departments> mAllDepartmentList = new ArrayList<>();
    public MyDoctorAdapter2 myDoctorAdapter2;
    public DepartmentDoctorForAppointmentPresenter doctorPresenter;
    public HospitalDetailPresenter presenter;
    public AppointmentNoticePresenter mAppointmentNoticePresenter;
    /**
     * Optional; when unset, showProgress and hideProgress do nothing.
     */
    private Loading loading;

    public void setLoading(Loading loading) {
        this.loading = loading;
    }

    /**
     * Lets the host show and hide a loading state for presenter calls, through showProgress and
     * hideProgress.
     */
    public interface Loading {
        public void showLoading();
        public void hideLoading();
    }

    private MyListener myListener;

    private String mHospital_id;
    private String mFromType;

    /**
     * Built once in showLoadingNoticeDialog and reused; its content view is replaced on each call.
     */
    private Dialog mAppointmentNoticeDialog;//弹出公告框
    private TextView mDialogContent;
    private Animation mLoadingAnimation;
    /**
     * Created once from the first non-empty server date list and applied to the picker by
     * showCalender.
     */
    private CalendarCellDecorator selectDateDecorator;

    /**
     * Comma-joined yyyy-MM-dd dates; stays "" until the picker reports a selection, and
     * getSelectDate leaves the old value in place when the selection is empty.
     */
    public String mSelectDate = "";
    /**
     * Copy of the picker's current selection, taken by getSelectDate; preferred over server dates
     * when the calendar is rebuilt.
     */
    private final List<Date> mSelectDateInDialog = new ArrayList<>();
    /**
     * Available dates from the first doctor response that has any; later responses do not change
     * it.
     */
    public final List<Date> mGetDateFromServer = new ArrayList<>();
    public static final String DATA_FORMAT_STR = "yyyy-MM-dd";
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(DATA_FORMAT_STR, Locale.getDefault());
    /**
     * Both bounds are set only while empty, from the first and last entries of the server date
     * list; while either is empty, showCalender uses a today-to-tomorrow range.
     */
    public String minDateStr;
    public String maxDateStr;

    protected String mNullText;

    /**
     * The host activity must implement this, because onCreate casts getActivity() to it and a
     * ClassCastException follows otherwise.
     */
    public interface MyListener
    {
        /**
         * Receives the notice flag from each department response in refreshHosDepartment.
         */
        void sendContent(int show);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was made with arguments, as newInstance does,
        // so direct construction fails here.
        mHospital_id = getArguments().getString("hospital_id");
        mFromType = getArguments().getString("from_type");
        myListener = (InternetDepartmentDoctorFragment.MyListener) getActivity();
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
        return new DepartmentAdapterSub2(getActivity());
    }

    @Override
    public void initData() {
        super.initData();
        // The doctor list view and its base-class fields come from super.initData(), which must
        // run first.
        myDoctorAdapter2 = new MyDoctorAdapter2(mActivity);
        if (myDoctorAdapter2 != null) {
            mDepartmentDoctorList.setAdapter(myDoctorAdapter2);
        }

        // All three presenters take this fragment as their view; syncData and
        // syncAppointmentDoctorList dereference them, so they fail if called before initData.
        doctorPresenter = new InternetDepartmentDoctorForAppointmentPresenterImpl(this, mActivity);
        presenter = new HospitalDetailPresenterImpl(this, mActivity);
        mAppointmentNoticePresenter = new AppointmentNoticePresenterImpl(this, mActivity);

        // Opens the calendar with the current server range, or the fallback range if none is known
        // yet.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalender(minDateStr, maxDateStr);

            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the picker selection into mSelectDate before deciding whether to reload.
                getSelectDate(mCalendarPickerView);
                // The prompt appears only when a server range exists and nothing is picked; the
                // panel still closes below.
                if (!TextUtils.isEmpty(maxDateStr) && !TextUtils.isEmpty(minDateStr)) {
                    if (mCalendarPickerView.getSelectedDates().size() == 0) {
                        ToastUtil.getInstance(getActivity()).makeText(R.string.dialog_prompt_select_date);

                    }
                }
                // mSelectDate is empty only if no dates were ever picked, since getSelectDate
                // keeps the last value on an empty selection; then no request is made.
                if (TextUtils.isEmpty(mSelectDate)) {
                    Logger.i("select same day, no need refresh data");
                } else {
                    syncAppointmentDoctorList(0, mDepartMentID, mPartmentID1, mSelectDate, true);
                }
                // Closes the date panel and restores the department list and arrow, whether or not
                // a request was sent.
                orderLin3.setVisibility(View.GONE);
                orderMaindepartmentList.setVisibility(View.VISIBLE);
                tv_alpha.setVisibility(View.GONE);
                data_btu.setBackgroundResource(R.mipmap.triangle_down);

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (TextUtils.equals(mFromType, "from_appointment")) {
            // -256 is the fallback when no state is stored; for this type an unset state also
            // qualifies, while the same-day branch below needs 1 or 2.
            int noticeState = AppSharedPreferencesHelper.getYuyueNoticeState(-256);
            if (noticeState == -256 || noticeState == 1 || noticeState == 2) {
                if (!AppSharedPreferencesHelper.isNoticeOpened()) {
                    showLoadingNoticeDialog();
                    if (mAppointmentNoticePresenter != null) {
                        // The presenter answers through showAppointmentNoticeDialog, which fills
                        // the dialog just opened; "0" is sent for this type and "1" for the other.
                        mAppointmentNoticePresenter.getAppointmentNotice("0");
                    }
                }
            }
        } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
            int noticeState = AppSharedPreferencesHelper.getDangriNoticeState(-256);
            if (noticeState == 1 || noticeState == 2) {
                if (!AppSharedPreferencesHelper.isCurrentNoticeOpened()) {
                    showLoadingNoticeDialog();
                    if (mAppointmentNoticePresenter != null) {
                        mAppointmentNoticePresenter.getAppointmentNotice("1");
                    }
                }
            }
        } else {
            // Neither notice path applies, so the lists are filled from the locally stored
            // categories before any server reply arrives.
            mAllDepartmentList = Departments.parseDepartmentCategories(DepartmentCategoryDB.getInstance(mActivity).queryAll());
            if (mAllDepartmentList != null && !mAllDepartmentList.isEmpty()) {
                for (Departments item : mAllDepartmentList) {
                    DepartmentInfo categoryindexInfo = new DepartmentInfo();
                    // Cached category rows carry id -1, unlike server rows in
                    // refreshHosDepartment, which keep the real id.
                    categoryindexInfo.setId(-1);
                    categoryindexInfo.setName(item.getName());
                    mMainDepartments.add(categoryindexInfo);
                }

                List<DepartmentInfo> departmentList = null;
                // Sub-departments come from the category at the inherited index; if that index is
                // past the end of the list, get throws.
                departmentList = DepartmentInfo.parseDepartmentList(DepartmentInfoDB.getInstance(mActivity)
                        .querybyCategoryId(String.valueOf(mAllDepartmentList.get(index).getId())));
                orderDepartmentAdapter.alertData(mMainDepartments);
                mSubDepartments.addAll(departmentList);
                mMainAdapter.alertData(mMainDepartments);
                mSubAdapter.alertData(mSubDepartments);
            }
        }
        // Called last so the base class sees the lists already filled.
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void syncData(boolean isShowProgress) {
        // Fixed type value passed to the presenter; the reply arrives in refreshHosDepartment.
        String type = "5";
        if (presenter != null) {
            presenter.getHospitalDepartment(type, mHospital_id, isShowProgress);
        }
    }

    @Override
    public void refreshHosDetailInfo(String msg) {

    }

    @Override
    public void refreshHosDepartment(String info) {
        Log.i(TAG, "refreshHosDepartment: " + info.toString());
        JSONObject jsonObject = JSONObject.parseObject(info);
        JSONObject data = jsonObject.getJSONObject("data");
        // A missing data object yields a null model and an early return that leaves all lists
        // untouched.
        DepartmentModel model = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), DepartmentModel.class);
        if (model == null) {
            Logger.e("refreshHosDepartment, invalid department model result = " + info);
            return;
        }

        // Appending "" makes a string that is never empty, so the flag is always forwarded to the
        // host.
        if (!TextUtils.isEmpty(model.getShowAppointNotice() + "")) {
            int show = model.getShowAppointNotice();
            myListener.sendContent(show);
        }

        // Cleared before the array check, so a null department array returns with empty lists that
        // the adapters have not yet been told about.
        mMainDepartments.clear();
        mSubDepartments.clear();

        mAllDepartmentList = model.getDepartment_array();
        if (mAllDepartmentList == null) {
            Logger.e("refreshHosDepartment, invalid department model result = " + info);
            return;
        }

        if (mAllDepartmentList.isEmpty()) {
            mMainDepartments.clear();
            mSubDepartments.clear();
        } else {
            for (Departments item : mAllDepartmentList) {
                DepartmentInfo categoryindexInfo = new DepartmentInfo();
                categoryindexInfo.setId(item.getId());
                categoryindexInfo.setName(item.getName());
                mMainDepartments.add(categoryindexInfo);
                // Sub-departments are written to the local table per category only when from_type
                // is empty.
                if (StringUtil.isEmpty(mFromType)) {
                    DepartmentInfoDB.getInstance(mActivity).insertDepartmentList(item.getId(), item.getDepartment_list());
                }
            }
            // Shows the sub-departments of the category at the inherited index; an index past the
            // new list's end throws here.
            mSubDepartments.addAll(mAllDepartmentList.get(index).getDepartment_list());
        }

        if (orderDepartmentAdapter != null) {
            orderDepartmentAdapter.alertData(mMainDepartments);
            if (mMainDepartments.size() > 0) {
                // The header shows the first category even if index points elsewhere.
                orderDepartment.setText(mMainDepartments.get(0).getName());
            }
        }
        if (mMainAdapter != null) {
            mMainAdapter.alertData(mMainDepartments);
        }
        if (mSubAdapter != null) {
            mSubAdapter.alertData(mSubDepartments);
        }

        //科室信息插入数据库
        DepartmentCategoryDB.getInstance(mActivity).insertDepartmentCategoryList(mAllDepartmentList);
        // The sub-department filter is dropped and the first category becomes the department, so
        // the first doctor request covers a whole category.
        mDepartMentID = null;

        if (mMainDepartments.size() > 0) {
            // Stays at its old value when the list is empty.
            mPartmentID1 = String.valueOf(mMainDepartments.get(0).getId());
        }

        // No date is sent, so the reply covers all dates regardless of mSelectDate.
        syncAppointmentDoctorList(0, mDepartMentID, mPartmentID1, null, true);

        // Resets the service-class filter to all; getDoctorEnd reads it when the doctor reply
        // comes in.
        type = "-1";

    }

    @Override
    public void showAppointmentNoticeDialog(String info) {
        // Content is applied only while the dialog opened by showLoadingNoticeDialog is still
        // showing and the fragment is attached; otherwise the reply is dropped.
        if (mAppointmentNoticeDialog != null && mAppointmentNoticeDialog.isShowing() && isAdded() && !TextUtils.isEmpty(info)) {
            JSONObject jsonObject = JSONObject.parseObject(info);
            JSONObject data = jsonObject.getJSONObject("data");
            if (data == null) {
                Logger.w("Server is not configured data");
                return;
            }
            JSONArray array = data.getJSONArray("notice_array");
            if (array == null) {
                return;
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.size(); i++) {
                // Items are numbered from 1: the first entry is formatted with "1", the second
                // with "2", and the pieces are joined with no separator.
                sb.append(String.format(getString(R.string.appointment_prompt_dialog_item), String.valueOf(i + 1), array.getString(i)));
            }
            if (mLoadingAnimation != null) {
                mLoadingAnimation.cancel();
            }
            if (mDialogLoading != null) {
                mDialogLoading.setVisibility(View.GONE);
            }

            if (mDialogContent != null) {
                mDialogContent.setVisibility(View.VISIBLE);
                // The joined text is rendered as HTML, so the item format string may carry markup.
                mDialogContent.setText(Html.fromHtml(sb.toString()));
            }
        }
    }

    public void showLoadingNoticeDialog() {
        if (isAdded()) {
            // A fresh view is inflated per call, so mDialogContent and the button belong to the
            // newest view.
            View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.appointment_notice_dialog_v2, null);
            TextView title = ((TextView) loadingView.findViewById(com.health.im.R.id.tv_title));
            if (TextUtils.equals(mFromType, "from_appointment")) {
                title.setText(R.string.appointment_prompt_dialog_title);
            } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                title.setText(R.string.guahao_prompt_dialog_title);
            }
            mDialogContent = (TextView) loadingView.findViewById(com.health.im.R.id.tv_msg);
            ImageView loadingAnimView = (ImageView) loadingView.findViewById(com.health.im.R.id.loading_ani_iv);
            // Loaded once and shared by every inflated view; the dismiss button and
            // showAppointmentNoticeDialog cancel it.
            if(mLoadingAnimation == null) {
                mLoadingAnimation = AnimationUtils.loadAnimation(mActivity, com.health.im.R.anim.rotate_loading);
            }
            loadingAnimView.setAnimation(mLoadingAnimation);
            loadingAnimView.startAnimation(mLoadingAnimation);

            View button = loadingView.findViewById(com.health.im.R.id.btn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingAnimation.cancel();
                    mAppointmentNoticeDialog.dismiss();
                    if (TextUtils.equals(mFromType, "from_appointment")) {
                        int noticeState = AppSharedPreferencesHelper.getYuyueNoticeState(-256);
                        // Only state 1 or unset records the notice as read; with state 2
                        // onActivityCreated shows it again on every entry.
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
            // The dialog is built once; on later calls the new loadingView replaces its content, so
            // mDialogContent points into the view that is shown.
            if (mAppointmentNoticeDialog == null) {
                mAppointmentNoticeDialog = new Dialog(mActivity, com.health.im.R.style.ActionSheetDialogStyle);
                WindowManager.LayoutParams localLayoutParams = mAppointmentNoticeDialog.getWindow().getAttributes();
                mAppointmentNoticeDialog.onWindowAttributesChanged(localLayoutParams);
                mAppointmentNoticeDialog.setCanceledOnTouchOutside(true);
                mAppointmentNoticeDialog.setCancelable(true);
                mAppointmentNoticeDialog.getWindow().setGravity(Gravity.BOTTOM);
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Full width and 60% of screen height, for example 1200 pixels on a 2000 pixel
                // tall display.
                mAppointmentNoticeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (dm.heightPixels * 0.6f));
            }
            mAppointmentNoticeDialog.setContentView(loadingView);
            mAppointmentNoticeDialog.show();
        }
    }

    @Override
    public void onMainListItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onMainListItemClick(parent, view, position, id);
        // A main-list tap clears the sub-department filter and requests the tapped category with
        // any picked dates.
        syncAppointmentDoctorList(0, null, mPartmentID1, mSelectDate, true);
    }

    @Override
    public void onsureClick() {
        // Requests with the current sub-department, category and dates; the filter value stays as
        // it is.
        syncAppointmentDoctorList(0, mDepartMentID, mPartmentID1, mSelectDate, true);
    }

    @Override
    public void onAllDoctorClick() {
        syncAppointmentDoctorList(0, mDepartMentID, mPartmentID1, mSelectDate, true);
        // The filter is set after the request is sent; getDoctorEnd applies it when the reply
        // arrives.
        type = "-1";
    }

    @Override
    public void onexpertDoctorClick() {
        syncAppointmentDoctorList(0, mDepartMentID, mPartmentID1, mSelectDate, true);
        // "1" keeps doctors whose service class equals "1".
        type = "1";
    }

    @Override
    public void ongeneralDoctorClick() {
        syncAppointmentDoctorList(0, mDepartMentID, mPartmentID1, mSelectDate, true);
        // "0" keeps doctors whose service class equals "0".
        type = "0";
    }

    @Override
    public void orderData() {
        showCalender(minDateStr, maxDateStr);
    }

    @Override
    public void onDoctorClick() {
        // A first category of type 2 hides the expert and general filters; without a model or
        // categories the filters stay visible.
        if (model != null && model.getCategories() != null && !model.getCategories().isEmpty()
                && model.getCategories().get(0).getCategory_type() == 2) {
            expert.setVisibility(View.GONE);
            general.setVisibility(View.GONE);
        } else {
            expert.setVisibility(View.VISIBLE);
            general.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Service-class filter: "-1" keeps every doctor, any other value keeps only doctors whose
     * getRegServiceClass() equals it.
     */
    public String type = "-1";

    /**
     * Only passes the arguments on; every call here sends serviceType 0, and the reply arrives in
     * getDoctorEnd.
     */
    public void syncAppointmentDoctorList(int serviceType, String haveSubdepartment, String department, String selectDate, boolean isShowProgress) {
        doctorPresenter.hospitalDepartmentDoctorArrayFilterBySchedule(serviceType, haveSubdepartment, department, selectDate, isShowProgress);
    }

    /**
     * The adapter also gets the filter value; an empty list swaps the list view for the
     * empty-state message.
     */
    public void doctorinfo(String type) {
        myDoctorAdapter2.alertData(mDoctorList, type);

        if (mDoctorList.isEmpty()) {
            mNullText = getString(R.string.null_internet_doctor_list);
            if (!TextUtils.isEmpty(mNullText)) {
                PageNullOrErrorView.showResponseNullDataView(mNullOrErrorView, mNullText);
            }
            mDepartmentDoctorList.setVisibility(View.GONE);
        } else {
            PageNullOrErrorView.hide(mNullOrErrorView, null);
            mDepartmentDoctorList.setVisibility(View.VISIBLE);
            if (mDoctorList.size() > 0) {
                // A new listener replaces the old one on each non-empty refresh.
                mDepartmentDoctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        if (mDoctorList.size() > 0) {
                            // The position indexes mDoctorList as it is at tap time, which is the
                            // list the adapter was last given.
                            VersionHelper.goDoctorDetailActivityV4(mDoctorList.get(position).getDoctor_guid(), mActivity);
                        }

                    }
                });
            }
        }
    }

    private void showCalender(String minDateStr, String maxDateStr) {
        // Without server bounds the picker spans today to tomorrow, with the dialog selection
        // preselected and no mode set.
        if (TextUtils.isEmpty(minDateStr) || TextUtils.isEmpty(maxDateStr)) {
            Calendar nextYear = Calendar.getInstance();
            nextYear.add(Calendar.DATE, 1);

            Date today = new Date();
            mCalendarPickerView.init(today, nextYear.getTime())
                    .withSelectedDates(mSelectDateInDialog);
        } else {
            Date mindate = CalendarUtil.getDate(minDateStr, DATA_FORMAT_STR);
            Date maxdate = CalendarUtil.getDate(maxDateStr, DATA_FORMAT_STR);
            Calendar nextYear = Calendar.getInstance();
            nextYear.setTime(maxdate);
            // One day is added because the picker's upper bound is exclusive, which keeps the last
            // server day selectable.
            nextYear.add(Calendar.DATE, 1);
            maxdate = nextYear.getTime();
            if (selectDateDecorator != null) {
                mCalendarPickerView.setDecorators(new ArrayList<>(Arrays.asList(new CalendarCellDecorator[]{selectDateDecorator})));
            }
            // Reads the live selection before init rebuilds the picker, so picked dates survive a
            // redraw.
            getSelectDate(mCalendarPickerView);
            // Nothing picked yet means the server's available dates are preselected; otherwise the
            // user's picks are restored.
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

    }

    /**
     * Replaces mSelectDateInDialog with the picker's selection and, if any, rewrites mSelectDate;
     * for two picked days the result is the two yyyy-MM-dd strings joined by one comma.
     */
    public void getSelectDate(CalendarPickerView mCalendarPickerView) {
        mSelectDateInDialog.clear();

        mSelectDateInDialog.addAll(mCalendarPickerView.getSelectedDates());
        if (!mSelectDateInDialog.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            GregorianCalendar gc = new GregorianCalendar();
            SimpleDateFormat format = new SimpleDateFormat(DATA_FORMAT_STR);
            for (int i = 0; i < mSelectDateInDialog.size(); i++) {
                gc.setTime(mSelectDateInDialog.get(i));
                sb.append(format.format(gc.getTime()));
                // The comma goes between items only, so a single date has none.
                if (i != mSelectDateInDialog.size() - 1) {
                    sb.append(',');
                }
            }
            mSelectDate = sb.toString();
        }
    }

    /**
     * Last parsed doctor response; onDoctorClick reads its first category, and a failed parse
     * other than a null pointer keeps the previous value.
     */
    DoctorListModel model = null;

    @Override
    public void getDoctorEnd(String info) {
        try {

            JSONObject jsonObject = JSONObject.parseObject(info);
            JSONObject data = jsonObject.getJSONObject("data");
            // A missing data object throws NullPointerException here, which the first catch turns
            // into an empty list.
            model = JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorListModel.class);
            initOverrideRightActionImageButton(model);

            // Prompts after each reply while no date is selected in the picker.
            if (mCalendarPickerView.getSelectedDates().size() == 0) {
                ToastUtil.getInstance(getActivity()).makeText(R.string.dialog_prompt_select_date);

            }


        } catch (NullPointerException nullException) {
            //没有数据
            model = null;
            // Any NullPointerException in the block, not only a missing data object, ends in the
            // empty-list view.
            mDoctorList.clear();
            doctorinfo(type);

            Logger.e(TAG, "NullPointerException:" + nullException.getMessage());
        } catch (JSONException jsonException) {
            Logger.e(TAG, "JSONException:" + jsonException.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }

        // A missing data object clears model and the list; other parse failures leave model at its
        // previous value. A null model ends here, before mDoctorList is cleared.
        if (model == null) {
            return;
        }

        // Doctors from every category are merged in category order, then filtered by type.
        mDoctorList.clear();
        List<DoctorInfo> doctorInfoList = new ArrayList<>();
        for (int x = 0; x < model.getCategories().size(); x++) {
            doctorInfoList.addAll(model.getCategories().get(x).getDoctor_array());
        }

        for(int i=0;i<doctorInfoList.size();i++){
            // Example: type "1" keeps a doctor with class "1" and drops one with class "0" or
            // null.
            if(!type.equals("-1")){//不等于-1  表示有条件
                if(type.equals(doctorInfoList.get(i).getRegServiceClass())){
                    mDoctorList.add(doctorInfoList.get(i));
                }
            }else{//等于-1  表示没有条件   全部条件
                mDoctorList.add(doctorInfoList.get(i));
            }
        }

        // The label is set from the first reply that gets this far, for example 7 available dates
        // gives "近7日"; later replies leave it alone because flag stays true.
        if(!flag){
            if(model.getAvailable_date_array()!=null&&!model.getAvailable_date_array().isEmpty()){
                orderData.setText("近"+model.getAvailable_date_array().size()+"日");
            }else{
                orderData.setText("近0日");
            }
            flag = true;
        }
        doctorinfo(type);
    }
    /**
     * Becomes true after the first reply sets the date label; nothing shown here resets it.
     */
    boolean flag = false;

    public void initOverrideRightActionImageButton(DoctorListModel model) {
        if (model != null && model.getAvailable_date_array() != null) {
            List<String> dateList = model.getAvailable_date_array();
            Log.e("HosDepartmentFragment2", "initOverrideRightActionImageButton: " + dateList.size());
            if (dateList != null && !dateList.isEmpty()) {
                // Server dates and bounds are filled only from the first non-empty date list;
                // later lists change nothing here.
                if (mGetDateFromServer.isEmpty()) {
                    for (String item : dateList) {
                        mGetDateFromServer.add(CalendarUtil.getDate(item, DATA_FORMAT_STR));
                    }

                    if (TextUtils.isEmpty(minDateStr)) {
                        minDateStr = dateList.get(0);
                    }

                    if (TextUtils.isEmpty(maxDateStr)) {
                        maxDateStr = dateList.get(dateList.size() - 1);
                    }
                }
                // The decorator keeps the first date list it was built with.
                if (selectDateDecorator == null) {
                    selectDateDecorator = new SelectDateDecorator(DATA_FORMAT_STR, dateList);
                }
            }
        }
        // Runs even with a null model or no dates, so the picker is rebuilt on every reply.
        showCalender(minDateStr, maxDateStr);
    }

    @Override
    protected List<Departments> getAllDepartmentList() {
        return mAllDepartmentList;
    }

    @Override
    public boolean isFinishing() {
        // True once the fragment has no activity, is detached or is being removed.
        return getActivity() == null || isDetached() || isRemoving();
    }

    @Override
    public void showProgress() {
        // Without a Loading set through setLoading, progress calls are ignored.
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
