/*
 * Shows a doctor's profile and routes the patient's consultation, follow, chat and family-doctor
 * actions. Static starters pack a DoctorInfo into the intent, and onCreate reads it back and asks
 * a presenter for the full record. refreshDoctor takes the reply, replaces mInfo, builds the pager
 * and fills the header views. Service entries reach goTo by function id; most actions check login
 * first and, when logged out, store their id in Action so onLoginCompleted can replay it through
 * goTo. Phone and in-person consultations fetch number-source data first and use actionType to
 * pick the follow-up when the reply arrives.
 */
package com.health.patient.doctordetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.binhai.select.RefreshInChargeDoctorSigningStatusEvent;
import com.health.patient.consultation.numbersource.NumberSourceContract;
import com.health.patient.consultation.numbersource.NumberSourceInfo;
import com.health.patient.consultation.numbersource.NumberSourcePresenter;
import com.health.patient.consultation.telephone.TelephoneConsultationConfigs;
import com.health.patient.createAppointment.CreateAppointmentActivity;
import com.health.patient.doctorinfo.DoctorInfoActivity;
import com.health.patient.doctorschedule.DoctorSchedulingFragment;
import com.health.patient.doctorservice.DoctorServiceContact;
import com.health.patient.doctorservice.DoctorServiceFragment;
import com.health.patient.familydoctor.cancel.CancelFamilyDoctorContract;
import com.health.patient.familydoctor.cancel.CancelFamilyDoctorPresenter;
import com.health.patient.familydoctor.sign.SignFamilyDoctorContract;
import com.health.patient.familydoctor.sign.SignFamilyDoctorModel;
import com.health.patient.familydoctor.sign.SignFamilyDoctorPresenterImpl;
import com.health.patient.minedetail.MineDetailUpdateActivity;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.networkhospital.submit.SubmitDiseaseActivity;
import com.health.patient.util.PatientHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.ImageUtils;
import com.peachvalley.utils.JSonUtils;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.mvp.friendaction.FriendactionPresenter;
import com.evtario.mvp.friendaction.FriendactionPresenterImpl;
import com.evtario.mvp.friendaction.FriendactionView;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.DoctorInfoDB;
import com.evtario.patientbase.event.RefreshFamilyDoctorStateEvent;
import com.evtario.statistics.StatisticsUtils;
import com.xbcx.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.event.RefreshMyDoctorEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;

/**
 * 医生详情页面
 */
public class DoctorDetailActivityV2 extends NavigationActivity implements DoctorDetailView, FriendactionView
        , DoctorServiceContact.NavigateView, SignFamilyDoctorContract.View, CancelFamilyDoctorContract.View
        , NumberSourceContract.View {

    /**
     * Function ids for the service entries; goTo switches on them and Action stores one of them
     * while login is pending.
     */
    public static final String ONLINE_INQUIRY = "zaixianzixun";

    public static final String PHONE_INQUIRY = "dianhuawenzhen";

    public static final String VIDEO_INQUIRY = "shipinwenzhen";

    public static final String SIGN_FAMILY_DOCTOR = "jiatingyisheng";// 签约家庭医生的入口

    public static final String TAKE_ATTENTION = "take_attention"; // 关注按钮

    public static final String ONLINE_DIAGNOSE = "ol_diagnose";//在线问诊

    public static final String FACE_INQUIRY = "dangmianwenzhen";// 当面问诊

    public static final String IMAGETEXT_INQUIRY = "tuwenwenzhen";// 图文问诊

    /**
     * Doctor guid taken from the launching intent; refreshDoctor copies it back onto each fetched
     * DoctorInfo when it is non-empty.
     */
    private String mDoctorGuid;

    /**
     * Intent extra key for the boolean that marks a launch from a scanned QR code.
     */
    private static final String QR_CODE_FLAG = "QR_CODE_FLAG";
    private static final String TAG = DoctorDetailActivityV2.class.getSimpleName();
    /**
     * Request code for the profile-completion screen; onActivityResult matches it to decide
     * whether to send the follow request.
     */
    private static final int REQUEST_CODE_PERFECT_INFO = 10001;
    // 支持医生发声
    private static final int SUPPORT_DOCTOR_TALK = 1;
    /**
     * Time of the last reported statistics event. Every report call receives it and then sets it
     * to the current time, so the first report gets 0.
     */
    private long mLastTime;
    /**
     * Count of outstanding showProgress calls; hideProgress removes the loading view only when it
     * falls below 1.
     */
    private int mRefreshCount = 0;
    /**
     * Set from QR_CODE_FLAG in onCreate and cleared the first time onInfoUpdate uses it, so the
     * automatic follow runs once per launch.
     */
    private boolean mFromQRCode = false;
    /**
     * Holds at most one pending function id to replay after login; a later deferred action
     * overwrites an earlier one.
     */
    private Action mAction;
    /**
     * Built on first need in sendMessageOnLoggedIn and re-shown afterwards rather than rebuilt.
     */
    private Dialog perfectInfoDialog;
    /**
     * Starts as the intent's DoctorInfo, or as one holding only the guid, and is replaced by the
     * server copy in refreshDoctor.
     */
    protected DoctorInfo mInfo;
    /**
     * The from_type extra; 4 makes the pager open on the schedule page when that page exists.
     */
    protected int mFromType;
    private Dialog confirmDialog;
    private Dialog cancelFamilyDoctorDialog = null;

    /**
     * Department id from the intent, forwarded to the schedule fragment.
     */
    protected String mDeptIdFromHIS;
    /**
     * Assigned by DoctorDetailActivityV2$$ViewBinder; refreshInChargeDoctorIconView checks it for
     * null before use.
     */
    @BindView(R.id.flag_in_charge_doctor_tv)
    TextView flagInChargeDoctorTv;
    /**
     * Both presenters are created and attached in onStart and detached in onDestroy.
     */
    private CancelFamilyDoctorContract.Presenter cancelFamilyDoctorPresenter;
    private NumberSourceContract.Presenter numberSourcePresenter;

    /**
     * Read by onGetNumberSourceInfoFinish to route the number-source reply; -1 means neither type,
     * and the value is not reset after use.
     */
    private int actionType = -1; // 电话问诊(1),当面问诊(2) 选择动作类型

    /**
     * Parses a QR payload as JSON and opens the page for its user_guid, marked as a QR launch.
     * Malformed JSON is logged and nothing is started.
     */
    public static void startFromQRcode(Context context, String result) {
        try {
            JSONObject jo = JSONObject.parseObject(result); // Convert to a JSON
            String userId = jo.getString("user_guid");
            startFromUserId(context, userId, true);
        } catch (JSONException e) {
            Logger.e(e);
        }
    }

    public static void startFromUserId(Context context, String userId) {
        startFromUserId(context, userId, false);
    }

    /**
     * Builds a DoctorInfo that carries only the id, as both doctor_guid and guid, and leaves
     * onCreate and the later fetch to fill in the rest. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start the page.
     */
    public static void startFromUserId(Context context, String userId, boolean fromQRCode) {
        DoctorInfo info = new DoctorInfo();
        info.setDoctor_guid(userId);
        info.setGuid(userId);
        Bundle bundle = IntentUtils.encodeDoctorBundle(info);
        Intent intent = new Intent(context, DoctorDetailActivityV2.class);
        intent.putExtra(QR_CODE_FLAG, fromQRCode);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    // 同 startFromUserId, 另外带上 from_type 4
    public static void startFromUserId1(Context context, String userId, boolean fromQRCode) {
        DoctorInfo info = new DoctorInfo();
        info.setDoctor_guid(userId);
        info.setGuid(userId);
        Bundle bundle = IntentUtils.encodeDoctorBundle(info);
        Intent intent = new Intent(context, DoctorDetailActivityV2.class);
        intent.putExtra(QR_CODE_FLAG, fromQRCode);
        // from_type 4 makes initViewPager open the schedule page when op_status is 2.
        intent.putExtra("from_type", 4);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * Appends appid, token, hospital guid and doctor guid as query parameters to the doctor's talk
     * URL and opens it in a web view. For example, base U becomes
     * U?appid=66&token=T&hospitalGuid=H&doctorGuid=G. The separator is always '?', so the base URL
     * is expected to carry no query of its own.
     */
    public void onDoctorSpeakClick(View view) {
        StringBuilder stringBuilder = new StringBuilder(mInfo.getDoctor_talk_url());
        stringBuilder.append("?appid=")
                .append(66)
                .append("&token=")
                .append(AppSharedPreferencesHelper.getCurrentUserToken())
                .append("&hospitalGuid=")
                .append(AppSharedPreferencesHelper.getCurrentHospitalGuid())
                .append("&doctorGuid=")
                .append(mInfo.getGuid());

        BaseApplication.getInstance().toWebViewActivity(null, stringBuilder.toString());
    }

    /**
     * Opens the profile screen with the doctor guid; does nothing while mInfo is null.
     */
    public void onDoctorInfoClick(View view) {
        if (mInfo != null) {
            Intent intent = new Intent(this, DoctorInfoActivity.class);
            intent.putExtra("doctor_id", mInfo.getGuid());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail_v2);

        View back = ButterKnife.findById(this, R.id.back);
        if (back != null) {
            back.setOnClickListener(backClickListener);
        }

        // Without extras mInfo stays null and the page closes with a toast below.
        Bundle bd = this.getIntent().getExtras();
        if (bd != null) {
            Parcelable object = bd.getParcelable("doctor_info");
            // A parcelled DoctorInfo wins; otherwise a bare one is built from the doctor_guid
            // extra, which may itself be null.
            if (object != null) {
                mInfo = bd.getParcelable("doctor_info");
            } else {
                mInfo = new DoctorInfo();
                String guid = bd.getString("doctor_guid");
                mInfo.setDoctor_guid(guid);
            }

            // getInt returns 0 when from_type is absent.
            mFromType = bd.getInt("from_type");
            mDeptIdFromHIS = bd.getString("department_id");

            // Kept separately because refreshDoctor replaces mInfo with the server copy.
            mDoctorGuid = mInfo.getDoctor_guid();

        }

        if (mInfo == null) {
            Logger.e("intent user is null");
            ToastUtil.getInstance(this).makeText(getString(R.string.toast_msg_user_null));
            finish();
        } else {
            // The QR flag is read before the fetch starts, because refreshDoctor's onInfoUpdate
            // consults it.
            parseQRCodeFlag(getIntent());

            StatisticsUtils.reportViewDoctorDetailEvent(this, mLastTime);
            mLastTime = System.currentTimeMillis();

            // Fetches without a progress indicator; the doctor record is handled in refreshDoctor.
            getDoctorInfo(false);
            mAction = new Action(this);

            // This report receives the time set just above, so it covers only the gap since the
            // first report.
            StatisticsUtils.reportViewDoctorDetailV2Event(this, mLastTime);
            mLastTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getNumberSource and cancelFamilyDoctor call these presenters, so they depend on onStart
        // having run.
        cancelFamilyDoctorPresenter = new CancelFamilyDoctorPresenter(this);
        cancelFamilyDoctorPresenter.attachViewToPresenter(this);

        numberSourcePresenter = new NumberSourcePresenter(this);
        numberSourcePresenter.attachViewToPresenter(this);
    }

    private void getDoctorInfo(boolean showProgress) {
        // A new presenter is used for each call; showProgress decides whether the request shows a
        // loading indicator.
        DoctorDetailPresenterImpl mPresenter = new DoctorDetailPresenterImpl(this, this);
        mPresenter.getDoctor("patient_get_doctor", mInfo.getDoctor_guid(),
                showProgress);
    }

    @Override
    public void goTo(String strFunctionId, String msg) {
        // Dispatches a function id, whether it comes from the service list or is replayed by
        // Action after login; unknown ids do nothing. msg is used only by ONLINE_DIAGNOSE.
        switch (strFunctionId) {
            case ONLINE_INQUIRY: {// 在线咨询
                startOnlineConsultation();

            }
            break;
            case PHONE_INQUIRY: { // 电话问诊
                // Phone and in-person entries only request number-source data here; the chosen
                // type is remembered in actionType and acted on in onGetNumberSourceInfoFinish.
                actionType = 1; // 电话问诊
                getNumberSource(1, mInfo.getGuid());
            }
            break;
            case VIDEO_INQUIRY: {
                startFaceConsultation();
            }
            break;
            case ONLINE_DIAGNOSE: {//问诊
                startOnLineDiagnose(msg);
            }
            break;
            case SIGN_FAMILY_DOCTOR: { // 签约家庭医生的入口
                signFamilyDoctor();
            }
            break;
            case TAKE_ATTENTION: { //关注
                takeAttention();
            }
            break;
            case FACE_INQUIRY: { // 当面问诊
                actionType = 2; // 当面问诊
                getNumberSource(2, mInfo.getGuid());
            }
            break;
            case IMAGETEXT_INQUIRY: { //图文问诊
                startImageTextConsultationInfo();
            }
            break;
        }
    }

    /**
     * Page 0 is always the service list; the schedule page and the tab titles appear only when
     * op_status is 2. For example, from_type 4 with op_status 2 opens page 1, while from_type 4
     * with op_status 1 opens page 0 with the titles hidden.
     */
    protected void initViewPager() {
        ViewPager viewPager = (ViewPager) ButterKnife.findById(this, R.id.viewPage);
        if (viewPager != null) {
            int defaultIndexPage = 0;
            if (4 == mFromType) {
                defaultIndexPage = 1;
            }
            ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
            fragmentList.add(DoctorServiceFragment.newInstance(mInfo.getDoctor_guid(), this));

            View viewPagerTitle = ButterKnife.findById(this, R.id.viewPageTitle);
            // 为 2 时才显示排班表
            int displayFlag = mInfo.getOp_status();
            if (displayFlag == 2) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("doctor_info", mInfo);
                bundle.putBoolean("expandListView", false);
                bundle.putString("department_id", mDeptIdFromHIS);
                bundle.putInt("from_type", mFromType);
                Fragment fragment = DoctorSchedulingFragment.newInstance(bundle, mInfo);
                fragmentList.add(fragment);

                if (viewPagerTitle != null) {
                    viewPagerTitle.setVisibility(View.VISIBLE);
                }
                // Colours the starting tab here, so the titles match the first page without
                // relying on a page-change callback.
                refreshTitleUi(defaultIndexPage);
            } else {
                // Without a schedule page only index 0 exists, so a from_type of 4 cannot select
                // page 1.
                defaultIndexPage = 0;
                if (viewPagerTitle != null) {
                    viewPagerTitle.setVisibility(View.GONE);
                }
            }

            viewPager.setAdapter(
                    new MyFragmentPagerAdapter(
                            getSupportFragmentManager(),
                            fragmentList));

            viewPager.setCurrentItem(defaultIndexPage);
            // Keeps the title tabs in step with swipes and tab clicks through refreshTitleUi.
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        }
    }

    protected class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int index) {
            Animation animation = new TranslateAnimation(0, 0, 0, 0);
            animation.setFillAfter(true);
            animation.setDuration(200);
            refreshTitleUi(index);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Index 0 highlights the service tab and any other index highlights the schedule tab. Each
     * call also reattaches click listeners that map title1 to page 0 and title2 to page 1. The
     * four title views are used without null checks, so they must exist whenever a schedule page
     * is shown.
     */
    protected void refreshTitleUi(int currIndex) {
        TextView doctor_service_title = (TextView) ButterKnife.findById(this, R.id.title1);
        doctor_service_title.setOnClickListener(new TxListener(0));
        View doctor_service_title_bottom_line = ButterKnife.findById(this, R.id.title1_bottom_line);
        TextView doctor_schedule_title = (TextView) ButterKnife.findById(this, R.id.title2);
        doctor_schedule_title.setOnClickListener(new TxListener(1));
        View doctor_schedule_title_bottom_line = ButterKnife.findById(this, R.id.title2_bottom_line);

        if (currIndex == 0) {
            doctor_service_title.setTextColor(getResources().getColor(R.color.primary));
            doctor_service_title_bottom_line.setVisibility(View.VISIBLE);

            doctor_schedule_title.setTextColor(getResources().getColor(R.color.tab_normal_font_color));
            doctor_schedule_title_bottom_line.setVisibility(View.INVISIBLE);
        } else {
            doctor_schedule_title.setTextColor(getResources().getColor(R.color.primary));
            doctor_schedule_title_bottom_line.setVisibility(View.VISIBLE);

            doctor_service_title.setTextColor(getResources().getColor(R.color.tab_normal_font_color));
            doctor_service_title_bottom_line.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the header from mInfo; each view is optional in the layout and is skipped when absent.
     */
    protected void refreshUI() {
        loadHeaderImage(mInfo.getAvatar());
        TextView doctorName = (TextView) ButterKnife.findById(this, R.id.doctorName);
        if (doctorName != null) {
            doctorName.setText(mInfo.getDoctor_name());
        }

        TextView doctorTitle = (TextView) ButterKnife.findById(this, R.id.doctorTitle);
        if (doctorTitle != null) {
            doctorTitle.setText(mInfo.getTitle());
        }

        TextView doctorDepartment = (TextView) ButterKnife.findById(this, R.id.doctorDepartment);
        if (doctorDepartment != null) {
            doctorDepartment.setText(mInfo.getDepartment_name());
        }

        TextView doctorHospital = (TextView) ButterKnife.findById(this, R.id.doctorHos);
        if (doctorHospital != null) {
            doctorHospital.setText(mInfo.getHospital_name());
        }

        TextView doctorSkill = (TextView) ButterKnife.findById(this, R.id.doctorSkill);
        if (doctorSkill != null) {
            // A null or empty skill shows a fallback string resource instead of the prefixed text.
            if (mInfo.getSkill() == null || mInfo.getSkill().isEmpty()) {
                doctorSkill.setText(R.string.doctor_skill_empty_tips);
            } else {
                doctorSkill.setText("擅长：" + mInfo.getSkill());
            }
        }

        View doctorTalk = ButterKnife.findById(this, R.id.doctor_talk_frame_layout);
        if (doctorTalk != null) {
            // The frame is only ever made visible here; a later refresh without a talk URL leaves
            // it as it is.
            if (mInfo.getDoctor_talk_url() != null && !mInfo.getDoctor_talk_url().isEmpty()) {
                doctorTalk.setVisibility(View.VISIBLE);
            }
        }
        setRecommandRatingBar();

        // doctorFlag and getDoctorText drive the in-charge badge, which the signing-event handler
        // also updates.
        refreshInChargeDoctorIconView(mInfo.doctorFlag(), mInfo.getDoctorText());
    }

    /**
     * Visibility follows the flag; the text is set even when the badge is hidden.
     */
    private void refreshInChargeDoctorIconView(boolean isInChargeDoctor, String inChargeDoctorText) {
        if (flagInChargeDoctorTv != null) {
            flagInChargeDoctorTv.setVisibility(isInChargeDoctor ? View.VISIBLE : View.GONE);
            flagInChargeDoctorTv.setText(inChargeDoctorText);
        }
    }

    /**
     * The block shows when show_recommand equals SUPPORT_DOCTOR_TALK, that is 1. The stars get
     * recommand_index / 2 - 4, so "9" gives 0.5 and "10" gives 1.0, while the text shows the raw
     * string. A non-numeric index makes Float.valueOf throw NumberFormatException.
     */
    private void setRecommandRatingBar() {
        View recommandLl = ButterKnife.findById(this, R.id.recommand_ll);
        if (recommandLl != null) {
            if (mInfo.getShow_recommand() == SUPPORT_DOCTOR_TALK) {
                recommandLl.setVisibility(View.VISIBLE);
                RatingBar ratingBar = (RatingBar) ButterKnife.findById(this, R.id.rating_bar);
                if (ratingBar != null && mInfo != null && mInfo.getRecommand_index() != null) {
                    ratingBar.setRating(Float.valueOf(mInfo.getRecommand_index()) / 2 - 4);
                }

                TextView ratingValue = (TextView) ButterKnife.findById(this, R.id.rating_value);
                if (ratingValue != null && mInfo != null && mInfo.getRecommand_index() != null) {
                    ratingValue.setText(mInfo.getRecommand_index());
                }

            } else {
                recommandLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty url shows the default icon directly; otherwise ImageUtils loads the url and is also
     * given the default icon id.
     */
    private void loadHeaderImage(String url) {
        ImageView doctorIcon = (ImageView) ButterKnife.findById(this, R.id.doctorIcon);
        if (doctorIcon != null) {
            if (StringUtil.isEmpty(url)) {
                doctorIcon.setImageResource(R.drawable.default_doctor_icon);
            } else {
                ImageUtils.setAvatar(url, doctorIcon, R.drawable.default_doctor_icon);
            }
        }

    }

    /**
     * Passes the whole current mInfo to the appointment screen through IntentUtils.
     */
    public void createAppointment(View view) {
        Class<CreateAppointmentActivity> c = CreateAppointmentActivity.class;
        Bundle bundle = IntentUtils.encodeDoctorBundle(mInfo);
        startActivityBase(c, bundle);
    }

    /**
     * Tab-title click handler that moves the pager to its fixed index; the page-change listener
     * then recolours the titles.
     */
    public class TxListener implements View.OnClickListener {

        private final int index;

        public TxListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            ViewPager viewpager = (ViewPager) DoctorDetailActivityV2.this.findViewById(R.id.viewPage);
            if (viewpager != null) {
                viewpager.setCurrentItem(index);
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and runs the same login-checked path as
     * takeAttention.
     */
    public void sendMsg(View view) {
        takeAttention();
    }

    /**
     * Requires a logged-in user. A friend with an xbkp id opens single chat, while a friend
     * without one only logs. A non-friend with a complete profile gets a follow request; otherwise
     * the complete-profile dialog appears.
     */
    private void sendMessageOnLoggedIn() {
        if (mInfo.isFriend()) {
            if (StringUtil.isEmpty(mInfo.getXbkp_user())) {
                Logger.e("doctor xbkp id is null, do not to single chat");
            } else {
                StatisticsUtils.reportDoctorMessageEvent(this, mLastTime);
                mLastTime = System.currentTimeMillis();
                ActivityType.launchChatActivity(this, 1, mInfo.getXbkp_user(),
                        mInfo.getDoctor_name());
            }

        } else {
            StatisticsUtils.reportDoctorRequestEvent(this, mLastTime);
            mLastTime = System.currentTimeMillis();
            // PatientHelper.checkPerfectInfo decides whether the follow request may go out now.
            if (PatientHelper.checkPerfectInfo(mContext)) {
                followingDoctor();
            } else {
                if (perfectInfoDialog == null) {
                    perfectInfoDialog = MyDialogFactory.getDialogFactory()
                            .showCommonDialog(
                                    this,
                                    getString(R.string.dialog_title_prompt),
                                    getString(R.string.perfect_info_tips_msg),
                                    getString(R.string.common_cancel),
                                    getString(R.string.perfect_info),
                                    null,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // With no stored patient info the confirm button does
                                            // nothing.
                                            PatientInfoModel info = PatientHelper.getPatientInfo(DoctorDetailActivityV2.this);
                                            if (info != null) {
                                                if (!StringUtil.isEmpty(info.getBrithdayStr())) {
                                                    try {
                                                        TimeInfo timeinfo = new TimeInfo();
                                                        // Splits a birthday such as "1990-05-17" into year
                                                        // 90 (1990 - 1900), zero-based month 4 and date 17
                                                        // for TimeInfo. Fewer parts set fewer fields. A
                                                        // non-numeric part throws, is logged, and leaves the
                                                        // birthdate unset.
                                                        String[] birthStr = info.getBrithdayStr().split("-");
                                                        for (int i = 0; i < birthStr.length; i++) {
                                                            if (i == 0) {
                                                                timeinfo.setYear(Integer.parseInt(birthStr[i]) - 1900);
                                                            } else if (i == 1) {
                                                                timeinfo.setMonth(Integer.parseInt(birthStr[i]) - 1);
                                                            } else if (i == 2) {
                                                                timeinfo.setDate(Integer.parseInt(birthStr[i]));
                                                            }
                                                        }
                                                        info.setBirthdate(timeinfo);
                                                    } catch (Exception e) {
                                                        Logger.e(e);
                                                    }
                                                }
                                                Bundle bd = new Bundle();
                                                bd.putParcelable("patientModel", info);
                                                bd.putString("from_type", "from_type_perfect_info");
                                                // onActivityResult sends the follow request if the
                                                // editor returns need_apply_right_now.
                                                startActivityForResultBase(MineDetailUpdateActivity.class, bd,
                                                        REQUEST_CODE_PERFECT_INFO);
                                            }
                                        }
                                    }, 0, R.color.primary);
                } else {
                    perfectInfoDialog.show();
                }
            }

        }
    }

    /**
     * Sends an "apply" friend request from the current user to the doctor's user guid, with the
     * roles PATIENT and DOCTOR. refreshFriendAction handles the reply and calls hideProgress.
     */
    private void followingDoctor() {
        showLoadingView();
        FriendactionPresenter actionPresenter = new FriendactionPresenterImpl(
                this, this);
        actionPresenter.friend("apply",
                AppSharedPreferencesHelper.getCurrentUid(),
                mInfo.getUserGuid(), "PATIENT", "DOCTOR", "", "", "", "");
    }

    @Override
    public void showProgress() {
        showLoadingView();
        mRefreshCount++;
    }

    /**
     * Decrements first; the loading view goes only when no show call remains outstanding, so two
     * shows and one hide keep it visible.
     */
    @Override
    public void hideProgress() {
        mRefreshCount--;
        if (mRefreshCount < 1)
            dismissLoadingView();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        // Null or empty errors are dropped without a prompt.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.getInstance(this).showPromptDialog(error);
        }
    }

    @Override
    public void onSignFamilyDoctorFinish(SignFamilyDoctorModel model) {
        handleFamilyDoctorEvent(model.getResult_text(), model.isSuccessful());
    }

    @Override
    public void refreshDoctor(String result) {
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        // A response with no data object is ignored without a message; a data object that fails to
        // parse shows a network-data error.
        if (data != null) {
            DoctorInfo info = JSonUtils.parseObjectWithoutException(
                    data.toJSONString(), DoctorInfo.class);
            if (info == null) {// 数据解析失败
                Logger.e(TAG, "fetal error: invalid doctor result = " + result);
                showMsg(R.string.error_net_work_data);
            } else {
                mInfo = info;
                // Keeps the intent's doctor guid, because later requests read
                // mInfo.getDoctor_guid().
                if (!TextUtils.isEmpty(mDoctorGuid)) {
                    mInfo.setDoctor_guid(mDoctorGuid);
                }
                // Rebuilds the pager, runs the one-shot QR follow and fills the header, in that
                // order, from the new record, then stores the record through
                // DoctorInfo.updateDoctorInfo.
                initViewPager();
                onInfoUpdate();
                refreshUI();
                DoctorInfo.updateDoctorInfo(this, info);
            }
        }
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * Handles the follow reply. Without a data object it toasts a failure; otherwise it posts
     * RefreshMyDoctorEvent and applies the friend flag from the reply.
     */
    @Override
    public void refreshFriendAction(String result) {
        hideProgress();
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        if (data == null) {
            ToastUtil.getInstance(this).makeText(R.string.apply_failed);
        } else {
            postEventBus(new RefreshMyDoctorEvent());

            // get param
            boolean isFriend = data.getBooleanValue("friend");
            String easemobUser = data.getString("easemob_user");
            String xbkpUser = data.getString("xbkp_user");
            // Accepted at once: chat ids are updated only when present, the stored friend column
            // is set to 1, and startOnlineConsultation then reaches the chat branch.
            if (isFriend) {
                mInfo.setFriend(isFriend);
                if (!StringUtil.isEmpty(easemobUser))
                    mInfo.setEasemob_user(easemobUser);
                if (!StringUtil.isEmpty(xbkpUser))
                    mInfo.setXbkp_user(xbkpUser);
                DoctorInfoDB.getInstance(this).updateColumn(
                        mInfo.getUserGuid(),
                        DoctorInfoDB.Columns.DOCTOR_FRIEND.getName(), 1);
                startOnlineConsultation();
            } else {
                // Still pending: marks the request as applied both in memory and in the stored
                // doctor row.
                mInfo.setApply_friend(true);
                ToastUtil.getInstance(this).makeText(R.string.apply_suc_tips);
                DoctorInfoDB.getInstance(this).updateColumn(
                        mInfo.getUserGuid(),
                        DoctorInfoDB.Columns.DOCTOR_APPLY_FRIEND.getName(), 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK together with REQUEST_CODE_PERFECT_INFO is acted on; a missing
        // need_apply_right_now extra reads as false.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_PERFECT_INFO:
                        if (data != null) {
                            Bundle tmpBundle = data.getExtras();
                            if (tmpBundle != null) {
                                boolean needApplyNow = tmpBundle.getBoolean("need_apply_right_now");
                                if (needApplyNow) {
                                    followingDoctor();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void parseQRCodeFlag(Intent intent) {
        if (intent != null) {
            // A missing extra reads as false.
            mFromQRCode = intent.getBooleanExtra(QR_CODE_FLAG, false);
        }
    }

    /**
     * Runs after each doctor fetch but acts once: a QR launch to a doctor who is not yet a friend
     * sends the follow request automatically.
     */
    private void onInfoUpdate() {
        if (mFromQRCode) {
            if (!mInfo.isFriend()) {
                sendMsg(null);
            }
            mFromQRCode = false;
        }
    }

    @Override
    protected void onLoginCompleted(String result) {
        super.onLoginCompleted(result);
        // Replays the action stored while the user was logged out, if there is one.
        mAction.run();
    }

    /**
     * Pending-action holder. An empty function id means nothing is pending; run forwards the id
     * and message to goTo once and then clears both.
     */
    private static class Action {
        private DoctorServiceContact.NavigateView mView;
        private String mFunctionId;
        private String message; //问诊信息

        public Action(DoctorServiceContact.NavigateView view) {
            mView = view;
            reset();
        }

        public void reset() {
            mFunctionId = "";
            message = "";
        }

        public void setFunctionId(String strId) {
            mFunctionId = strId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void run() {
            // reset keeps mFunctionId non-null, and setFunctionId is only given the class
            // constants here.
            if (!mFunctionId.isEmpty()) {
                mView.goTo(mFunctionId, message);
                reset();
            }
        }
    }

    /**
     * The dialog is built once; later calls only replace its tv_msg text and show it again.
     * Confirm starts the sign request and dismisses the dialog.
     */
    public void showConfirmSignDialog(String doctorName, final String doctorGuid) {
        String message = getString(R.string.confirm_sign_dialog, doctorName);
        if (confirmDialog == null) {
            confirmDialog = MyDialogFactory.getDialogFactory()
                    .showCommonDialog(this, message,
                            getString(R.string.common_cancel),
                            getString(R.string.dialog_action_okay), null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    signFamilyDoctor(doctorGuid);
                                    confirmDialog.dismiss();
                                }
                            });
        } else {
            TextView messageView = (TextView) confirmDialog.findViewById(R.id.tv_msg);
            messageView.setText(message);
            confirmDialog.show();
        }
    }

    private void signFamilyDoctor(String doctorGuid) {
        // The sign result comes back in onSignFamilyDoctorFinish.
        new SignFamilyDoctorPresenterImpl(this, this).signFamilyDoctor(doctorGuid, true);
    }

    public void takeAttention() {
        // When logged out, TAKE_ATTENTION is stored and replayed after login.
        if (PatientHelper.checkIsLoging(this)) {
            sendMessageOnLoggedIn();
        } else {
            mAction.setFunctionId(TAKE_ATTENTION);
        }

    }

    public void signFamilyDoctor() {
        // Opens the confirm dialog for the current doctor when logged in; otherwise it defers
        // SIGN_FAMILY_DOCTOR.
        if (PatientHelper.checkIsLoging(this)) {
            if (mInfo != null) {
                showConfirmSignDialog(mInfo.getDoctor_name(), mInfo.getGuid());
            }
        } else {
            mAction.setFunctionId(SIGN_FAMILY_DOCTOR);
        }
    }

    /**
     * Same follow-or-chat path as takeAttention, but deferred under ONLINE_INQUIRY.
     */
    public void startOnlineConsultation() {
        if (PatientHelper.checkIsLoging(this)) {
            sendMessageOnLoggedIn();
        } else {
            mAction.setFunctionId(ONLINE_INQUIRY);
        }
    }

    /**
     * Statistics are reported whether or not the user is logged in.
     */
    public void startFaceConsultation() {
        if (PatientHelper.checkIsLoging(this)) {
            if (mInfo != null) {
                IntentUtils.gotoConfirmationBillActivity(this, mInfo.getGuid(), "", "4");
            }
        } else {
            mAction.setFunctionId(VIDEO_INQUIRY);
        }
        StatisticsUtils.reportDoctorVideoInquiryEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    public void startOnLineDiagnose(String msg) {
        if (PatientHelper.checkIsLoging(this)) {
            if (mInfo != null) {
                SubmitDiseaseActivity.start(this, mInfo.getGuid(), msg);
            }
        } else {
            // The message is stored with the deferred id, so it survives until login.
            mAction.setFunctionId(ONLINE_DIAGNOSE);
            mAction.setMessage(msg);
        }
        StatisticsUtils.reportDoctorVideoInquiryEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    // 电话问诊
    public void startTelephoneConsultation(NumberSourceInfo numberSourceInfo) {
        // Needs the number-source data fetched through goTo; a source flag of 0 shows the server's
        // tips instead of opening the call screen. When logged out, PHONE_INQUIRY is deferred and
        // fetches the data again when replayed.
        if (PatientHelper.checkIsLoging(this)) {
            if (mInfo != null && numberSourceInfo != null) {
                if (numberSourceInfo.getSourceFlag() == 0) { // 没有号源
                    ToastUtil.getInstance(this).makeText(numberSourceInfo.getTips());
                } else { //有号源
                    TelephoneConsultationConfigs.gotoTelephoneConsultationActivity(this, mInfo.getGuid(), "");
                }
            }
        } else {
            mAction.setFunctionId(PHONE_INQUIRY);
        }
        StatisticsUtils.reportDoctorTelephoneInquiryEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    // 当面问诊
    public void startFaceConsultationInfo(NumberSourceInfo numberSourceInfo) {
        // Same rule as the telephone path, ending in the in-person consultation screen; when
        // logged out, FACE_INQUIRY is deferred.
        if (PatientHelper.checkIsLoging(this)) {
            if (mInfo != null && numberSourceInfo != null) {
                if (numberSourceInfo.getSourceFlag() == 0) { // 没有号源
                    ToastUtil.getInstance(this).makeText(numberSourceInfo.getTips());
                } else { //有号源
                    IntentUtils.gotoFaceConsultationActivity(this, mInfo.getGuid(), "");
                }
            }
        } else {
            mAction.setFunctionId(FACE_INQUIRY);
        }
        StatisticsUtils.reportDoctorFaceInquiryEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    // 图文问诊
    public void startImageTextConsultationInfo() {
        // Image-text consultations need no number-source check.
        if (PatientHelper.checkIsLoging(this)) {
            if (mInfo != null) {
                IntentUtils.gotoImageTextConsultationActivity(this, mInfo.getGuid(), "");
            }
        } else {
            mAction.setFunctionId(IMAGETEXT_INQUIRY);
        }
        StatisticsUtils.reportDoctorImageTextInquiryEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    @Override
    public void onDoctorServiceItemLongClick(String strFunctionId) {

        // Only a long press on the family-doctor entry does anything: it offers to release the
        // doctor.
        switch (strFunctionId) {
            case SIGN_FAMILY_DOCTOR: {//签约家庭医生的入口，做释放家庭医生处理
                cancelFamilyDoctor();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Unlike the other actions, nothing is deferred when the user is logged out.
     */
    public void cancelFamilyDoctor() {
        if (PatientHelper.checkIsLoging(this)) {
            if (mInfo != null) {
                showCancelFamilyDoctorDialog(mInfo.getGuid());
            }
        }
    }

    /**
     * Built once and re-shown; the first button releases the doctor and the second only closes the
     * dialog.
     */
    public void showCancelFamilyDoctorDialog(final String doctorGuid) {
        String message = getString(R.string.confirm_cancel_family_doctor_msg);
        if (cancelFamilyDoctorDialog == null) {
            cancelFamilyDoctorDialog = MyDialogFactory.getDialogFactory()
                    .showCommonDialog(this, message,
                            getString(R.string.confirm_release),
                            getString(R.string.temporarily),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelFamilyDoctor(doctorGuid);
                                    cancelFamilyDoctorDialog.dismiss();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelFamilyDoctorDialog.dismiss();
                                }
                            }
                    );
        }

        cancelFamilyDoctorDialog.show();
    }

    private void cancelFamilyDoctor(String doctorGuid) {
        // Sends the current user id and the doctor guid; the result arrives in
        // onCancelFamilyDoctorFinish.
        cancelFamilyDoctorPresenter.cancelFamilyDoctor(true, AppSharedPreferencesHelper.getCurrentUid(), doctorGuid);
    }

    private void getNumberSource(int consultType, String doctorGuid) {
        // consultType is 1 for phone and 2 for in person, sent as a string.
        numberSourcePresenter.getNumberSourceInfo(true, String.valueOf(consultType), doctorGuid);
    }

    @Override
    public void onCancelFamilyDoctorFinish(SignFamilyDoctorModel model) {
        handleFamilyDoctorEvent(model.getResult_text(), model.isSuccessful());
    }

    /**
     * Shared by the sign and cancel replies: shows the server text when present and, on success,
     * posts RefreshFamilyDoctorStateEvent.
     */
    private void handleFamilyDoctorEvent(String result, boolean isSuccessful) {
        if (!TextUtils.isEmpty(result)) {
            ToastUtil.getInstance(this).showPromptDialog(result);
        }

        if (isSuccessful) {
            postEventBus(new RefreshFamilyDoctorStateEvent());
        }
    }

    /**
     * EventBus-style main-thread handler that maps the signed state to a doctor flag and refreshes
     * the badge.
     */
    public void onEventMainThread(RefreshInChargeDoctorSigningStatusEvent event) {
        mInfo.setDoctorFlag(event.isSigned() ? DoctorInfo.TYPE_IN_CHARGE_DOCTOR_SIGNING : DoctorInfo.TYPE_IN_CHARGE_DOCTOR_NOT_SIGNING);
        refreshInChargeDoctorIconView(mInfo.doctorFlag(), mInfo.getDoctorText());
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog still showing and detaches both presenters.
        super.onDestroy();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        if (cancelFamilyDoctorDialog != null && cancelFamilyDoctorDialog.isShowing()) {
            cancelFamilyDoctorDialog.dismiss();
        }

        if (cancelFamilyDoctorPresenter != null) {
            cancelFamilyDoctorPresenter.detachViewFromPresenter();
        }
        if (numberSourcePresenter != null) {
            numberSourcePresenter.detachViewFromPresenter();
        }
    }

    @Override
    public void onGetNumberSourceInfoFinish(NumberSourceInfo model) {
        // Routes by the actionType set in goTo; any other value ignores the reply.
        if (actionType == 1) { // 电话问诊
            startTelephoneConsultation(model);
        } else if (actionType == 2) { // 当面问诊
            startFaceConsultationInfo(model);
        }
    }
}
