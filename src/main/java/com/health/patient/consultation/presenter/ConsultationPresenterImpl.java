/*
 * Holds the view for its whole life, along with one HTTP helper. Each call sends a page request.
 * On either outcome it hides progress, then passes the raw answer string or the error message to
 * the view, which does its own parsing.
 */
package com.health.patient.consultation.presenter;

import android.content.Context;

import com.health.patient.consultation.view.ConsultationView;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Loads a page of the doctors taking consultations and hands the answer to the view.
 */
public class ConsultationPresenterImpl implements ConsultationPresenter {
    private final ConsultationView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public ConsultationPresenterImpl(Context context, ConsultationView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getConsultationList(int pageIndex, int pageSize, boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        // hideProgress runs on success and on failure even when showProgress was false, so the
        // view must accept a hide that had no matching show.
        mRequest.getConsultationDoctors(pageIndex, pageSize, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.refreshBISuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.refreshBIFailure(strMsg);
                return true;
            }
        });
    }
}
