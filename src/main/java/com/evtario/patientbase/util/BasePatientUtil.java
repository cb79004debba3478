package com.evtario.patientbase.util;

import android.text.TextUtils;

import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Texts the patient screens show for money, visiting people and cards, schedules and
 * appointment states.
 */
public class BasePatientUtil {

    private static final int STATUS_WAITING = 0;
    private static final int STATUS_VISITED = 1;
    private static final int STATUS_CANCELLED = 2;
    private static final int STATUS_STOPPED = 3;

    /**
     * An amount with two decimals ("12.5" gives "12.50"); text that is no number is returned as
     * it is, an empty amount gives "0.00".
     */
    public static String getMoneyFormat(String money) {
        // The null and blank checks run before trim, so null, "" and "  " all give "0.00" without
        // a NullPointerException.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(money.trim())) {
            return "0.00";
        }
        try {
            // Rounds half up, so "2.345" gives "2.35" and "7" gives "7.00". toPlainString keeps
            // the result free of exponent form.
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // The untrimmed input comes back, so "abc " stays "abc ".
            return money;
        }
    }

    /**
     * The visiting person's name and ID number.
     */
    public static String getPersonInfoStr(Person person) {
        if (person == null) {
            return "";
        }
        return join(person.getPatient_name(), person.getId_card());
    }

    /**
     * The card holder's name and the card number as shown to the user (the plain card number when
     * no display number is given).
     */
    public static String getRegistrationCardInfoStr(RegistrationCard card) {
        if (card == null) {
            return "";
        }
        // An empty display number falls back to card_no. If card_no is empty too, only the name is
        // shown.
        String number = TextUtils.isEmpty(card.getDisplay_card_no()) ? card.getCard_no() : card.getDisplay_card_no();
        return join(card.getName(), number);
    }

    /**
     * The state of an appointment: 0 waiting (past ones count as expired), 1 visited,
     * 2 cancelled, 3 stopped by the hospital.
     */
    public static String getScheduleStatus(int status, boolean isFinished) {
        switch (status) {
            case STATUS_WAITING:
                return isFinished ? "已过期" : "待就诊";
            case STATUS_VISITED:
                return "已就诊";
            case STATUS_CANCELLED:
                return "已取消";
            case STATUS_STOPPED:
                return "已停诊";
            default:
                // Codes outside 0..3 read as ended for past appointments and as waiting otherwise.
                return isFinished ? "已结束" : "待就诊";
        }
    }

    /**
     * The schedule's date and its part of the day (1 morning, 2 afternoon, 3 evening), e.g.
     * "2026-12-14 上午".
     */
    public static String getScheduleTime(DoctorSchedule schedule) {
        if (schedule == null) {
            return "";
        }
        String period;
        // A missing or unknown part of the day adds nothing, leaving only the date.
        switch (String.valueOf(schedule.getRegTimeType())) {
            case "1":
                period = "上午";
                break;
            case "2":
                period = "下午";
                break;
            case "3":
                period = "晚上";
                break;
            default:
                period = "";
                break;
        }
        return join(schedule.getRegDate(), period);
    }

    /**
     * Null or empty parts are skipped, and one space goes only between two present parts. ("A",
     * "") gives "A", and two empty parts give "".
     */
    private static String join(String first, String second) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(first)) {
            text.append(first);
        }
        if (!TextUtils.isEmpty(second)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(second);
        }
        return text.toString();
    }
}
