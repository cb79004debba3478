/*
 * Reads and writes the app's settings through static methods backed by one private
 * SharedPreferences file. The typed private helpers are the only place that touches the file. The
 * public getters and setters pass fixed keys to them, or build keys from a prefix plus a user,
 * item or nickname owner. Each setter writes at once with apply(). Each getter supplies its own
 * default, which is either fixed or chosen by the caller, for keys that were never written.
 */
package com.health.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldafen.app.BaseApplication;

/**
 * The app's stored settings: the signed-in user and token, the hospital's texts and numbers from
 * its configuration, red-point counts and the one-time flags of screens. Values kept per user
 * are stored under the user's name.
 */
public final class AppSharedPreferencesHelper {

    /**
     * All values live in this one file; renaming it leaves every stored setting behind under the
     * old name.
     */
    private static final String PREFERENCES_NAME = "app_shared_preferences";

    private static final String KEY_CURRENT_UID = "current_uid";
    private static final String KEY_CURRENT_USER_TOKEN = "current_user_token";
    private static final String KEY_CURRENT_USER_NAME = "current_user_name";
    private static final String KEY_CURRENT_USER_ACCOUNT = "current_user_account";
    private static final String KEY_CURRENT_USER_PICTURE = "current_user_picture";
    private static final String KEY_CURRENT_HOSPITAL_GUID = "current_hospital_guid";
    private static final String KEY_CURRENT_HOSPITAL_NAME = "current_hospital_name";
    private static final String KEY_MEMBERSHIP_INFORMATION = "membership_information";
    private static final String KEY_LAST_TIME = "last_time";
    private static final String KEY_GUIDE_SHOWN_VERSION = "guide_shown_version";

    private static final String KEY_ABOUT_HOSPITAL_NAME = "about_hospital_name";
    private static final String KEY_ABOUT_QR_CODE = "about_qr_code";
    private static final String KEY_COPY_RIGHT = "copy_right";
    private static final String KEY_CHECKOUT_NAME = "checkout_name";
    private static final String KEY_EMERGENCY_TELEPHONE = "emergency_telephone";
    private static final String KEY_HOSPITAL_DETAIL_TELEPHONE = "hospital_detail_telephone";
    private static final String KEY_BRACELET_SCAN_NOTE = "bracelet_scan_note";
    private static final String KEY_FIRST_PAGE_SCAN_NOTE = "first_page_scan_note";
    private static final String KEY_INVALID_QR_CODE = "invalid_qr_code";
    private static final String KEY_ONLINE_CUSTOMER_SERVICE_XBKP_USER = "online_customer_service_xbkp_user";
    private static final String KEY_SHOPPING_DRUG_SERVICE_ID = "shopping_drug_service_id";
    private static final String KEY_SHOPPING_DRUG_SERVICE_NAME = "shopping_drug_service_name";
    private static final String KEY_PREGNANCY_SERVICE_ID = "pregnancy_service_id";
    private static final String KEY_VACCINE_ASSISTANT_ID = "vaccine_assistant_id";
    /**
     * Joined with an xbkp user to keep one nickname per user, for example "known_nick_name_" +
     * "u1".
     */
    private static final String KEY_KNOWN_NICK_NAME_PREFIX = "known_nick_name_";

    /**
     * Per-user keys are the prefix plus the user string, so setHospitalNumber("u1", ...) writes
     * "hospital_number_u1". A null user becomes the text "null" and all such calls share one key.
     */
    private static final String KEY_HOSPITAL_NUMBER_PREFIX = "hospital_number_";
    private static final String KEY_ID_NUMBER_PREFIX = "id_number_";
    private static final String KEY_PHONE_NUMBER_PREFIX = "phone_number_";
    private static final String KEY_SERIAL_NUMBER_PREFIX = "serial_number_";

    /**
     * Red point counts are kept per item under this prefix plus the item name.
     */
    private static final String KEY_RED_POINT_PREFIX = "red_point_";
    /**
     * Item name only, not a full key; getRedPointCount adds the prefix.
     */
    private static final String RED_POINT_ITEM_DRUG_ORDER = "drug_order";

    private static final String KEY_YUYUE_NOTICE_STATE = "yuyue_notice_state";
    private static final String KEY_DANGRI_NOTICE_STATE = "dangri_notice_state";
    private static final String KEY_NOTICE_OPENED = "notice_opened";
    private static final String KEY_CURRENT_NOTICE_OPENED = "current_notice_opened";
    private static final String KEY_NOTIFICATION_SOUND = "notification_sound";
    private static final String KEY_PLAN_PREGNANCY_FIRST = "plan_pregnancy_first";
    private static final String KEY_VACCINE_WELCOME_FIRST = "vaccine_welcome_first";
    private static final String KEY_VIDEO_DIAGNOSIS_FIRST_OPEN = "video_diagnosis_first_open";
    private static final String KEY_ENABLE_BACK_STAGE_TEST_URL = "enable_back_stage_test_url";
    private static final String KEY_SHOW_DIAGNOSIS_SERVICE = "show_diagnosis_service";
    private static final String KEY_SHOW_SHARE_ICON = "show_share_icon";
    private static final String KEY_SHOW_VIDEO_CHAT = "show_video_chat";

    /**
     * No instances; every member is static.
     */
    private AppSharedPreferencesHelper() {
    }

    /**
     * Each call looks the file up through the application instance, so no Context has to be passed
     * in. Within a process Android returns the same cached SharedPreferences object for the same
     * name.
     */
    public static SharedPreferences getSharedPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue only when the key is absent; a stored empty string is returned as is.
     */
    private static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    /**
     * Each put opens its own editor and applies it, so several setters in a row cause several
     * separate writes. A read right after sees the new value.
     */
    private static void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    private static void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    private static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    // ---- the signed-in user ----

    public static String getCurrentUid() {
        // "" stands for "no user stored"; callers should test for empty text, not null.
        return getString(KEY_CURRENT_UID, "");
    }

    public static void setCurrentUid(String uid) {
        putString(KEY_CURRENT_UID, uid);
    }

    public static String getCurrentUserToken() {
        return getString(KEY_CURRENT_USER_TOKEN, "");
    }

    public static void setCurrentUserToken(String token) {
        // Storing null through putString removes the key, so the getter then returns "".
        putString(KEY_CURRENT_USER_TOKEN, token);
    }

    public static void setCurrentUserName(String name) {
        putString(KEY_CURRENT_USER_NAME, name);
    }

    public static String getCurrentUserAccount() {
        return getString(KEY_CURRENT_USER_ACCOUNT, "");
    }

    public static String getCurrentUserPicture() {
        return getString(KEY_CURRENT_USER_PICTURE, "");
    }

    public static String getCurrentHospitalGuid() {
        return getString(KEY_CURRENT_HOSPITAL_GUID, "");
    }

    public static void setCurrentHospitalGuid(String hospitalGuid) {
        putString(KEY_CURRENT_HOSPITAL_GUID, hospitalGuid);
    }

    public static String getCurrentHospitalName() {
        return getString(KEY_CURRENT_HOSPITAL_NAME, "");
    }

    public static void setCurrentHospitalName(String hospitalName) {
        putString(KEY_CURRENT_HOSPITAL_NAME, hospitalName);
    }

    /**
     * The JSON text is stored and returned unparsed; the caller chooses what to get back when
     * nothing is stored.
     */
    public static String getMembershipInformation(String defValue) {
        return getString(KEY_MEMBERSHIP_INFORMATION, defValue);
    }

    public static void setMembershipInformation(String membershipJson) {
        putString(KEY_MEMBERSHIP_INFORMATION, membershipJson);
    }

    /**
     * When the last verification code was sent, in milliseconds.
     */
    public static long getLastTime() {
        // 0 when nothing has been stored, which makes any elapsed-time check see a very long gap.
        return getSharedPreferences().getLong(KEY_LAST_TIME, 0L);
    }

    // ---- values kept per user ----

    public static String getHospitalNumber(String user) {
        // Uses the same prefix and user as setHospitalNumber, so both must be given the same user
        // string.
        return getString(KEY_HOSPITAL_NUMBER_PREFIX + user, "");
    }

    public static void setHospitalNumber(String user, String hospitalNumber) {
        putString(KEY_HOSPITAL_NUMBER_PREFIX + user, hospitalNumber);
    }

    public static void setIDNumber(String user, String idNumber) {
        putString(KEY_ID_NUMBER_PREFIX + user, idNumber);
    }

    public static void setPhoneNumber(String user, String phoneNumber) {
        putString(KEY_PHONE_NUMBER_PREFIX + user, phoneNumber);
    }

    public static void setSerialNumber(String user, String serialNumber) {
        putString(KEY_SERIAL_NUMBER_PREFIX + user, serialNumber);
    }

    // ---- the hospital's configuration ----

    public static String getAboutHospitalName() {
        return getString(KEY_ABOUT_HOSPITAL_NAME, "");
    }

    public static String getAboutQrCode() {
        return getString(KEY_ABOUT_QR_CODE, "");
    }

    public static String getCopyRight() {
        return getString(KEY_COPY_RIGHT, "");
    }

    public static String getCheckoutName() {
        return getString(KEY_CHECKOUT_NAME, "");
    }

    public static String getEmergencyTelephone() {
        return getString(KEY_EMERGENCY_TELEPHONE, "");
    }

    public static String getHospitalDetailTelephone() {
        return getString(KEY_HOSPITAL_DETAIL_TELEPHONE, "");
    }

    public static String getBraceletScanNote() {
        return getString(KEY_BRACELET_SCAN_NOTE, "");
    }

    public static String getFirstPageScanNote() {
        return getString(KEY_FIRST_PAGE_SCAN_NOTE, "");
    }

    public static String getInvalidQrCode() {
        return getString(KEY_INVALID_QR_CODE, "");
    }

    public static String getOnLineCustomerServiceXbkpUser() {
        return getString(KEY_ONLINE_CUSTOMER_SERVICE_XBKP_USER, "");
    }

    public static String getKnownNickName(String xbkpUser) {
        // Returns "" for an xbkp user whose nickname was never stored.
        return getString(KEY_KNOWN_NICK_NAME_PREFIX + xbkpUser, "");
    }

    public static String getShoppingDrugServiceId() {
        return getString(KEY_SHOPPING_DRUG_SERVICE_ID, "");
    }

    public static String getShoppingDrugServiceName() {
        return getString(KEY_SHOPPING_DRUG_SERVICE_NAME, "");
    }

    public static void setPregancyServiceID(String serviceId) {
        // The method name is spelled as it stands; the key is the correctly spelled constant.
        putString(KEY_PREGNANCY_SERVICE_ID, serviceId);
    }

    public static void setVaccineAssistantID(String assistantId) {
        putString(KEY_VACCINE_ASSISTANT_ID, assistantId);
    }

    // ---- red points ----

    public static int getRedPointCount(String item) {
        // Items never set read as 0, which hides their red point.
        return getInt(KEY_RED_POINT_PREFIX + item, 0);
    }

    public static void setRedPointCount(String item, int count) {
        putInt(KEY_RED_POINT_PREFIX + item, count);
    }

    public static String getRedPointItemDrugOrderKey() {
        // Pass this to getRedPointCount or setRedPointCount to reach the same key that
        // getRedPointItemDrugOrderValue reads.
        return RED_POINT_ITEM_DRUG_ORDER;
    }

    public static int getRedPointItemDrugOrderValue(int defValue) {
        return getInt(KEY_RED_POINT_PREFIX + RED_POINT_ITEM_DRUG_ORDER, defValue);
    }

    // ---- notices and one-time flags ----

    public static int getYuyueNoticeState(int defValue) {
        // The caller's default is returned until a state has been stored.
        return getInt(KEY_YUYUE_NOTICE_STATE, defValue);
    }

    public static void setYuyueNoticeState(int state) {
        putInt(KEY_YUYUE_NOTICE_STATE, state);
    }

    public static int getDangriNoticeState(int defValue) {
        return getInt(KEY_DANGRI_NOTICE_STATE, defValue);
    }

    public static void setDangriNoticeState(int state) {
        putInt(KEY_DANGRI_NOTICE_STATE, state);
    }

    /**
     * The app version whose first start showed the guide.
     */
    public static String getGuideShownVersion() {
        // "" until a version is stored, so comparing it with the running version reports a first
        // start.
        return getString(KEY_GUIDE_SHOWN_VERSION, "");
    }

    public static void setGuideShownVersion(String version) {
        putString(KEY_GUIDE_SHOWN_VERSION, version);
    }

    public static boolean isNoticeOpened() {
        return getBoolean(KEY_NOTICE_OPENED, false);
    }

    public static void setNoticeOpened(boolean opened) {
        putBoolean(KEY_NOTICE_OPENED, opened);
    }

    public static boolean isCurrentNoticeOpened() {
        return getBoolean(KEY_CURRENT_NOTICE_OPENED, false);
    }

    public static void setCurrentNoticeOpened(boolean opened) {
        putBoolean(KEY_CURRENT_NOTICE_OPENED, opened);
    }

    public static boolean isNotificationSoundOpened() {
        // Defaults to true, so sound is on until the user turns it off.
        return getBoolean(KEY_NOTIFICATION_SOUND, true);
    }

    public static void setNotificationSound(boolean open) {
        putBoolean(KEY_NOTIFICATION_SOUND, open);
    }

    public static boolean isPlanPregancyFirst() {
        // true until set to false, so the first visit reads as first.
        return getBoolean(KEY_PLAN_PREGNANCY_FIRST, true);
    }

    public static void setPlanPregancyFirst(boolean first) {
        putBoolean(KEY_PLAN_PREGNANCY_FIRST, first);
    }

    public static boolean isVaccineWelcomeFirst() {
        return getBoolean(KEY_VACCINE_WELCOME_FIRST, true);
    }

    public static void setPlanVaccineWelcomeFirst(boolean first) {
        // Despite the "Plan" in its name, this writes the same key that isVaccineWelcomeFirst
        // reads.
        putBoolean(KEY_VACCINE_WELCOME_FIRST, first);
    }

    public static boolean isVideoDiagnosisFirstOpen(boolean defValue) {
        // The caller's default is used until the flag has been stored once.
        return getBoolean(KEY_VIDEO_DIAGNOSIS_FIRST_OPEN, defValue);
    }

    public static void setVideoDiagnosisFirstOpen(boolean first) {
        putBoolean(KEY_VIDEO_DIAGNOSIS_FIRST_OPEN, first);
    }

    // ---- switches ----

    public static boolean isEnableBackStageTestUrl() {
        // Off unless the key has been stored as true.
        return getBoolean(KEY_ENABLE_BACK_STAGE_TEST_URL, false);
    }

    public static boolean isShowDiagnosisService(boolean defValue) {
        return getBoolean(KEY_SHOW_DIAGNOSIS_SERVICE, defValue);
    }

    public static boolean isShowShareIcon(boolean defValue) {
        return getBoolean(KEY_SHOW_SHARE_ICON, defValue);
    }

    public static boolean showVideoChat(boolean defValue) {
        // The caller's default is returned until a value is stored; this method reads only and has
        // no matching setter in this class.
        return getBoolean(KEY_SHOW_VIDEO_CHAT, defValue);
    }
}
