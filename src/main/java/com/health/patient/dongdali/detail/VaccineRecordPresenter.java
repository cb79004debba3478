/*
 * Loads one vaccine's dose records over HTTP, changes the date of a dose, and reports each outcome
 * to the view. getVaccineTurns stores the vaccine id, and upgradeVaccineTurn sends that stored id.
 * upgradeVaccineTurn therefore has to follow a getVaccineTurns call, or the id it sends is null.
 */
package com.health.patient.dongdali.detail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.dongdali.detail.record.VaccineCountRecords;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class VaccineRecordPresenter implements Contract.VaccineRecordPresenter {

    private final Contract.VaccineRecordView view;
    private final EvtarioHttpRequestUtil request;
    private String vaccineId;

    public VaccineRecordPresenter(Context context, Contract.VaccineRecordView view) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getVaccineTurns(String vaccineId) {
        // The id is kept here because upgradeVaccineTurn has no vaccine id parameter and reuses
        // this one.
        this.vaccineId = vaccineId;
        request.getVaccineTurns(vaccineId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A response without a parsable data object counts as a failure and is shown with
                // a fixed message, not a server message.
                if (data == null) {
                    view.onGetVaccineTurnsFailure("数据异常");
                } else {
                    view.onGetVaccineTurnsSuccess(data.toJavaObject(VaccineCountRecords.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.onGetVaccineTurnsFailure(strMsg);
                return true;
            }
        });
    }

    @Override
    public void upgradeVaccineTurn(String type, String turnId, String dateString) {
        request.updateVaccineTurn(vaccineId, type, turnId, dateString, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // Success goes to the view with the response's dateString, or with an empty string
                // when there is no data object. Unlike getVaccineTurns, a missing data object is
                // not turned into a failure here.
                view.onUpgradeVaccineTurnSuccess(data == null ? "" : data.getString("dateString"));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.onUpgradeVaccineTurnFailure(strMsg);
                return true;
            }
        });
    }
}
