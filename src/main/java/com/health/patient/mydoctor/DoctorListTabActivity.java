/*
 * Shows a department's doctors as tabbed fragment pages in a view pager. onCreate reads the intent
 * extras and a per-activity list of config names, then branches on the from type. For types 4 and
 * 5 a presenter requests a schedule-filtered doctor list, and getDoctorEnd parses the JSON reply
 * into tab titles and fragments chosen by those config names; every other type shows one
 * followed-doctors fragment with the tab bar hidden. In type 4 a title-bar calendar button opens a
 * multi-select date dialog, and confirming a selection refetches the list; in type 5 the reply's
 * date is shown as the title action. Reload events refetch the list without or with a progress
 * view.
 */
package com.health.patient.mydoctor;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.JSonUtils;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.timessquare.CalendarUtil;
import com.timessquare.SelectDateDecorator;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Categories;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorListModel;
import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentPresenter;
import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentPresenterImpl;
import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentView;
import com.evtario.patientbase.departmentdoctorforsameday.DepartmentDoctorForSameDayAppointmentView;
import com.evtario.patientbase.event.ReloadAppointmentDoctorEvent;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DoctorListTabActivity extends PatientBaseActivity implements
        DepartmentDoctorForAppointmentView, DepartmentDoctorForSameDayAppointmentView {
    private static final String TAG = DoctorListTabActivity.class.getSimpleName();

    /**
     * One pattern serves both directions: it parses the server's date strings and formats the
     * dialog's selected dates for the request.
     */
    private static final String DATA_FORMAT_STR = "yyyy-MM-dd";

    public static final String INTENT_PARAM_KEY_FROM_TYPE = "from_type";
    public static final String INTENT_PARAM_KEY_DEPARTMENT_ID = "department_id";
    public static final String INTENT_PARAM_KEY_DEPARTMENT_NAME = "department_name";
    public static final String INTENT_PARAM_KEY_HOSPITAL_ID = "hospital_id";

    /**
     * Passed to the presenter as the request type: from type 4 maps to 0 and from type 5 maps to
     * 1.
     */
    private static final int REQUEST_TYPE_FROM_APPOINTMENT = 0;
    private static final int REQUEST_TYPE_FROM_CURRENT_APPOINTMENT = 1;

    /**
     * Created only for from types 4 and 5, which are also the only types that call
     * syncAppointmentDoctorList.
     */
    private DepartmentDoctorForAppointmentPresenter doctorPresenter;

    // Data come from last page.
    private int mFromType;
    private String mDepartMentID;
    private int mRequestType;
    /**
     * maxDateStr and minDateStr are the calendar's range bounds; the first calendar-button click
     * fills them from the last and first available dates, and later clicks reuse them.
     */
    private String maxDateStr;
    private String minDateStr;
    private String mTitle;
    /**
     * Comma-joined yyyy-MM-dd dates sent with each request; it starts empty and is replaced only
     * when the dialog yields at least one selected date.
     */
    private String mSelectDate = "";
    private Dialog mCalendarDialog;
    private CalendarPickerView mCalendarPickerView;
    private CalendarCellDecorator selectDateDecorator;
    /**
     * Available dates parsed from the latest type-4 reply that had any; the dialog preselects them
     * when the picker holds no selection of its own.
     */
    private final List<Date> mGetDateFromServer = new ArrayList<>();
    /**
     * Scratch copy of the picker's current selection, cleared and refilled before each read.
     */
    private final List<Date> mSelectDateInDialog = new ArrayList<>();

    /**
     * Inflated on the first dialog open; the same view, picker and button listeners are reused on
     * every later open.
     */
    private View calenderDialogRootView;

    @BindView(R.id.department_panel)
    RelativeLayout mDepartmentPanel;

    @BindView(com.health.im.R.id.viewpager)
    ViewPagerWithScrollSwitch mViewPager;

    @BindView(R.id.tab)
    TabLayoutWithClickSwitch mTabLayout;

    @BindView(R.id.span_line)
    TextView mSpanLine;

    private DepartmentDoctorFragmentAdapter mAdapter;

    /**
     * Pages handed to the adapter, in the order they were added.
     */
    private final List<DepartmentDoctorBaseFragment> mFragmentList = new ArrayList<>();

    // Current tab
    protected int mPageIndex;

    /**
     * Tab titles handed to the adapter; titles are added without duplicates, so this list can be
     * shorter than mFragmentList.
     */
    private final List<String> mTabNames = new ArrayList<>();

    // Doctor groups
    private int mPageCount;

    /**
     * Names checked with contains to decide which fragment classes are added for each category.
     */
    private List<String> mActivityConfigs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_tab);

        // getData must run first: initTitle reads mTitle, and initData reads mFromType and the
        // config names.
        getData();
        initTitle();
        initData();
    }

    private void getData() {
        // Without extras, mFromType keeps its default of 0, so initData takes the single-fragment
        // branch.
        final Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mFromType = bd.getInt(INTENT_PARAM_KEY_FROM_TYPE);
            mTitle = bd.getString("intent_title");
            mDepartMentID = bd.getString(INTENT_PARAM_KEY_DEPARTMENT_ID);
        }

        mActivityConfigs = PatientUtil.getActivityConfigs(this, "DoctorListTabActivity");
        mPageCount = mActivityConfigs.size();
    }

    private void initTitle() {
        // Falls back to the my-doctor string when no intent_title extra was given.
        if (StringUtil.isEmpty(mTitle)) {
            decodeSystemTitle(getString(R.string.summary_my_doctor_title), backClickListener);
        } else {
            decodeSystemTitle(mTitle, backClickListener);
        }
    }

    private void initData() {
        if (4 == mFromType || 5 == mFromType) {
            // From my appointment

            if (4 == mFromType) {
                mRequestType = REQUEST_TYPE_FROM_APPOINTMENT;
            } else if (5 == mFromType) {
                mRequestType = REQUEST_TYPE_FROM_CURRENT_APPOINTMENT;
            } else {
                Logger.d(TAG, "Extended type: " + mFromType);
            }

            doctorPresenter = new DepartmentDoctorForAppointmentPresenterImpl(this, this);
            // The first request shows progress; at this point mSelectDate is still empty.
            syncAppointmentDoctorList(true);
        } else {
            // Default to show MyAttentionDoctorFragment
            initTableLayout(false);

            // Add MyAttentionDoctorFragment
            mFragmentList.add(MyAttentionDoctorFragment.newInstance(getIntent().getExtras()));
            initViewPager();
        }
    }

    private void syncAppointmentDoctorList(boolean isShowProgress) {
        // Sends the request type, department id, a null argument and the current date filter; the
        // caller decides whether progress is shown.
        doctorPresenter.hospitalDepartmentDoctorArrayFilterBySchedule(mRequestType, mDepartMentID,
                null, mSelectDate, isShowProgress);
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
    public void getDoctorEnd(final String json) {
        // The reply must contain a "data" object; a missing object or a parse failure throws, and
        // every exception is only logged, so nothing is shown to the user.
        try {
            JSONObject parentList = JSONObject.parseObject(json);
            JSONObject data = parentList.getJSONObject("data");
            DoctorListModel hospitalDepartmentDoctorArrayFilterByScheduleModel = JSonUtils
                    .parseObjectWithoutException(data.toJSONString(), DoctorListModel.class);

            // The title action is set before the pages are rebuilt, and both use the same parsed
            // model.
            initOverrideRightActionImageButton(hospitalDepartmentDoctorArrayFilterByScheduleModel);

            initDepartmentByCategories(hospitalDepartmentDoctorArrayFilterByScheduleModel);
        } catch (NullPointerException ex) {
            Logger.e(TAG, "NullPointerException:" + ex.getMessage());
        } catch (JSONException ex) {
            Logger.e(TAG, "JSONException:" + ex.getMessage());
        } catch (Exception ex) {
            Logger.e(TAG, "Exception:" + ex.getMessage());
        }
    }

    @Override
    public void setHttpException(String message) {
        ToastUtil.getInstance(this).makeText(message);
    }

    /**
     * Copies the picker's selection and joins each date as yyyy-MM-dd, with a comma between
     * entries but none after the last index; for example, three selected days give three strings
     * joined by two commas. An empty selection leaves mSelectDate unchanged.
     */
    private void getSelectDate(CalendarPickerView dialogView) {
        mSelectDateInDialog.clear();
        mSelectDateInDialog.addAll(dialogView.getSelectedDates());
        if (!mSelectDateInDialog.isEmpty()) {
            final StringBuffer sb = new StringBuffer();
            GregorianCalendar gc = new GregorianCalendar();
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
     * Each call re-initialises the picker's range and selection. The views and the dialog window
     * are built only on the first call, and the window size is fixed at that point.
     */
    private void showCalenderDialog(String minDateStr, String maxDateStr) {
        // 构造一个日历dialog
        if (calenderDialogRootView == null) {
            calenderDialogRootView = getLayoutInflater().inflate(
                    com.health.im.R.layout.canlender_dialog, null, false);
            // 获取控件,设置背景
            mCalendarPickerView = (CalendarPickerView) calenderDialogRootView
                    .findViewById(com.health.im.R.id.calendar_view);
            mCalendarPickerView.setBackgroundResource(com.health.im.R.drawable.date_dialog_bg);

            // 左边关闭按钮
            TextView btnLeft = (TextView) calenderDialogRootView.findViewById(com.health.im.R.id.btn_left);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCalendarDialog.dismiss();
                }
            });

            // 右边同步按钮
            TextView btnRight = (TextView) calenderDialogRootView.findViewById(com.health.im.R.id.btn_right);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is copied into mSelectDate before the emptiness check, so a
                    // confirmed selection is already in place for the request below.
                    getSelectDate(mCalendarPickerView);
                    // With no date selected, a prompt is shown and the dialog stays open.
                    if (mCalendarPickerView.getSelectedDates().size() == 0) {
                        ToastUtil.getInstance(getApplication()).makeText(
                                R.string.dialog_prompt_select_date);
                    } else {
                        // if select same day, no need refresh data
                        if (TextUtils.isEmpty(mSelectDate)) {
                            Logger.i("select same day, no need refresh data");
                        } else {
                            // Refetches with the new comma-joined dates and shows progress.
                            syncAppointmentDoctorList(true);
                        }

                        mCalendarDialog.dismiss();
                    }
                }
            });
        }

        Date mindate = CalendarUtil.getDate(minDateStr, DATA_FORMAT_STR);
        Date maxdate = CalendarUtil.getDate(maxDateStr, DATA_FORMAT_STR);

        Calendar calendar = Calendar.getInstance();
        // One day is added to the last available date so that date stays selectable in the picker,
        // whose upper bound is exclusive; a range ending on the 20th is passed as ending on the
        // 21st.
        calendar.setTime(maxdate);
        calendar.add(Calendar.DATE, 1);
        maxdate = calendar.getTime();

        // Installs the available-date decorator, if the calendar button has built one, as the
        // picker's only decorator.
        if (selectDateDecorator != null) {
            List<CalendarCellDecorator> decorators = new ArrayList<>(
                    Arrays.asList(selectDateDecorator)
            );

            mCalendarPickerView.setDecorators(decorators);
        }

        // A selection left in the picker from an earlier open is reapplied after init; if there is
        // none, as on the first open, the server's available dates are preselected instead.
        mSelectDateInDialog.clear();
        mSelectDateInDialog.addAll(mCalendarPickerView.getSelectedDates());

        if (mSelectDateInDialog.isEmpty()) {
            mCalendarPickerView.init(mindate, maxdate)
                    .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                    .withSelectedDates(mGetDateFromServer);
        } else {
            mCalendarPickerView.init(mindate, maxdate)
                    .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                    .withSelectedDates(mSelectDateInDialog);
        }

        // The dialog window is created and sized only once and reused on later opens.
        if (mCalendarDialog == null) {
            mCalendarDialog = new Dialog(this, com.health.im.R.style.commonDialog);

            WindowManager.LayoutParams localLayoutParams = mCalendarDialog.getWindow()
                    .getAttributes();
            mCalendarDialog.onWindowAttributesChanged(localLayoutParams);

            mCalendarDialog.setContentView(calenderDialogRootView);

            // set dialog's width and height
            WindowManager.LayoutParams lp = mCalendarDialog.getWindow().getAttributes();
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            float density = metric.density;
            // Sizes scale with screen density; at density 2.0 the window is 600 px wide and 700 px
            // tall. It is 800 px tall instead when the range spans two months, and because the
            // test uses the extended max date, a range ending on a month's last day counts as two
            // months.
            lp.width = (int) (300.0F * density);
            if (CalendarUtil.isSameMonth(mindate, maxdate)) {
                lp.height = (int) (350.0F * density);
            } else {
                lp.height = (int) (400.0F * density);
            }

            mCalendarDialog.getWindow().setAttributes(lp);
        }

        mCalendarDialog.show();
    }

    @Override
    public void onEventMainThread(Object event) {
        // Type 2 ignores this event; types 4 and 5 refetch quietly without progress, and any other
        // type is only logged.
        if (event instanceof ReloadAppointmentDoctorEvent) {
            // Type 2 needs no reload
            if (2 != mFromType) {
                if (4 == mFromType || 5 == mFromType) {
                    syncAppointmentDoctorList(false);
                } else {
                    Logger.e("no need do something for this type " + mFromType);
                }
            }
        } else if (event instanceof PageStatusReloadEvent) {
            // Unlike the event above, this refetch shows progress, and only types 4 and 5 react.
            if (4 == mFromType || 5 == mFromType) {
                syncAppointmentDoctorList(true);
            }
        }
    }

    /**
     * The tab bar and its divider line are always shown or hidden together.
     */
    private void initTableLayout(boolean enable) {
        if (enable) {
            mTabLayout.setVisibility(View.VISIBLE);
            mSpanLine.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
            mSpanLine.setVisibility(View.GONE);
        }
    }

    private void initOverrideRightActionImageButton(
            DoctorListModel hospitalDepartmentDoctorArrayFilterByScheduleModel) {
        if (4 == mFromType) {
            // Override action image button with canlender icon
            final List<String> dateList = hospitalDepartmentDoctorArrayFilterByScheduleModel
                    .getAvailable_date_array();

            // A missing or empty date list returns early, leaving the title button as it was and
            // mGetDateFromServer holding any earlier dates.
            if (dateList == null || dateList.isEmpty()) {
                return;
            }

            mGetDateFromServer.clear();
            for (String str : dateList) {
                mGetDateFromServer.add(CalendarUtil.getDate(str, DATA_FORMAT_STR));
            }

            overrideRightActionImageBtn(R.drawable.icon_title_canlender,
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first and last list entries become the range bounds on the first click
                    // only; after that the stored bounds are reused, even when a later reply
                    // brings different dates.
                    if (TextUtils.isEmpty(minDateStr)) {
                        minDateStr = dateList.get(0);
                    }

                    if (TextUtils.isEmpty(maxDateStr)) {
                        maxDateStr = dateList.get(dateList.size() - 1);
                    }

                    // decorate all selectable date in dialog
                    if (selectDateDecorator == null) {
                        // The decorator is built once, from the date list captured by the listener
                        // of the first click.
                        selectDateDecorator = new SelectDateDecorator(DATA_FORMAT_STR, dateList);
                    }

                    showCalenderDialog(minDateStr, maxDateStr);
                }
            });
        } else if (5 == mFromType) {
            if (!TextUtils.isEmpty(hospitalDepartmentDoctorArrayFilterByScheduleModel.getDate())) {
                // Type 5 shows the reply's date text as the title action with no click listener.
                overrideTitleActionBtn(
                        hospitalDepartmentDoctorArrayFilterByScheduleModel.getDate(),
                        null
                );
            }
        } else {
            Logger.d(TAG, "No need to process");
        }
    }

    private void initDepartmentByCategories(
            DoctorListModel hospitalDepartmentDoctorArrayFilterByScheduleModel) {
        // This rebuilds mTabNames and mFragmentList from the response, replacing the tabs of any
        // earlier load.
        if (!hospitalDepartmentDoctorArrayFilterByScheduleModel.getCategories().isEmpty()) {
            mTabNames.clear();
            mFragmentList.clear();
            int count = 0;

            for (Categories category :
                    hospitalDepartmentDoctorArrayFilterByScheduleModel.getCategories()) {
                // Because the check is count > mPageCount and count starts at 0, up to mPageCount
                // + 1 categories are processed; with two config names, categories 0, 1 and 2 are
                // handled.
                if (count > mPageCount) {
                    break;
                }

                // Titles are added without duplicates but fragments are not, so two categories
                // sharing a title give one tab name and possibly several fragments.
                if (!mTabNames.contains(category.getCategory_title())) {
                    mTabNames.add(category.getCategory_title());
                }
                String expertAndNormalFragmentStr = "DepartmentFictitiousDoctorByExpertAndNormalFragment";
                // When the combined config name is present, the first category adds one combined
                // fragment and the loop ends.
                if (mActivityConfigs.contains(expertAndNormalFragmentStr)) {
                    mFragmentList.add(
                            DepartmentFictitiousDoctorByExpertAndNormalFragment
                                    .newInstance(
                                            createBundle(
                                                    category.isShow_expert(),
                                                    category.getDoctor_array())));
                    break;
                }else{
                        // Otherwise one category can add up to four fragments: expert pages come
                        // before normal pages, and each is added only if its class name appears in
                        // the configs.
                        if (category.isExpertDoctor()) {
                        if (mActivityConfigs.contains("DepartmentDoctorByExpertFragment")) {
                            mFragmentList.add(
                                    DepartmentDoctorByExpertFragment.newInstance(
                                            createBundle(
                                                    category.isShow_expert(),
                                                    category.getDoctor_array())));

                        }

                        if (mActivityConfigs
                                .contains("DepartmentFictitiousDoctorByExpertFragment")) {
                            mFragmentList.add(
                                    DepartmentFictitiousDoctorByExpertFragment.newInstance(
                                            createBundle(
                                                    category.isShow_expert(),
                                                    category.getDoctor_array())));
                        }
                    }

                    if (category.isNormalDoctor()) {
                        if (mActivityConfigs.contains("DepartmentDoctorByNormalFragment")) {
                            mFragmentList.add(
                                    DepartmentDoctorByNormalFragment.newInstance(
                                            createBundle(
                                                    category.isShow_expert(),
                                                    category.getDoctor_array())));

                        }

                        if (mActivityConfigs.contains("DepartmentFictitiousDoctorByNormalFragment")) {
                            mFragmentList.add(
                                    DepartmentFictitiousDoctorByNormalFragment.newInstance(
                                            createBundle(
                                                    category.isShow_expert(),
                                                    category.getDoctor_array())));
                        }
                    }
                }

                count++;
            }

            // Type 4 with exactly one title and one page is padded with an empty title and an
            // empty normal page. Swiping and tab clicks are then locked, so the tab bar shows
            // while only the first page can be reached.
            if (4 == mFromType
                    && mTabNames.size() == 1
                    && mFragmentList.size() == 1) {
                // Add fake name
                mTabNames.add("");
                // Add fake fragment
                List<DoctorInfo> empty = new ArrayList<>();
                mFragmentList.add(DepartmentFictitiousDoctorByNormalFragment
                        .newInstance(createBundle(false, empty)));
                mViewPager.disableScroll();
                mTabLayout.disableClick();
            }

            // Rebuilds the adapter from the lists just filled.
            initViewPager();
        }
    }

    private void initViewPager() {
        // The tab bar is visible only when there is more than one page.
        if (mFragmentList.size() > 1) {
            initTableLayout(true);
        } else {
            initTableLayout(false);
        }

        // A new adapter is built on every call and replaces the pages of any earlier load.
        mAdapter = new DepartmentDoctorFragmentAdapter(getSupportFragmentManager(), mFragmentList,
                mTabNames);
        mViewPager.setAdapter(mAdapter);

        // Only when two tab, need default show tab which has registration
        boolean ishasRegistration = false;
        // With exactly two pages, if one list is empty the non-empty page is chosen, and if both
        // are empty mPageIndex keeps its previous value. If both have doctors, the first page
        // containing a doctor with a non-zero hasRegistration is chosen, falling back to 0. For
        // example, registration only on page 1 gives index 1. Other page counts keep the previous
        // mPageIndex, which starts at 0.
        if (mFragmentList.size() == 2) {
            if (mFragmentList.get(0).getDoctorList().isEmpty() || mFragmentList.get(1).getDoctorList().isEmpty()) {
                if (!mFragmentList.get(0).getDoctorList().isEmpty()) {
                    mPageIndex = 0;
                }
                if (!mFragmentList.get(1).getDoctorList().isEmpty()) {
                    mPageIndex = 1;
                }
            } else {
                for (int i = 0; i < mFragmentList.size(); i++) {
                    for (DoctorInfo doctor : mFragmentList.get(i).getDoctorList()) {
                        if (doctor.hasRegistration() != 0) {
                            mPageIndex = i;
                            ishasRegistration = true;
                            break;
                        }
                    }

                    if (ishasRegistration) {
                        break;
                    }
                }
                if (!ishasRegistration) {
                    mPageIndex = 0;
                }
            }

        }

        mViewPager.setCurrentItem(mPageIndex);

        // The tab layout is linked only after the adapter and current item are set, so the tabs
        // pick up the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Every fragment receives the activity's from type and department id along with its own expert
     * flag and doctor list; the list is cast to Serializable to be stored.
     */
    private Bundle createBundle(boolean isShowExpert, List<DoctorInfo> doctors) {
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_PARAM_KEY_FROM_TYPE, mFromType);
        bundle.putString(INTENT_PARAM_KEY_DEPARTMENT_ID, mDepartMentID);
        bundle.putBoolean("isShowExpert", isShowExpert);
        bundle.putSerializable("doctors", (Serializable) doctors);
        return bundle;
    }
}
