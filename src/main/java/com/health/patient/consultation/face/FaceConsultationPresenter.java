/*
 * Loads booking info for one consultation kind and doctor through VideoDiagnosisApi, wrapped in an
 * RxJava Single. A view must be attached first, because getConsultationInfo returns at once while
 * view is null. Detaching sets view to null, and both callbacks check it again, so a result that
 * arrives after detach is dropped. getFaceConsultationInfo is getConsultationInfo with
 * CONSULT_TYPE_FACE.
 */
package com.health.patient.consultation.face;

import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Loads what booking a consultation of a kind (CONSULT_TYPE_*) with a doctor shows.
 */
public class FaceConsultationPresenter {
    public static final String CONSULT_TYPE_TELEPHONE = "1";
    public static final String CONSULT_TYPE_FACE = "2";
    public static final String CONSULT_TYPE_IMAGE_TEXT = "7";

    private final VideoDiagnosisApi api;
    private FaceConsultationContract.View view;

    @Inject
    public FaceConsultationPresenter(VideoDiagnosisApi api) {
        this.api = api;
    }

    public void attachViewToPresenter(FaceConsultationContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void getFaceConsultationInfo(boolean showProgress, String doctorGuid) {
        getConsultationInfo(showProgress, CONSULT_TYPE_FACE, doctorGuid);
    }

    public void getConsultationInfo(boolean showProgress, final String consultType, final String doctorGuid) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        // The API call starts when subscribe runs. The handler gets the emitter and the model
        // class, and the Single's success or error then picks one of the two callbacks below.
        Single.<FaceBasicInfoModel>create(emitter -> api.getConsultationInfo(consultType, doctorGuid,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, FaceBasicInfoModel.class)))
                .subscribe(model -> {
                    if (view != null) {
                        view.hideProgress();
                        view.showContentView();
                        view.onGetConsultationInfoFinish(model);
                    }
                }, error -> {
                    // On error the view shows its error state; the throwable itself is not passed
                    // on.
                    if (view != null) {
                        view.hideProgress();
                        view.showErrorResponseView();
                    }
                });
    }
}
