/*
 * Matches the function IDs of home page and profile page entries against fixed string keys. Each
 * predicate compares one key with TextUtils.equals, which is exact and case-sensitive, so a null,
 * empty or unknown ID makes every predicate return false. The keys are private, so callers can
 * only test an ID and cannot read the keys themselves.
 */
package com.health.patient;

import android.text.TextUtils;

/**
 * 首页、我的页面等条目的功能ID
 */
public final class ConstantDef {
    private static final String FUNC_FIND_DOCTORS = "zhaoyisheng";
    private static final String FUNC_MEMBERSHIP_RIGHTS = "huiyuanquanyi";
    private static final String FUNC_PERSONAL_INFORMATION = "gerenxinxi";
    private static final String FUNC_BJ114_REGISTER = "bj114guahao";
    /**
     * The register key is a prefix of this records key, but matching is exact, so
     * "bj114guahaojilu" satisfies only isBJ114RegisterRecords and never isBJ114Register.
     */
    private static final String FUNC_BJ114_REGISTER_RECORDS = "bj114guahaojilu";
    private static final String FUNC_TODAY_STEPS = "jinribushu";
    private static final String FUNC_ASSOCIATED_ACCOUNT = "guanlianzhanghao";
    private static final String FUNC_BINHAI_MY_MEMBERSHIP_CARDS = "wodehuiyuanka";
    private static final String FUNC_BINGYOUQUAN = "bingyouquan";
    private static final String FUNC_BINHAI_MEMBERSHIP_CENTER = "huiyuanzhongxin";
    /**
     * The same holds here: this key extends the membership center key, yet
     * isBinHaiMembershipCenter returns false for it, and only isBinHaiMembershipCenterNotOpen
     * accepts it.
     */
    private static final String FUNC_BINHAI_MEMBERSHIP_CENTER_NOT_OPEN = "huiyuanzhongxinweikaitong";
    private static final String FUNC_BINHAI_SIGN_IN_CHARGE_DOCTOR = "qianyuezhuzhiyisheng";
    private static final String FUNC_AVAILABLE_CONSULT_DOCTOR_LIST = "kezixunyisheng";

    /**
     * Private constructor: the class only holds static predicates and is never instantiated.
     */
    private ConstantDef() {
    }

    /**
     * Example: isFindDoctors("zhaoyisheng") is true, while isFindDoctors(null), isFindDoctors("")
     * and isFindDoctors("ZhaoYiSheng") are all false, because TextUtils.equals treats null as
     * equal only to null.
     */
    public static boolean isFindDoctors(String functionId) {
        return TextUtils.equals(FUNC_FIND_DOCTORS, functionId);
    }

    public static boolean isMembershipRights(String functionId) {
        return TextUtils.equals(FUNC_MEMBERSHIP_RIGHTS, functionId);
    }

    public static boolean isPersonalInformation(String functionId) {
        return TextUtils.equals(FUNC_PERSONAL_INFORMATION, functionId);
    }

    public static boolean isBJ114Register(String functionId) {
        return TextUtils.equals(FUNC_BJ114_REGISTER, functionId);
    }

    public static boolean isBJ114RegisterRecords(String functionId) {
        return TextUtils.equals(FUNC_BJ114_REGISTER_RECORDS, functionId);
    }

    public static boolean isTodaySteps(String functionId) {
        return TextUtils.equals(FUNC_TODAY_STEPS, functionId);
    }

    public static boolean isAssociatedAccount(String functionId) {
        return TextUtils.equals(FUNC_ASSOCIATED_ACCOUNT, functionId);
    }

    public static boolean isBinHaiMyMembershipCards(String functionId) {
        return TextUtils.equals(FUNC_BINHAI_MY_MEMBERSHIP_CARDS, functionId);
    }

    public static boolean isBingyouquan(String functionId) {
        return TextUtils.equals(FUNC_BINGYOUQUAN, functionId);
    }

    public static boolean isBinHaiMembershipCenter(String functionId) {
        return TextUtils.equals(FUNC_BINHAI_MEMBERSHIP_CENTER, functionId);
    }

    public static boolean isBinHaiMembershipCenterNotOpen(String functionId) {
        return TextUtils.equals(FUNC_BINHAI_MEMBERSHIP_CENTER_NOT_OPEN, functionId);
    }

    public static boolean isBinHaiSignInChargeDoctor(String functionId) {
        return TextUtils.equals(FUNC_BINHAI_SIGN_IN_CHARGE_DOCTOR, functionId);
    }

    public static boolean isAvailableConsultDoctorList(String functionId) {
        return TextUtils.equals(FUNC_AVAILABLE_CONSULT_DOCTOR_LIST, functionId);
    }
}
