/*
 * Supplies the detail screen's Presenter and the data source behind it. DataSource.request takes a
 * HealthCardDetailRequest and sends one of three card calls chosen by its type. It then wraps the
 * reply in a HealthCardDetailResult with that same type, so the receiver can tell which action
 * finished.
 */
package com.health.patient.healthcard.detail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.helper.Presenter;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import dagger.Module;
import dagger.Provides;

@Module
public class HealthCardDetailModule {
    private final Context context;
    private final Presenter.View<HealthCardDetailResult> view;

    public HealthCardDetailModule(Context context, Presenter.View<HealthCardDetailResult> view) {
        this.context = context;
        this.view = view;
    }

    @Provides
    Presenter<HealthCardDetailResult> providePresenter() {
        return new Presenter<>(view, new DataSource(context));
    }

    /** Sends a HealthCardDetailRequest and answers a result of its type. */
    static class DataSource implements Presenter.DataSource<HealthCardDetailResult> {
        private final EvtarioHttpRequestUtil request;

        DataSource(Context context) {
            request = new EvtarioHttpRequestUtil(context);
        }

        @Override
        public void request(Object o, final Presenter.Callback<HealthCardDetailResult> callback) {
            // The cast requires a HealthCardDetailRequest; any other object throws
            // ClassCastException before a call is sent.
            final HealthCardDetailRequest detailRequest = (HealthCardDetailRequest) o;
            HttpRequestListener listener = new HttpRequestListener() {
                @Override
                public void onSuccess(String result) {
                    JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                    // Only a type 1 reply is turned into a bean. Set-default and remove results
                    // carry type 2 or 3 with a null bean, and a type 1 reply whose data parses to
                    // null also gives a null bean.
                    HealthCardDetailBean bean = detailRequest.type == 1 && data != null
                            ? data.toJavaObject(HealthCardDetailBean.class) : null;
                    callback.onSuccess(new HealthCardDetailResult(detailRequest.type, bean));
                }

                @Override
                public boolean onFailure(int errorNo, String strMsg) {
                    // Only the message reaches the callback; the error number is dropped.
                    callback.onFailure(strMsg);
                    return true;
                }
            };
            // Type 2 sets the default card and type 3 removes it; every other type, including 1,
            // asks for the card's detail.
            if (detailRequest.type == 2) {
                request.setDefaultHealthCard(detailRequest.cardId, listener);
            } else if (detailRequest.type == 3) {
                request.removeHealthCard(detailRequest.cardId, listener);
            } else {
                request.getHealthCardDetail(detailRequest.cardId, listener);
            }
        }
    }
}
