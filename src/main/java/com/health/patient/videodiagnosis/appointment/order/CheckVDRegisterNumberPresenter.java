/*
 * Asks the API whether a doctor, given by guid, still has a video-diagnosis place, and passes the
 * answer to the view together with that guid. The request is wrapped in an RxJava Single whose
 * emitter is fed by the API's response handler, and both success and failure hide the progress
 * first. The view comes from the constructor or attachViewToPresenter. While it is null a call
 * does nothing, and answers arriving after detachViewFromPresenter are dropped.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Asks whether a doctor has a video-diagnosis place left before booking again.
 */
public class CheckVDRegisterNumberPresenter {
    private final VideoDiagnosisApi api;
    private CheckVDRegisterNumberContract.View view;

    @Inject
    public CheckVDRegisterNumberPresenter(CheckVDRegisterNumberContract.View view, VideoDiagnosisApi api) {
        this.view = view;
        this.api = api;
    }

    public void attachViewToPresenter(CheckVDRegisterNumberContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void checkVDRegisterNumber(boolean showProgress, final String doctorGuid) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        Single.create(new SingleOnSubscribe<CheckVDRegisterNumberResultModel>() {
            @Override
            public void subscribe(SingleEmitter<CheckVDRegisterNumberResultModel> emitter) {
                api.checkVDRegisterNumber(doctorGuid,
                        new AsyncHttpResponseHandlerUseSingle<>(emitter, CheckVDRegisterNumberResultModel.class));
            }
        }).subscribe(new Consumer<CheckVDRegisterNumberResultModel>() {
            @Override
            public void accept(CheckVDRegisterNumberResultModel model) {
                if (view != null) {
                    view.hideProgress();
                    // The guid is the one captured when the request was made, so the view knows
                    // which doctor the answer is for.
                    view.handleCheckVDRegisterNumberResult(model, doctorGuid);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                if (view != null) {
                    view.hideProgress();
                    view.showErrorResponsePrompt(error.getMessage());
                }
            }
        });
    }
}
