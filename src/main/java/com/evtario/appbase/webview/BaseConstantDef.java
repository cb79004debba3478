/*
 * Holds the string and int constants used by the web view layer: URL prefixes on the taogu scheme,
 * query and JSON key names, handler values, user-agent markers, intent keys and article role
 * values. The class keeps no state and cannot be instantiated, so it serves only as a namespace.
 * Its one method checks an action string against the register-detail handler value.
 */
package com.evtario.appbase.webview;

import android.text.TextUtils;

public final class BaseConstantDef {

    /**
     * The private constructor, together with the final class, means no instance or subclass can be
     * created.
     */
    private BaseConstantDef() {

    }

    /**
     * intent
     */

    public static final String BUNDLE_KEY_GOTO_WEB_ACTVITY = "goto_web_actvity";

    public static final String INTENT_KEY_PARAM_DOCTOR_INFO = "doctor_info";

    /**
     * All three prefixes use the taogu scheme and differ only in the host after it.
     */
    public static final String URL_HOST_STARTWITH_BUSSINESS = "taogu://bussiness";

    public static final String URL_HOST_STARTWITH_FUNCATIONAL = "taogu://functional";

    public static final String URL_HOST_START_WITH_VIEW = "taogu://view";

    /**
     * url 属性
     */
    public static final String URL_QUERY_KEY_HANDLER = "handler";
    public static final String URL_QUERY_KEY_CALLBACK = "callback";
    public static final String URL_QUERY_PARAMS = "params";
    public static final String URL_QUERY_PARAMS_ACTION = "action";
    /**
     * This key is camelCase, while the one below is snake_case; they are distinct strings, and an
     * exact match needs the right one.
     */
    public static final String URL_QUERY_PARAMS_XBKPUSER = "xbkpUser";
    public static final String URL_QUERY_PARAMS_SENDMESSAGE_XBKPUSER = "xbkp_user";
    public static final String URL_QUERY_PARAMS_SENDMESSAGE_NAME = "name";
    public static final String URL_QUERY_PARAMS_ORDERID = "orderId";
    public static final String URL_QUERY_PARAMS_DOCTOR_GUID = "doctor_guid";

    // Keys for parsing url json
    public static final String URL_JSON_KEY_TITLE = "title";
    /**
     * The value "url" also appears as URL_QUERY_HANDLER_VALUE_GOBACK_URL_PARAMS_URL, so the two
     * names hold equal text.
     */
    public static final String URL_JSON_KEY_URL = "url";
    public static final String URL_JSON_KEY_FORCE_BACK_TOP = "force_back_top";
    /**
     * Unlike force_back_top above, this key is camelCase; keys must match with the exact case.
     */
    public static final String URL_JSON_KEY_SHOE_DRAWER_FLAG = "showDrawerFlag";

    // Url's type
    public static final String URL_HOST_TYPE_VIEW = "view";

    // 登陆
    public static final String URL_QUERY_HANDLER_VALUE_LOGIN = "login";
    // 拨打电话
    public static final String URL_QUERY_HANDLER_PHONE_NUMBER = "phoneCall";
    // alert提示
    public static final String URL_QUERY_HANDLER_VALUE_ALERT = "alertFun";

    public static final String URL_QUERY_HANDLER_VALUE_OPEN_NATIVE = "openNative";

    public static final String URL_QUERY_HANDLER_VALUE_PUBLISH_DOCTOR_TALK = "publishDoctorTalk";

    // 显示alert提示
    public static final String URL_QUERY_HANDLER_VALUE_SHOWALERT = "showAlert";

    public static final String URL_QUERY_HANDLER_VALUE_SET_NATIVE = "setNative";
    //显示加载
    public static final String URL_QUERY_HANDLER_VALUE_SHOW_LOADING = "showLoading";
    /**
     * The value is "closeLoading", not a hide-prefixed word, and it pairs with showLoading above.
     */
    public static final String URL_QUERY_HANDLER_VALUE_HIDE_LOADING = "closeLoading";
    //显示和隐藏抽屉的箭头
    public static final String URL_QUERY_HANDLER_VALUE_SHOW_HIDE_DRAWER_ICON = "showDrawer";
    /**
     * "drawerShow" and "showDrawer" on the line above are different strings with the words in
     * reverse order.
     */
    public static final String URL_QUERY_HANDLER_VALUE_DRAWER_SHOE = "drawerShow";
    //显示和隐藏标题栏
    public static final String URL_QUERY_HANDLER_VALUE_SHOW_HIDE_RIGHT_ICON = "setAppBarBtn";
    /**
     * These two header values are snake_case, unlike the camelCase handler values around them.
     */
    public static final String URL_QUERY_HANDLER_VALUE_HIDE_TITLE = "header_hide";
    public static final String URL_QUERY_HANDLER_VALUE_SHOW_TITLE = "header_show";

    //获取医生详情
    public static final String URL_QUERY_HANDLER_DOCTOR_DETAIL = "doctorDetail";
    public static final String URL_QUERY_HANDLER_VALUE_GOBACK_URL = "goAppointPage";
    /**
     * The value reads "cancelGoPointPage", which is not built from "goAppointPage" above, so each
     * must be matched literally.
     */
    public static final String URL_QUERY_HANDLER_VALUE_CANCEL_GOBACK = "cancelGoPointPage";
    public static final String URL_QUERY_HANDLER_VALUE_GOBACK_URL_PARAMS_URL = "url";
    public static final String URL_QUERY_HANDLER_VALUE_SENDMESSAGE = "sendMessage";

    public static final String URL_QUERY_PARAMS_ACTION_SEARCH_BTN = "searchExpertTeam";

    /**
     * isBj114RegisterDetailEvent at the end of the class tests against this value.
     */
    public static final String URL_QUERY_HANDLER_VALUE_114_APPOINTMENT_DETAIL = "BJRegisterDetail";

    //获取图片的通知
    public static final String URL_QUERY_HANDLER_VALUE_GETPHOTO = "getPhoto";

    //Ua
    public static final String H5_UA_PATIENT = "TaoGu/patient";
    /**
     * The patient and doctor markers share the "TaoGu/" prefix and differ only in the role after
     * the slash.
     */
    public static final String H5_UA_DOCTOR = "TaoGu/doctor";

    /**
     * 发表文章相关参数
     */
    public final static String PUBLISH_ARTICLE_SOURCE = "source";
    public final static String PUBLISH_ARTICLE_TALK_ID = "talkId";
    public final static String PUBLISH_ARTICLE_COMMENT_ID = "commentId";
    public final static String PUBLISH_ARTICLE_ROLE_TYPE = "roleType";
    /**
     * Role values are upper case, unlike the camelCase key names above them.
     */
    public final static String PUBLISH_ARTICLE_ROLE_DOCTOR = "DOCTOR";
    public final static String PUBLISH_ARTICLE_ROLE_PANTAO = "PANTAO";
    public final static String PUBLISH_ARTICLE_ROLE_PATIENT = "PATIENT";


    public final static String CONFIG_KEY_DEMO_SINGLE_CHAT_ACTIVITY = "DemoSingleChatActivity";
    public final static String CONFIG_VALUE_DEMO_SINGLE_CHAT_ACTIVITY_REPORT = "report";

    public final static String MY_DOCTOR_TALKS = "myDoctorTalks";

    public final static String DOCTOR_GUID = "doctorguid";

    public final static int ISSHOW = 2;


    /**
     * These two are not final, so any code can reassign them at run time, and readers get the
     * current value rather than a fixed constant.
     */
    public static String FROM_UNIFIEDRESULTACTIVITY = "from_unifiedresultactivity";

    public static String FROM_TYPE = "unifiedresultactivity_from_type";

    /**
     * 预约和挂号
     */
    public final static int APPOINTMENT = 0;
    /**
     * APPOINTMENT and REGISTER are two distinct codes, 0 and 1.
     */
    public final static int REGISTER = 1;

    /**
     * 判断是否为北京114挂号详情事件
     */
    public static boolean isBj114RegisterDetailEvent(String action) {
        // TextUtils.equals treats two nulls as equal, but the constant is never null, so a null
        // action gives false. The match is case-sensitive: "BJRegisterDetail" gives true, while
        // "bjregisterdetail" gives false.
        return TextUtils.equals(URL_QUERY_HANDLER_VALUE_114_APPOINTMENT_DETAIL, action);
    }

}
