/*
 * Loads the waiting room into its view and asks a doctor to call again. Unlike the other
 * presenters here, the view and api are fixed at construction and never cleared, so every reply
 * reaches the view.
 */
package com.health.patient.videodiagnosis.waitingroom;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.peachvalley.http.VideoDiagnosisApi;
import com.seldafen.util.ToastUtil;

import io.reactivex.Single;

/**
 * Loads the waiting room, and asks a doctor to call again (then loads it afresh).
 */
public class Presenter implements VideoDiagnosisWaitingRoomContract.Presenter {
    private final Context context;
    private final VideoDiagnosisWaitingRoomContract.View view;
    private final VideoDiagnosisApi api;

    public Presenter(Context context, VideoDiagnosisWaitingRoomContract.View view) {
        this.context = context;
        this.view = view;
        this.api = new VideoDiagnosisApi(context);
    }

    @Override
    public void getWaitingRoomInfo(boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        Single.<VideoDiagnosisWaitingRoomModel>create(emitter -> api.getWaitingRoom(
                new AsyncHttpResponseHandlerUseSingle<>(emitter, VideoDiagnosisWaitingRoomModel.class)))
                .subscribe(model -> {
                    view.hideLoading();
                    view.onGetWaitingRoomInfoSuccess(model);
                }, error -> {
                    view.hideLoading();
                    view.onGetWaitingRoomInfoFailure(error.getMessage());
                });
    }

    @Override
    public void callAgain(String orderId) {
        view.showLoading();
        // The loading indicator shown above stays up through the refresh: success calls
        // getWaitingRoomInfo(false), which does not show it again but does hide it when that load
        // ends.
        Single.<JSONObject>create(emitter -> api.callAgain(orderId,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, JSONObject.class)))
                .subscribe(data -> getWaitingRoomInfo(false), error -> {
                    view.hideLoading();
                    // A failed call-again is reported by toast, not through the view's failure
                    // method, so the waiting room on screen stays as it was.
                    ToastUtil.getInstance(context).makeText(error.getMessage());
                });
    }
}
