/*
 * Builds Android Intents and Bundles for the patient app's screens and starts them, as a static
 * helper that cannot be instantiated. The account screens share three private extra keys: the
 * encode methods write them, the getExtra methods read them back, and setOverrideAccountActivity
 * uses those getters to restore the title and user name on the opened screen. Several launchers
 * choose their target class at run time from configuration, such as PatientUtil activity configs,
 * health-card mode or card-only mode, before filling in extras. Login state travels in the
 * LOGIN_MODE and conversation-tab extras, which parseGoHomeFlag and parseCheckImFlag read back.
 * The last login and token presence are kept in AccountDB and the shared preferences helper.
 */
package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.example.xbcxim_demo.activity.Message_TabActivity;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.bill.BillDetailActivity;
import com.health.patient.cashier.CashierActivity;
import com.health.patient.commonlistissued.CommonListIssueActivity;
import com.health.patient.confirmationbill.view.ConfirmationBillActivity;
import com.health.patient.consultation.imagetext.ImageTextConsultationActivity;
import com.health.patient.consultation.telephone.FaceConsultationActivity;
import com.health.patient.consultation.view.ConsultationActivity;
import com.health.patient.deposit.amount.PayDepositAmountActivity;
import com.health.patient.healthcard.list.HealthCardListActivity;
import com.health.patient.healthdetail.v.HealthDetailActivity;
import com.health.patient.healthrecord.v.HealthRecordActivity;
import com.health.patient.hosarticle.HosArticleListActivity;
import com.health.patient.hosinformation.GetConsultationActivity;
import com.health.patient.hosintroduction.HosIntroductionActivity;
import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;
import com.health.patient.main.MainActivityV2;
import com.health.patient.mycardlist.newversion.AddRegistrationCardActivity;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.myorder.view.MyOrderActivity;
import com.health.patient.navigation.CategoryNavigationActivity;
import com.health.patient.newpayment.PaymentProcessorManager;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;
import com.health.patient.passwordchange.ChangePasswordActivity;
import com.health.patient.passwordset.ResetPasswordActivity;
import com.health.patient.passwordset.SetPasswordActivity;
import com.health.patient.paydeposit.PayDepositActivity;
import com.health.patient.paydepositrecord.PayDepositRecordActivity;
import com.health.patient.payment.PaymentActivity;
import com.health.patient.payment.neimengforest.paymentlist.PaymentActivityV3;
import com.health.patient.paymentresult.v.activity.PaymentResultActivity;
import com.health.patient.paymentvoucher.PaymentVoucherActivity;
import com.health.patient.register.RegisterActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleActivity;
import com.health.patient.sendcardmsg.VerifyPayMsgInfoActivity;
import com.health.patient.suffererscircle.view.SufferersCircleActivity;
import com.health.patient.taborder2.TabOrderDoctorActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.thirdpartlogin.login.LoginActivityV2;
import com.health.patient.util.PatientUtil;
import com.health.patient.util.UnifiedResultActivity;
import com.health.patient.waitingqueue.WaitingQueueConfig;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.appbase.redpoint.PullMsgServive;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.bean.PaymentAction;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.db.AccountDB;
import com.evtario.statistics.PatientDataEmbeddingUtils;
import com.xbcx.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.app.BaseActivity;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.util.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class IntentUtils {
    /**
     * Boolean extra key. gotoLoginActivity sets it to true only when the caller is a
     * Message_TabActivity, and parseCheckImFlag reads it back on the login screen.
     */
    private static final String LOGIN_FROM_CONVERSATION_TAB = "CONVERSATION_TAB";
    private static final String TAG = IntentUtils.class.getSimpleName();
    private static final String INTENT_EXTRA_TITLE = "INTENT_EXTRA_TITLE";
    private static final String INTENT_EXTRA_USERNAME = "INTENT_EXTRA_USERNAME";
    private static final String INTENT_EXTRA_PINCODE = "INTENT_EXTRA_PINCODE";
    /**
     * Written by the password intents. It is public because no getter in this class reads it, so
     * target screens read the caller marker with this key directly.
     */
    public static final String INTENT_EXTRA_FROM = "INTENT_EXTRA_FROM";
    /**
     * Boolean extra shared by the register and login intents and read by parseGoHomeFlag.
     * getReLoginActivityIntentByNotification forces it to false, while
     * gotoLoginActivityWithRestart forces it to true.
     */
    public static final String LOGIN_MODE = "LOGIN_MODE";

    /**
     * 使用健康卡时返回健康卡id，否则返回就诊卡id
     */
    public static String getId(RegistrationCard card) {
        // The mode is a global switch read from HttpRequestUtil, so the same card yields a
        // different id depending on that switch. The card must not be null.
        return HttpRequestUtil.useHealthCard() ? card.getHealth_card_id() : card.getCard_id();
    }

    /**
     * Private, so the class cannot be instantiated and every member is used statically.
     */
    private IntentUtils() {

    }

    public static String getRoleType() {
        return "PATIENT";
    }

    /**
     * Null-safe: a null intent and a missing extra both give null. The value is written by
     * encodePasswordResetIntent and gotoResetPassword.
     */
    public static String getExtraTitle(Intent intent) {
        return intent != null ? intent.getStringExtra(INTENT_EXTRA_TITLE) : null;
    }

    /**
     * Reads the key written by all three encode methods and by gotoResetPassword. It returns null
     * for a null intent.
     */
    public static String getExtraUserName(Intent intent) {
        return intent != null ? intent.getStringExtra(INTENT_EXTRA_USERNAME) : null;
    }

    /**
     * Only encodeSetPasswordIntent writes this key, so on other screens this returns null.
     */
    public static String getExtraPinCode(Intent intent) {
        return intent != null ? intent.getStringExtra(INTENT_EXTRA_PINCODE) : null;
    }

    /**
     * Sets only the user name and the login-mode flag. gotoRegisterActivity adds the system title
     * afterwards through BaseActivity.encodeSystemTitle.
     */
    public static Intent encodeRegisterIntent(Context context, String userName, boolean isLoginToHome) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(INTENT_EXTRA_USERNAME, userName);
        intent.putExtra(LOGIN_MODE, isLoginToHome);
        return intent;
    }

    /**
     * Targets ChangePasswordActivity, not ResetPasswordActivity; gotoResetPassword builds the same
     * three extras for the other screen.
     */
    public static Intent encodePasswordResetIntent(Context context, String userName, String title, String from) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra(INTENT_EXTRA_TITLE, title);
        intent.putExtra(INTENT_EXTRA_USERNAME, userName);
        intent.putExtra(INTENT_EXTRA_FROM, from);
        return intent;
    }

    /**
     * Carries the verification code under INTENT_EXTRA_PINCODE so SetPasswordActivity can fetch it
     * with getExtraPinCode.
     */
    public static Intent encodeSetPasswordIntent(Context context, String userName, String code, String from) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(INTENT_EXTRA_USERNAME, userName);
        intent.putExtra(INTENT_EXTRA_PINCODE, code);
        intent.putExtra(INTENT_EXTRA_FROM, from);
        return intent;
    }

    /**
     * Called by the opened screen with its own intent. A non-empty title replaces the activity
     * title, and a non-empty user name fills the given view. Null or empty values leave the screen
     * as it was, and a null view skips the name entirely.
     */
    public static void setOverrideAccountActivity(Activity activity, TextView username) {
        Intent intent = activity.getIntent();
        String title = getExtraTitle(intent);
        if (!TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }

        if (username != null) {
            String name = getExtraUserName(intent);
            if (!TextUtils.isEmpty(name)) {
                username.setText(name);
                // For an editable field the cursor moves to the end, so typing continues after the
                // prefilled name instead of before it.
                if (username instanceof EditText) {
                    EditText editable = (EditText) username;
                    UiUtils.moveCursorEndForEditText(editable);
                }
            }
        }
    }

    /**
     * Order matters: the toast is shown first, the activity is handed to
     * PatientApplication.finishActivity, then the main screen chosen by
     * MainActivityV2.getMainClass starts, and only then is the caller finished.
     */
    public static void navigateToHome(Activity activity, String result) {
        ToastUtil.getInstance(activity).makeText(result);
        PatientApplication.getInstance().finishActivity(activity);
        activity.startActivity(new Intent(activity, MainActivityV2.getMainClass(activity)));
        activity.finish();
    }

    /**
     * Same sequence as the two-argument overload, plus the bundle's extras on the main-screen
     * intent. A null bundle adds nothing.
     */
    public static void navigateToHome(Activity activity, String result, Bundle bundle) {
        ToastUtil.getInstance(activity).makeText(result);
        PatientApplication.getInstance().finishActivity(activity);
        Intent intent = new Intent(activity, MainActivityV2.getMainClass(activity));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Variant without a toast; it follows the same finish, start, finish order.
     */
    public static void navigateToHome(Activity activity) {
        PatientApplication.getInstance().finishActivity(activity);
        activity.startActivity(new Intent(activity, MainActivityV2.getMainClass(activity)));
        activity.finish();
    }

    /**
     * Returns defValue both for a null intent and for an intent without the LOGIN_MODE extra.
     */
    public static boolean parseGoHomeFlag(Intent intent, boolean defValue) {
        return (intent != null) ? intent.getBooleanExtra(LOGIN_MODE, defValue) : defValue;
    }

    /**
     * True only when the login was opened from the conversation tab by gotoLoginActivity;
     * otherwise defValue.
     */
    public static boolean parseCheckImFlag(Intent intent, boolean defValue) {
        return (intent != null) ? intent.getBooleanExtra(LOGIN_FROM_CONVERSATION_TAB, defValue) : defValue;
    }

    public static void gotoLoginActivity(Context context, boolean goHomeFlag) {
        Intent intent = new Intent(context, LoginActivityV2.getClass(context));
        intent.putExtra(LOGIN_MODE, goHomeFlag);
        // SINGLE_TOP reuses a login screen already at the top of the stack instead of stacking a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // isInstance also matches subclasses of Message_TabActivity. For any other context the
        // flag is left out, so parseCheckImFlag falls back to its default.
        if (Message_TabActivity.class.isInstance(context)) {
            intent.putExtra(LOGIN_FROM_CONVERSATION_TAB, true);
        }
        context.startActivity(intent);
    }

    /**
     * 生成从上层推送跳转登录的Intent
     *
     * @param context
     * @return
     */
    public static Intent getReLoginActivityIntentByNotification(Context context, Bundle bundle) {
        // Implicit intent resolved by action; setPackage limits resolution to this app's own
        // package.
        Intent intent = new Intent(LoginActivityV2.getAction(context));
        intent.setPackage(context.getPackageName());
        // LOGIN_MODE false is written into the caller's bundle itself, so that bundle is changed.
        // With a null bundle no extras are added, and parseGoHomeFlag then returns its default.
        if (bundle != null) {
            bundle.putBoolean(LOGIN_MODE, false);
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * 在新任务栈中启动登录界面，并清空原有任务栈
     *
     * @param context
     */
    public static void gotoLoginActivityWithRestart(Context context) {
        Intent intent = new Intent();
        intent.setAction(LoginActivityV2.getAction(context));
        intent.setPackage(context.getPackageName());
        intent.putExtra(LOGIN_MODE, true);
        // NEW_TASK together with CLEAR_TASK removes every activity in the existing task, so Back
        // cannot return to screens from before the login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void gotoChangePassword(Activity activity, String username, String title, String from) {
        Intent intent = encodePasswordResetIntent(activity, username, title, from);
        // encodeSystemTitle returns the intent to start, so its result is assigned back before
        // startActivity.
        intent = BaseActivity.encodeSystemTitle(activity, intent);
        activity.startActivity(intent);
    }

    public static void gotoResetPassword(Activity activity, String username, String title, String from) {
        // Uses the same three extra keys as encodePasswordResetIntent, so
        // setOverrideAccountActivity works on this screen too.
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        intent.putExtra(INTENT_EXTRA_TITLE, title);
        intent.putExtra(INTENT_EXTRA_USERNAME, username);
        intent.putExtra(INTENT_EXTRA_FROM, from);
        intent = BaseActivity.encodeSystemTitle(activity, intent);
        activity.startActivity(intent);
    }

    public static void gotoRegisterActivity(Activity activity, String userName, boolean isLoginToHome) {
        // The register intent gets the system title here, not in encodeRegisterIntent.
        Intent intent = encodeRegisterIntent(activity, userName, isLoginToHome);
        intent = BaseActivity.encodeSystemTitle(activity, intent);
        activity.startActivity(intent);
    }

    public static void gotoResetPasswordActivity(Activity activity, String name, String code, String from) {
        // Despite the reset name, this opens SetPasswordActivity with the verification code
        // through encodeSetPasswordIntent.
        Intent intent = encodeSetPasswordIntent(activity, name, code, from);
        intent = BaseActivity.encodeSystemTitle(activity, intent);
        activity.startActivity(intent);
    }

    //调用系统的拨号服务实现电话拨打功能
    public static void gotoDialerActivity(Activity activity, String number) {
        try {
            //用intent启动拨打电话
            Intent myIntentDial = new Intent("android.intent.action.VIEW", Uri.parse("tel:" + number));
            activity.startActivity(myIntentDial);
        } catch (Exception e) {
            Logger.e("gotoDialerActivity: " + e.getMessage());
        }
    }

    /**
     * 跳转到添加就诊卡界面
     *
     * @param activity 当前Activity
     * @param isStartFromAppoint 是否是从预约步骤跳转过去(true：是  false：否)
     * @param funcId 回调标识，为null时不传递
     */
    public static void gotoAddRegistrationCardActivity(Activity activity, String title, boolean isStartFromAppoint, String funcId) {
        Intent intent = new Intent(activity, AddRegistrationCardActivity.class);
        // Literal keys "title", "is_start_from_appoint" and "callback"; the target must read
        // exactly these strings.
        intent.putExtra("title", title);
        intent.putExtra("is_start_from_appoint", isStartFromAppoint);
        if(funcId != null){
            intent.putExtra("callback",funcId);
        }
        intent = BaseActivity.encodeSystemTitle(activity, intent);
        activity.startActivity(intent);
    }

    /**
     * 跳转到添加用户界面
     *
     * @param activity 当前Activity
     */
    public static void gotoAddRegistrationPeopleActivity(Activity activity) {
        // No extras apart from the system title added by encodeSystemTitle.
        Intent intent = new Intent(activity, AddRegistrationPeopleActivity.class);
        intent = BaseActivity.encodeSystemTitle(activity, intent);
        activity.startActivity(intent);
    }

    /**
     * 封装医生bundle
     *
     * @param doctorInfo
     * @return
     */
    public static Bundle encodeDoctorBundle(DoctorInfo doctorInfo) {
        // The bundle holds one parcelable under "doctor_info". Callers attach it to their own
        // intent.
        Bundle bd = new Bundle();
        bd.putParcelable("doctor_info", doctorInfo);
        return bd;
    }

    /**
     * 保存最近登录的用户
     *
     * @param context
     */
    public static void saveLastLoginAccount(Context context) {
        // The login GUID column name doubles as the preferences key, so getLastLoginAccount can
        // read the value back with the same key.
        String userKey = AccountDB.Columns.LOGIN_GUID.getName();
        // Looks up the current uid's row in AccountDB. If the column is empty, that empty result
        // is still saved.
        String user = AccountDB.getInstance(context).queryColum(AppSharedPreferencesHelper.getCurrentUid(), userKey);
        // commit() writes synchronously, so a read right after this call sees the new value.
        AppSharedPreferencesHelper.getSharedPreferences().edit().putString(userKey, user).commit();
    }

    /**
     * 获得最近登录的用户
     *
     * @return
     */
    public static String getLastLoginAccount() {
        String userKey = AccountDB.Columns.LOGIN_GUID.getName();
        // Gives an empty string when nothing has been saved yet.
        return AppSharedPreferencesHelper.getSharedPreferences().getString(userKey, "");
    }

    /**
     * 查询用户是否掉线
     *
     * @param currentId
     * @return
     */
    public static boolean isLoginExpired(Context context, String currentId) {
        // Expired means either an empty or null id, or no stored token for that id. Only the
        // presence of a token is checked, not its content.
        if (TextUtils.isEmpty(currentId)) {
            Logger.d(TAG, "isLoginExpired, expired with empty current user id");
            return true;
        }

        AccountDB accountDB = AccountDB.getInstance(context);
        String token = accountDB.queryColum(currentId, AccountDB.Columns.USER_TOKEN.getName());
        if (TextUtils.isEmpty(token)) {
            Logger.d(TAG, "isLoginExpired, expired  with empty token for currentId = " + currentId);
            return true;
        }

        return false;
    }

    /**
     * 跳到会诊的页面
     *
     * @param activity
     * @param title
     * @param newsType
     */
    public static void gotoConsultationActivity(Activity activity, String hospitalId, String title, String newsType) {
        // The extras use a "get:consultation:" prefix for title and type, plus a plain
        // "hospital_id".
        Bundle bd = new Bundle();
        bd.putString("hospital_id", hospitalId);
        bd.putString("get:consultation:title", title);
        bd.putString("get:consultation:type", newsType);
        Intent intent = new Intent(activity, GetConsultationActivity.class);
        intent.putExtras(bd);
        intent = BaseActivity.encodeSystemTitle(activity, intent);
        activity.startActivity(intent);
    }

    /**
     * 跳到医院文章列表页面
     * @param activity
     * @param hospitalId
     * @param title
     * @param idPath
     */
    public static void gotoArticleListActivity(Activity activity, String hospitalId, String title, String idPath) {
        // Key spelling and case matter: "TITLE" in upper case and "idPath" in camel case, as the
        // article list screen reads them.
        Bundle bd = new Bundle();
        bd.putString("hospital_id", hospitalId);
        bd.putString("TITLE", title);
        bd.putString("idPath", idPath);
        Intent intent = new Intent(activity, HosArticleListActivity.class);
        intent.putExtras(bd);
        intent = BaseActivity.encodeSystemTitle(activity, intent);
        activity.startActivity(intent);
    }

    /**
     * 挑选医生进行预约
     *
     * @param context 当前上下文环境
     * @param startType 启动来源值
     */
    public static void pickDoctorForAppointment(Activity context, String startType) {
        Bundle bd = new Bundle();
        bd.putString("from_type", startType);
        Intent intent;
        // The current-appointment source always opens TabSearchDoctorActivity. Otherwise, a
        // "departmentListActivty" config containing "departmentListActivty_version2" selects
        // TabOrderDoctorActivity, and anything else falls back to TabSearchDoctorActivity. For
        // example, startType "from_home" with version2 configured opens TabOrderDoctorActivity.
        if ("from_current_appointment".equals(startType)) {
            intent = new Intent(context, TabSearchDoctorActivity.class);
        } else if (PatientUtil.getActivityConfigs(context, "departmentListActivty")
                .contains("departmentListActivty_version2")) {
            intent = new Intent(context, TabOrderDoctorActivity.class);
        } else {
            intent = new Intent(context, TabSearchDoctorActivity.class);
        }
        // from_type goes to every target, so both search screens can tell where they were opened
        // from.
        intent.putExtras(bd);
        intent = BaseActivity.encodeSystemTitle(context, intent);
        context.startActivity(intent);
    }

    /**
     * 跳转到账单详情
     *
     * @param context
     * @param billId
     */
    public static void gotoBillDetail(Context context, String billId) {
        // Accepts any Context and skips encodeSystemTitle, unlike the Activity-based launchers.
        Bundle bundle = new Bundle();
        bundle.putString("bill_id", billId);
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到分类导航页，没有可显示的条目时返回false
     *
     * @param context
     * @param category
     * @param title
     */
    public static boolean gotoCategoryNavigationActivity(Activity context, String category, String title) {
        // Returns false without launching when the category is empty or when loadPageItem gives
        // null or an empty list. It returns true only after the screen has been started.
        if (!TextUtils.isEmpty(category)) {
            // Items are copied into an ArrayList because putSerializable needs a Serializable
            // type, and this also protects against a null result.
            ArrayList<FirstPageItemListModel> items = new ArrayList<>();
            List<FirstPageItemListModel> tempItems = PatientUtil.loadPageItem(context, category);
            if (tempItems != null) {
                items.addAll(tempItems);
            }
            if (!items.isEmpty()) {
                Intent intent = new Intent(context, CategoryNavigationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("NAVIGATION_DATA", items);
                bundle.putString("NAVIGATION_TITLE", title);
                bundle.putString("function_id", category);
                intent.putExtras(bundle);
                intent = BaseActivity.encodeSystemTitle(context, intent);
                context.startActivity(intent);

                return true;
            }
        }

        return false;
    }

    /**
     * 跳转到收银台
     *
     * @param context
     */
    public static void gotoCashierActivity(Context context, String cardId, String paymentId, String type, String money,
                                           String balance, String time) {
        // All six values travel as strings under "cashier:" keys; money and balance are not parsed
        // here.
        Bundle bundle = new Bundle();
        bundle.putString("cashier:card_id", cardId);
        bundle.putString("cashier:payment_id", paymentId);
        bundle.putString("cashier:type", type);
        bundle.putString("cashier:pay_money", money);
        bundle.putString("cashier:balance", balance);
        bundle.putString("cashier:time", time);
        Intent intent = new Intent(context, CashierActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转发送短信
     */
    public static void gotoVerifyPayMsgInfoActivity(Context context, String cardId, String paymentId, String type, String time) {
        // Uses the same "cashier:" keys as gotoCashierActivity without money and balance, so both
        // screens share one key set.
        Bundle bundle = new Bundle();
        bundle.putString("cashier:card_id", cardId);
        bundle.putString("cashier:payment_id", paymentId);
        bundle.putString("cashier:type", type);
        bundle.putString("cashier:time", time);
        Intent intent = new Intent(context, VerifyPayMsgInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 新建调整到查找医生
     *
     * @param context
     */
    public static void gotoFindDoctor(Context context) {
        Bundle bundle = new Bundle();
        // Fixed source value "from_attention_doctor", the same key pickDoctorForAppointment fills
        // with its startType.
        bundle.putString("from_type", "from_attention_doctor");
        Intent intent = new Intent(context, TabSearchDoctorActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static Intent gotoMainActivityIntent(Context context) {
        // Returned, not started. NEW_TASK allows a start from a non-Activity context, and
        // SINGLE_TOP reuses a main screen already on top.
        Intent intent = new Intent(context, MainActivityV2.getMainClass(context));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static void gotoPayment(Context context) {
        // Shortcut that passes false for the unified-result flag.
        gotoPayment(context, false);
    }

    public static void gotoPayment(Context context, boolean fromUnifiedResultActivity) {
        Class classType;
        // An OnlinePayment config containing "with_detail" selects PaymentActivityV3; otherwise
        // PaymentActivity is used.
        if (PatientUtil.getActivityConfigs(context, "OnlinePayment").contains("with_detail")) {
            classType = PaymentActivityV3.class;
        } else {
            classType = PaymentActivity.class;
        }
        Intent intent = new Intent(context, classType);
        // NEW_TASK lets a plain Context such as the application context start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (fromUnifiedResultActivity) {
            // Only in this case are the extras from UnifiedResultActivity.createFromBundle added.
            intent.putExtras(UnifiedResultActivity.createFromBundle());
        }

        context.startActivity(intent);
    }

    /**
     * 启动拉取红点消息的服务
     *
     * @param context
     */
    public static void getRedPoint(Context context) {
        // Starts a service, not an activity, so each call sends one more start request to the same
        // service.
        Intent intent = new Intent(context, PullMsgServive.class);
        context.startService(intent);
    }

    /**
     * 通用列表页面跳转
     */
    public static void gotoCommonListIssued(Context context, String idPath, int type, String title) {
        // type is an int extra and the other two are strings, all under "commonlistissued:" keys.
        Intent intent = new Intent(context, CommonListIssueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("commonlistissued:idpath", idPath);
        bundle.putString("commonlistissued:title", title);
        bundle.putInt("commonlistissued:type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 跳转到医院介绍界面
     */
    public static void gotoHospitalInfoActivity(Context context, HospitalInfo mInfo) {
        Bundle bd = new Bundle();
        // HospitalInfo travels as a parcelable under "hospital_info".
        bd.putParcelable("hospital_info", mInfo);
        Intent intent = new Intent(context, HosIntroductionActivity.class);
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    /**
     * 跳转到会诊界面
     */
    public static void gotoConsultation(Context context) {
        // Starts with no extras.
        Intent intent = new Intent(context, ConsultationActivity.class);
        context.startActivity(intent);
    }

    /**
     * 确认开单
     */
    public static void gotoConfirmationBillActivity(Context context, String doctorGuid, String orderId, String type) {
        // Keys carry the "ConfirmationBillActivity:" prefix, and the consult type is passed as a
        // string.
        Intent intent = new Intent(context, ConfirmationBillActivity.class);
        Bundle bd = new Bundle();
        bd.putString("ConfirmationBillActivity:doctor_guid", doctorGuid);
        bd.putString("ConfirmationBillActivity:orderId", orderId);
        bd.putString("ConfirmationBillActivity:consult_type", type);
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    /**
     * 电话咨询
     */
    public static void gotoFaceConsultationActivity(Context context, String doctorGuid, String orderId) {
        Intent intent = new Intent(context, FaceConsultationActivity.class);
        Bundle bd = new Bundle();
        // Both ids use the "FaceConsultationActivity:" prefix.
        bd.putString("FaceConsultationActivity:doctorGuid", doctorGuid);
        bd.putString("FaceConsultationActivity:orderId", orderId);
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    /**
     * 图文问诊
     */
    public static void gotoImageTextConsultationActivity(Context context, String doctorGuid, String orderId) {
        Intent intent = new Intent(context, ImageTextConsultationActivity.class);
        Bundle bd = new Bundle();
        // The doctor id uses the plain key "doctorGuid", but the order id reuses the
        // FaceConsultationActivity-prefixed key, so ImageTextConsultationActivity must read these
        // exact strings.
        bd.putString("doctorGuid", doctorGuid);
        bd.putString("FaceConsultationActivity:orderId", orderId);
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    /**
     * 跳转到我的订单列表
     */
    public static void gotoMyOrderActivity(Context context) {
        // Shortcut that passes false for the unified-result flag.
        gotoMyOrderActivity(context, false);
    }

    public static void gotoMyOrderActivity(Context context, boolean fromUnifiedResultActivity) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        Bundle bd = new Bundle();
        // initFromBundle fills the bundle in place here, unlike gotoPayment, which merges a bundle
        // returned by createFromBundle. An empty bundle is still attached when the flag is false.
        if (fromUnifiedResultActivity) {
            UnifiedResultActivity.initFromBundle(bd);
        }
        intent.putExtras(bd);
        context.startActivity(intent);
    }


    /**
     * 跳转到病友圈首页
     */
    public static void gotoSufferersCircleActivity(Activity context) {
        // Calls PatientDataEmbeddingUtils.ActivityEmbedding with the "bingyouquan" tag before
        // starting the screen with an empty bundle.
        PatientDataEmbeddingUtils.ActivityEmbedding("bingyouquan",context);
        Intent intent = new Intent(context, SufferersCircleActivity.class);
        Bundle bd = new Bundle();
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    /**
     * 跳转到 医+药 服务号
     */
    public static void gotoShoppingDrug(Activity activity) {
        // The service id and name come from shared preferences at call time and are passed on to
        // ActivityType.launchChatActivity.
        String shoppingId = AppSharedPreferencesHelper.getShoppingDrugServiceId();
        String shoppingName = AppSharedPreferencesHelper.getShoppingDrugServiceName();
        ActivityType.launchChatActivity(activity, 1, shoppingId, shoppingName);
    }

    /**
     * 跳转到好药师
     */
    public static void gotoHaoYaoShi(Activity activity, String title, String url) {
        // Does nothing for a null or empty url.
        if (!TextUtils.isEmpty(url)) {
            String userId = AppSharedPreferencesHelper.getCurrentUid();
            // sign is Utils.MD5 of a fixed prefix followed by the current uid, so it differs for
            // each user.
            String sign = Utils.MD5("YOUR_SIGN_SALT" + userId );
            String phoneNumber = AppSharedPreferencesHelper.getCurrentUserAccount();

            // The parameters are joined with "&", so the url must already contain a query string.
            String targetUrl = url + "&sign=" + sign + "&user_id=" + userId + "&phone_number=" + phoneNumber;
            PatientUiUtils.gotoWebViewActivity(activity, title, targetUrl);
        }
    }



    /**
     * 跳转到选择就诊卡界面
     */
    public static void gotoSelectRegistrationCardUI(Context context, Bundle bundle) {
        Intent intent = new Intent();
        // A null bundle is replaced with a new one. A caller's bundle is changed in place when
        // "type" is added.
        if (bundle == null) {
            bundle = new Bundle();
        }
        boolean mOnlyShowCard = PatientUtil.isOnlyShowCards(context);
        // Card-only mode opens RegistrationCardListActivity without a "type" extra; otherwise
        // RegistrationPeopleActivity gets "type" 3.
        if (mOnlyShowCard) {
            intent.setClass(context, RegistrationCardListActivity.class);
        } else {
            intent.setClass(context, RegistrationPeopleActivity.class);
            bundle.putInt("type", 3);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 使用健康卡时跳转到健康卡列表页面，
     * 否则跳转到就诊卡列表或就诊人列表页面
     */
    public static void gotoRegistrationCardListUI(Context context, Bundle bundle) {
        // Health-card mode ignores the bundle and hands over to HealthCardListActivity.start.
        if (HttpRequestUtil.useHealthCard()) {
            HealthCardListActivity.start(context);
        } else {
            Intent intent = new Intent();
            if (bundle == null) {
                bundle = new Bundle();
            }
            boolean mOnlyShowCard = PatientUtil.isOnlyShowCards(context);
            if (mOnlyShowCard) {
                intent.setClass(context, RegistrationCardListActivity.class);
            } else {
                intent.setClass(context, RegistrationPeopleActivity.class);
                // Same branching as gotoSelectRegistrationCardUI; the only difference on this path
                // is "type" 0 instead of 3.
                bundle.putInt("type", 0);
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到支付结果界面
     */
    public static void gotoPaymentResultActivity(Context context, String orderId, String dealSrc, String channelType, String cost) {
        Intent intent = new Intent(context, PaymentResultActivity.class);
        Bundle bundle = new Bundle();
        // Order id, source, channel and cost are all passed as strings.
        bundle.putString("order_id", orderId);
        bundle.putString("deal_src", dealSrc);
        bundle.putString("channel_type", channelType);
        bundle.putString("cost", cost);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到候诊界面
     */
    public static void gotoWaitingQueueDetailActivity(Context context, String deptId, String officeName, String hisDoctorId) {
        String title = context.getString(R.string.waiting_queue_detail);
        // The base URL comes from WaitingQueueConfig with argument 2, and parameters are joined
        // with "&", so it must already contain a query.
        String url = WaitingQueueConfig.getWaitingQueueUrl(2);

        StringBuilder stringBuilder = new StringBuilder(url);
        // Only the office name goes through URLEncoder, which encodes a space as "+": "Eye Clinic"
        // becomes "Eye+Clinic". A null office name throws, because URLEncoder rejects null.
        stringBuilder.append("&dept_id=").append(deptId).append("&office_name=")
                .append(URLEncoder.encode(officeName)).append("&his_doctor_id=").append(hisDoctorId);
        PatientUiUtils.gotoWebViewActivity(context, title, stringBuilder.toString());
    }

    /**
     * 跳转到JD 开普勒
     */
    public static void gotoJdKaiPuLe(Context context) {
        // Gets KaiPuLeSettingsModel from the application component and hands over to it; all
        // further behaviour lives in that model.
        ApplicationComponent conponent = PatientApplication.get(context).applicationComponent();
        KaiPuLeSettingsModel model = conponent.kaipuleSettingModel();
        model.gotoJdKaiPuLe();
    }

    /**
     * 跳转到体检详情
     *
     * @param context 当前上下文环境
     * @param id      体检详情id cardID
     */
    public static void gotoHealthDetailActivity(HealthRecordActivity context, String id, String type) {
        // Takes a HealthRecordActivity rather than a plain Context, so it can only be started from
        // that screen.
        Intent intent = new Intent(context, HealthDetailActivity.class);
        Bundle bd = new Bundle();
        bd.putString("id", id);
        bd.putString("type", type);
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    /**
     * 跳转到体检记录界面
     *
     * @param context 当前上下文环境
     * @param personId 就诊人ID
     */
    public static void gotoHealthRecordActivity(Context context, String personId) {
        Intent intent = new Intent(context, HealthRecordActivity.class);
        Bundle bd = new Bundle();
        // Only the person id is passed; the record screen loads its data from it.
        bd.putString("person_id", personId);
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    /**
     * 跳转到接入PingPaymentProcessor界面
     *
     * @param context 当前上下文环境
     * @param order 订单对象类
     */
    public static void gotoPaymentProcessorActivity(Context context, Order order) {
        // A null order is logged and nothing is launched.
        if (order == null) {
            Logger.e(TAG, "Order is null");
            return;
        }
        Intent intent = new Intent(context, PaymentProcessorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("with_order_id", true);
        // The processor type is sent as the enum ordinal, so the receiver must map it back with
        // the same enum order. Reordering PaymentProcessorType would change the value sent.
        bundle.putInt("payment_processor_type", PaymentProcessorManager.PaymentProcessorType.PING.ordinal());
        bundle.putString("deal_src", order.getDeal_src());
        bundle.putString("order_id", order.getOrder_id());
        bundle.putString("cost", order.getCost());
        bundle.putString("card_id", order.getCard_id());
        bundle.putString("health_card_id", order.getHealth_card_id());
        // The countdown is put as a long; the other order fields are strings.
        bundle.putLong("count_down", order.getCountdown());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到接入PingPaymentProcessor界面
     *
     * @param context 当前上下文环境
     * @param order 订单对象类
     */
    public static void gotoPaymentProcessorActivity2(Context context, Order order) {
        // Same extras and null check as gotoPaymentProcessorActivity. Deal source, order id and
        // card id are read through Order's camel-case getters instead of the underscore ones.
        if (order == null) {
            Logger.e(TAG, "Order is null");
            return;
        }
        Intent intent = new Intent(context, PaymentProcessorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("with_order_id", true);
        bundle.putInt("payment_processor_type", PaymentProcessorManager.PaymentProcessorType.PING.ordinal());
        bundle.putString("deal_src", order.getDealSrc());
        bundle.putString("order_id", order.getOrderId());
        bundle.putString("cost", order.getCost());
        bundle.putString("card_id", order.getCardId());
        bundle.putString("health_card_id", order.getHealth_card_id());
        bundle.putLong("count_down", order.getCountdown());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoWebActivity(String title,  String url){
        // Hands over to PatientApplication, which is given no Context by this call.
        PatientApplication.getInstance().gotoWebViewActivity(title,url);
    }

    /**
     * 跳转到充值记录界面
     *
     * @param context         当前上下文环境
     * @param patientIdFromHIS 该落入 HIS 系统的标识
     * @param inPatientNo      住院号
     * @param startDate        开始时间
     * @param endDate         截止时间
     * @param type           类型
     */
    public static void gotoPayDepositRecordActivity(Context context, String patientIdFromHIS, String inPatientNo, String startDate, String endDate, String type) {
        // Forwards with the unified-result flag set to false.
        gotoPayDepositRecordActivity(context, patientIdFromHIS, inPatientNo, startDate, endDate, type, false);
    }

    public static void gotoPayDepositRecordActivity(Context context, String patientIdFromHIS, String inPatientNo, String startDate, String endDate, String type, boolean fromUnifiedResultActivity) {
        Intent intent = new Intent(context, PayDepositRecordActivity.class);
        Bundle bd = new Bundle();
        bd.putString("patientIdFromHIS", patientIdFromHIS);
        bd.putString("inPatientNo", inPatientNo);
        bd.putString("startDate", startDate);
        bd.putString("endDate", endDate);
        bd.putString("type", type);

        // When the flag is true, initFromBundle writes into bd before the bundle is attached to
        // the intent.
        if (fromUnifiedResultActivity) {
            UnifiedResultActivity.initFromBundle(bd);
        }

        intent.putExtras(bd);
        context.startActivity(intent);
    }

    /**
     * 跳转到住院预存界面
     *
     * @param context         当前上下文环境
     * @param health_card_id 健康卡id
     * @param inPatientNo      住院号
     * @param cardNo          卡片号
     * @param showType        类型
     */
    public static void gotoPayDepositActivity(Context context, String personId, String health_card_id, String inPatientNo, String cardNo, int showType) {
        // Forwards an empty serialNo and a false unified-result flag.
        gotoPayDepositActivity(context, personId, health_card_id, inPatientNo, "", cardNo, showType, false);
    }

    public static void gotoPayDepositActivity(Context context, String personId, String health_card_id, String inPatientNo, String serialNo, String cardNo, int showType) {
        // Forwards with a false unified-result flag.
        gotoPayDepositActivity(context, personId, health_card_id, inPatientNo, serialNo, cardNo, showType, false);
    }

    /**
     * Private worker for both public overloads.
     */
    private static void gotoPayDepositActivity(Context context, String personId, String health_card_id, String inPatientNo, String serialNo, String cardNo, int showType, boolean fromUnifiedResultActivity) {
        Intent intent = new Intent(context, PayDepositActivity.class);
        Bundle bd = new Bundle();
        bd.putString("person_id", personId);
        bd.putString("health_card_id", health_card_id);
        bd.putString("in_patient_no", inPatientNo);
        bd.putString("card_no", cardNo);
        bd.putString("serial_no", serialNo);

        if (fromUnifiedResultActivity) {
            UnifiedResultActivity.initFromBundle(bd);
        }

        // show_type is put after initFromBundle, so the caller's value wins even if that call
        // wrote the same key.
        bd.putInt("show_type", showType);
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    /**
     * 跳转到收费组成界面
     *
     * @param context         当前上下文环境
     * @param cardId          就诊卡id
     */
    public static void gotoPayDepositAmountActivity(Context context, String cardId) {
        Intent intent = new Intent(context, PayDepositAmountActivity.class);
        Bundle bd = new Bundle();
        // Uses the camel-case key "cardId", unlike the "card_id" key the payment processor screen
        // receives.
        bd.putString("cardId", cardId);
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    /**
     * 跳转到支付凭证界面
     *
     * @param context         当前上下文环境
     * @param action          支付参数model
     */
    public static void gotoPaymentVoucherActivity(Context context, PaymentAction action) {
        Intent intent = new Intent(context, PaymentVoucherActivity.class);
        Bundle bd = new Bundle();
        // PaymentAction travels as a Serializable under "payment_action".
        bd.putSerializable("payment_action", action);
        intent.putExtras(bd);
        context.startActivity(intent);
    }


}
