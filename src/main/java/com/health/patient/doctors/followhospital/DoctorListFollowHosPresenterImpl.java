/*
 * Loads one page of the doctors at the hospitals the user follows, filtered by keyword. It hands
 * the raw answer or the failure message to DoctorListFollowHosView, and shows the loading view
 * only when asked.
 */
package com.health.patient.doctors.followhospital;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DoctorListFollowHosPresenterImpl implements DoctorListFollowHosPresenter {

    private final DoctorListFollowHosView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DoctorListFollowHosPresenterImpl(DoctorListFollowHosView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMyFollowHospitalDoctorArray(String keyword, int page, int pageSize, final boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getFollowHospitalDoctors(keyword, page, pageSize, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Unlike the show step, hideProgress runs whether or not showProgress was set, so
                // the view has to cope with hiding a loading view it never showed.
                mView.hideProgress();
                mView.refreshDcotors(result);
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
