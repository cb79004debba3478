/*
 * Holds process-wide static flags and picks screens and layouts from them and from the
 * DoctorDetailActivity activity config. The mark methods only set a flag to true and nothing here
 * resets one, so once marked, the matching layout getter returns the variant layout for the rest
 * of the process. The doctor-detail helpers read the config on each call and start or return the
 * screen version it names.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.doctordetail.DoctorDetailActivityV2;
import com.health.patient.doctordetail.DoctorDetailActivityV3;
import com.health.patient.doctordetail.DoctorDetailActivityV4;
import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;

import java.util.List;

public class VersionHelper {
    /**
     * All flags start false, which selects the default layouts.
     */
    private static boolean mSmartHos = false;
    private static boolean mNetHosSummary = false;
    private static boolean mGuangYaoHosSummary = false;
    private static boolean mGuangYaoMainActivity = false;
    private static boolean appointmentNeedPay = false;

    public static boolean isNetHosVersion() {
        // Constant: returns true whatever the flags hold.
        return true;
    }

    public static void markSmartHos() {
        mSmartHos = true;
    }

    public static void go2DoctorDetailActivity(String guid, Context context) {
        // v3 wins over v2 when both names are present; with neither, the base screen starts. The
        // true argument is passed unchanged to each start method.
        List<String> activityConfigs = PatientUtil.getActivityConfigs(context, "DoctorDetailActivity");
        if (activityConfigs.contains("doctor_detail_v3")) {
            DoctorDetailActivityV3.startFromUserId(context, guid, true);
        } else if (activityConfigs.contains("doctor_detail_v2")) {
            DoctorDetailActivityV2.startFromUserId(context, guid, true);
        } else {
            DoctorDetailActivity.startFromUserId(context, guid, true);
        }
    }

    public static void go2DoctorDetailActivity1(String guid, Context context) {
        // Checks only doctor_detail_v2, so a v3-only config falls back to the base screen's
        // startFromUserId1.
        List<String> activityConfigs = PatientUtil.getActivityConfigs(context, "DoctorDetailActivity");
        if (activityConfigs.contains("doctor_detail_v2")) {
            DoctorDetailActivityV2.startFromUserId1(context, guid, true);
        } else {
            DoctorDetailActivity.startFromUserId1(context, guid, true);
        }

    }

    public static void goDoctorDetailActivityV4(String guid, Context context) {
        // The same guid is set as both doctor_guid and guid before the bundle is encoded.
        DoctorInfo doctorInfo = new DoctorInfo();
        doctorInfo.setDoctor_guid(guid);
        doctorInfo.setGuid(guid);

        Bundle bundle = IntentUtils.encodeDoctorBundle(doctorInfo);
        Intent intent = new Intent(context, DoctorDetailActivityV4.class);
        intent.putExtra("from_type", 4);
        intent.putExtras(bundle);
        // NEW_TASK lets this start from a context that is not an Activity, such as the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getDoctorDetailActivityActionString() {
        return "taogu.intent.doctor_detail_V2";
    }

    /**
     * Same precedence as go2DoctorDetailActivity, for callers that build their own intent.
     */
    public static Class<?> getDoctorDetailActivityClass(Context context) {
        List<String> activityConfigs = PatientUtil.getActivityConfigs(context, "DoctorDetailActivity");
        if (activityConfigs.contains("doctor_detail_v3")) {
            return DoctorDetailActivityV3.class;
        } else if (activityConfigs.contains("doctor_detail_v2")) {
            return DoctorDetailActivityV2.class;
        } else {
            return DoctorDetailActivity.class;
        }
    }

    public static boolean isSmartHosDetailActivity() {
        return mSmartHos;
    }

    public static void markNetHosSummary() {
        mNetHosSummary = true;
    }

    public static void markGuangYaoSummary() {
        mGuangYaoHosSummary = true;
    }

    public static void markGuangYaoMainActivity() {
        mGuangYaoMainActivity = true;
    }

    public static boolean isNetHosSummary() {
        return mNetHosSummary;
    }

    public static boolean isGuangYaoSummary() {
        return mGuangYaoHosSummary;
    }

    public static boolean isGuangYaoMainActivity() {
        return mGuangYaoMainActivity;
    }

    public static int getFamilyDoctorItemLayout() {
        // After markNetHosSummary this returns the net_hos layout; before it, the plain one.
        return isNetHosSummary() ? R.layout.simple_doctor_item_net_hos : R.layout.simple_doctor_item;
    }

    public static int getMainActivityLayout() {
        return isNetHosSummary() ? R.layout.activity_main_net_hos : R.layout.activity_main;
    }

    public static int getHosDetailCardLayout() {
        // Keyed on the smart-hospital flag, not the net-hospital one, so markSmartHos switches
        // both card layouts.
        return isSmartHosDetailActivity() ? com.health.im.R.layout.zonghefuwu_grid_card_layout_net_hos : com.health.im.R.layout.zonghefuwu_grid_card_layout;
    }

    public static int getHosDetailCardItemLayout() {
        // The variant comes from com.health.im.R while the default comes from this app's R.
        return isSmartHosDetailActivity() ? com.health.im.R.layout.card_view_item_grid_5_net_hos : R.layout.card_view_item_grid_5;
    }

    public static void markAppointmentNeedPay() {
        appointmentNeedPay = true;
    }

    public static boolean isAppointmentNeedPay() {
        return appointmentNeedPay;
    }
}
