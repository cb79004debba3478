/*
 * Each load checks the network, then requests the named information and maps the answer onto a
 * single view state. The view field doubles as the cancel switch: unsubscribe nulls it, every
 * callback returns early on null, and getSimpleInformation itself returns early too. Once
 * unsubscribed, this presenter sends nothing more and cannot be restarted.
 */
package com.health.patient.psychological;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.ErrorCodeManager;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;

/**
 * Loads one kind of simple information: the list when there is any, else the empty, error or
 * no-network view.
 */
public class GetSimpleInformationPresenterImpl implements GetSimpleInformationContract.Presenter {
    private final Context context;
    private final EvtarioHttpRequestUtil request;
    private GetSimpleInformationContract.View view;

    public GetSimpleInformationPresenterImpl(GetSimpleInformationContract.View view, Context context) {
        this.view = view;
        this.context = context;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getSimpleInformation(boolean showProgress, String operation) {
        if (view == null) {
            return;
        }
        // Offline, no request is sent and no progress is shown.
        if (!Utils.isNetworkAvailable(context)) {
            view.showNoInternetView();
            return;
        }
        // hideProgress runs on every answer, whether or not progress was shown.
        if (showProgress) {
            view.showProgress();
        }
        request.getSimpleInformation(operation, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                SimpleInformationModel model = data == null ? null : JSON.toJavaObject(data, SimpleInformationModel.class);
                // No data object, no list, or an empty list all end in the empty view.
                if (model == null || model.getList() == null || model.getList().isEmpty()) {
                    view.showEmptyDataView();
                } else {
                    view.showContentView();
                    view.onGetConsultationSuccess(model);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view == null) {
                    return true;
                }
                view.hideProgress();
                // Only a failed connection maps to the no-network view; any other error shows the
                // error view plus the server's message.
                if (errorNo == ErrorCodeManager.CONNECTION_FAILED) {
                    view.showNoInternetView();
                } else {
                    view.showErrorResponseView();
                    view.showErrorResponsePrompt(strMsg);
                }
                return true;
            }
        });
    }

    @Override
    public void unsubscribe() {
        view = null;
    }
}
