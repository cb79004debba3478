/*
 * Sends each request through one EvtarioHttpRequestUtil and routes every answer to the same two
 * view callbacks, passing the raw result string or the error message on unchanged. A list call
 * records its page size, and a later cancel reuses it for its reload. Progress is shown first when
 * asked and hidden when the last answer arrives; for a successful cancel, that answer is the
 * reloaded list, not the cancel itself.
 */
package com.health.patient.myorder.presenter;

import android.content.Context;

import com.health.patient.myorder.view.MyOrderView;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Loads the order list or one order. A cancelled order reloads the first page of the list, so
 * the row shows its new status.
 */
public class MyOrderPresenterImpl implements MyOrderPresenter {

    private final MyOrderView mView;
    private final EvtarioHttpRequestUtil mRequest;
    /**
     * Starts at 20 and takes the size given by each list call, so a cancel before any list call
     * reloads 20 rows.
     */
    private int mPageSize = 20;

    public MyOrderPresenterImpl(Context context, MyOrderView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMyOrderList(boolean showProgress, int page, int pageSize) {
        mPageSize = pageSize;
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getMyOrderList(page, pageSize, new ResultListener());
    }

    @Override
    public void getOrderDetail(boolean showProgress, String orderId) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getMyOrderDetail(orderId, new ResultListener());
    }

    @Override
    public void getCancelConsultationOrder(boolean showProgress, String orderId) {
        // Sends the consult type "7" with the order id; the face consultation cancel below differs
        // only in sending "2".
        cancel(showProgress, orderId, "7");
    }

    @Override
    public void getCancelFaceConsultationOrder(boolean showProgress, String orderId) {
        cancel(showProgress, orderId, "2");
    }

    private void cancel(boolean showProgress, String orderId, String consultType) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.cancelConsultationOrder(orderId, consultType, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Always reloads page 1, whatever page was last asked for, with the last page
                // size; the progress stays up until this answer hides it.
                mRequest.getMyOrderList(1, mPageSize, new ResultListener());
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // A failed cancel skips the reload and ends the progress here.
                mView.hideProgress();
                mView.refreshMyOrderFailure(strMsg);
                return true;
            }
        });
    }

    /**
     * Shared by the list, the detail and the reload after a cancel, so the view gets all three
     * answers through refreshMyOrderSuccess and has to tell them apart from the string itself.
     */
    private class ResultListener extends HttpRequestListener {
        @Override
        public void onSuccess(String result) {
            mView.hideProgress();
            mView.refreshMyOrderSuccess(result);
        }

        @Override
        public boolean onFailure(int errorNo, String strMsg) {
            mView.hideProgress();
            mView.refreshMyOrderFailure(strMsg);
            return true;
        }
    }
}
