/*
 * Counts named events and sums their durations in a private SharedPreferences file on the device.
 * reportDurationEvent does all the storing. Every other method is a wrapper that fixes an event
 * id, or builds one from a prefix, and always counts one occurrence. Each event keeps two keys,
 * its id plus ".count" and its id plus ".duration". Renaming an id therefore starts new totals and
 * leaves the old keys in place.
 */
package com.evtario.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldafen.util.Logger;

/**
 * Usage statistics, kept on the device: each event counts its occurrences and the time spent
 * since the caller's last event (the analytics service itself is not part of this build).
 */
public class StatisticsUtils {
    /**
     * Log tag for the debug line written after each stored event.
     */
    private static final String TAG = "StatisticsUtils";
    /**
     * Name of the preferences file shared by every event; changing it loses all stored totals.
     */
    private static final String PREFS = "statistics";

    /**
     * Counts the event and, when lastTime is set, adds the milliseconds since it to its duration.
     */
    public static void reportDurationEvent(Context context, String eventId, long lastTime, boolean count) {
        // A missing context or event id makes the call a silent no-op rather than storing under a
        // "null" key.
        if (context == null || eventId == null) {
            return;
        }
        // A lastTime of 0 or less means "count only". Otherwise the elapsed time is added, for
        // example lastTime 1500 ms ago adds 1500. Math.max keeps a clock set backwards from
        // subtracting time.
        long duration = lastTime > 0 ? Math.max(0, System.currentTimeMillis() - lastTime) : 0;
        // Going through the application context means the same file is used no matter which
        // screen's context is passed in.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (count) {
            // The count is read, increased by one and written back, so the first event stores 1.
            editor.putInt(eventId + ".count", prefs.getInt(eventId + ".count", 0) + 1);
        }
        // The duration key is written even when the computed duration is 0, so it exists after the
        // first event.
        editor.putLong(eventId + ".duration", prefs.getLong(eventId + ".duration", 0) + duration);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new totals.
        editor.apply();
        Logger.d(TAG, "event " + eventId + ", duration " + duration);
    }

    /**
     * A tap on a home page function, recorded under its function id.
     */
    public static void reportSummaryClickEvent(Context context, String functionId, long lastTime) {
        // The prefix keeps tapped functions apart from the fixed events, so functionId "12" is
        // stored under "Summary_12.count" and "Summary_12.duration".
        reportDurationEvent(context, "Summary_" + functionId, lastTime, true);
    }

    /**
     * Each fixed-name method from here on stores one occurrence under the id it passes, and adds
     * the time since lastTime when that is above 0.
     */
    public static void reportDoctorFaceInquiryEvent(Context context, long lastTime) {
        reportDurationEvent(context, "Doctor_FaceInquiry", lastTime, true);
    }

    public static void reportDoctorImageTextInquiryEvent(Context context, long lastTime) {
        reportDurationEvent(context, "Doctor_ImageTextInquiry", lastTime, true);
    }

    public static void reportDoctorMessageEvent(Context context, long lastTime) {
        reportDurationEvent(context, "Doctor_Message", lastTime, true);
    }

    public static void reportDoctorRequestEvent(Context context, long lastTime) {
        reportDurationEvent(context, "Doctor_Request", lastTime, true);
    }

    public static void reportDoctorTelephoneInquiryEvent(Context context, long lastTime) {
        reportDurationEvent(context, "Doctor_TelephoneInquiry", lastTime, true);
    }

    public static void reportDoctorVideoInquiryEvent(Context context, long lastTime) {
        reportDurationEvent(context, "Doctor_VideoInquiry", lastTime, true);
    }

    public static void reportEnterFeedbackEvent(Context context, long lastTime) {
        reportDurationEvent(context, "Enter_Feedback", lastTime, true);
    }

    public static void reportEnterSatisfactionEvent(Context context, long lastTime) {
        reportDurationEvent(context, "Enter_Satisfaction", lastTime, true);
    }

    /**
     * The MedicalBill ids share one prefix but are separate keys, so each action keeps its own
     * count.
     */
    public static void reportMedicalBillChangeDate(Context context, long lastTime) {
        reportDurationEvent(context, "MedicalBill_ChangeDate", lastTime, true);
    }

    public static void reportMedicalBillDetails(Context context, long lastTime) {
        reportDurationEvent(context, "MedicalBill_Details", lastTime, true);
    }

    public static void reportMedicalBillInformation(Context context, long lastTime) {
        reportDurationEvent(context, "MedicalBill_Information", lastTime, true);
    }

    public static void reportMedicalBillQuery(Context context, long lastTime) {
        reportDurationEvent(context, "MedicalBill_Query", lastTime, true);
    }

    public static void reportNewAppointmentEvent(Context context, long lastTime) {
        reportDurationEvent(context, "New_Appointment", lastTime, true);
    }

    public static void reportOnLineTelephoneInquiryEvent(Context context, long lastTime) {
        reportDurationEvent(context, "OnLine_TelephoneInquiry", lastTime, true);
    }

    public static void reportOnLineVideoInquiryEvent(Context context, long lastTime) {
        reportDurationEvent(context, "OnLine_VideoInquiry", lastTime, true);
    }

    public static void reportPromptClose(Context context, long lastTime) {
        reportDurationEvent(context, "Prompt_Close", lastTime, true);
    }

    public static void reportSearchDoctorEvent(Context context, long lastTime) {
        reportDurationEvent(context, "Search_Doctor", lastTime, true);
    }

    /**
     * The stored id is shorter than the method name; the string, not the method name, decides
     * which keys are updated.
     */
    public static void reportVDClickFromHomePageEvent(Context context, long lastTime) {
        reportDurationEvent(context, "VD_HomePage", lastTime, true);
    }

    public static void reportVDMyAppointmentClickEvent(Context context, long lastTime) {
        reportDurationEvent(context, "VD_MyAppointment", lastTime, true);
    }

    public static void reportVDProtocolClickEvent(Context context, long lastTime) {
        reportDurationEvent(context, "VD_Protocol", lastTime, true);
    }

    public static void reportVDSearchClickEvent(Context context, long lastTime) {
        reportDurationEvent(context, "VD_Search", lastTime, true);
    }

    public static void reportVDWaitingRoomEvent(Context context, long lastTime) {
        reportDurationEvent(context, "VD_WaitingRoom", lastTime, true);
    }

    public static void reportViewClinicDepartmentEvent(Context context, long lastTime) {
        reportDurationEvent(context, "View_ClinicDepartment", lastTime, true);
    }

    public static void reportViewDepartmentEvent(Context context, long lastTime) {
        reportDurationEvent(context, "View_Department", lastTime, true);
    }

    public static void reportViewDoctorDetailEvent(Context context, long lastTime) {
        reportDurationEvent(context, "View_DoctorDetail", lastTime, true);
    }

    public static void reportViewDoctorFromMyDoctorEvent(Context context, long lastTime) {
        reportDurationEvent(context, "View_DoctorFromMyDoctor", lastTime, true);
    }

    /**
     * The stored id leaves out the method's "Query" suffix, so searches for stored keys must use
     * "View_MedicalBillQRCode".
     */
    public static void reportViewMedicalBillQRCodeQuery(Context context, long lastTime) {
        reportDurationEvent(context, "View_MedicalBillQRCode", lastTime, true);
    }

    public static void reportViewMedicalReportQRCodeQuery(Context context, long lastTime) {
        reportDurationEvent(context, "View_MedicalReportQRCode", lastTime, true);
    }

    public static void reportViewMedicalReportQuery(Context context, long lastTime) {
        reportDurationEvent(context, "View_MedicalReportQuery", lastTime, true);
    }

    public static void reportViewRegisterDepartmentEvent(Context context, long lastTime) {
        reportDurationEvent(context, "View_RegisterDepartment", lastTime, true);
    }

    /**
     * A separate id from "View_DoctorDetail", so counts from the two detail screens are never
     * added together.
     */
    public static void reportViewDoctorDetailV2Event(Context context, long lastTime) {
        reportDurationEvent(context, "View_DoctorDetailV2", lastTime, true);
    }
}
