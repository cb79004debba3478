/*
 * Callers move mPageIndex with setPageIndex or addPageIndex and then call getReceiptNotPrintList.
 * That call captures the index when it starts, so each callback judges by the page it asked for.
 * On success, a first page clears the screen, the header name and prompt come from the data
 * object, and page fullness sets the pull mode. An empty first page shows the empty view; any
 * other result appends its items, and a first page also scrolls to the top.
 */
package com.health.patient.invoice.p;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.invoice.ReceiptNotPrintListContract;
import com.health.patient.invoice.m.Item;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages (from 1, 20 a page) through the visiting person's receipts that are not printed yet.
 * A failed next page goes back one page; a failed first page shows the error page.
 */
public class ReceiptNotPrintListPresenterImpl implements ReceiptNotPrintListContract.ReceiptNotPrintListPresenter {

    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 20;

    private final ReceiptNotPrintListContract.ReceiptNotPrintListView mView;
    private final EvtarioHttpRequestUtil mRequest;
    /**
     * Starts at FIRST_PAGE. Only setPageIndex brings it back, so a refresh must set FIRST_PAGE
     * before fetching.
     */
    private int mPageIndex = FIRST_PAGE;

    public ReceiptNotPrintListPresenterImpl(Context context, ReceiptNotPrintListContract.ReceiptNotPrintListView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    @Override
    public void addPageIndex() {
        mPageIndex++;
    }

    @Override
    public void getReceiptNotPrintList(final boolean showProgress, String personId, String healthCardId) {
        if (showProgress) {
            mView.showProgress();
        }
        // Captured here so that later changes to mPageIndex do not affect how this response is
        // handled.
        final int page = mPageIndex;
        mRequest.getReceiptsNotPrinted(personId, healthCardId, page, PAGE_SIZE, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // hideProgress is called even when showProgress was false.
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                JSONArray array = data == null ? null : data.getJSONArray("array");
                // A missing data object or array counts as zero items, which on the first page
                // gives the empty view.
                List<Item> items = array == null ? new ArrayList<Item>() : array.toJavaList(Item.class);
                if (page == FIRST_PAGE) {
                    mView.clearAllUI();
                }
                if (data != null) {
                    mView.updateReceiptNotPrint(data.getString("name"), data.getString("prompt"));
                }
                // A full page of 20 keeps BOTH, so pulling from the end asks for more. Seven items
                // leave only PULL_FROM_START, which ends paging.
                mView.updatePullToRefreshViewMode(items.size() < PAGE_SIZE
                        ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                // An empty later page does not show the empty view; it falls through and passes an
                // empty list on.
                if (page == FIRST_PAGE && items.isEmpty()) {
                    mView.showEmptyDataView();
                    return;
                }
                mView.hidePageNullOrErrorView();
                mView.getReceiptNotPrintListSuccess(items);
                if (page == FIRST_PAGE) {
                    mView.scrollToPosition(0);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                if (page > FIRST_PAGE) {
                    // For example, if page 3 fails the index goes back to 2, so the next
                    // addPageIndex asks for page 3 again.
                    mPageIndex = page - 1;
                    mView.showErrorResponsePrompt(strMsg);
                } else {
                    mView.showErrorResponseView();
                    mView.getReceiptNotPrintListFailure(strMsg);
                }
                return true;
            }
        });
    }
}
