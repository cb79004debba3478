/*
 * Runs one request for the home screen and spreads its answer over the contract's refresh methods.
 * getVideoDiagnosisInfo needs an attached view. On success it shows the content, then the search
 * hint, the agreement page and the dates; on failure it swaps in the error view.
 */
package com.health.patient.videodiagnosis.schedule;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.health.patient.videodiagnosis.AppointmentTime;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the video-diagnosis home: the dates with doctors (dateList), the search hint and the
 * service agreement's page.
 */
public class VideoDiagnosisInfoPresenter {
    private final VideoDiagnosisApi api;
    private VideoDiagnosisInfoContract.View view;

    @Inject
    public VideoDiagnosisInfoPresenter(VideoDiagnosisApi api) {
        this.api = api;
    }

    public void attachViewToPresenter(VideoDiagnosisInfoContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void getVideoDiagnosisInfo(boolean showProgress) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        Single.<JSONObject>create(emitter -> api.getVideoDiagnosisInfo(
                new AsyncHttpResponseHandlerUseSingle<>(emitter, JSONObject.class)))
                .subscribe(data -> {
                    if (view == null) {
                        return;
                    }
                    // The content is shown even when no dates came back; the empty state is
                    // signalled separately below.
                    view.hideProgress();
                    view.showContentView();
                    // getString returns null for an absent key, and that null is passed on
                    // unchanged.
                    view.refreshSearchUI(data.getString("searchHint"));
                    view.refreshServiceAgreementUI(data.getString("serviceAgreementUrl"));
                    JSONArray dates = data.getJSONArray("dateList");
                    // A missing dateList stays null instead of becoming an empty list, so the
                    // check below has to cover both cases.
                    List<AppointmentTime> dateList = dates == null ? null : dates.toJavaList(AppointmentTime.class);
                    boolean isEmpty = dateList == null || dateList.isEmpty();
                    view.refreshDoctorSchedulingEmptyView(isEmpty);
                    // With no dates, the date tabs are not refreshed at all and keep whatever they
                    // showed before.
                    if (!isEmpty) {
                        view.refreshVideoDiagnosisUI(dateList);
                    }
                }, error -> {
                    if (view != null) {
                        view.hideProgress();
                        view.showErrorResponseView();
                    }
                });
    }
}
