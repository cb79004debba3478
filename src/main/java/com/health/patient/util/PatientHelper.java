/*
 * Static helpers that read the current user's stored profile, resolve the hospital identifier used
 * for navigation, and gate actions on login state. The current uid from AppSharedPreferencesHelper
 * links them: getPatientInfo queries MyInfoDB with it, checkPerfectInfo judges the parsed model,
 * and checkIsLoging tests its login expiry. Both goto methods pass getHospitalGuid's result on to
 * IntentUtils.
 */
package com.health.patient.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.xbcx.library.R;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.widget.MyDialogFactory;

public final class PatientHelper {
    private PatientHelper() {
    }

    /**
     * A profile counts as complete only when a stored row exists, the name is non-empty and the
     * gender value is positive, so a gender of 0 returns false.
     */
    public static boolean checkPerfectInfo(Context context) {
        PatientInfoModel model = getPatientInfo(context);
        if (model == null) {
            return false;
        }
        if (StringUtil.isEmpty(model.getName())
                || model.getGender() <= 0) {
            return false;
        }
        return true;
    }

    public static PatientInfoModel getPatientInfo(Context context) {
        PatientInfoModel model = null;
        // This cursor only tests whether a row exists for the current uid. parseDoctorModel
        // receives a second query result, and a null or empty cursor leaves the model null.
        Cursor cursor = MyInfoDB.getInstance(context).query(AppSharedPreferencesHelper.getCurrentUid());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                model = PatientInfoModel.parseDoctorModel(MyInfoDB.getInstance(context).query(AppSharedPreferencesHelper.getCurrentUid()));
            }
            cursor.close();
        }
        return model;
    }

    public static String getHospitalGuid() {
        // Uses the stored hospital identifier when set, otherwise one of two fixed identifiers
        // chosen by whether the developing environment is active.
        String hostiptalGuid = AppSharedPreferencesHelper.getCurrentHospitalGuid();
        if (StringUtil.isEmpty(hostiptalGuid)) {
            if (SystemFunction.isDevelopingEnv()) {
                hostiptalGuid = "hospital-3003";
            } else {
                hostiptalGuid = "60b32249-515d-4d51-af1b-789df48be16a";
            }
        }
        return hostiptalGuid;
    }

    /**
     * Kept static so the confirm listener created in checkIsLoging can reach and dismiss the
     * dialog it was built for.
     */
    private static Dialog dialog;

    /**
     * Returns true while the current uid's login has not expired. Otherwise it shows a re-login
     * dialog whose confirm button dismisses it and opens login, and it returns false at once
     * without waiting for the user.
     */
    public static boolean checkIsLoging(final Activity context) {
        boolean result = true;
        String hsId = AppSharedPreferencesHelper.getCurrentUid();
        boolean expired = IntentUtils.isLoginExpired(context, hsId);
        if (expired) {
            dialog = MyDialogFactory.getDialogFactory().showCommonDialog(context,
                    context.getString(R.string.re_login_tips),
                    context.getString(com.evtario.appbase.R.string.common_cancel), context.getString(com.seldafen.R.string.login), null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            IntentUtils.gotoLoginActivity(context, false);
                        }
                    }, 0, R.color.text_enable_color);
            result = false;
        }
        return result;
    }

    public static void gotoConsultationActivity(Activity activity, int titleId, String serviceTag) {
        IntentUtils.gotoConsultationActivity(activity,
                PatientHelper.getHospitalGuid(),
                activity.getString(titleId),
                serviceTag);
    }

    public static void gotoArticleListActivity(Activity activity, String title, String idPath) {
        IntentUtils.gotoArticleListActivity(activity,
                PatientHelper.getHospitalGuid(),
                title,
                idPath);
    }
}
