/*
 * Requests an inpatient's basic info with identifiers taken from QueryHospitalBillsParams and
 * passes the raw response string, or the error message, to the view, hiding progress on either
 * outcome.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The inpatient's details (ward, bed, admission ...) as lines of text.
 */
public class PatientBasicInfoPresenterImpl implements PatientBasicInfoContract.Presenter {

    private final PatientBasicInfoContract.View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public PatientBasicInfoPresenterImpl(Context context, PatientBasicInfoContract.View view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPatientBasicInfo(final boolean showProgress, QueryHospitalBillsParams params) {
        if (showProgress) {
            mView.showProgress();
        }
        // Only the card, person, health card and inpatient numbers and the admission date are
        // sent; the other fields of params play no part in this request.
        mRequest.getInpatientBasicInfo(params.getCardId(), params.getPersonId(), params.getHealthCardId(),
                params.getHospitalNumber(), params.getInPatientDate(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Progress is hidden even when showProgress was false, so the view's
                        // hideProgress must cope with nothing being shown.
                        mView.hideProgress();
                        mView.refreshPatientBasicInfoSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        mView.hideProgress();
                        mView.refreshPatientBasicInfoFailure(strMsg);
                        return true;
                    }
                });
    }
}
