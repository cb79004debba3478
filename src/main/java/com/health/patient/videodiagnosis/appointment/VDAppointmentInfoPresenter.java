/*
 * Fetches what booking a video diagnosis with one doctor needs through VideoDiagnosisApi, wrapped
 * in an RxJava Single, and pushes it into the view in a fixed order that ends with onDataLoaded.
 * The view must be attached before getAppointmentInfo is called. Detaching sets it to null, so a
 * response that arrives later is dropped. defaultIndex chooses which time the view preselects.
 */
package com.health.patient.videodiagnosis.appointment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.health.patient.videodiagnosis.AppointmentTime;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads what booking a video diagnosis with a doctor needs: the doctor, the times (the one asked
 * for chosen first, else the first with a place), the price and the default person.
 */
public class VDAppointmentInfoPresenter {
    private final VideoDiagnosisApi api;
    /**
     * Null while detached; every callback checks it before use.
     */
    private VDAppointmentInfoContract.View view;

    @Inject
    public VDAppointmentInfoPresenter(VideoDiagnosisApi api) {
        this.api = api;
    }

    public void attachViewToPresenter(VDAppointmentInfoContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    /**
     * Without an attached view no request is made and nothing is shown.
     */
    public void getAppointmentInfo(boolean showProgress, final String doctorGuid, final String appointTime) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        // The handler gets the emitter and JSONObject.class, so the Single ends either with the
        // response object or with an error.
        Single.<JSONObject>create(emitter -> api.getAppointmentInfo(doctorGuid, appointTime,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, JSONObject.class)))
                .subscribe(data -> {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    view.showContentView();
                    // A response without doctorInfo leaves the doctor section as it was.
                    VDDoctorInfo doctorInfo = data.getObject("doctorInfo", VDDoctorInfo.class);
                    if (doctorInfo != null) {
                        view.refreshDoctorInfo(doctorInfo);
                    }
                    JSONArray times = data.getJSONArray("appointTimeList");
                    // A missing list becomes an empty one, so the view and defaultIndex never see
                    // null; defaultIndex then returns -1.
                    List<AppointmentTime> timeList = times == null ? new ArrayList<AppointmentTime>()
                            : times.toJavaList(AppointmentTime.class);
                    view.refreshAppointmentTime(defaultIndex(timeList, appointTime), timeList);
                    view.refreshPrice(data.getString("priceAmount"), data.getString("priceUnit"));
                    view.refreshTips(data.getString("tips"));
                    // Passes null when the response has no treatPeopleInfo.
                    view.refreshTreatPeople(data.getObject("treatPeopleInfo", TreatPeopleInfo.class));
                    view.onDataLoaded();
                }, error -> {
                    if (view != null) {
                        view.hideProgress();
                        view.showErrorResponseView();
                    }
                });
    }

    /** The index of the time asked for if it has a place, else of the first time with one, else -1. */
    static int defaultIndex(List<AppointmentTime> timeList, String appointTime) {
        // Example: times [full, T1 open, T2 open] with T2 asked for: index 0 is skipped, first
        // becomes 1, and 2 is returned; with null asked for, 1 is returned; when all are full, -1.
        // A time that is asked for but full is never returned.
        int first = -1;
        for (int i = 0; i < timeList.size(); i++) {
            AppointmentTime time = timeList.get(i);
            if (!time.isAvailable()) {
                continue;
            }
            if (appointTime != null && appointTime.equals(time.getRealTime())) {
                return i;
            }
            if (first == -1) {
                first = i;
            }
        }
        return first;
    }
}
