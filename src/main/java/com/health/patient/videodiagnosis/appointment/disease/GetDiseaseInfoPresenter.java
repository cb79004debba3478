/*
 * Fetches the disease choices for one category type and person, and hands them to the attached
 * view. A view must be attached with attachViewToPresenter first: without one the request is
 * skipped, and answers that arrive after detachViewFromPresenter are dropped. On success the view
 * is cleared and given the categories, then the extra-info box, then told that loading is done. On
 * failure it gets the error message.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the diseases to pick from in one category of the disease history.
 */
public class GetDiseaseInfoPresenter {
    private final VideoDiagnosisApi api;
    private GetDiseaseInfoContract.View view;

    @Inject
    public GetDiseaseInfoPresenter(VideoDiagnosisApi api) {
        this.api = api;
    }

    public void attachViewToPresenter(GetDiseaseInfoContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void getDiseaseInfo(boolean showProgress, final String type, final String personId) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        Single.<JSONObject>create(emitter -> api.getDiseaseInfo(type, personId,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, JSONObject.class)))
                .subscribe(data -> {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    // A missing "list" key gives null, which becomes an empty list, so the view is
                    // still cleared and rebuilt with no categories.
                    JSONArray array = data.getJSONArray("list");
                    List<DiseaseCategoryItem> list = array == null ? new ArrayList<DiseaseCategoryItem>()
                            : array.toJavaList(DiseaseCategoryItem.class);
                    // Clearing first keeps a reload from adding to the categories already shown.
                    view.clear();
                    view.refreshDiseaseInfoUI(list);
                    view.refreshExtendInfoUI();
                    view.onDataLoaded();
                }, error -> {
                    if (view != null) {
                        view.hideProgress();
                        view.showErrorResponsePrompt(error.getMessage());
                    }
                });
    }
}
