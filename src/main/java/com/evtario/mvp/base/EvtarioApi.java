package com.evtario.mvp.base;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;

/**
 * The server calls of the shared presenters that the app's API class has no method for.
 */
public class EvtarioApi extends HttpRequestUtil {

    public EvtarioApi(Context context) {
        super(context);
    }

    /**
     * Takes key, value pairs. A null value omits its key instead of sending it, and a trailing key
     * without a value is dropped. ("a", "1", "b", null) sends only a=1.
     */
    private static RequestParams params(String... keyValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return params;
    }

    public void logout(HttpRequestListener listener) {
        post("user/logout", params(), listener);
    }

    /**
     * A friend action (e.g. "apply") between two users of the given roles.
     */
    public void friendAction(String action, String fromUid, String toUid, String fromRole, String toRole,
                             String message, String groupId, String source, String extra,
                             HttpRequestListener listener) {
        // Null arguments are left out of the request, so callers pass null for fields the action
        // does not use.
        post("user/friend_action", params("action", action, "from_uid", fromUid, "to_uid", toUid,
                "from_role", fromRole, "to_role", toRole, "message", message, "group_id", groupId,
                "source", source, "extra", extra), listener);
    }

    /**
     * A doctor's schedule: from 0 = appointments, 1 = same-day registration, 2 = both; optionally
     * only one department and one service class.
     */
    public void getDoctorSchedule(String doctorGuid, int from, String departmentId, String regServiceClass,
                                  HttpRequestListener listener) {
        // A null department or service class is not sent, which leaves the schedule unfiltered on
        // that field.
        post("schedule/list", params("doctor_guid", doctorGuid, "from", String.valueOf(from),
                "department_id", departmentId, "reg_service_class", regServiceClass), listener);
    }

    /** The red-point counts of the user's unread items: data {items: {item key: count}}. */
    public void getRedPoints(HttpRequestListener listener) {
        post("message/red_point", params(), listener);
    }

    /** How the app is shared: data {title, content, url, icon_url}. */
    public void getShareConfig(HttpRequestListener listener) {
        post("app/share_config", params(), listener);
    }

    /** Whether a newer app than versionCode exists: data {has_new, version_name, url, description}. */
    public void checkVersion(int versionCode, HttpRequestListener listener) {
        post("app/check_version", params("version_code", String.valueOf(versionCode)), listener);
    }

    /** The list behind one of the simple list screens: data {list: [...]}. */
    public void getList(String path, HttpRequestListener listener, String... keyValues) {
        // keyValues are the pairs taken by params(); none means the path is posted with no
        // parameters.
        post(path, params(keyValues), listener);
    }

    /** Saves the patient details a prescription needs; data is the saved details. */
    public void savePrescriptionPatientInfo(String doctorGuid, String patientXBid, String name, int gender,
                                           String birthdate, String address, String hasChronicDisease,
                                           String chronicDisease, HttpRequestListener listener) {
        post("patient/save_prescription_info", params("doctor_guid", doctorGuid, "patient_xbid", patientXBid,
                "name", name, "gender", String.valueOf(gender), "birthdate", birthdate, "address", address,
                "has_chronic_disease", hasChronicDisease, "chronic_disease", chronicDisease), listener);
    }
}
