/*
 * Fetches a service's comment data and moves the view between its states: no network, progress,
 * empty, content or error. getCommentContent checks connectivity first and returns without a
 * request when offline. Otherwise the answer's data object, read by
 * EvtarioHttpRequestUtil.parseDataObject, is turned into a CommentDoctorModel by fastjson. Each
 * callback checks view.isActive() first, so nothing reaches a finishing screen.
 */
package com.health.patient.comment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.ErrorCodeManager;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;

/**
 * Loads the doctor of a service and the comment given on it, if any.
 */
public class GetCommentDoctorContentPresenterImpl {
    private final Context context;
    private final GetCommentDoctorContentContract.View view;
    private final EvtarioHttpRequestUtil request;

    public GetCommentDoctorContentPresenterImpl(Context context, GetCommentDoctorContentContract.View view) {
        this.context = context;
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    public void getCommentContent(boolean showProgress, String serviceId) {
        // Offline, no progress is shown and no request is made, so this path never needs
        // hideProgress.
        if (!Utils.isNetworkAvailable(context)) {
            view.showNoInternetView();
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        request.getCommentContent(serviceId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (!view.isActive()) {
                    return;
                }
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A response without a data object counts as empty, not as an error.
                if (data == null) {
                    view.showEmptyDataView();
                } else {
                    view.showContentView();
                    view.onGetCommentContentSuccess(JSON.toJavaObject(data, CommentDoctorModel.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view.isActive()) {
                    view.hideProgress();
                    // A connection failure reported by the request gives the same no-internet view
                    // as the check at the start. Any other error shows the error view plus the
                    // server's message.
                    if (errorNo == ErrorCodeManager.CONNECTION_FAILED) {
                        view.showNoInternetView();
                    } else {
                        view.showErrorResponseView();
                        view.showErrorResponsePrompt(strMsg);
                    }
                }
                return true;
            }
        });
    }
}
