/*
 * Fetches a page of hospitals for a HospitalListView. getHosArray shows progress and forwards all
 * five arguments to EvtarioHttpRequestUtil.getHospitalList. On either outcome it hides progress
 * first, then hands the raw response string to refreshHospitals, or the failure message to
 * setHttpException. No parsing happens here.
 */
package com.health.patient.hospitals;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HospitalListPresenterImpl implements HospitalListPresenter {
    private final HospitalListView view;
    private final EvtarioHttpRequestUtil request;

    public HospitalListPresenterImpl(HospitalListView view, Context context) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHosArray(int page, int pageSize, String type, String userGuid, String keyword) {
        view.showProgress();
        request.getHospitalList(page, pageSize, type, userGuid, keyword, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                view.refreshHospitals(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.setHttpException(strMsg);
                return true;
            }
        });
    }
}
