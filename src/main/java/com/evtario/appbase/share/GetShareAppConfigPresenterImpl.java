/*
 * Fetches the share configuration and hands it to a GetShareConfigContract.View. Progress is shown
 * before the request. Each callback first checks isActive, so a closed screen gets no further
 * calls. Success maps the data object to a ShareConfigModel and shows it, or shows the error
 * prompt when there is none.
 */
package com.evtario.appbase.share;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.base.EvtarioApi;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Asks the server how the app is shared and hands the answer to the screen while it is open.
 */
public class GetShareAppConfigPresenterImpl implements GetShareConfigContract.Presenter {
    private final GetShareConfigContract.View view;
    private final Context context;

    public GetShareAppConfigPresenterImpl(GetShareConfigContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getShareConfig() {
        view.showProgress();
        new EvtarioApi(context).getShareConfig(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // When the view is inactive, even hideProgress is skipped.
                if (!view.isActive()) {
                    return;
                }
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                ShareConfigModel model = data == null ? null : data.toJavaObject(ShareConfigModel.class);
                if (model == null) {
                    // A null message leaves the prompt text to the view.
                    view.showErrorResponsePrompt(null);
                } else {
                    view.showShareWay(model);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view.isActive()) {
                    view.hideProgress();
                    view.showErrorResponsePrompt(strMsg);
                }
                return true;
            }
        });
    }
}
