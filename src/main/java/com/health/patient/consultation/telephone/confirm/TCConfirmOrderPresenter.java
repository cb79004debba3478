/*
 * Asks the server for the confirm info of one doctor and hands it to the attached view. The view
 * must be attached first: while none is attached, no request is sent, and an answer that comes
 * after detaching is dropped.
 */
package com.health.patient.consultation.telephone.confirm;

import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.health.patient.binhai.cards.BinHaiMembershipCard;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Loads what confirming a consultation order with a doctor shows: the amount, the discount and the
 * membership cards that give one.
 */
public class TCConfirmOrderPresenter {
    private final VideoDiagnosisApi api;
    private TCConfirmOrderContract.View view;

    @Inject
    public TCConfirmOrderPresenter(VideoDiagnosisApi api) {
        this.api = api;
    }

    public void attachViewToPresenter(TCConfirmOrderContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void getConfirmTCOrderInfo(boolean showProgress, final String doctorGuid) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        // The response handler gets the emitter and the model class, so the answer arrives as the
        // success or error branch below.
        Single.<TCConfirmOrderModel>create(emitter -> api.getConsultationConfirmInfo(doctorGuid,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, TCConfirmOrderModel.class)))
                .subscribe(model -> {
                    if (view != null) {
                        view.hideProgress();
                        view.showContentView();
                        // Old sections are removed before the callback builds them again, so a
                        // refresh does not show them twice.
                        view.clear();
                        if (model.getOptionalDiscountInfo() == null) {
                            // A missing card list becomes an empty one, so the view can read it
                            // without a null check.
                            model.setOptionalDiscountInfo(new ArrayList<BinHaiMembershipCard>());
                        }
                        view.onGetConfirmTCOrderInfoFinish(model);
                    }
                }, error -> {
                    if (view != null) {
                        view.hideProgress();
                        view.showErrorResponseView();
                    }
                });
    }
}
