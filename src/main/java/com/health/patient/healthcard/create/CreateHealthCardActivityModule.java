/*
 * Supplies the create-card screen with a Presenter. Its data source handles three kinds of
 * request, chosen by the request's type: creating the card, reading an ID-card photo already
 * uploaded, and uploading a local photo. Each providePresenter call builds a new presenter and a
 * fresh data source from the stored context and view. Each path wraps its answer in a
 * CreateHealthCardActivityResult tagged with the same type, so the receiver can tell which request
 * finished. Failures reach the callback as text.
 */
package com.health.patient.healthcard.create;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.consultation.face.confirm.ImageTextUploadPicturesResultModel;
import com.health.patient.helper.Presenter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.http.EvtarioRestClientUtil;
import com.seldafen.http.HttpRequestListener;

import java.nio.charset.Charset;
import java.util.Collections;

import cz.msebera.android.httpclient.Header;
import dagger.Module;
import dagger.Provides;

@Module
public class CreateHealthCardActivityModule {
    private final Context context;
    private final Presenter.View<CreateHealthCardActivityResult> view;

    public CreateHealthCardActivityModule(Context context, Presenter.View<CreateHealthCardActivityResult> view) {
        this.context = context;
        this.view = view;
    }

    @Provides
    Presenter<CreateHealthCardActivityResult> providePresenter() {
        return new Presenter<>(view, new DataSource(context));
    }

    /** Creates the card, reads an ID-card photo or uploads it, as the request's type says. */
    static class DataSource implements Presenter.DataSource<CreateHealthCardActivityResult> {
        private final EvtarioHttpRequestUtil request;
        private final EvtarioRestClientUtil upload;

        DataSource(Context context) {
            request = new EvtarioHttpRequestUtil(context);
            upload = new EvtarioRestClientUtil(context);
        }

        @Override
        public void request(Object o, final Presenter.Callback<CreateHealthCardActivityResult> callback) {
            // The argument must be a CreateHealthCardActivityRequest. Any other type fails with
            // ClassCastException, and null fails at r.type with NullPointerException.
            final CreateHealthCardActivityRequest r = (CreateHealthCardActivityRequest) o;
            if (r.type == 3) {
                // Type 3 sends the single local file at imagePath through the upload client and
                // returns early, so the HttpRequestListener below serves only the other types.
                upload.uploadPictures(Collections.singletonList(r.imagePath), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The body is decoded as UTF-8, and a null body becomes an empty string
                        // before parsing.
                        String result = responseBody == null ? "" : new String(responseBody, Charset.forName("UTF-8"));
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // Without a data object, the upload is reported as a failure carrying the
                        // body's "codeDesc" text.
                        if (data == null) {
                            callback.onFailure(JSONObject.parseObject(result).getString("codeDesc"));
                            return;
                        }
                        CreateHealthCardActivityResult answer = new CreateHealthCardActivityResult(3);
                        answer.picturesResultModel = data.toJavaObject(ImageTextUploadPicturesResultModel.class);
                        callback.onSuccess(answer);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // With no body, the throwable's text is sent, or "null" if the throwable
                        // is null too. Otherwise the raw body text is sent.
                        callback.onFailure(responseBody == null ? String.valueOf(error)
                                : new String(responseBody, Charset.forName("UTF-8")));
                    }
                });
                return;
            }
            HttpRequestListener listener = new HttpRequestListener() {
                @Override
                public void onSuccess(String result) {
                    JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                    // The answer carries the type even when data is missing; createCardResultBean
                    // and detailBean then stay null.
                    CreateHealthCardActivityResult answer = new CreateHealthCardActivityResult(r.type);
                    if (data != null) {
                        // Any type other than 1 that reaches here is treated as a photo read and
                        // parsed as IdCardInfoBean.
                        if (r.type == 1) {
                            answer.createCardResultBean = data.toJavaObject(CreateCardResultBean.class);
                        } else {
                            answer.detailBean = data.toJavaObject(IdCardInfoBean.class);
                        }
                    }
                    callback.onSuccess(answer);
                }

                @Override
                public boolean onFailure(int errorNo, String strMsg) {
                    callback.onFailure(strMsg);
                    return true;
                }
            };
            // The same type test picks the endpoint: type 1 sends the form fields, and any other
            // type sends the uploaded image url.
            if (r.type == 1) {
                request.createHealthCard(r.name, r.gender, r.nation, r.id, r.phone, r.address, listener);
            } else {
                request.readIdCardPicture(r.imageUrl, listener);
            }
        }
    }
}
