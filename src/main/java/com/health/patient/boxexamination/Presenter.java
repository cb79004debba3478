/*
 * Loads the list of box examination results and reports it to the view given at construction.
 * getExaminationList shows loading and sends the request. Either reply hides loading before
 * passing on the list or the failure message.
 */
package com.health.patient.boxexamination;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

public class Presenter {

    public interface View {
        void showLoading();

        void hideLoading();

        void onLoadExaminationListSuccess(List<BoxExaminationBean> data);

        void onLoadExaminationListFailure(String message);
    }

    private final View view;
    private final EvtarioHttpRequestUtil request;

    public Presenter(Context context, View view) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    public void getExaminationList() {
        view.showLoading();
        request.getBoxExaminationList(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // Missing data and a missing list key both yield an empty list, so the view never
                // receives null on success.
                JSONArray list = data == null ? null : data.getJSONArray("list");
                view.onLoadExaminationListSuccess(list == null
                        ? new ArrayList<BoxExaminationBean>() : list.toJavaList(BoxExaminationBean.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideLoading();
                view.onLoadExaminationListFailure(strMsg);
                // The view is called here without any check, so it must stay usable until the
                // reply arrives.
                return true;
            }
        });
    }
}
