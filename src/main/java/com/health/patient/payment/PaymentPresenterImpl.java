/*
 * Sends the payment-list request and reports back through PaymentView. The V2 and V3 entry points
 * differ only in the version string they pass to the shared private method. Each answer first
 * hides the progress, then hands the raw response text or the error to the view.
 */
package com.health.patient.payment;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentPresenterImpl implements PaymentPresenter {

    private final PaymentView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public PaymentPresenterImpl(Context context, PaymentView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentListV2(int type, int pageIndex, int pageSize, boolean showProgress) {
        getPaymentList("2", type, pageIndex, pageSize, showProgress);
    }

    @Override
    public void getPaymentListV3(int type, int pageIndex, int pageSize, boolean showProgress) {
        getPaymentList("3", type, pageIndex, pageSize, showProgress);
    }

    /**
     * The spinner is shown only when asked, but hideProgress is called on every answer, so the
     * view must tolerate hiding a spinner it never showed.
     */
    private void getPaymentList(String version, int type, int pageIndex, int pageSize, boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        // type is sent as its decimal string; for example, 0 becomes "0".
        mRequest.getPaymentList(version, String.valueOf(type), pageIndex, pageSize, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.updatePaymentSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.updatePaymentFail(errorNo, strMsg);
                return true;
            }
        });
    }
}
