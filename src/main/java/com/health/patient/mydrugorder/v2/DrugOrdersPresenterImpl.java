/*
 * Supplies the shared paging logic with the request for one tab's drug orders. It sends the tab's
 * type as a string together with the page index and the fixed page size. On each answered page it
 * also updates the pay-for-others control.
 */
package com.health.patient.mydrugorder.v2;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.mydrugorder.v2.common.DrugOrdersPager;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The user's drug orders of one tab (type 1 to pay, 2 finished).
 */
public class DrugOrdersPresenterImpl extends DrugOrdersPager implements DrugOrdersContract.Presenter {

    private final DrugOrdersContract.View mView;
    private final EvtarioHttpRequestUtil mRequest;
    private final int mType;

    public DrugOrdersPresenterImpl(DrugOrdersContract.View view, Context context, int type) {
        super(view);
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
        mType = type;
    }

    @Override
    protected void request(int pageIndex, HttpRequestListener listener) {
        mRequest.getDrugOrders(String.valueOf(mType), pageIndex, PAGE_SIZE, listener);
    }

    @Override
    protected void onPageData(JSONObject data) {
        // Runs for every answered page, not only the first; fastjson's getIntValue gives 0 for a
        // missing key, so an absent flag turns the control off.
        mView.refreshPayForOthersUI(data.getIntValue("pay_for_others") == 1);
    }
}
