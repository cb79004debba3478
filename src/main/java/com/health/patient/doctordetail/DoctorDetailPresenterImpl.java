/*
 * Fetches one doctor for DoctorDetailView. getDoctor optionally shows the loading view, then asks
 * EvtarioHttpRequestUtil for the doctor. On the answer it hides that view again and passes either
 * the raw result or the failure message back to the view.
 */
package com.health.patient.doctordetail;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DoctorDetailPresenterImpl implements DoctorDetailPresenter {

    private final DoctorDetailView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DoctorDetailPresenterImpl(DoctorDetailView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDoctor(String type, String doctorGuid, final boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getDoctor(type, doctorGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The loading view is hidden only when this call showed it, so a silent refresh
                // (showProgress false) leaves it as it is.
                if (showProgress) {
                    mView.hideProgress();
                }
                mView.refreshDoctor(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (showProgress) {
                    mView.hideProgress();
                }
                mView.setHttpException(strMsg);
                return true;
            }
        });
    }
}
