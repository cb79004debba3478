/*
 * Sends the department request and routes the raw response string, or the failure message, to a
 * HospitalDetailView, hiding progress in both cases.
 */
package com.health.patient.hosdetail;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HospitalDetailPresenterImpl implements HospitalDetailPresenter {
    private final HospitalDetailView view;
    private final EvtarioHttpRequestUtil request;

    public HospitalDetailPresenterImpl(HospitalDetailView view, Context context) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospitalDepartment(String type, String hospitalId, boolean showProgress) {
        // With showProgress false no progress is shown, yet hideProgress is still called on the
        // result, so the view must accept a hide without a prior show.
        if (showProgress) {
            view.showProgress();
        }
        request.getHospitalDepartment(type, hospitalId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // A finishing view gets no callbacks at all, not even hideProgress.
                if (view.isFinishing()) {
                    return;
                }
                view.hideProgress();
                view.refreshHosDepartment(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view.isFinishing()) {
                    return true;
                }
                view.hideProgress();
                view.setHttpException(strMsg);
                return true;
            }
        });
    }
}
