/*
 * Loads the condition a person gave before through VideoDiagnosisApi, as an RxJava Single, and
 * rebuilds the condition screen from it. The view is cleared, then the description, pictures,
 * disease history, agreement and order description are refreshed in turn, and onDataLoaded comes
 * last. A detached view (null) makes the request a no-op and drops late responses.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the condition the person gave before (description, pictures, disease history) and the
 * agreement to accept, and builds the condition screen from it.
 */
public class GetConditionInfoPresenter {
    private final VideoDiagnosisApi api;
    private GetConditionContract.View view;

    @Inject
    public GetConditionInfoPresenter(VideoDiagnosisApi api) {
        this.api = api;
    }

    public void attachViewToPresenter(GetConditionContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    /**
     * Without an attached view no request is made.
     */
    public void getCondition(boolean showProgress, final String personId) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        Single.<JSONObject>create(emitter -> api.getConditionInfo(personId,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, JSONObject.class)))
                .subscribe(data -> {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    view.showContentView();
                    // Clearing before the refreshes keeps a reload from adding a second copy of
                    // every section.
                    view.clear();
                    view.refreshDiseaseDescriptionUI(data.getString("diseaseDes"));
                    // Each url becomes a network-type ImageInfo so the view can tell it from a
                    // locally picked picture; a missing list gives an empty one.
                    List<ImageInfo> images = new ArrayList<>();
                    JSONArray urls = data.getJSONArray("imageList");
                    if (urls != null) {
                        for (int i = 0; i < urls.size(); i++) {
                            images.add(ImageInfo.generateNetworkPathData(urls.getString(i)));
                        }
                    }
                    view.refreshImagesUI(images);
                    JSONArray diseases = data.getJSONArray("diseaseInfoList");
                    // Unlike the pictures, a missing history is passed on as null, not as an empty
                    // list.
                    view.refreshDiseaseCategoryUI(diseases == null ? null : diseases.toJavaList(PatientDiseaseInfoItem.class));
                    view.refreshServiceAgreementUI(data.getString("serviceAgreementName"), data.getString("serviceAgreementUrl"));
                    view.refreshOrderDescription(data.getString("orderDescription"));
                    view.onDataLoaded();
                }, error -> {
                    if (view != null) {
                        view.hideProgress();
                        view.showErrorResponseView();
                    }
                });
    }
}
