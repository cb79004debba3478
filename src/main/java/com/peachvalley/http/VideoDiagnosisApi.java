package com.peachvalley.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seldafen.http.HttpRequestUtil;

/**
 * The video-diagnosis calls, answered to an async-http handler (e.g. the Single adapter
 * AsyncHttpResponseHandlerUseSingle) with the raw envelope.
 */
public class VideoDiagnosisApi extends HttpRequestUtil {

    public VideoDiagnosisApi(Context context) {
        super(context);
    }

    private void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        params.put("token", currentToken());
        track(getClient().post(mContext, getHost() + path, params, handler));
    }

    /** Whether the doctor has a video-diagnosis place left: data {haveRegisterNumber, tips}. */
    public void checkVDRegisterNumber(String doctorGuid, AsyncHttpResponseHandler handler) {
        post("videodiagnosis/check_register_number", new RequestParams("doctor_guid", doctorGuid), handler);
    }
}
