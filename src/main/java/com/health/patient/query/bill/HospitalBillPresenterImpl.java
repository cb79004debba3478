/*
 * Presenter that loads one page of an inpatient's bill. getHospitalBill unpacks the
 * QueryHospitalBillsParams into a single request together with the page index and size, and
 * reports the raw result or the error text back to the view. The request helper is built once from
 * the constructor's context and reused for each call.
 */
package com.health.patient.query.bill;

import android.content.Context;

import com.health.patient.hospitalizationbills.QueryHospitalBillsParams;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * An inpatient's bill of one day. Answers that come after the screen is closing are dropped.
 */
public class HospitalBillPresenterImpl implements QueryHospitalBillContract.Presenter {

    private final QueryHospitalBillContract.View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public HospitalBillPresenterImpl(QueryHospitalBillContract.View view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospitalBill(final boolean showProgress, QueryHospitalBillsParams params, int pageIndex,
                                int pageSize) {
        // Progress is shown only on request, yet both callbacks hide it, so a call with
        // showProgress false still hides any progress already showing.
        if (showProgress) {
            mView.showProgress();
        }
        // The numeric query type is sent as text, e.g. type 2 becomes "2"; the other values go
        // through unchanged.
        mRequest.getHospitalBill(String.valueOf(params.getQueryType()), params.getCardId(), params.getPersonId(),
                params.getHealthCardId(), params.getHospitalNumber(), params.getSerialNumber(), params.getMobile(),
                params.getIdentityCard(), params.getBillDateStr(), params.getInPatientDate(), pageIndex, pageSize,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The check comes before hideProgress, so a finishing view receives no
                        // calls at all.
                        if (mView.isFinishing()) {
                            return;
                        }
                        mView.hideProgress();
                        mView.refreshHospitalBillSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        if (mView.isFinishing()) {
                            return true;
                        }
                        mView.hideProgress();
                        mView.refreshHospitalBillFailure(strMsg);
                        return true;
                    }
                });
    }
}
