/*
 * Asks the server for one hospital configuration by type. It hands the view the raw reply string
 * without parsing it, or the failure message on error.
 */
package com.health.patient.cashier.presenter;

import android.content.Context;

import com.health.patient.cashier.view.GetConfigInfoView;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetConfigInfoPresenterImpl implements GetConfigInfoPresenter {

    private final GetConfigInfoView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public GetConfigInfoPresenterImpl(Context context, GetConfigInfoView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getConfigInfo(final boolean showProgress, String type, String hospitalGuid) {
        // Progress is shown only when asked, and each reply hides it under the same flag, so show
        // and hide stay paired.
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getHospitalConfigInfo(type, hospitalGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (showProgress) {
                    mView.hideProgress();
                }
                // The view gets the raw response string and must parse it itself.
                mView.refreshConfigInfoSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (showProgress) {
                    mView.hideProgress();
                }
                mView.refreshConfigInfoFailure(strMsg);
                return true;
            }
        });
    }
}
