/*
 * Shows one doctor's profile: avatar, name, title, department, skills, statistics, medals,
 * consultation services, and a two-page pager holding the introduction and the schedule. onCreate
 * first draws the DoctorInfo passed in the intent with the action button hidden, then asks
 * DoctorDetailPresenter for the full record; refreshDoctor replaces mInfo, draws it again with the
 * button shown, and stores it. Follow, sign-family-doctor, chat and phone actions that find no
 * login set a pending flag; onLoginCompleted reloads the doctor when any flag is set, and the
 * reload then runs jumpAfterLogin. Friend, sign and cancel requests go through their own
 * presenters, whose callbacks update mInfo, the local doctor table and event-bus subscribers.
 */
package com.health.patient.doctordetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.consultation.telephone.TelephoneConsultationConfigs;
import com.health.patient.createAppointment.CreateAppointmentActivity;
import com.health.patient.doctorschedule.DoctorSchedulingFragment;
import com.health.patient.familydoctor.cancel.CancelFamilyDoctorContract;
import com.health.patient.familydoctor.cancel.CancelFamilyDoctorPresenter;
import com.health.patient.familydoctor.sign.SignFamilyDoctorContract;
import com.health.patient.familydoctor.sign.SignFamilyDoctorModel;
import com.health.patient.familydoctor.sign.SignFamilyDoctorPresenterImpl;
import com.health.patient.main.MainActivity;
import com.health.patient.minedetail.MineDetailUpdateActivity;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.util.PatientHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.ImageUtils;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.event.DoctorDetailMedalClickEvent;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.mvp.friendaction.FriendactionPresenter;
import com.evtario.mvp.friendaction.FriendactionPresenterImpl;
import com.evtario.mvp.friendaction.FriendactionView;
import com.evtario.mvp.medallist.MedalListActivity;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.DoctorInfoDB;
import com.evtario.patientbase.event.RefreshFamilyDoctorStateEvent;
import com.evtario.statistics.StatisticsUtils;
import com.xbcx.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.app.ShowImageActivity;
import com.seldafen.event.RefreshMyDoctorEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as the view for four presenters (doctor detail, friend action, sign and cancel family
 * doctor) and as the listener for the consultation service block, so all their callbacks arrive
 * here on this one object.
 */
public class DoctorDetailActivity extends PatientBaseActivity implements DoctorDetailView, FriendactionView, View.OnClickListener,
        ConsultationServiceView.ConsultationServiceListener, SignFamilyDoctorContract.View, CancelFamilyDoctorContract.View {
    private static final String TAG = DoctorDetailActivity.class.getSimpleName();
    /**
     * Milliseconds the worker thread sleeps between one-line steps while the signature expands or
     * collapses.
     */
    private static final int TIME = 20;
    /**
     * Line count the signature is clamped to when collapsed; it is also the lower bound of the
     * collapse loop and the value that turns the ellipsis back on.
     */
    private final static int MAX = 2;
    /**
     * Request code for MineDetailUpdateActivity started from the perfect-info dialog;
     * onActivityResult acts only on results carrying this code.
     */
    private static final int REQEUST_CODE_PERFECT_INFO = 10001;
    /**
     * Intent extra key written by the startFromUserId builders and read back by parseQRcodeFlag.
     */
    private static final String QR_CODE_FLAG = "QR_CODE_FLAG";
    private TextView fans_count, zixun_count, huidalv_count;
    private LinearLayout statistics_ll;
    /**
     * Doctor being shown. It starts as the parcel from the intent and is replaced as a whole on
     * each valid refreshDoctor. Most methods use it without a null check, relying on onCreate
     * finishing the activity before any of them run when it is null.
     */
    private DoctorInfo mInfo;
    private DoctorDetailPresenter mPresenter;
    private ImageView iv_person_picture;
    private TextView tv_name, tv_title, tv_hos, tv_signature, doctor_introduction, doctor_scheduling, send_msg_btn;
    private ImageView right_arrow;
    /**
     * Set after the first pre-draw measurement so the collapse setup in addViewTreeObserver runs
     * only once per activity.
     */
    private boolean hasMesure = false;
    /**
     * Full line count of the signature, measured before it is clamped to MAX; toggle steps between
     * MAX and this value.
     */
    private int maxLines;
    private View signature_rl;
    private View medal_ll;
    private Runnable thread;
    private com.health.patient.doctordetail.DoctorIntroductionFragment introductionFragment;
    private DoctorSchedulingFragment scheduleFragment;
    private String mDeptIdFromHIS;
    /**
     * Caller-supplied entry type; the values 4 and 5 open the pager on the schedule page.
     */
    private int mFromType;
    private Dialog confirmDialog = null;
    private Dialog cancelFamilyDoctorDialog = null;
    /**
     * Guid from the intent, copied back onto each fetched DoctorInfo because refreshDoctor
     * replaces mInfo with the server object.
     */
    private String mDoctorGuid;
    private TextView medal_count_label;
    /**
     * Passed to each statistics report and then reset to the current time, so each report carries
     * the time of the previously reported event; the first report in onCreate sees the default 0.
     */
    protected long mLastTime;

    /**
     * True while the signature is shown in full; the worker runnable in toggle flips it at the
     * start of each animation.
     */
    private boolean isexpend = false;

    /**
     * 未登录时记录登录后需要继续执行的操作
     */
    private boolean isFollowDoctorAfterLogin = false;
    /**
     * Pending-action flags set when the matching action is tried without login; isReloadDoctorInfo
     * checks all of them and jumpAfterLogin picks one.
     */
    private boolean isSignFamilyDoctorAfterLogin = false;
    private boolean isJumpToChatActivityAfterLogin = false;
    private boolean isJumpToPhoneConsultationAfterLogin = false;

    /**
     * Number of presenter loads in flight; showProgress raises it and hideProgress lowers it, and
     * the loading view closes only when it drops below 1.
     */
    private int mRefreshCount = 0;

    private FriendactionPresenter actionPresenter;
    private SignFamilyDoctorPresenterImpl signFamilyDoctorPresenter;
    private CancelFamilyDoctorContract.Presenter cancelFamilyDoctorPresenter;

    /**
     * True when opened from a QR scan; onInfoUpdate uses it once to send a follow request
     * automatically.
     */
    private boolean mFromQRcode = false;

    /**
     * 登录后重新加载
     */
    private boolean isEndLogin = false;

    /**
     * 咨询服务
     */
    private ConsultationServiceView consultationServiceView;

    @Override
    protected void onCreate(Bundle arg0) {
        // Steps run in a fixed order: views must exist before the pager and refreshUI use them,
        // and initData must create mPresenter before getDoctorInfo calls it.
        super.onCreate(arg0);
        setContentView(R.layout.activity_doctor_detail);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mInfo = bd.getParcelable("doctor_info");
            mFromType = bd.getInt("from_type");
            mDeptIdFromHIS = bd.getString("department_id");
            if (mInfo != null) {
                mDoctorGuid = mInfo.getDoctor_guid();
            }
        }
        // Without a doctor there is nothing to show, so a toast is shown, the activity finishes,
        // and the return skips all setup.
        if (mInfo == null) {
            Logger.e("intent user is null");
            ToastUtil.getInstance(this).makeText(
                    getString(R.string.toast_msg_user_null));
            finish();
            return;
        } else {
            parseQRcodeFlag(getIntent());
            initTitle();
            initView();
            initViewPager();
            // Draws the partial intent data at once with the action button hidden, until the
            // server record arrives.
            refreshUI(false);
            initData();
            getDoctorInfo(false);
            // mLastTime is still 0 here, so this first report gets 0 as its previous time.
            StatisticsUtils.reportViewDoctorDetailEvent(this, mLastTime);
            mLastTime = System.currentTimeMillis();
        }
    }

    private void getDoctorInfo(boolean isshoProgress) {
        // Requests the doctor by user guid; the reply comes back through refreshDoctor. The flag
        // is passed to the presenter and is false only for the first load.
        mPresenter.getDoctor("patient_get_doctor", mInfo.getUserGuid(), isshoProgress);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_doctor_detail, backClickListener);
    }

    private void initView() {
        iv_person_picture = (ImageView) findViewById(R.id.iv_person_picture);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_title = (TextView) findViewById(R.id.tv_detail_title);
        tv_hos = (TextView) findViewById(R.id.tv_hos);
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        right_arrow = (ImageView) findViewById(R.id.right_arrow);
        send_msg_btn = (TextView) findViewById(R.id.send_msg_btn);
        doctor_introduction = (TextView) findViewById(R.id.doctor_introduction);
        doctor_scheduling = (TextView) findViewById(R.id.doctor_scheduling);
        statistics_ll = (LinearLayout) findById(R.id.statistics_ll);
        fans_count = (TextView) findViewById(R.id.fans_count);
        zixun_count = (TextView) findViewById(R.id.zixun_count);
        huidalv_count = (TextView) findViewById(R.id.huidalv_count);
        medal_ll = findViewById(R.id.medal_ll);
        medal_count_label = (TextView) findViewById(R.id.medal_count_label);
        signature_rl = findViewById(R.id.signature_rl);
        // Each tab label moves the pager to its fixed page: 0 is the introduction, 1 is the
        // schedule.
        doctor_introduction.setOnClickListener(new TxListener(0));
        doctor_scheduling.setOnClickListener(new TxListener(1));

        consultationServiceView = (ConsultationServiceView) findById(R.id.consultation_service_view);
        consultationServiceView.setListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the medal block and its list open the medal screen; clicks on other views are
        // ignored.
        if (v.getId() == R.id.medal_ll || v.getId() == R.id.medal_recycler_view) {
            gotoMedalListActivity();
        }
    }

    private void gotoMedalListActivity() {
        if (mInfo == null) {
            Logger.e("gotoMedailListActivity mDoctorInfo is null");
            return;
        }

        Intent intent = new Intent(this, MedalListActivity.class);
        // Medal list gets the doctor guid and the medal count string exactly as held in mInfo.
        intent.putExtra("doctor_guid", mInfo.getGuid());
        intent.putExtra("medal_count", mInfo.getMedal_count());
        startActivity(intent);

    }


    private int bmpW;
    private ViewPager mPager;
    private int offset;
    /**
     * Index of the selected page, used as the start position of the page-change animation.
     */
    private int currIndex;

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        mPager = (ViewPager) findViewById(R.id.viewpager);
        // Page 0 is the introduction fragment, which gets its text later through
        // refreshIntroduction; page 1 is the schedule fragment, built with the doctor, department
        // id and entry type.
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        introductionFragment = DoctorIntroductionFragment.newInstance();
        fragmentList.add(introductionFragment);

        Bundle bundle = new Bundle();
        bundle.putParcelable("doctor_info", mInfo);
        bundle.putBoolean("expandListView", true);
        bundle.putString("department_id", mDeptIdFromHIS);
        bundle.putInt("from_type", mFromType);
        scheduleFragment = DoctorSchedulingFragment.newInstance(bundle);
        fragmentList.add(scheduleFragment);
        int i = 0;
        // For example, startFromUserId1 passes from_type 4, so i becomes 1 and the schedule page
        // opens first.
        if (4 == mFromType || 5 == mFromType) {
            i = 1;
        }
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        mPager.setCurrentItem(i);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // Called directly because the page listener is attached only after setCurrentItem, so it
        // never reports the starting page.
        refreshTitleUi(i);
    }

    private void refreshTitleUi(int index) {
        // Highlights the label of the selected page and resets the other one; any index other than
        // 0 or 1 is only logged.
        if (index == 0) {
            doctor_introduction.setTextColor(getResources().getColor(R.color.primary));
            doctor_introduction.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            doctor_scheduling.setTextColor(getResources().getColor(R.color.tab_normal_font_color));
            doctor_scheduling.setBackgroundResource(R.color.transparent);
        } else if (index == 1) {
            doctor_introduction.setTextColor(getResources().getColor(R.color.tab_normal_font_color));
            doctor_introduction.setBackgroundResource(R.color.transparent);
            doctor_scheduling.setTextColor(getResources().getColor(R.color.primary));
            doctor_scheduling.setBackgroundResource(R.drawable.fragment_pager_title_selected);
        } else {
            Logger.e("have no this current index " + index);
        }
    }

    /**
     * 页面切换监听
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Computed once when the listener is created, from offset and bmpW as they stand at that
         * moment.
         */
        int one = offset * 2 + bmpW;// 两个相邻页面的偏移量

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageSelected(int arg0) {
            // Moves from the old index's offset to the new one; currIndex must still hold the
            // previous page when this is built, so it is updated only afterwards.
            Animation animation = new TranslateAnimation(one * currIndex, one
                    * arg0, 0, 0);

            currIndex = arg0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(200);
            // Keeps the tab highlight in step with swipes as well as with label taps.
            refreshTitleUi(arg0);
        }

        public void onPageScrollStateChanged(int arg0) {

        }

    }

    public class TxListener implements View.OnClickListener {
        private int index = 0;

        public TxListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
            // Switching tabs also drops a pending follow-after-login request.
            isFollowDoctorAfterLogin = false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sends the introduction to the fragment again each time the window gains focus, on top of
        // the send made in refreshUI.
        if (hasFocus) {
            refreshIntroduction();
        }
    }

    /**
     * updateFlag is false for the first draw from intent data and true after server data, and it
     * controls only whether the action button is shown.
     */
    private void refreshUI(boolean updateFlag) {
        loadHeaderImage(mInfo.getAvatar());
        tv_name.setText(mInfo.getDoctor_name());
        if (StringUtil.isEmpty(mInfo.getTitle())) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(mInfo.getTitle());
        }
        if (StringUtil.isEmpty(mInfo.getDepartment_name())) {
            // INVISIBLE rather than GONE keeps the department row's space when the name is empty.
            tv_hos.setVisibility(View.INVISIBLE);
            tv_hos.setText("");
        } else {
            tv_hos.setVisibility(View.VISIBLE);
            tv_hos.setText(mInfo.getDepartment_name());
        }
        // With no skills a placeholder is shown and the arrow hidden; otherwise the text is set
        // and a pre-draw observer measures how many lines it takes.
        if (StringUtil.isEmpty(mInfo.getSkill())) {
            tv_signature.setText(getString(R.string.signture_label, getString(R.string.none)));
            right_arrow.setVisibility(View.GONE);
        } else {
            tv_signature.setText(getString(R.string.signture_label, StringUtil.replaceStrToSpecialChar(mInfo
                    .getSkill())));
            right_arrow.setVisibility(View.VISIBLE);
            addViewTreeObserver();
        }
        send_msg_btn.setEnabled(true);
        // Button state: friend shows the consultation label; a sent request shows the sent label
        // and disables the button; otherwise it shows the follow label.
        if (mInfo.isFriend()) {
            send_msg_btn.setText(getString(R.string.detail_consultation));
        } else if (mInfo.isApply_friend()) {
            send_msg_btn.setText(R.string.apply_already_send);
            send_msg_btn.setEnabled(false);
        } else {
            send_msg_btn.setText(getString(R.string.detail_attention));
        }
        send_msg_btn.setVisibility(updateFlag ? View.VISIBLE : View.GONE);
        refreshIntroduction();
        refreshStatistics();
        refreshMedal();
        refreshDoctorConsultationService();
    }

    private void refreshStatistics() {
        // Statistics appear only when show_fca is exactly 1.
        if (mInfo.getShow_fca() == 1) {
            statistics_ll.setVisibility(View.VISIBLE);
            fans_count.setText(mInfo.getCount());
            zixun_count.setText(mInfo.getConsultation());
            huidalv_count.setText(mInfo.getAnswer_rate());
        } else {
            statistics_ll.setVisibility(View.GONE);
        }
    }

    private void refreshMedal() {
        try {
            // medal_count is a string; null or non-numeric text throws and lands in the catch,
            // which hides the medal block.
            int count = Integer.parseInt(mInfo.getMedal_count());
            // A count of 0 or less hides the block, though the label text is still set below.
            if (count < 1) {
                medal_ll.setVisibility(View.GONE);
            } else {
                medal_ll.setVisibility(View.VISIBLE);
            }
            String medals = Utils.transformThousand(count);
            medal_count_label.setText(String.format(getString(R.string.medal_quantity), medals));
        } catch (Exception e) {
            Logger.e("refreshMedal: " + e.getMessage());
            medal_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新介绍
     */
    private void refreshIntroduction() {
        if (introductionFragment != null) {
            // An empty introduction is replaced by a prompt string, so the fragment never receives
            // empty text.
            String introduction = mInfo.getIntroduction();
            if (TextUtils.isEmpty(introduction)) {
                introduction = getString(R.string.prompt_no_doctor_introduction);
            }
            introductionFragment.refreshIntroduction(introduction);
        }
    }

    /**
     * 加载头像
     */
    private void loadHeaderImage(String header) {
        if (StringUtil.isEmpty(header)) {
            iv_person_picture.setImageResource(R.drawable.default_doctor_icon);
        } else {
            // Half of the header size dimension is passed to setRoundAvatar as its side argument.
            int side = mContext.getResources().getDimensionPixelSize(R.dimen.round_detail_header_size) / 2;
            ImageUtils.setRoundAvatar(header, iv_person_picture, R.drawable.default_doctor_icon, side);
        }
    }

    /**
     * 预约
     */
    public void createAppointment(View view) {
        // 创建预约
        Class<CreateAppointmentActivity> c = CreateAppointmentActivity.class;
        // Starts appointment creation with the doctor bundle; no login check is made here.
        Bundle bundle = IntentUtils.encodeDoctorBundle(mInfo);
        startActivityBase(c, bundle);
    }

    /**
     * 发消息
     */
    public void sendMsg(View v) {
        // When logged in, the pending flag is cleared and the follow or chat path runs now;
        // otherwise the flag lets jumpAfterLogin call this again after login. The view argument is
        // unused, so callers pass null.
        if (PatientHelper.checkIsLoging(this)) {
            isFollowDoctorAfterLogin = false;
            sendMessageOnLoggedIn();
        } else {
            isFollowDoctorAfterLogin = true;
        }
    }

    /**
     * 登陆成功后发信息
     */
    private void sendMessageOnLoggedIn() {
        // A friend opens chat, but only when the chat id is not empty; it also clears the pending
        // chat flag. A non-friend goes through the follow path.
        if (mInfo.isFriend()) {
            if (StringUtil.isEmpty(mInfo.getXbkp_user())) {
                Logger.e("doctor xbkp id is null, do not to single chat");
            } else {
                StatisticsUtils.reportDoctorMessageEvent(this, mLastTime);
                mLastTime = System.currentTimeMillis();
                ActivityType.launchChatActivity(this, 1,
                        mInfo.getXbkp_user(), mInfo.getDoctor_name());
                isJumpToChatActivityAfterLogin = false;
            }
        } else {
            StatisticsUtils.reportDoctorRequestEvent(this, mLastTime);
            mLastTime = System.currentTimeMillis();
            // A follow request is sent only when the patient profile is complete; otherwise the
            // perfect-info dialog is shown, created on first use and reused afterwards.
            if (PatientHelper.checkPerfectInfo(mContext)) {
                followingDoctor();
            } else if (perfectInfoDialog == null) {
                perfectInfoDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
                        this,
                        getString(R.string.dialog_title_prompt),
                        getString(R.string.perfect_info_tips_msg),
                        getString(R.string.common_cancel), getString(R.string.perfect_info),
                        null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On confirm, the stored patient info is opened for editing; with
                                // no stored info nothing happens.
                                PatientInfoModel info = PatientHelper
                                        .getPatientInfo(DoctorDetailActivity.this);
                                if (info != null) {
                                    if (!StringUtil.isEmpty(info.getBrithdayStr())) {
                                        try {
                                            TimeInfo timeinfo = new TimeInfo();
                                            // The date string is split on hyphens into Date-style
                                            // fields; for example 1990-05-20 gives year 90, month
                                            // 4 (zero-based) and date 20. A parse failure is
                                            // logged and the info is sent without a birthdate.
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
                                    // The edit screen's answer comes back through onActivityResult
                                    // under REQEUST_CODE_PERFECT_INFO.
                                    startActivityForResultBase(
                                            MineDetailUpdateActivity.class, bd,
                                            REQEUST_CODE_PERFECT_INFO);
                                }
                            }
                        }, 0, R.color.primary
                );
            } else {
                perfectInfoDialog.show();
            }
        }
    }

    /**
     * 关注医生(加好友)
     */
    private void followingDoctor() {
        // Shows the loading view directly, without raising mRefreshCount; refreshFriendAction
        // calls hideProgress when the reply arrives.
        showLoadingView();
        // Sends an apply request from the current user to the doctor's user guid, with patient and
        // doctor roles and the four remaining fields empty.
        actionPresenter.friend("apply", AppSharedPreferencesHelper.getCurrentUid(),
                mInfo.getUserGuid(), "PATIENT", "DOCTOR", "", "", "", "");
    }

    @Override
    public void showProgress() {
        showLoadingView();
        mRefreshCount++;
    }

    @Override
    public void hideProgress() {
        mRefreshCount--;
        // For example, with two loads in flight the count is 2; the first hide leaves 1 and keeps
        // the view, the second leaves 0 and closes it.
        if (mRefreshCount < 1) {
            dismissLoadingView();
        }
    }

    @Override
    public void refreshDoctor(String result) {
        // A reply with no data object is ignored without a message; a data object that fails to
        // parse as DoctorInfo shows a network-data error.
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        if (data != null) {
            DoctorInfo info = JSonUtils.parseObjectWithoutException(data.toJSONString(),
                    DoctorInfo.class);
            if (info == null) {
                Logger.e(TAG, "fetal error: invalid doctor result = "
                        + result);
                showMsg(R.string.error_net_work_data);
            } else {
                mInfo = info;
                // The fetched object replaces mInfo, so the guid from the intent is put back on it
                // when one was given.
                if (!TextUtils.isEmpty(mDoctorGuid)) {
                    mInfo.setDoctor_guid(mDoctorGuid);
                }
                // The schedule fragment is told about the new doctor because it was built with the
                // older intent copy.
                if (scheduleFragment != null) {
                    scheduleFragment.setDoctorInfo(mInfo);
                }

                // Runs before refreshUI so a QR-code entry can start its automatic follow request
                // using the new friend state.
                onInfoUpdate();

                refreshUI(true);
                // isEndLogin is set only by onLoginCompleted, and jumpAfterLogin clears it, so a
                // pending action runs on the first reload after login and not on later ones.
                if (isEndLogin) {
                    jumpAfterLogin();
                }

                //回到首页
                ImageView back2Home = ButterKnife.findById(this, R.id.back_to_home);
                if (back2Home != null) {
                    back2Home.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainActivity.start(DoctorDetailActivity.this, false);
                        }
                    });
                    // The back-to-home button is shown only when show_gohome is 1.
                    back2Home.setVisibility(mInfo.getShow_gohome() == 1 ? View.VISIBLE : View.GONE);
                }

                // Stores the fetched record; info is the same object now held in mInfo.
                DoctorInfo.updateDoctorInfo(this, info);
            }
        }
    }

    /**
     * 添加监听
     */
    private void addViewTreeObserver() {
        // The first pre-draw after the skill text is set records the full line count, clamps the
        // text to MAX with an ellipsis, and enables tap-to-toggle. The arrow shows only when the
        // text needs more than MAX lines. Returning true lets the draw go ahead. The listener
        // stays registered, but hasMesure makes its body run once, so maxLines keeps the count
        // from the first measured text.
        ViewTreeObserver viewTreeObserver = tv_signature.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMesure) {
                    maxLines = tv_signature.getLineCount();
                    tv_signature.setMaxLines(MAX);
                    tv_signature.setEllipsize(TextUtils.TruncateAt.END);
                    signature_rl.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            toggle();
                        }
                    });
                    hasMesure = true;
                    if (right_arrow != null) {
                        right_arrow.setVisibility(maxLines > MAX ? View.VISIBLE
                                : View.GONE);
                    }
                }
                return true;
            }
        });
    }

    /**
     * 设置展开的imageView
     */
    private void setExpendImageView(boolean isexpend) {
        if (right_arrow != null) {
            // Called with the state before toggle flips it: a shown text gets bottom_arrow, a
            // collapsed one bottom_arrow_above.
            right_arrow.setImageResource(isexpend ? R.drawable.bottom_arrow
                    : R.drawable.bottom_arrow_above);
        }
    }

    /**
     * 展开与收缩，逐行更新最大行数
     */
    private void toggle() {
        // The handler is created on the main thread, so the line changes it receives are applied
        // there, while the runnable's loop and its sleeps run on a worker thread.
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                int lines = msg.what;
                tv_signature.setMaxLines(lines);
                // Reaching MAX means the collapse is done, so the ellipsis is turned back on.
                if (lines == MAX) {
                    tv_signature.setEllipsize(TextUtils.TruncateAt.END);
                }

                tv_signature.postInvalidate();
            }

        };
        // Uses isexpend before the runnable flips it, so the arrow shows the direction of the
        // coming change.
        setExpendImageView(isexpend);

        if (thread != null) {
            handler.removeCallbacks(thread);
        }
        thread = new Runnable() {

            @Override
            public void run() {
                // Collapse with maxLines 5 sends 4, 3 and 2, 20 ms apart; the last step equals MAX
                // and restores the ellipsis.
                if (isexpend) {
                    isexpend = false;
                    for (int i = maxLines; i > MAX; i--) {
                        Message message = new Message();
                        message.what = i - 1;
                        handler.sendMessage(message);
                        try {
                            Thread.sleep(TIME);
                        } catch (InterruptedException e) {
                            Logger.e(e);
                        }
                    }
                } else {
                    isexpend = true;
                    // Expand with maxLines 5 runs i from 2 to 5 and sends 3, 4, 5 and 6, so the
                    // final limit is one line above the measured count.
                    for (int i = MAX; i <= maxLines; i++) {
                        Message message = new Message();
                        message.what = i + 1;
                        handler.sendMessage(message);
                        try {
                            Thread.sleep(TIME);
                        } catch (InterruptedException e) {
                            Logger.e(e);
                        }
                    }
                }
            }
        };

        // Each toggle starts a new thread that only sleeps and posts messages; the view changes
        // happen in handleMessage.
        new Thread(thread).start();

    }

    @Override
    public void setHttpException(String msg) {
        // Shows the HTTP error text from a presenter as a toast.
        ToastUtil.getInstance(this).makeText(msg);
    }

    @Override
    public void refreshFriendAction(String result) {
        // Balances the loading view shown by followingDoctor or showProgress.
        hideProgress();
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        if (data == null) {
            ToastUtil.getInstance(this).makeText(R.string.apply_failed);
        } else {
            // Subscribers are told to refresh their doctor lists after any reply that has data,
            // whether it makes a friendship or only records a request.
            postEventBus(new RefreshMyDoctorEvent());
            boolean isfriend = data.getBooleanValue("friend");
            String easemobUser = data.getString("easemob_user");
            String xbkpUser = data.getString("xbkp_user");
            // friend true means the link is made at once: the ids are stored when present, the
            // button switches to consultation, and the local table marks the doctor as a friend.
            if (isfriend) {
                mInfo.setFriend(isfriend);
                if (!StringUtil.isEmpty(easemobUser)) {
                    mInfo.setEasemob_user(easemobUser);
                }
                if (!StringUtil.isEmpty(xbkpUser)) {
                    mInfo.setXbkp_user(xbkpUser);
                }
                ToastUtil.getInstance(this).makeText(R.string.apply_suc);
                send_msg_btn.setText(getString(R.string.detail_consultation));
                DoctorInfoDB.getInstance(this).updateColumn(mInfo.getUserGuid(),
                        DoctorInfoDB.Columns.DOCTOR_FRIEND.getName(), 1);
                // A chat tried before login arrives here after a follow request made for a
                // non-friend, so the chat opens now that the doctor is a friend.
                if (isJumpToChatActivityAfterLogin) {
                    startOnlineConsultation();
                }
            } else {
                // Otherwise only the request is recorded: the button is disabled as already sent
                // and the local table marks the request.
                mInfo.setApply_friend(true);
                ToastUtil.getInstance(this).makeText(R.string.apply_suc_tips);
                send_msg_btn.setText(R.string.apply_already_send);
                send_msg_btn.setEnabled(false);
                DoctorInfoDB.getInstance(this).updateColumn(mInfo.getUserGuid(),
                        DoctorInfoDB.Columns.DOCTOR_APPLY_FRIEND.getName(), 1);
            }
        }
    }

    public void showUserHeader(View v) {
        // Opens the avatar full screen; with no avatar a toast explains that instead.
        if (mInfo == null) {
            Logger.e("patient info is null");
        } else if (StringUtil.isEmpty(mInfo.getAvatar())) {
            ToastUtil.getInstance(this).makeText(
                    getString(R.string.toast_msg_doctor_have_no_header_image));
        } else {
            Bundle bd = new Bundle();
            bd.putString("show_pic", mInfo.getAvatar());
            startActivityBase(ShowImageActivity.class, bd);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful perfect-info edit that returns extras; the request is sent
        // only when need_apply_right_now is true.
        if (resultCode == RESULT_OK && requestCode == REQEUST_CODE_PERFECT_INFO && data != null) {
            Bundle tmpBundle = data.getExtras();
            if (tmpBundle != null) {
                boolean needApplyNow = tmpBundle.getBoolean("need_apply_right_now");
                if (needApplyNow) {// 如果需要立即向此医生申请，马上申请
                    followingDoctor();
                }
            }
        }
    }

    /**
     * Perfect-info dialog, created on first need in sendMessageOnLoggedIn and only shown again on
     * later calls.
     */
    private Dialog perfectInfoDialog;

    /**
     * 扫二维码进入详情页面
     */
    public static void startFromQRcode(Context context, String result) {
        try {
            // Reads user_guid from the scanned JSON; malformed JSON is logged and no screen opens.
            String userId = JSONObject.parseObject(result).getString("user_guid");
            startFromUserId(context, userId, true);
        } catch (JSONException e) {
            Logger.e(e);
        }
    }


    public static void startFromUserId(Context context, String userId) {
        // Non-QR entry; the QR flag is false.
        startFromUserId(context, userId, false);
    }

    private void parseQRcodeFlag(Intent intent) {
        if (intent != null) {
            // The flag defaults to false when the extra is absent.
            mFromQRcode = intent.getBooleanExtra(QR_CODE_FLAG, false);
        }
    }

    public static void startFromUserId(Context context, String userId, boolean fromQRcode) {
        // Builds a DoctorInfo holding only the id, set as both doctor_guid and guid; the full
        // record is fetched once the screen opens.
        DoctorInfo info = new DoctorInfo();
        info.setDoctor_guid(userId);
        info.setGuid(userId);
        Bundle bundle = IntentUtils.encodeDoctorBundle(info);
        // VersionHelper picks the activity class. FLAG_ACTIVITY_NEW_TASK lets a context that is
        // not an activity start it.
        Intent intent = new Intent(context, VersionHelper.getDoctorDetailActivityClass(context));
        intent.putExtra(QR_CODE_FLAG, fromQRcode);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 以 from_type 为 4 打开详情页
     */
    public static void startFromUserId1(Context context, String userId, boolean fromQRcode) {
        DoctorInfo info = new DoctorInfo();
        info.setDoctor_guid(userId);
        info.setGuid(userId);
        Bundle bundle = IntentUtils.encodeDoctorBundle(info);
        Intent intent = new Intent(context, VersionHelper.getDoctorDetailActivityClass(context));
        intent.putExtra(QR_CODE_FLAG, fromQRcode);
        // from_type 4 makes initViewPager open the schedule page first.
        intent.putExtra("from_type", 4);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void onInfoUpdate() {
        // On a QR entry a non-friend doctor gets an automatic follow request. The flag is cleared
        // either way, so later refreshes do not repeat it.
        if (mFromQRcode) {
            if (!mInfo.isFriend()) {
                sendMsg(null);
            }
            mFromQRcode = false;
        }
    }


    @Override
    protected void onLoginCompleted(String result) {
        super.onLoginCompleted(result);
        // Marks that a login just finished. The doctor is reloaded only when some action is
        // pending; otherwise the mark stays until the next refreshDoctor, whose jumpAfterLogin
        // then only clears it.
        isEndLogin = true;
        if (isReloadDoctorInfo()) {
            getDoctorInfo(true);
        }
    }

    private void initData() {
        mPresenter = new DoctorDetailPresenterImpl(this, this);
        actionPresenter = new FriendactionPresenterImpl(this, this);
        signFamilyDoctorPresenter = new SignFamilyDoctorPresenterImpl(this, this);
        cancelFamilyDoctorPresenter = new CancelFamilyDoctorPresenter(this);
        // The cancel presenter needs an explicit attach here, and onDestroy detaches it.
        cancelFamilyDoctorPresenter.attachViewToPresenter(this);


    }

    private void refreshDoctorConsultationService() {
        // A null service list is passed as an empty list so the view clears its entries.
        if (mInfo.getConsultation_service() == null) {
            consultationServiceView.alertData(Collections.emptyList());
        } else {
            consultationServiceView.alertData(mInfo.getConsultation_service());
        }
    }

    @Override
    public void signFamilyDoctor() {
        // Logged in: clears the pending flag and asks for confirmation. Logged out: sets the flag
        // for jumpAfterLogin.
        if (PatientHelper.checkIsLoging(this)) {
            isSignFamilyDoctorAfterLogin = false;
            if (mInfo != null) {
                showConfirmSignDialog(mInfo.getDoctor_name(), mInfo.getGuid());
            }
        } else {
            isSignFamilyDoctorAfterLogin = true;
        }
    }

    @Override
    public void startOnlineConsultation() {
        // This does not clear isJumpToChatActivityAfterLogin itself; sendMessageOnLoggedIn clears
        // it when chat actually opens, and refreshFriendAction reads it after a follow.
        if (PatientHelper.checkIsLoging(this)) {
            sendMessageOnLoggedIn();
        } else {
            isJumpToChatActivityAfterLogin = true;
        }
    }

    @Override
    public void startFaceConsultation() {
        // Runs only when logged in and keeps no pending flag; the statistics report is sent either
        // way.
        if (PatientHelper.checkIsLoging(this)) {
            if (mInfo != null) {
                // Passes the doctor guid, an empty string and type "4" to the confirmation bill
                // screen.
                IntentUtils.gotoConfirmationBillActivity(this, mInfo.getGuid(), "", "4");
            }
        }
        StatisticsUtils.reportDoctorVideoInquiryEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    @Override
    public void startTelephoneConsultation() {
        // Logged out sets the pending phone flag; the statistics report is sent whether or not the
        // screen opens.
        if (PatientHelper.checkIsLoging(this)) {
            isJumpToPhoneConsultationAfterLogin = false;
            if (mInfo != null) {
                TelephoneConsultationConfigs.gotoTelephoneConsultationActivity(this, mInfo.getGuid(), "");
            }
        } else {
            isJumpToPhoneConsultationAfterLogin = true;
        }
        StatisticsUtils.reportDoctorTelephoneInquiryEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    public void showConfirmSignDialog(String doctorName, final String doctorGuid) {
        String message = getString(R.string.confirm_sign_dialog, doctorName);
        // The dialog is built once, and its click handler keeps the doctorGuid from that first
        // call; later calls only replace the message text and show it again.
        if (confirmDialog == null) {
            confirmDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, message, getString(R.string.common_cancel),
                    getString(R.string.dialog_action_okay), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            signFamilyDoctor(doctorGuid);
                            confirmDialog.dismiss();
                        }
                    });
        } else {
            TextView msgTextView = (TextView) confirmDialog.findViewById(R.id.tv_msg);
            msgTextView.setText(message);
            confirmDialog.show();
        }
    }

    private void signFamilyDoctor(String doctorGuid) {
        // Passes true to the presenter along with the guid; the result comes back through
        // onSignFamilyDoctorFinish.
        signFamilyDoctorPresenter.signFamilyDoctor(doctorGuid, true);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        // An empty error text shows nothing.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.getInstance(this).showPromptDialog(error);
        }
    }

    @Override
    public void onSignFamilyDoctorFinish(SignFamilyDoctorModel result) {
        // Sign and cancel results both go through handleFamilyDoctorEvent.
        handleFamilyDoctorEvent(result.getResult_text(), result.isSuccessful());
    }

    private boolean isReloadDoctorInfo() {
        // True when any action waits for login; onLoginCompleted reloads the doctor only in that
        // case.
        return isFollowDoctorAfterLogin || isSignFamilyDoctorAfterLogin || isJumpToChatActivityAfterLogin
                || isJumpToPhoneConsultationAfterLogin;
    }

    /**
     * Only the first pending flag in this order runs. Each action clears its own flag when it runs
     * while logged in. Follow runs through sendMsg, which clears isFollowDoctorAfterLogin.
     */
    private void jumpAfterLogin() {
        isEndLogin = false;
        if (isFollowDoctorAfterLogin) {
            sendMsg(null);
        } else if (isSignFamilyDoctorAfterLogin) {
            signFamilyDoctor();
        } else if (isJumpToChatActivityAfterLogin) {
            startOnlineConsultation();
        } else if (isJumpToPhoneConsultationAfterLogin) {
            startTelephoneConsultation();
        }
    }

    @Override
    public void cancelFamilyDoctor() {
        // Logged out, nothing happens and no pending flag is kept.
        if (PatientHelper.checkIsLoging(this)) {
            if (mInfo != null) {
                showCancelFamilyDoctorDialog(mInfo.getGuid());
            }
        }
    }


    public void showCancelFamilyDoctorDialog(final String doctorGuid) {
        String message = getString(R.string.confirm_cancel_family_doctor_msg);
        // Like the sign dialog, this one is built once and keeps the first doctorGuid; show is
        // called on every request, the first included.
        if (cancelFamilyDoctorDialog == null) {
            cancelFamilyDoctorDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, message, getString(R.string.confirm_release),
                    getString(R.string.temporarily), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFamilyDoctor(doctorGuid);
                            cancelFamilyDoctorDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFamilyDoctorDialog.dismiss();
                        }
                    });
        }
        cancelFamilyDoctorDialog.show();
    }

    private void cancelFamilyDoctor(String doctorGuid) {
        // Cancels for the current user id; the result arrives through onCancelFamilyDoctorFinish.
        cancelFamilyDoctorPresenter.cancelFamilyDoctor(true, AppSharedPreferencesHelper.getCurrentUid(), doctorGuid);
    }

    @Override
    public void onCancelFamilyDoctorFinish(SignFamilyDoctorModel result) {
        handleFamilyDoctorEvent(result.getResult_text(), result.isSuccessful());
    }

    private void handleFamilyDoctorEvent(String result_text, boolean successful) {
        // The server's text is shown whether the call succeeded or not; only success reloads the
        // doctor with progress and tells subscribers the family-doctor state changed.
        if (!TextUtils.isEmpty(result_text)) {
            ToastUtil.getInstance(this).showPromptDialog(result_text);
        }
        if (successful) {
            getDoctorInfo(true);
            postEventBus(new RefreshFamilyDoctorStateEvent());
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // A medal click event from anywhere opens the medal list; all other events go to the base
        // class.
        if(event instanceof DoctorDetailMedalClickEvent){
            gotoMedalListActivity();
        }else {
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dialogs still showing are dismissed so their windows do not outlive the destroyed
        // activity.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        if (cancelFamilyDoctorDialog != null && cancelFamilyDoctorDialog.isShowing()) {
            cancelFamilyDoctorDialog.dismiss();
        }

        // Undoes the attach made in initData.
        if (cancelFamilyDoctorPresenter != null) {
            cancelFamilyDoctorPresenter.detachViewFromPresenter();
        }
    }
}
