/*
 * Loads the default visiting card for a doctor and passes the raw answer to the view. The two
 * public methods differ only in the flag sent with the request: "0" for the regular call and "1"
 * for the special one. Both show progress, hide it on either outcome and report errors by message.
 */
package com.evtario.patientbase.getdefaultcard;

import android.content.Context;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The visiting card used by default for booking with a doctor.
 */
public class GetAppointmentDefaultCardPresenterImpl implements GetAppointmentDefaultCardPresenter {

    private final GetAppointmentDefaultCardView mView;

    private final EvtarioHttpRequestUtil mRequest;

    public GetAppointmentDefaultCardPresenterImpl(GetAppointmentDefaultCardView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void registerAppointmentDefaultCardGet(String doctorGuid) {
        mView.showProgress();
        // "0" marks the regular request; registerSpecialAppointmentDefaultCardGet sends "1"
        // instead.
        mRequest.getAppointmentDefaultCard(doctorGuid, "0", new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.getDefaultAppointmentFinish(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.setHttpException(strMsg);
                return true;
            }
        });
    }

    @Override
    public void registerSpecialAppointmentDefaultCardGet(String doctorGuid) {
        mView.showProgress();
        mRequest.getAppointmentDefaultCard(doctorGuid, "1", new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // Both variants land in the same view callback, so the view cannot tell from the
                // callback which request answered.
                mView.getDefaultAppointmentFinish(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.setHttpException(strMsg);
                return true;
            }
        });
    }
}
