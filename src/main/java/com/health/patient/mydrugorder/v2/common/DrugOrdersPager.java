/*
 * Pages through drug orders for any list screen. A subclass supplies the request and may read each
 * page's data. All three load entry points set or keep mPageIndex and then run one shared load.
 * That load's callback sorts the answer into an empty page, a content page or an appended page,
 * sets the pull-to-refresh mode from the page size, and on failure either rolls the page back or
 * shows the error page. mPageIndex is the only state shared across requests.
 */
package com.health.patient.mydrugorder.v2.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.mydrugorder.v2.DrugOrderData;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages (from 1, 20 a page) through drug orders for a list view: the first page replaces the
 * list, the next ones are added; a failed next page goes back one page.
 */
public abstract class DrugOrdersPager implements DrugOrdersBaseContract.BasePresenter {

    private static final int FIRST_PAGE = 1;
    protected static final int PAGE_SIZE = 20;

    private final DrugOrdersBaseContract.BaseView mView;
    /**
     * Index of the page most recently requested; it is moved before each request and moved back
     * one when a later page fails.
     */
    private int mPageIndex = FIRST_PAGE;

    protected DrugOrdersPager(DrugOrdersBaseContract.BaseView view) {
        mView = view;
    }

    /** Asks the server for one page. */
    protected abstract void request(int pageIndex, HttpRequestListener listener);

    /** Called with each answered page's data, before its orders are shown. */
    protected void onPageData(JSONObject data) {
    }

    @Override
    public void loadFirstPage(boolean showLoading) {
        // Resetting to 1 makes the answer replace the list instead of appending to it.
        mPageIndex = FIRST_PAGE;
        load(showLoading);
    }

    @Override
    public void loadNextPage(boolean showLoading) {
        // Incremented before the request; if that page fails, onFailure steps it back so the same
        // page is asked for next time.
        mPageIndex++;
        load(showLoading);
    }

    @Override
    public void reload(boolean showLoading) {
        // Repeats the current index unchanged; after page 1 failed it asks for page 1 again.
        load(showLoading);
    }

    private void load(boolean showLoading) {
        if (showLoading) {
            mView.showProgress();
        }
        // Copied so the callback judges by the page this request asked for, even if mPageIndex
        // changes before the answer arrives.
        final int page = mPageIndex;
        request(page, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (mView.isFinishing()) {
                    return;
                }
                mView.hideProgress();
                mView.onRefreshComplete();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                JSONArray array = data == null ? null : data.getJSONArray("array");
                // A missing data object or missing "array" gives an empty list, so such an answer
                // counts as an empty page.
                List<DrugOrderData> orders = array == null ? new ArrayList<DrugOrderData>()
                        : array.toJavaList(DrugOrderData.class);
                if (data != null) {
                    onPageData(data);
                }
                // A short page means the end: 13 orders allow only pull-from-start refresh, while
                // 20 also allow pulling up for page 2; a last page of exactly 20 keeps BOTH until
                // the next load returns fewer.
                mView.updatePullToRefreshViewMode(orders.size() < PAGE_SIZE
                        ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                // Only the first page chooses between the empty view and the content view; later
                // pages are appended even when empty.
                if (page == FIRST_PAGE) {
                    if (orders.isEmpty()) {
                        mView.showEmptyDataView();
                    } else {
                        mView.showContentView();
                    }
                    mView.replaceDrugOrders(orders);
                } else {
                    mView.addDrugOrders(orders);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (mView.isFinishing()) {
                    return true;
                }
                mView.hideProgress();
                mView.onRefreshComplete();
                // A failed later page keeps the list already shown and only prompts; for example,
                // page 3 failing sets mPageIndex to 2, so the next loadNextPage asks for page 3
                // again.
                if (page > FIRST_PAGE) {
                    mPageIndex = page - 1;
                    mView.showErrorResponsePrompt(strMsg);
                } else {
                    // A failed first page has nothing to show, so the whole error view replaces
                    // the list.
                    mView.showErrorResponseView();
                }
                return true;
            }
        });
    }
}
