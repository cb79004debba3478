/*
 * Sends the order fields to the server and reports the parsed result, or the error's message, to
 * the attached view. Nothing is sent while no view is attached, and an answer that comes after
 * detaching is dropped.
 */
package com.health.patient.consultation.telephone.confirm;

import com.alibaba.fastjson.JSON;
import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Creates the consultation order (doctor, time, phone, description, pictures, membership
 * discount); the answer is the order to pay or why it failed.
 */
public class TCGenerateOrderPresenter {
    private final VideoDiagnosisApi api;
    private TCGenerateOrderContract.View view;

    @Inject
    public TCGenerateOrderPresenter(VideoDiagnosisApi api) {
        this.api = api;
    }

    public void attachViewToPresenter(TCGenerateOrderContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    /**
     * @param account     the membership card's member id, "" for none
     * @param discountInfo the card's right id, "" for none
     */
    public void generateOrder(boolean showProgress, final String doctorGuid, final String scheduleId, final String answerPhone,
                              final String account, final String description, List<String> imageUrls, final String discountInfo) {
        // With no view there is no request, since the answer would have nowhere to go.
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        // The pictures go as one JSON array string: null becomes "[]", and ["a.jpg", "b.jpg"]
        // becomes ["a.jpg","b.jpg"].
        final String images = JSON.toJSONString(imageUrls == null ? new ArrayList<String>() : imageUrls);
        Single.<GenerateOrderResultModel>create(emitter -> api.generateConsultationOrder(doctorGuid, scheduleId, answerPhone,
                account, description, images, discountInfo,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, GenerateOrderResultModel.class)))
                .subscribe(model -> {
                    if (view != null) {
                        view.hideProgress();
                        // The whole result model is passed on; reading successful and failureTips
                        // is left to the view.
                        view.onGenerateOrderSuccess(model);
                    }
                }, error -> {
                    if (view != null) {
                        // Progress is hidden on both branches, even when this call did not show
                        // it.
                        view.hideProgress();
                        view.showErrorResponsePrompt(error.getMessage());
                    }
                });
    }
}
