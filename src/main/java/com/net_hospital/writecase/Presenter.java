/*
 * Drives the case-record screens. Each request first shows the progress view and calls the server
 * through EvtarioHttpRequestUtil. It then hides the progress in both the success and the failure
 * callback before it reports to the matching view. getWriteCaseInfo binds the response's data
 * object to a WriteCase. updateWriteCaseInfo sends the state, with the written fields serialized
 * into one JSON string. The three views are kept for the presenter's whole life and are called
 * from the request listener, so each must still be usable whenever a response arrives.
 */
package com.net_hospital.writecase;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.Map;

/**
 * Loads an order's case record from the server and sends edits of it back.
 */
public class Presenter {

    /**
     * Brackets every request: showLoading runs before the call, and hideLoading runs once in
     * whichever callback ends it.
     */
    public interface ProgressView {
        void showLoading();

        void hideLoading();
    }

    public interface GetInfoView {
        void onGetInfoSuccess(WriteCase data);

        void onGetInfoFailure(String message);
    }

    public interface UpdateInfoView {
        void onUpdateInfoSuccess();

        void onUpdateInfoFailure(String message);
    }

    /**
     * Built once from the constructor's Context and shared by the read and the update call.
     */
    private final EvtarioHttpRequestUtil mRequest;
    private final ProgressView mProgressView;
    private final GetInfoView mGetInfoView;
    private final UpdateInfoView mUpdateInfoView;

    public Presenter(Context context, ProgressView progressView, GetInfoView getInfoView, UpdateInfoView updateInfoView) {
        mRequest = new EvtarioHttpRequestUtil(context);
        mProgressView = progressView;
        mGetInfoView = getInfoView;
        mUpdateInfoView = updateInfoView;
    }

    public void getWriteCaseInfo(String orderId) {
        mProgressView.showLoading();
        mRequest.getWriteCaseInfo(orderId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mProgressView.hideLoading();
                // A missing data object, a data object that fastjson cannot bind to WriteCase, or
                // any runtime exception while binding all leave writeCase null. That ends in the
                // failure callback with a fixed message instead of the server's.
                WriteCase writeCase = null;
                try {
                    JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                    if (data != null) {
                        writeCase = JSON.toJavaObject(data, WriteCase.class);
                    }
                } catch (RuntimeException e) {
                    writeCase = null;
                }
                if (writeCase == null) {
                    mGetInfoView.onGetInfoFailure("病例数据有误");
                } else {
                    mGetInfoView.onGetInfoSuccess(writeCase);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mProgressView.hideLoading();
                // On a failed request the message from the request layer is passed to the view as
                // it came.
                mGetInfoView.onGetInfoFailure(strMsg);
                return true;
            }
        });
    }

    /**
     * @param state the index of the patient's state in the record's stateEnums, as text
     * @param infos the written fields by name
     */
    public void updateWriteCaseInfo(String id, String state, Map<String, String> infos) {
        mProgressView.showLoading();
        // The fields map is serialized with fastjson into one JSON object string, e.g. a map with
        // zhusu set to cough becomes {"zhusu":"cough"}, and is sent as a single value.
        mRequest.updateWriteCaseInfo(id, state, JSON.toJSONString(infos), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mProgressView.hideLoading();
                // Success ignores the response body; only that the call succeeded is reported.
                mUpdateInfoView.onUpdateInfoSuccess();
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mProgressView.hideLoading();
                mUpdateInfoView.onUpdateInfoFailure(strMsg);
                return true;
            }
        });
    }
}
