/*
 * Static helpers for an Android app: device, screen and storage queries, SMS, and the web, API and
 * upload addresses the app uses at run time. The address helpers share mutable static state: a
 * development flag, the patient H5 channel, the app id, a photo prefix and an optional backstage
 * test host, each set through a setter. Each page getter passes one fixed page address through
 * getRuntimeNavigationUrl or getDoctorRuntimeNavigationUrl, which swap the channel segment and, in
 * development, the page host. Host getters choose between production and test bases at call time,
 * so results follow whatever the setters last stored. Callers must set the channel before asking
 * for patient page addresses, because replacing with a null channel throws.
 */
package com.seldafen.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.app.BaseApplication;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.http.HttpRequestUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @brief system function tools
 *
 */
@SuppressWarnings("deprecation")
public final class SystemFunction {
    @SuppressWarnings("unused")
    private static final String TAG = SystemFunction.class.getSimpleName();
    /**
     * Starts as true, so every host getter returns development addresses until
     * setDevelopingEnv(false) runs; setDevelopingEnv is the only writer shown.
     */
    private static boolean DEVELOPING_ENV = true;
    /**
     * Placeholder that server-supplied addresses carry where the channel belongs;
     * getRuntimeNavigationUrlFromServer replaces each occurrence with H5_PATIENT_CHANNEL.
     */
    private static final String DEFAULT_H5_PATIENT_CHANNEL_1 = "${h5_path}";
    /**
     * Channel segment written into the fixed patient page addresses below; getRuntimeNavigationUrl
     * replaces every occurrence of this text, wherever it appears in the address, with
     * H5_PATIENT_CHANNEL.
     */
    private static final String DEFAULT_H5_PATIENT_CHANNEL = "galberex";
    /**
     * Production page host. The navigation rewrites swap it for DEV_NAVIGATION_HOST in
     * development, and getHost prefixes one of the two with https; the trailing slash is part of
     * the text that is matched.
     */
    private static final String NAVIGATION_HOST = "app.healthportal.example/";
    private static final String DEV_NAVIGATION_HOST = "fe-beta1.healthportal.example/";
    /**
     * Development base returned by both getEvtarioHost and getEvtarioHost2, while the two
     * production bases below differ from each other.
     */
    private static final String EVTARIO_URL_TEST = "http://test.healthportal.example/";
    private static final String EVTARIO_URL = "https://apia.healthportal.example/";
    private static final String EVTARIO_URL2 = "https://api.healthportal.example/";
    /**
     * Host parts with no scheme; getAPIHost adds http to the development one and https to the
     * production one.
     */
    private static final String API_HOST = "api.healthportal.example/";
    private static final String DEV_API_HOST = "test.healthportal.example/";

    /**
     * Doctor pages go through getDoctorRuntimeNavigationUrl, so only the host swap applies to them
     * and their paths have no channel segment.
     */
    private static final String URL_DOCTOR_INSPECT_DETAIL =
            "https://app.healthportal.example/doctor/html/health/checkDetail.html";
    private static final String URL_DOCTOR_TEST_DETAIL =
            "https://app.healthportal.example/doctor/html/health/examDetail.html";
    private static final String URL_DOCTOR_DRUG_PRESCRIPTION =
            "https://app.healthportal.example/doctor/html/prescription/detail.html";

    /**
     * Patient pages go through getRuntimeNavigationUrl, so both the channel segment and, in
     * development, the host are rewritten.
     */
    private static final String URL_IM_INSPECT =
            "https://app.healthportal.example/app/html/project/galberex/mine/orderCheckDetail.html";
    private static final String URL_IM_CHECK =
            "https://app.healthportal.example/app/html/project/galberex/mine/orderExamDetail.html";

    private static final String URL_INPATIENT_DETAIL =
            "https://app.healthportal.example/app/html/project/galberex/report/hospitalizedReport.html";
    private static final String URL_INPATIENT_DETAIL_ONLY_CARD =
            "https://app.healthportal.example/app/html/project/galberex/report/inPatientDetail.html";

    private static final String URL_INPATIENT_REPORT =
            "https://app.healthportal.example/app/html/project/galberex/hospitalized/list";

    private static final String URL_INPATIENT_QUESTIONNAIRE =
            "https://app.healthportal.example/app/html/project/galberex/hosquiz/quiz.html";

    /**
     * Ends with an ampersand after the deploy parameter, so further query pairs can be appended
     * directly.
     */
    private static final String URL_BOX_EXAMINATION =
            "https://app.healthportal.example/app/html/project/galberex/examination/orderList.html?deploy=android&";

    private static final String URL_APPOINTMENT_NOTICE =
            "https://app.healthportal.example/app/html/project/galberex/register/flow.html";

    private static final String URL_CURRENT_APPOINTMENT_NOTICE =
            "https://app.healthportal.example/app/html/project/galberex/register/daliy.html";

    private static final String URL_CARD_PROMPT =
            "https://app.healthportal.example/app/html/project/galberex/register/card_tips.html";

    private static final String URL_SATISFACTION =
            "https://app.healthportal.example/app/html/project/galberex/evaluation/list.html?depoly=android";

    /**
     * 健康问卷
     */
    private static final String URL_INPATIENT_HEALTH_QUEST =
            "https://app.healthportal.example/app/html/project/galberex/questionnaire/details/index.html?deploy=android";

    private static final String URL_INPATIENT_HEALTH_QUEST_V2 =  "https://app.healthportal.example/app/html/project/galberex/hospital/firstClassDepartmentList/index.html?deploy=android";


    private static final String URL_TIJIANBAOGAO_DETAIL =
            "https://app.healthportal.example/app/html/project/galberex/report/testReport.html?deploy=android";

    private static final String URL_EXAMINATION_DETAIL =
            "https://app.healthportal.example/app/html/project/galberex/health/testDetail.html";

    private static final String URL_DRUG_PRESCRIPTION =
            "https://app.healthportal.example/app/html/project/galberex/prescription/detail.html";

    private static final String URL_TIJIANBAOGAO_LIST =
            "https://app.healthportal.example/app/html/project/galberex/examinationQuery/query?deploy=android";

    private static final String URL_COPYMEDICALRECORD =
            "https://app.healthportal.example/app/html/project/galberex/copyCase/list/index.html?deploy=android";
    private static final String URL_SEARCH =
            "https://app.healthportal.example/wechat/static/search/search.html";

    private static final String URL_INSPECT_DETAIL =
            "https://app.healthportal.example/app/html/project/galberex/health/checkDetail.html";
    private static final String URL_TEST_DETAIL =
            "https://app.healthportal.example/app/html/project/galberex/health/examDetail.html";

    private static final String URL_PATIENT_HOSPITALIZATION_SUMMARY =
            "https://app.healthportal.example/app/html/project/galberex/health/hospitalizedReportDetail.html";

    private static final String URL_DOCTOR_EXAMINATION_DETAIL =
            "https://app.healthportal.example/doctor/html/health/testDetail.html";
    private static final String URL_DOCTOR_HOSPITALIZATION_SUMMARY =
            "https://app.healthportal.example/doctor/html/health/hospitalizedReportDetail.html";

    private static final String URL_DISEASE_SEARCH_NEW =
            "https://app.healthportal.example/wechat/static/search/search.html";

    /**
     * File name whose mere presence inside the folder from getEvtarioPath turns on
     * checkDebugHackFlag.
     */
    private static final String HACK_FILE_NAME = ".hack";
    /**
     * Folder that getEvtarioPath creates under the storage root from getSdcardPath; flag files are
     * looked up inside it.
     */
    private static final String EVTARIO_ROOT_FOLDER = "evtario";


    //周边导航需要拼接参数的functionId
    private static final String FUNCTION_ID_LIST_URL_NEED_PARAS = "yuanwaidaohang";
    //健康卡规则地址
    public static final String URL_HEALTH_CARD_AGREEMENT_URL = "app/html/project/galberex/residentsCard/rule/";

    /**
     * Relative paths with no scheme or host, unlike the full private page addresses above.
     */
    public static final String URL_EXPERT_GROUP_URL = "app/html/project/hulianwangyiyuan/expertTeam/teamList/index.html" ;
    public static final String URL_EXPERT_GROUP_DETAIL_URL = "app/html/project/hulianwangyiyuan/expertTeam/teamDetail/index.html" ;
    //专家组参数
    public static final String URL_EXPERT_GROUP_PARAMETERS_HOS_GUID = "hospitalGuid" ;
    public static final String URL_EXPERT_GROUP_PARAMETERS_USER_GUID = "userGuid" ;
    public static final String URL_EXPERT_GROUP_PARAMETERS_APP_ID = "appId" ;
    public static final String URL_EXPERT_GROUP_PARAMETERS_TEAM_NAME = "teamname" ;
    public static final String URL_EXPERT_GROUP_PARAMETERS_TEAM_ID = "teamid" ;
    public static final String URL_EXPERT_GROUP_PARAMETERS_TOKEN = "token" ;
    public static final String URL_EXPERT_GROUP_PARAMETERS_PAGE_TYPE = "pageType" ;
    /**
     * Values for the pageType parameter; only 0 and 2 are defined here.
     */
    public static final String URL_EXPERT_GROUP_PARAMETERS_PAGE_TYPE_FROM_PATIENT = "0" ;
    public static final String URL_EXPERT_GROUP_PARAMETERS_PAGE_TYPE_FROM_DOCTOR_SUMMARY = "2" ;

    /**
     * Message type codes held as text, so comparisons against them are string comparisons, not
     * numeric ones.
     */
    public static final String URL_IM_TYPE_VISIT = "1" ;//已就诊
    public static final String URL_IM_TYPE_INSPECT = "2" ;//查看检验结果
    public static final String URL_IM_TYPE_CHECK = "3" ; //查看检查结果
    public static final String URL_IM_TYPE_STOP_APPOINTMENT = "4" ; //停诊提醒
    public static final String URL_IM_TYPE_STOP_REGISTRATION = "5" ; //停诊提醒
    public static final String URL_IM_TYPE_APPOINTMENT_DETAILS = "6" ;//预约单详情--就诊提醒
    public static final String URL_IM_TYPE_APPOINTMENT_REGISTRATION_DETAILS =  "7" ;//预约单详情--停诊提醒
    public static final String URL_IM_TYPE_NEW_WRITE_CASE =  "9" ; //关闭当前页面，然后调用写病历新接口
    public static final String URL_IM_TYPE_NEW_DIAGNOSE =  "10" ; //关闭当前页面，然后调用诊断建议新接口
    //个体化302接口的医生guid
    public static final String URL_114_APPOINEMTN_DOCTOR_ID = "doctorGuid" ;


    /**
     * Action suffixes; the launcher methods below prefix some with the package name and return
     * others unchanged.
     */
    private static final String TAOGU_INTENT_ACTION_APPOINTMENT_DETAIL =
            "taogu.intent.appointment.detail";
    private static final String TAOGU_INTENT_ACTION_PAYMENT =
            "taogu.intent.payment";

    private static final String TAOGU_INTENT_ACTION_WEBVIEW =
            "taogu.intent.webview";
    private static final String TAOGU_INTENT_ACTION_LOGIN =
            "taogu.intent.login";

    private static final String TAOGU_INTENT_ACTION_LOGIN_V2 =
            "taogu.intent.loginv2";

    private static final String TAOGU_INTENT_ACTION_FAVORITE =
            "taogu.intent.favorite";

    private static final String TAOGU_INTENT_ACTION_MEDICAL_FOOTPRINT =
            "taogu.intent.medical_footprint";

    /**
     * This action and the next are returned without a package prefix by their launcher methods.
     */
    private static final String INTENT_ACTION_DRUG_ORDER_V2 =
            "taogu.intent.drug.order.list.v2";

    private static final String INTENT_ACTION_VIDEO_DIAGNOSIS_APPOINTMENT_DETAIL =
            "taogu.intent.video.diagnosis.appointment.detail";


    public static final String INTENT_PARAM_KEY_APPOINTMENT_ID = "appointment_id";

    /**
     * Zero until setAppId runs; parseAppIdentifier and every app-type check below read it.
     */
    private static int APP_ID;
    public static final String KEY_QUERY_INPATIENT_REPORT = "InPatientReportQuery";
    /**
     * Null until setH5PatientChannel runs; while it is null, both patient rewrite methods throw
     * NullPointerException on any non-empty url, because String.replace rejects a null
     * replacement.
     */
    private static String H5_PATIENT_CHANNEL;

    private static String WEIXIN_SHARE_ID;
    public static final String VALUE_QUERY_INPATIENT_REPORT_VERSION1 = "Version1";
    public static final String VALUE_QUERY_INPATIENT_REPORT_VERSION2 = "Version2";
    public static final String TIJIANBAOGAO_VERSION_KEY = "TijianBaoGaoUrl";
    public static final String TIJIANBAOGAO_VERSION_VALUE_LIST = "List";
    public static final String TIJIANBAOGAO_VERSION_VALUE_DETAIL = "Detail";

    /**
     * Not final: setEvtarioPhotoPrefix overwrites whichever of these two matches the current
     * environment; both start with the same value.
     */
    private static String EVTARIO_PHOTO_URL = "https://media.healthportal.example/";
    private static String EVTARIO_PHOTO_URL_TEST = "https://media.healthportal.example/";

    /**
     * Null until setBackStageTestUrl runs; getEvtarioHost and getEvtarioHost2 return it whenever
     * the backstage test preference is enabled.
     */
    private static String EVTARIO_BACKSTAGE_URL_TEST;
    /**
     * Defaults to 200 and changes only through setGroupSize.
     */
    private static int mGroupSize = 200;

    private static String TAOGU_INTENT_PATIENT_SEND =
            "taogu.intent.patient_resend";
    /**
     * private constructor
     */
    private SystemFunction(){

    }

    public static String getSystemtime(){
        // The pattern mixes Chinese unit characters for year, month, day, hour, minute and second
        // with the weekday name, which E renders in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 E",Locale.getDefault());
        return sdf.format(new Date()) ;
    }

    /**
     * 将从服务器端获取的URL仅做DEFAULT_H5_PATIENT_CHANNEL_1->实际channel的替换
     * @param targetUrl
     * @return
     */
    public static String getRuntimeNavigationUrlFromServer(String targetUrl){
        String replaceTargetUrl;
        // Null or empty input gives an empty string. Unlike getRuntimeNavigationUrl, no host swap
        // happens even in development, so the server address keeps its own host.
        if (TextUtils.isEmpty(targetUrl)) {
            replaceTargetUrl = "";
        }else{
            // Every placeholder occurrence is replaced; with channel abc, a path part
            // ${h5_path}/mine becomes abc/mine.
            replaceTargetUrl = targetUrl.replace(DEFAULT_H5_PATIENT_CHANNEL_1,H5_PATIENT_CHANNEL);
        }
        return replaceTargetUrl;
    }

    public static int getSystemVolume(Context context){
        // Returns the music stream volume as a device-specific index, not a percentage; its upper
        // bound is the maximum the device defines for that stream.
        AudioManager audioManager =  (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) ;
    }

    public static boolean isOnLineMedia(String url){
        if(null != url){
            String lowerCaseUrl = url.toLowerCase(Locale.getDefault());
            return lowerCaseUrl.startsWith("http://") || lowerCaseUrl.startsWith("rtsp://") || lowerCaseUrl.startsWith("https://") ;
        }else{
            return false;
        }
    }

    public static int[] getDisplay(Activity activity) {
        // Fills fresh metrics from the default display and returns width at index 0 and height at
        // index 1, both in pixels.
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        int height = metric.heightPixels;   // 屏幕高度（像素）
        int[] display = new int[]{width,height};
        return display;
    }

    public static int[] getConstantForLoadMore(Context context) {
        // Both entries stay 0 unless the manifest metadata is read; an unknown package name is
        // logged and the result is {0, 0}.
        int[] params = new int[2];
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai != null){
                Bundle bundle = ai.metaData;
                // Index 0 takes numberOfFirstLoadMsg and index 1 numberOfLoadMoreMsg; both must be
                // stored in the manifest as digit strings that Integer.parseInt accepts, for
                // example 20.
                params[0] = Integer.parseInt(bundle.getString("numberOfFirstLoadMsg"));
                params[1] = Integer.parseInt(bundle.getString("numberOfLoadMoreMsg"));
            }
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "getConstantForLoadMore exception: " + e.getMessage());
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getConstantForLoadMore exception: " + e.getMessage());
        }
        return params;
    }

    public static void unbindDrawables(View view) {
        // Clearing the callback drops the drawable's reference back to this view. The recursion
        // below repeats this for every descendant, depth first, before the children are removed.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            // Some ViewGroup subclasses, such as adapter-backed views, reject removeAllViews with
            // this exception; it is swallowed so the walk still completes for the rest of the
            // tree.
            try {
                ((ViewGroup) view).removeAllViews();
            } catch (UnsupportedOperationException e){

            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        int sbar = 0;
        try {
            // Loads the framework's internal dimension class by reflection to learn the resource
            // id of the status bar height, then resolves that id to pixels; any reflective failure
            // is logged and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, not a size; it is read, parsed from its string form
            // and then passed to getDimensionPixelSize.
            int x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getApplicationContext().getResources().getDimensionPixelSize(x);
        } catch (ClassNotFoundException e1) {
            Logger.e(TAG, " "+e1.getMessage());
        } catch (IllegalAccessException e) {
            Logger.e(TAG, " "+e.getMessage());
        } catch (InstantiationException e) {
            Logger.e(TAG, " "+e.getMessage());
        } catch (NoSuchFieldException e) {
            Logger.e(TAG, " "+e.getMessage());
        }
        return sbar;
    }

    //uri转路径
    @SuppressWarnings("ConstantConditions")
    public static String getPath(Uri uri, Context context) {
        // Asks the resolver for the media DATA column alone, which holds a file path for media
        // store items.
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri, projection,
                null, null, null);
        String path;
        if (cursor == null){
            path = uri.getPath();
        } else {
            // Only the first row's first column, the DATA path, is read. When the resolver returns
            // no cursor or no row, the Uri's own path is used instead.
            path = cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
            cursor.close();
        }
        return path;
    }

    public static boolean isMINUSystem() {
        // True when the brand equals one vendor name, or when the build fingerprint contains that
        // name or the vendor's ROM name; every comparison is made after upper-casing in the
        // default locale.
        return "XIAOMI".equals(Build.BRAND.toUpperCase(Locale.getDefault())) ||
                (Build.FINGERPRINT.toUpperCase(Locale.getDefault())).contains("XIAOMI") ||
                (Build.FINGERPRINT.toUpperCase(Locale.getDefault())).contains("MIUI");
    }

    public static boolean isTargetActivityRunning(Context context, String activityName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is requested. An empty or null list means the target is not
        // treated as running.
        List<ActivityManager.RunningTaskInfo> forGroundActivity = activityManager.getRunningTasks(1);
        if (forGroundActivity == null || forGroundActivity.isEmpty()) {
            return false;
        }

        ActivityManager.RunningTaskInfo currentActivity;
        currentActivity = forGroundActivity.get(0);
        // Compares the fully qualified class name of the top activity, so a short class name
        // passed in never matches.
        String cm = currentActivity.topActivity.getClassName();
        return activityName.equals(cm);
    }

    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is checked; true means its top activity belongs to another package. A
        // null or empty list returns false, the same as being in front.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static void inviteFriendsBySMS(Context context, String mobile, String sms_body) {
        // A null or empty number does nothing. The composer opens with the body filled in and
        // nothing is sent without the user; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
        // start it, and any failure, such as no app handling smsto, is logged.
        if(mobile != null && mobile.length()>0){
            try {
                // 传入一个电话号码并且创建一个使用SMS的意图
                Intent smsintent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+mobile));
                smsintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                smsintent.putExtra("sms_body", sms_body);
                context.startActivity(smsintent);
            } catch (Exception e) {
                Logger.e(TAG, "inviteFriendsBySMS, exception: "+e.getMessage());
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Activity activity) {
        // Uses the deprecated Display getter for the width in pixels; the annotation only silences
        // the deprecation warning.
        Display display = activity.getWindowManager().getDefaultDisplay();
        return display.getWidth();
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        return display.getHeight();
    }

    public static ActivityManager.RunningTaskInfo getCurrentActivity(Context context) {
        // Takes the first entry without a check, so an empty task list throws
        // IndexOutOfBoundsException; only the top task is ever returned.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        return list.get(0);
    }

    @SuppressWarnings("deprecation")
    public static boolean isDeviceMemoryOK() {
        boolean isMemoryOk = true;
        // Measures free blocks on the internal data partition, not external storage.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        /* Available storage */
        long totalMem = blockSize * availableBlocks;
        // The limit is 1 MiB inclusive. With 4096-byte blocks and 256 free, the product is
        // 1,048,576 bytes, which equals the limit, so the result is false; one more free block
        // makes it true.
        if (totalMem <= 1024 * 1024) {
            isMemoryOk = false;
        }
        return isMemoryOk;
    }

    @SuppressWarnings("ConstantConditions")
    public static void sendSMS(String phoneNumber, String message) {
        SmsManager sms = SmsManager.getDefault();

        // Does nothing when the number or the text is empty. divideMessage splits text too long
        // for one SMS into parts sent as one multipart message, and the null intents mean no sent
        // or delivery status comes back. Only IllegalArgumentException is caught and logged.
        if ((!TextUtils.isEmpty(phoneNumber)) && (!TextUtils.isEmpty(message))) {
            try {
                ArrayList<String> parts = sms.divideMessage(message);
                sms.sendMultipartTextMessage(phoneNumber, null, parts, null, null);
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "sendSMS, exception: "+e.getMessage());
            }
        }
    }

    public static String parseAppIdentifier(Context context,String key) {
        // Both arguments are ignored; the result is APP_ID as decimal text, so app id 2 gives "2"
        // and the unset default gives "0".
        return String.valueOf(getAppId());
    }

    public static boolean isOsLaterThanHoneyComb() {
        // Also true on Honeycomb itself, because the test is greater-or-equal.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isChatWithoutAppointment(Context context) {
        // True for every app id except 2 and 3; the next two checks return the exact opposite for
        // the same id.
        String appid = parseAppIdentifier(context,"app");
        return !"3".equalsIgnoreCase(appid) && !"2".equalsIgnoreCase(appid);

    }

    public static boolean isChatWithOutSendMedal(Context context) {
        String appid = parseAppIdentifier(context,"app");
        return "3".equalsIgnoreCase(appid) || "2".equalsIgnoreCase(appid);
    }

    public static boolean isChatWithOutSendReport(Context context) {
        String appid = parseAppIdentifier(context,"app");
        return "3".equalsIgnoreCase(appid) || "2".equalsIgnoreCase(appid);
    }

    public static boolean isChatWithPrescription(Context context,String userXbId) {
        // All four must hold: app id 2, the prescription switch in CommonConstantDef, a non-empty
        // user id, and that id containing -patient-, for example a-patient-b. A null or empty id
        // fails before contains runs.
        return "2".equalsIgnoreCase(parseAppIdentifier(context,"app"))
                && CommonConstantDef.isShowPrescription()
                && !TextUtils.isEmpty(userXbId)
                && userXbId.contains("-patient-") ;
    }

    public static boolean showVideoChat(Context context) {
        // Requires app id 2 through isDoctorApp and the stored video chat preference, read through
        // AppSharedPreferencesHelper with false as its argument.
        return isDoctorApp(context) && AppSharedPreferencesHelper.showVideoChat(false);
    }

    //是否展示诊断服务
    public static boolean isShowDiagnosisService(Context context,String userXbId) {
        // Same shape as isChatWithPrescription, except that the diagnosis-service preference
        // replaces the prescription switch.
        return "2".equalsIgnoreCase(parseAppIdentifier(context,"app"))
                && !TextUtils.isEmpty(userXbId)
                && userXbId.contains("-patient-") && AppSharedPreferencesHelper.isShowDiagnosisService(false);
    }

    public static boolean isDevelopingEnv() {
        return DEVELOPING_ENV;
    }

    public static void setDevelopingEnv(boolean isDeveloping) {
        // The flag is assigned before HttpRequestUtil reinitializes its network queue, so anything
        // that call reads through isDevelopingEnv already sees the new value.
        DEVELOPING_ENV = isDeveloping;
        HttpRequestUtil.reInitNetQueue();
    }

    public static String getRuntimeNavigationUrl(String url) {
        String replaceUrl;
        if (TextUtils.isEmpty(url)) {
            replaceUrl = "";
        }else{
            // With channel abc in development, a page path project/galberex/mine on the production
            // page host becomes project/abc/mine on the development host; in production only the
            // channel changes. Null or empty input gives an empty string.
            replaceUrl = url.replace(DEFAULT_H5_PATIENT_CHANNEL, H5_PATIENT_CHANNEL);
            if (isDevelopingEnv()) {
                replaceUrl = replaceUrl.replace(NAVIGATION_HOST, DEV_NAVIGATION_HOST);
            }
        }
        return replaceUrl;
    }

    public static String getDoctorRuntimeNavigationUrl(String url) {
        // The channel segment is left untouched and only the host changes in development; a null
        // url is returned unchanged in production, but replace throws on it in development.
        String replaceUrl = url;
        if (isDevelopingEnv()) {
            replaceUrl = url.replace(NAVIGATION_HOST, DEV_NAVIGATION_HOST);
        }
        return replaceUrl;
    }

    public static String getHost() {
        // The scheme is always https and only the host follows the development flag; the result
        // ends with a slash because both host constants do.
        String host = "https://";
        if (isDevelopingEnv()) {
            host = host + DEV_NAVIGATION_HOST;
        }else{
            host = host + NAVIGATION_HOST;
        }
        return host;
    }

    public static boolean isTgUrl(String url) {
        // The url must be non-null. A prefix match against any of the three current hosts counts.
        // When the backstage test URL is enabled but unset, getEvtarioHost returns null and
        // startsWith throws.
        return url.startsWith(getHost()) || url.startsWith(getEvtarioHost()) || url.startsWith(getEvtarioHost2());
    }

    public static String getAPIHost() {
        // The API host uses plain http in development and https in production. The environment
        // flag picks the host at call time.
        String host = "http://";
        if (isDevelopingEnv()) {
            host = host + DEV_API_HOST;
        }else{
            host = "https://" + API_HOST;
        }
        return host;
    }

    /**
     * Each getter below feeds one fixed address through the patient or doctor rewrite, so its
     * result depends on the channel and the development flag at call time, not at class load.
     */
    public static String getCurrentAppointNoticeUrl() {
        return getRuntimeNavigationUrl(URL_CURRENT_APPOINTMENT_NOTICE);
    }

    public static String getBoxExaminationUrl() {
        return getRuntimeNavigationUrl(URL_BOX_EXAMINATION);
    }

    public static String getAppointNoticeUrl() {
        return getRuntimeNavigationUrl(URL_APPOINTMENT_NOTICE);
    }

    public static String getSatisfactionUrl() {
        return getRuntimeNavigationUrl(URL_SATISFACTION);
    }

    public static String getCardPromptUrl() {
        return getRuntimeNavigationUrl(URL_CARD_PROMPT);
    }

    public static String getSearchUrl() {
        return getRuntimeNavigationUrl(URL_SEARCH);
    }

    public static String getHealthQuestUrl() {
        return getRuntimeNavigationUrl(URL_INPATIENT_HEALTH_QUEST);
    }

    public static String getHealthQuestUrlV2() {
        return getRuntimeNavigationUrl(URL_INPATIENT_HEALTH_QUEST_V2);
    }

    public static String getDiseaseSearchUrl() {
        return getRuntimeNavigationUrl(URL_DISEASE_SEARCH_NEW);
    }

    public static String getDrugPrescriptionUrl() {
        return getRuntimeNavigationUrl(URL_DRUG_PRESCRIPTION);
    }

    public static String getExaminationDetailUrl() {
        return getRuntimeNavigationUrl(URL_EXAMINATION_DETAIL);
    }

    public static String getDoctordrugPrescriptionurl() {
        return getDoctorRuntimeNavigationUrl(URL_DOCTOR_DRUG_PRESCRIPTION);
    }

    public static String getDoctorExaminationDetailUrl() {
        return getDoctorRuntimeNavigationUrl(URL_DOCTOR_EXAMINATION_DETAIL);
    }

    public static String getPatientHospitalizationSummary(){
        return getRuntimeNavigationUrl(URL_PATIENT_HOSPITALIZATION_SUMMARY);
    }

    public static String getDoctorHospitalizationSummary(){
        return getDoctorRuntimeNavigationUrl(URL_DOCTOR_HOSPITALIZATION_SUMMARY);
    }

    public static String getTestDetailUrl() {
        return getRuntimeNavigationUrl(URL_TEST_DETAIL);
    }

    public static String getDoctorTestDetailUrl() {
        return getDoctorRuntimeNavigationUrl(URL_DOCTOR_TEST_DETAIL);
    }

    public static String getInspectDetailUrl() {
        return getRuntimeNavigationUrl(URL_INSPECT_DETAIL);
    }

    public static String getDoctorInspectDetailUrl() {
        return getDoctorRuntimeNavigationUrl(URL_DOCTOR_INSPECT_DETAIL);
    }

    public static String getIMInspectUrl() {
        return getRuntimeNavigationUrl(URL_IM_INSPECT);
    }

    public static String getIMCheckUrl() {
        return getRuntimeNavigationUrl(URL_IM_CHECK);
    }

    public static String getInpatientDetailUrl(boolean onlyShowCard) {
        // Picks the card-only page when onlyShowCard is true and the full inpatient detail page
        // otherwise; both go through the patient rewrite.
        return onlyShowCard ? getRuntimeNavigationUrl(URL_INPATIENT_DETAIL_ONLY_CARD):getRuntimeNavigationUrl(URL_INPATIENT_DETAIL);
    }

    public static String getInPatientReportUrl() {
        return getRuntimeNavigationUrl(URL_INPATIENT_REPORT);
    }

    public static String getInpatientQuestionnaireUrl() {
        return getRuntimeNavigationUrl(URL_INPATIENT_QUESTIONNAIRE);
    }

    public static String getTijianbaogaoDetailUrl() {
        return getRuntimeNavigationUrl(URL_TIJIANBAOGAO_DETAIL);
    }

    public static String getTijianbaogaoListUrl() {
        return getRuntimeNavigationUrl(URL_TIJIANBAOGAO_LIST);
    }

    public static String getCopyMedicalRecordUrl() {
        return getRuntimeNavigationUrl(URL_COPYMEDICALRECORD);
    }

    public static void setBackStageTestUrl(String url) {
        // Stored as given, including null; it takes effect only while the backstage test
        // preference is enabled.
        EVTARIO_BACKSTAGE_URL_TEST = url;
    }

    public static String getBackStageTestUrl() {
        return EVTARIO_BACKSTAGE_URL_TEST;
    }

    public static String getEvtarioHost() {
        // The backstage preference outranks the development flag: while enabled, the stored test
        // URL is returned in both environments.
        return AppSharedPreferencesHelper.isEnableBackStageTestUrl() ? EVTARIO_BACKSTAGE_URL_TEST : getEvtarioHost(isDevelopingEnv());
    }

    public static String getEvtarioHost2() {
        return AppSharedPreferencesHelper.isEnableBackStageTestUrl() ? EVTARIO_BACKSTAGE_URL_TEST : getEvtarioHost2(isDevelopingEnv());
    }

    public static String getEvtarioHost(boolean isDeveloping) {
        // Development returns the test base for this and for getEvtarioHost2 alike; only
        // production returns two different bases.
        return isDeveloping ? EVTARIO_URL_TEST : EVTARIO_URL;
    }

    public static String getEvtarioHost2(boolean isDeveloping) {
        return isDeveloping ? EVTARIO_URL_TEST : EVTARIO_URL2;
    }

    public static String getEvtarioPhotoPrefix() {
        // Reads the prefix for the current environment, so a value stored by setEvtarioPhotoPrefix
        // in one environment is not returned after the flag switches.
        return isDevelopingEnv() ? EVTARIO_PHOTO_URL_TEST : EVTARIO_PHOTO_URL ;
    }

    public static void setEvtarioPhotoPrefix(String photoPrefix) {
        // Writes only the field for the current environment, so call it after the environment flag
        // is settled.
        if (isDevelopingEnv()) {
            EVTARIO_PHOTO_URL_TEST = photoPrefix;
        }else{
            EVTARIO_PHOTO_URL = photoPrefix;
        }
    }

    public static String getUploadFileUrl() {
        // Appends a path to the base from getEvtarioHost, which ends with a slash; the result
        // follows the backstage preference and the development flag.
        return getEvtarioHost() + "common/perform_upload_file";
    }

    public static String getPrescriptionFileUrl() {
        return getEvtarioHost() + "common/picturesUpload";
    }

    public static boolean checkCameraDevice(Context context) {
        // FEATURE_CAMERA refers to a rear-facing camera, so a device with only a front camera
        // reports false.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static void setGroupSize(int size) {
        mGroupSize = size;
    }

    public static int getGroupSize() {
        return mGroupSize;
    }

    public static String getVersionName(Context context) {
        // Returned when the package lookup or anything else throws; every exception is swallowed.
        String versionName = "0.0.0";

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);

            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    public static boolean checkHackFlag() {
        // Debug builds always pass; other builds pass only while the .hack file exists.
        return BaseApplication.getInstance().isDebugBuild() || checkDebugHackFlag();
    }

    public static boolean checkDebugHackFlag() {
        return checkDebugFlag(HACK_FILE_NAME);
    }

    private static boolean checkDebugFlag(String flagName) {
        // The flag counts only as the presence of the file. Its contents are never read, and the
        // check goes through getEvtarioPath, which may create the folder.
        File flag = new File(getEvtarioPath() + File.separator + flagName);
        return flag.exists();
    }

    public static String getSdcardPath() {
        String path = Environment.getExternalStorageDirectory().getPath();

        // Keeps the standard external storage path while it is mounted. Otherwise it tries a
        // relative sdcard-ext folder, resolved against the process working directory, and keeps
        // the standard path if that folder is missing or not writable.
        if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = new File("sdcard-ext");
            if(file.exists() && file.canWrite()) {
                path = file.getPath();
            }
        }
        return path;
    }

    public static String getEvtarioPath() {
        String path = getSdcardPath() + File.separator + EVTARIO_ROOT_FOLDER;
        File rootDir = new File(path);

        // mkdir creates only the last folder, so it fails when the parent is absent; the result is
        // only logged and the path is returned either way.
        if(!rootDir.exists()) {
            boolean result = rootDir.mkdir();
            Logger.d("getEvtarioPath mkdir " + result);
        }
        return path;
    }

    public static void hideKeyBoard(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise nothing happens.
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public synchronized static String getIMEI(Context context) {
        // Needs the phone-state permission; without it TelephonyManager throws SecurityException,
        // which is not caught here.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    private static String deviceId;
    public synchronized static String getDeviceId(Context context) {
        // Builds the text once per process and caches it in deviceId under the class lock; later
        // calls return the cache and ignore their context. Each value follows a /n label prefix,
        // and a null value is appended as the text null.
        if (deviceId == null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            StringBuilder sb = new StringBuilder();
            sb.append("/nDeviceId(IMEI) = ").append(tm.getDeviceId());
            sb.append("/nDeviceSoftwareVersion = ").append(tm.getDeviceSoftwareVersion());
            sb.append("/nLine1Number = ").append(tm.getLine1Number());
            sb.append("/nNetworkCountryIso = ").append(tm.getNetworkCountryIso());
            sb.append("/nNetworkOperator = ").append(tm.getNetworkOperator());
            sb.append("/nNetworkOperatorName = ").append(tm.getNetworkOperatorName());
            sb.append("/nNetworkType = ").append(tm.getNetworkType());
            sb.append("/nPhoneType = ").append(tm.getPhoneType());
            sb.append("/nSimCountryIso = ").append(tm.getSimCountryIso());
            sb.append("/nSimOperator = ").append(tm.getSimOperator());
            sb.append("/nSimOperatorName = ").append(tm.getSimOperatorName());
            sb.append("/nSimSerialNumber = ").append(tm.getSimSerialNumber());
            sb.append("/nSimState = ").append(tm.getSimState());
            sb.append("/nSubscriberId(IMSI) = ").append(tm.getSubscriberId());
            sb.append("/nVoiceMailNumber = ").append(tm.getVoiceMailNumber());

            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // The MAC address is added only when connection info is available.
            if (info != null) {
                sb.append("/nMacAddress = ").append(info.getMacAddress());
            }
            String androidId = Settings.Secure
                    .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            sb.append("/nAndroidId = ").append(androidId);

            deviceId = sb.toString();
            // Clears the builder after its text has been copied into deviceId.
            sb.setLength(0);
        }

        return deviceId;
    }

    public static String launcherLoginAction() {
        return TAOGU_INTENT_ACTION_LOGIN;
    }

    public static String launcherLoginActionV2() {
        return TAOGU_INTENT_ACTION_LOGIN_V2;
    }

    public static String launcherPaymentAction(Context context) {
        // Prefixes the action with the package name, so package a.b gives
        // a.b.taogu.intent.payment; the two login actions above are returned without a prefix.
        return context.getPackageName() + "." + TAOGU_INTENT_ACTION_PAYMENT;
    }

    public static String launcherWebAction(Context context) {
        return context.getPackageName() + "." + TAOGU_INTENT_ACTION_WEBVIEW;
    }

    public static String launcherResendOtherPeopleListActivity(Context context) {
        return context.getPackageName() + "." + TAOGU_INTENT_PATIENT_SEND;
    }

    public static String launcherAppointmentAction(Context context) {
        return context.getPackageName() + "." + TAOGU_INTENT_ACTION_APPOINTMENT_DETAIL;
    }

    public static String launcherFavoriteAction(Context context) {
        return context.getPackageName() + "." + TAOGU_INTENT_ACTION_FAVORITE;
    }

    public static String launcherMedicalFootprintAction(Context context) {
        return context.getPackageName() + "." + TAOGU_INTENT_ACTION_MEDICAL_FOOTPRINT;
    }

    public static String launchDrugOrderV2Action() {
        return INTENT_ACTION_DRUG_ORDER_V2;
    }

    public static String launchVideoDiagnosisAppointmentDetail() {
        return INTENT_ACTION_VIDEO_DIAGNOSIS_APPOINTMENT_DETAIL;
    }

    public static int getAppId() {
        return APP_ID;
    }

    public static void setAppId(int appId) {
        APP_ID = appId;
    }

    public static String getH5PatientChannel() {
        return H5_PATIENT_CHANNEL;
    }

    public static void setH5PatientChannel(String h5PatientChannel) {
        H5_PATIENT_CHANNEL = h5PatientChannel;
    }

    public static String getWeixinShareId() {
        return WEIXIN_SHARE_ID;
    }

    public static void setWeixinShareId(String weixinShareId) {
        WEIXIN_SHARE_ID = weixinShareId;
    }
    /**
     * 周边导航需要拼接参数的functionId判断
     * @param functionId
     * @return
     */
    public static boolean isUrlNeedParas(String functionId) {
        // Containment test with String.contains against one fixed id; a null argument throws
        // NullPointerException.
        return FUNCTION_ID_LIST_URL_NEED_PARAS.contains(functionId);
    }

    public static boolean isDoctorApp(Context context) {
        // True only for app id 2, compared as text; parseAppIdentifier ignores the context and the
        // key.
        String appId = SystemFunction.parseAppIdentifier(context, "app");
        return TextUtils.equals("2", appId);
    }

    private static boolean supportVideoChat = false;
    public static boolean isSupportVideoChat() {
        return supportVideoChat;
    }

    public static void setSupportVideoChat(boolean supportVideoChat) {
        SystemFunction.supportVideoChat = supportVideoChat;
    }

    public static boolean isBjPingGuJiaShiTangApp() {
        // Compares the app id stored by setAppId with one fixed number, so the unset default of 0
        // never matches.
        return 360 == SystemFunction.getAppId() ;
    }

    public static boolean isJinHaiHuApp() {
        // Same check as the method above, against a different fixed number.
        return 374 == SystemFunction.getAppId() ;
    }

}
