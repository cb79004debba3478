package com.peachvalley.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Multipart uploads to the API host: pictures alone (common/picturesUpload), or files plus a
 * function id and its JSON parameters (common/perform_upload_file). The caller's async-http
 * handler gets the raw envelope.
 */
public class EvtarioRestClientUtil extends HttpRequestUtil {

    private static final String TAG = EvtarioRestClientUtil.class.getSimpleName();
    private static final String UPLOAD_PATH = "common/perform_upload_file";
    private static final String PICTURES_PATH = "common/picturesUpload";

    public EvtarioRestClientUtil(Context context) {
        super(context);
    }

    /**
     * @param files local paths of the pictures; a missing file is left out
     * @param param the call's parameters as a JSON object string
     */
    public void uploadPictureWithParam(String appId, String functionId, List<String> files, String param,
                                       AsyncHttpResponseHandler handler) {
        // The token is put first by filesParams, and the call's own fields follow it.
        RequestParams params = filesParams(files);
        params.put("app_id", appId);
        params.put("function_id", functionId);
        params.put("param", param);
        track(getClient().post(mContext, getHost() + UPLOAD_PATH, params, handler));
    }

    /**
     * Uploads pictures alone; the answer's data is {"imageList":[{"url":..},..]} in file order.
     */
    public void uploadPictures(List<String> files, AsyncHttpResponseHandler handler) {
        track(getClient().post(mContext, getHost() + PICTURES_PATH, filesParams(files), handler));
    }

    private RequestParams filesParams(List<String> files) {
        RequestParams params = new RequestParams();
        params.put("token", currentToken());
        if (files != null) {
            int index = 0;
            for (String path : files) {
                try {
                    params.put("file" + index, new File(path));
                    // The index only moves on after a file is added, so part names stay without
                    // gaps. For three paths where the second is missing, the parts are file0 and
                    // file1.
                    index++;
                } catch (FileNotFoundException e) {
                    Logger.e(TAG, "upload skips missing file " + path);
                }
            }
        }
        // The body is multipart even when no file was added (files null, or all missing), so both
        // endpoints always get the same encoding.
        params.setForceMultipartEntityContentType(true);
        return params;
    }
}
