/*
 * Supplies the patient app's process-wide hooks that the shared base application calls: screen
 * navigation, account identifiers kept in AppSharedPreferencesHelper, fixed configuration values,
 * and start-up and shutdown of injected services. onCreate opens the database manager, builds the
 * Dagger component, then uses that component to set up the settings model and the chat SDK proxy.
 * The proxy accessors return null until the component exists. resetSharedPreference clears the
 * stored login state on logout and on account deletion. The methods here that build an Intent and
 * start it from the application itself set FLAG_ACTIVITY_NEW_TASK, while those handed an Activity
 * start from that Activity.
 */
package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentdetail.CurrentAppointmentDetailActivity;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.health.patient.dongdali.babyinfo.VaccineBabyInfoActivity;
import com.health.patient.drugorderpay.DrugOrderPayActivity;
import com.health.patient.drugordersubmit.DrugOrderSubmitActivity;
import com.health.patient.healthcard.create.CreateHealthCardActivity;
import com.health.patient.healthcard.list.HealthCardListActivity;
import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;
import com.health.patient.main.MainActivityV2;
import com.health.patient.medicalcardrechargeInfo.MedicalCardRechargeInfoActivity;
import com.health.patient.medicationreminder.list.MedicationReminderListActivity;
import com.health.patient.mydoctor.ResendOtherPeopleListActivity;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.thirdpartlogin.login.LoginActivityV2;
import com.health.patient.util.PatientUtil;
import com.health.patient.util.UnifiedResultActivity;
import com.health.patient.waitingqueue.WaitingQueueConfig;
import com.net_hospital.prescription.detail.PrescriptionDetailV2Activity;
import com.net_hospital.writecase.WriteCaseInfoActivity;
import com.evtario.appbase.netease.NimProxy;
import com.evtario.appbase.webview.WebLinkManager;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.db.DBManager;
import com.evtario.patientbase.db.MyInfoDB;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.UiUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the Dagger component in a nullable field that is null until onCreate builds it. Each
 * reader here either checks it for null or assumes onCreate has already run.
 */
public class PatientApplication extends PatientBaseApplication {


    //App Component
    @Nullable
    private ApplicationComponent applicationComponent;


    @Override
    public boolean isDoctor() {

        return false;
    }

    @Override
    public void goToMainActivity(Activity theActivity) {
        UnifiedResultActivity.back2MainActivity(theActivity);
    }

    @Override
    public void goToBabyInfo(Context context) {
        VaccineBabyInfoActivity.start(context);
    }

    @Override
    public void goToOutpatientPrescriptionDetailActivity(Activity theActivity, String id) {
        PatientUiUtils.gotoOutpatientPrescriptionDetailActivity(theActivity, id);
    }

    @Override
    public void goToMedicationReminderListActivity(Activity theActivity) {
        MedicationReminderListActivity.startActivity(theActivity);
    }

    @Override
    public String getWXId() {
        return "YOUR_WX_APP_ID";
    }

    @Override
    public String getWXSecret() {
        return "YOUR_WX_APP_SECRET";
    }

    @Override
    public String getQQId() {
        return "";
    }

    @Override
    public String getWBId() {
        return "";
    }

    @Override
    public String getLoginAction() {
        return LoginActivityV2.getAction(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The database manager is created before anything else in onCreate, so components built
        // afterwards can use it.
        DBManager.getInstance(this.getApplicationContext());

        // The component must be built before initNeteaseNim runs, because both that method and
        // getNimProxy return early or give null while the field is still null.
        applicationComponent = prepareApplicationComponent().build();
        //====初始化开普勒配置(桥接)====
        KaiPuLeSettingsModel kaiPuLeSettingsModel = applicationComponent.kaipuleSettingModel();
        kaiPuLeSettingsModel.initKaiPule();
        //====Netease NIM init====
        initNeteaseNim();
        //动态读取配置
        if (PatientUtil.getActivityConfigs(this, "MainActivity").contains("bottomWithColor")) {
            // Reads the MainActivity entry of the activity configuration and marks the alternate
            // main-screen variant only when the "bottomWithColor" option is listed.
            VersionHelper.markGuangYaoMainActivity();
        }
    }

    @Override
    public void startScheduleAppointmentDetailActivity(String id) {
        ScheduleAppointmentDetailActivity.start(this, id, "");
    }

    @Override
    public void startCurrentAppointmentDetailActivity(String id) {
        CurrentAppointmentDetailActivity.start(this, "0", id, "");
    }

    @NonNull
    public static PatientApplication get(@NonNull Context context) {
        // Throws ClassCastException if the application context is not a PatientApplication, so
        // callers must run inside this app's process.
        return (PatientApplication) context.getApplicationContext();
    }

    @NonNull
    protected DaggerApplicationComponent.Builder prepareApplicationComponent() {
        // Protected and returns the unbuilt builder, so a subclass can add or replace modules
        // before onCreate calls build().
        return DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this));
    }

    @NonNull
    public ApplicationComponent applicationComponent() {

        // Null before onCreate has run, despite the NonNull annotation. Callers must wait until
        // the application is created.
        return applicationComponent;
    }

    @Override
    public void setDebugConfig() {
        SystemFunction.setAppId(66);
        SystemFunction.setWeixinShareId("YOUR_WX_APP_ID");
        SystemFunction.setH5PatientChannel("binzhoushirenmin");
        SystemFunction.setDevelopingEnv(false);
        SystemFunction.setSupportVideoChat(false);
    }

    @Override
    protected void setChatListenerStatus() {
        boolean isClose = true;
        try {
            isClose = Boolean.parseBoolean(PatientUtil.loadConfigItem(getApplicationContext(), "closeListeningChat"));
        } catch (Exception ex) {
            Logger.e("setChatListenerStatus: " + ex.getMessage());
        }
        // The flag defaults to true and stays true only if loading the config throws.
        // Boolean.parseBoolean gives false for null or for any text other than "true" in any
        // letter case, so a missing item turns listening on (isClose false).
        mChatListenerManager.setChatListenerStatus(isClose);
    }

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        // MultiDex.install needs the base context that super.attachBaseContext has just attached,
        // so it must come after that call.
        MultiDex.install(this);
    }


    private void resetSharedPreference() {
        // Writes empty strings rather than removing the keys, so later reads of the uid and token
        // get "" instead of a stored value.
        AppSharedPreferencesHelper.setMembershipInformation("");
        AppSharedPreferencesHelper.setCurrentUid("");
        AppSharedPreferencesHelper.setCurrentUserToken("");
    }


    @Override
    protected void onLoginExit(Activity theActivity, boolean supportRestoreApp) {

        // Login data is cleared before the activities are finished, so no screen that resumes
        // during teardown sees the old uid or token.
        resetSharedPreference();

        //关闭所有界面
        finishActivity(theActivity);
    }

    @Override
    public Intent getMainActivityIntent() {
        return new Intent(this, MainActivityV2.getMainClass(this));
    }

    @Override
    public String getCurrentUid() {
        return AppSharedPreferencesHelper.getCurrentUid();
    }

    @Override
    public String getAppToken() {
        return AppSharedPreferencesHelper.getCurrentUserToken();
    }

    @Override
    public String getUserGuid() {
        // Returns the same stored uid as getCurrentUid.
        return AppSharedPreferencesHelper.getCurrentUid();
    }

    @Override
    public void gotoLogin(Activity theActivity) {

        IntentUtils.gotoLoginActivity(theActivity, false);
    }

    @Override
    public List<String> getTopConversationNameList() {

        // Adds to the list returned by the superclass and returns that same list. The
        // customer-service name is lower-cased with the default locale, so "SvcUser" is added as
        // "svcuser"; an empty or null name adds nothing.
        List<String> customerList = super.getTopConversationNameList();

        //Top : 线上客服
        String xbkpName = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
        if (!TextUtils.isEmpty(xbkpName)) {
            customerList.add(xbkpName.toLowerCase(Locale.getDefault()));
        }

        return customerList;
    }

    @Override
    public void deleteAccount() {
        // The uid is read before resetSharedPreference, because the reset overwrites it with ""
        // and the database row could no longer be found.
        String uid = getCurrentUid();
        resetSharedPreference();

        MyInfoDB.getInstance(this).delete(uid);
    }

    @Override
    public void restartApplication() {

        //启动Login
        IntentUtils.gotoLoginActivityWithRestart(this);

        // Runs on the Timer's own background thread 200 ms after the restart intent is sent,
        // giving the login screen time to start before finishActivity is called with its class
        // name.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                finishActivity(LoginActivityV2.getClass(PatientApplication.this).getName());
            }
        };
        (new Timer()).schedule(timerTask, 200);
    }

    @Override
    public Intent createToMainActivityIntent() {
        return IntentUtils.gotoMainActivityIntent(this);
    }

    @Override
    protected void setXBIMJumpMainActivity(Class cls) {

        // Ignores the class passed in and always hands the base class the configured main activity
        // class.
        super.setXBIMJumpMainActivity(MainActivityV2.getMainClass(this));
    }

    @Override
    public boolean isNeedLoadGroupMsg() {
        return false;
    }

    @Override
    public void gotoWebViewActivity(String title, String startUrl) {

        // An empty or null URL only logs an error and opens nothing. An empty title is left out of
        // the extras.
        if (TextUtils.isEmpty(startUrl)) {

            Logger.e(TAG, "startUrl is empty!");
        } else {

            Intent intent = new Intent(this, WebViewActivity.class);
            if (!TextUtils.isEmpty(title)) {

                intent.putExtra("title", title);
            }

            intent.putExtra("url", startUrl);
            // The intent is started from the application context, not from an Activity, so it
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            this.startActivity(intent);
        }
    }

    @Override
    public void gotoResendSelectPeople(Activity activity, String resendFromChatId) {
        Logger.d("gotoResendSelectPeople, resendFromChatId: " + resendFromChatId);

        Intent intent = new Intent();
        intent.setClass(activity, ResendOtherPeopleListActivity.class);
        intent.putExtra("resend_chat_id", resendFromChatId);
        intent.putExtra("from_type", 6);

        activity.startActivity(intent);
    }

    @Override
    public List<String> getActivityConfigs(Context context, String clsName) {

        return PatientUtil.getActivityConfigs(context, clsName);
    }

    @Override
    public void onRemindMsgClick(Activity activity, String id, String msgType) {

        String url = null;
        // 预约提醒
        if (TextUtils.equals("1", msgType)) {
            // Type "1" opens the appointment screen, "9" the case-writing screen and "10" the
            // prescription detail; none of these sets url. Types "2" and "3" only choose a report
            // URL, which is opened below. Example: msgType "2" with id "42" gives the inspect URL
            // plus "?report_id=42".
            gotoAppointment(activity, id);
        } else if (TextUtils.equals("2", msgType)) {
            url = SystemFunction.getIMInspectUrl(); //化验单
        } else if (TextUtils.equals("3", msgType)) {
            url = SystemFunction.getIMCheckUrl(); //检查报告
        } else if (TextUtils.equals("9", msgType)) {
            WriteCaseInfoActivity.start(activity, id, false);
        } else if (TextUtils.equals("10", msgType)) { //门诊电子处方单
            PrescriptionDetailV2Activity.start(activity, id);
        } else {
            Logger.d("url is null.");
        }

        // Only types "2" and "3" reach here with a URL, and only if SystemFunction returned a
        // non-empty one.
        if (!StringUtil.isEmpty(url)) {
            gotoH5(activity, url, id);
        }
    }

    private void gotoH5(Activity activity, String url, String createId) {
        StringBuilder urlPrefix = new StringBuilder();
        // The id is appended as a query string without encoding. For url "u" and id "7" the result
        // is "u?report_id=7".
        urlPrefix.append(url).append("?report_id=").append(createId);

        //调用浏览器
        Intent i = new Intent(
                SystemFunction.launcherWebAction(this));
        // Needed because startActivity below is called on the application, not on the passed
        // Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //设置url，调用浏览器的activity直接取url字段显示界面
        Bundle bundle = new Bundle();
        bundle.putString("url", urlPrefix.toString());
        i.putExtras(bundle);
        i = BaseActivity.encodeSystemTitle(activity, i);
        startActivity(i);
    }

    private void gotoAppointment(Activity activity, String appointmentId) {

        //跳转预约
        Intent intent = new Intent(
                SystemFunction.launcherAppointmentAction(this));

        //设置数据
        Bundle bundle = new Bundle();
        // An empty id leaves the bundle empty, and the appointment screen is still opened.
        if (!TextUtils.isEmpty(appointmentId)) {
            bundle.putString("appointment_id", appointmentId);
        }
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    @Override
    public void gotoDrugOrderPayActivity(Activity activity, Bundle extras) {

        Intent intent = new Intent();

        // Null extras are skipped, so the pay screen opens with no extras.
        if (extras != null) {

            intent.putExtras(extras);
        }

        intent.setClass(activity, DrugOrderPayActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void gotoDrugOrderSubmitActivity(Activity activity, Bundle extras) {
        Intent intent = new Intent();

        // Same null handling as the pay screen: null extras start the submit screen with none.
        if (extras != null) {

            intent.putExtras(extras);
        }

        intent.setClass(activity, DrugOrderSubmitActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isDebugBuild() {
        return false;
    }

    @Override
    public boolean isOnlyShowCards(Context context) {

        return PatientUtil.isOnlyShowCards(context);
    }

    @Override
    public void gotoPaymentProcessorActivity(Order order) {

        IntentUtils.gotoPaymentProcessorActivity(this, order);
    }

    @Override
    public void gotoPaymentProcessorActivity2(Order order) {

        IntentUtils.gotoPaymentProcessorActivity2(this, order);
    }

    @Override
    public void gotoLogin(Bundle bundle) {
        // A null bundle only logs and does not open the login screen.
        if (bundle == null) {
            Logger.d(TAG, "bundle is null!");
        } else {

            Intent intent = new Intent();
            intent.putExtras(bundle);

            // Restricting the intent to this package keeps the login action from resolving to
            // another app.
            intent.setPackage(getPackageName());//绑定该intent的包名
            intent.setClass(this, LoginActivityV2.getClass(this));
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Marks the launch as the non-default login mode; the extra is added after the
            // caller's bundle, so it replaces any LOGIN_MODE the bundle carried.
            intent.putExtra("LOGIN_MODE", false);//设置login模式

            startActivity(intent);
        }
    }


    private void initNeteaseNim() {

        if (applicationComponent == null) {
            return;
        }

        //使用自定义的头像作为默认头像
        int devAvatarResId = UiUtils.getUserDefaultAvatar(this);

        // The SDK directory is built from external storage, the package name and "/nim". For a
        // storage root "/storage/emulated/0" and package "com.x" it is
        // "/storage/emulated/0/com.x/nim".
        String sdkPath = Environment.getExternalStorageDirectory() + File.separator + getPackageName() + "/nim";

        // getNimProxy is called again for each use, so each call fetches the proxy from the
        // component afresh.
        if (getNimProxy() == null) {
            Logger.e(TAG, "Netease init failed.");
        } else {

            getNimProxy().init(devAvatarResId, sdkPath);
            getNimProxy().setImConflictErrorCode(-100001);
        }
    }


    public
    @Nullable
    NimProxy getNimProxy() {

        NimProxy nimProxy = null;
        // Returns null until onCreate has built the component, so every caller must check the
        // result.
        if (applicationComponent == null) {
            Logger.e(TAG, "Netease is null.");
        } else {

            nimProxy = applicationComponent.getNimProxy();
        }

        return nimProxy;
    }

    @Override
    public void onTerminate() {

        super.onTerminate();

        // The proxy is shut down only after the base class's own onTerminate has run.
        if (getNimProxy() != null) {
            getNimProxy().onTerminate();
        }
    }


    @Override
    public Class getMainActivityClass() {
        return MainActivityV2.getMainClass(this);
    }

    @Override
    public Class getAppLauncherClass() {
        return LoadingActivity.class;
    }

    @Override
    public boolean hasLoggedIn() {
        // Logged in means the login for the stored uid has not expired; an empty uid is passed on
        // to isLoginExpired unchanged.
        return !IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid());
    }

    @Override
    public void gotoWaitingInLineDetailsActivity(String title, String targetUrlParams) {

        // The base class's handling runs first; the page is then opened from the configured URL
        // with the caller's parameters added by WebLinkManager.
        super.gotoWaitingInLineDetailsActivity(title, targetUrlParams);

        WaitingQueueConfig waitingQueueConfig = new WaitingQueueConfig(this);
        String targetUrl = waitingQueueConfig.getWaitingInLineDetailsUrl();
        // If the configuration has no URL, only an error is logged and no page opens.
        if (TextUtils.isEmpty(targetUrl)) {
            Logger.e(TAG, "Waiting in line details url is empty!");
        } else {

            gotoWebViewActivity(title, WebLinkManager.generateCompleteWebLink(targetUrl, targetUrlParams));
        }
    }

    @Override
    public String kmk1() {

        return "308209f1020103308209b706092a864886f70d010701a08209a8048209a4308209a03082045706092a864886f70d010706a0820448308204440201003082043d06092a864886f70d010701301c060a2a864886f70d010c0106300e040818a6ba05d3d644d702020800808204104927a49e2d52a97b49823ba505d34b7c43637d3eb5914fc9e819dd5c91fe520e2933cac2db692a753cbc460391288029f8f83631840a613eebe3907397a10f4c8bea76bb76034a6187c16a5ad4087f07d854ea6b9b8c06ff3a9ae0e2797f7bb687d278970065f392f3a201c8cc365ae2fb4341d3a86c2420d1a58f3f3ff5fa6d9a5fce4aa2c6c1dc185c5970f0f6941ad2d6ac53a1c28a2d25f00221690080960409fb29ea6ce59b2c5386efa9e1d176a824d1698acffeeb7871e8db42da2ce8008ceca644b698b655b2ab2ca5d216812b90dead1d1813e3cab59c2e7693d115d46356cb06a3007f844d96130c48f1cdecee8a537ea5d0a28bee1984f474e53c657333f7552dd5f935abab26631e9435c250420901d399e748e9557f07ac3fbfdfc73955d11fd858cf";
    }

    @Override
    public String tmk1() {

        return "3082052c30820414a00302010202083aafa23ea00ea4cb300d06092a864886f70d01010b05003081b4310b30090603550406130255533110300e060355040813074172697a6f6e61311330110603550407130a53636f74747364616c65311a3018060355040a1311476f44616464792e636f6d2c20496e632e312d302b060355040b13246874";
    }

    @Override
    public void goToMedicalCardRechargeInfo(Context context, String kpl_id) {

        MedicalCardRechargeInfoActivity.start(context, kpl_id);
    }

    @Override
    public void gotoHealthCardListActivity(Context context) {

        HealthCardListActivity.start(context);
    }

    @Override
    public void gotoCreateHealthCardActivity(Context context) {

        CreateHealthCardActivity.start(context);
    }
}
