/*
 * Offers two ways to send a question: a plain request through the HTTP request helper, and a
 * multipart upload of pictures plus a JSON parameter string through the REST client. Both show
 * progress first and hide it in every callback before navigating or reporting an error. An upload
 * counts as successful only when the HTTP call succeeds and the body's code is 0; anything else is
 * reported as an error.
 */
package com.health.patient.askdoctor;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.http.EvtarioRestClientUtil;
import com.seldafen.http.HttpRequestListener;

import java.nio.charset.Charset;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Sends a question to the doctors; on success the view goes to the question list, on failure it
 * keeps the draft and shows the error.
 */
public class AddAskPresenterImpl implements AddAskContact.AddAskPresenter {
    private final AddAskContact.AddAskView view;
    private final EvtarioHttpRequestUtil request;
    private final EvtarioRestClientUtil restClient;

    public AddAskPresenterImpl(Context context, AddAskContact.AddAskView view) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
        this.restClient = new EvtarioRestClientUtil(context);
    }

    @Override
    public void addAsk(String cardId, String personId, String content) {
        view.showProgress();
        request.addAsk(cardId, personId, content, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                view.navigateToMyAskListActivity();
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.setHttpException(strMsg);
                return true;
            }
        });
    }

    @Override
    public void addAsk(String appId, String cardId, String personId, String content, String telephone,
                       String functionId, List<String> imagePaths) {
        // Null fields are sent as empty strings so that every key is present in the JSON
        // parameter; for example, a null telephone becomes "telephone":"".
        JSONObject param = new JSONObject();
        param.put("card_id", cardId == null ? "" : cardId);
        param.put("person_id", personId == null ? "" : personId);
        param.put("content", content == null ? "" : content);
        param.put("telephone", telephone == null ? "" : telephone);
        view.showProgress();
        restClient.uploadPictureWithParam(appId, functionId, imagePaths, param.toJSONString(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                view.hideProgress();
                JSONObject body = parse(responseBody);
                // An HTTP success still counts as a failure unless the body parses and its code is
                // 0. A body that cannot be parsed gives the view a null message.
                if (body != null && body.getIntValue("code") == 0) {
                    view.navigateToMyAskListActivity();
                } else {
                    view.setHttpException(body == null ? null : body.getString("codeDesc"));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                view.hideProgress();
                JSONObject body = parse(responseBody);
                // When the error body is present and is valid JSON, it supplies codeDesc;
                // otherwise the view receives null as the message.
                view.setHttpException(body == null ? null : body.getString("codeDesc"));
            }
        });
    }

    /**
     * Decodes the body as UTF-8 JSON. A null body or any parse error returns null instead of
     * throwing, so callers only need to check for null.
     */
    private static JSONObject parse(byte[] responseBody) {
        try {
            return responseBody == null ? null : JSON.parseObject(new String(responseBody, Charset.forName("UTF-8")));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
