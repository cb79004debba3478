/*
 * Fetches the data for the vaccine plan screen and passes it to the view, with showLoading before
 * the request. Both callbacks call hideLoading before reporting, so the indicator is cleared
 * however the request ends. A successful reply is mapped into a VaccineManagerInfo with fastjson.
 */
package com.health.patient.dongdali.vaccinemanage;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.dongdali.vaccinemanage.bean.VaccineManagerInfo;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class Presenter {

    private final Contract.View view;
    private final EvtarioHttpRequestUtil request;

    public Presenter(Context context, Contract.View view) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    public void getVaccineManagerInfo() {
        view.showLoading();
        request.getVaccineManagerInfo(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A reply without a data object is treated as a failure and shown with a fixed
                // message, not a server message.
                if (data == null) {
                    view.onGetVaccineManagerInfoFailure("数据异常");
                } else {
                    view.onGetVaccineManagerInfoSuccess(data.toJavaObject(VaccineManagerInfo.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideLoading();
                view.onGetVaccineManagerInfoFailure(strMsg);
                return true;
            }
        });
    }
}
