/*
 * Pages through the drug orders of the person found by one mobile number, reusing the shared
 * pager. The mobile is fixed at construction and sent with every page request. parseModel starts
 * the first page only when a search result model is present.
 */
package com.health.patient.mydrugorder.v2.search;

import android.content.Context;

import com.health.patient.mydrugorder.v2.common.DrugOrdersPager;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The drug orders of the person found by a mobile number.
 */
public class SearchDrugOrdersPresenterImpl extends DrugOrdersPager implements SearchDrugOrdersContract.Presenter {

    private final SearchDrugOrdersContract.View mView;
    private final EvtarioHttpRequestUtil mRequest;
    /**
     * Set once, so reloads and next pages all ask for the same person's orders.
     */
    private final String mMobile;

    public SearchDrugOrdersPresenterImpl(SearchDrugOrdersContract.View view, Context context, String mobile) {
        super(view);
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
        mMobile = mobile;
    }

    @Override
    protected void request(int pageIndex, HttpRequestListener listener) {
        mRequest.searchDrugOrders(mMobile, pageIndex, PAGE_SIZE, listener);
    }

    @Override
    public void parseModel(SearchDrugOrdersModel searchDrugOrdersModel) {
        // A null model shows the error view and sends no request; otherwise the model's fields are
        // not read, and page 1 loads with progress shown.
        if (searchDrugOrdersModel == null) {
            mView.showErrorResponseView();
        } else {
            loadFirstPage(true);
        }
    }
}
