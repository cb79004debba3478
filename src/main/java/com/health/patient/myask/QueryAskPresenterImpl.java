/*
 * Drives the patient's question list. queryAsk fetches the page held in pageIndex through
 * getMyAsks and turns the answer into cards, an empty, error or no-network view, and a
 * pull-to-refresh mode on the QueryAskView. loadMoreData moves pageIndex forward before it
 * queries. Each path that cannot show a later page steps pageIndex back, so the next pull asks for
 * the same page again: no network, an empty answer or a failed request. The requested page is
 * captured before the call, so both callbacks judge the page that was sent rather than the current
 * pageIndex.
 */
package com.health.patient.myask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.AskInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.ErrorCodeManager;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;

import java.util.List;

/**
 * Loads the patient's questions a page (PAGE_SIZE) at a time; page 1 replaces what is shown, a
 * short page ends loading more, and a failed later page is asked for again next time.
 */
public class QueryAskPresenterImpl implements QueryAskContact.QueryAskPresenter {
    /**
     * A reply with fewer items than this is taken as the last page.
     */
    static final int PAGE_SIZE = 10;

    private final Context context;
    private final QueryAskContact.QueryAskView view;
    private final EvtarioHttpRequestUtil request;
    /**
     * The 1-based page last asked for; setPageIndex and the rollbacks keep it at 1 or more.
     */
    private int pageIndex = 1;

    public QueryAskPresenterImpl(Context context, QueryAskContact.QueryAskView view) {
        this.context = context;
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // Clamps to 1, so setPageIndex(0) or a negative value still asks for the first page.
        this.pageIndex = Math.max(1, pageIndex);
    }

    @Override
    public void loadMoreData() {
        // The page moves forward before the query runs; queryAsk rolls it back if the page cannot
        // be shown.
        pageIndex++;
        queryAsk(false);
    }

    @Override
    public void navigateToIM(AskInfo askInfo) {
        // A null question does nothing; otherwise the doctor's id and name are passed to the view
        // to open the chat.
        if (askInfo != null) {
            view.navigateToIM(askInfo.getDoctorXbkp(), askInfo.getDoctorName());
        }
    }

    @Override
    public void queryAsk(boolean showProgress) {
        if (!Utils.isNetworkAvailable(context)) {
            view.showNoInternetView();
            view.setHttpException(null);
            // Undoes the step made by loadMoreData, for example 3 back to 2; page 1 stays 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        // The callbacks use this copy, so a later change to pageIndex does not alter which page
        // they treat as first or roll back to.
        final int page = pageIndex;
        request.getMyAsks(page, PAGE_SIZE, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                view.setHttpException(null);
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                JSONArray array = data == null ? null : data.getJSONArray("ask_array");
                List<AskInfo> asks = array == null ? null : array.toJavaList(AskInfo.class);
                // Page 1 is a refresh, so the old cards are cleared even when the answer is empty.
                if (page == 1) {
                    view.clearAllUI();
                }
                if (asks == null || asks.isEmpty()) {
                    if (page == 1) {
                        view.showEmptyDataView();
                    } else {
                        // An empty later page means there is no more data. The index is restored
                        // and the mode allows only pull-from-start, which stops further load-more.
                        pageIndex = page - 1;
                        view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    return;
                }
                view.printNullOrEmptyDataLog("");
                for (AskInfo ask : asks) {
                    view.buildCard(ask);
                }
                // A page of 7 is below 10, so only pull-from-start is allowed. A full page of 10
                // allows BOTH, so another page can be requested.
                view.updatePullToRefreshViewMode(asks.size() < PAGE_SIZE
                        ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.setHttpException(strMsg);
                if (page == 1) {
                    // A failed first page replaces the list with a status view: no-internet for a
                    // connection failure, the error view for anything else.
                    if (errorNo == ErrorCodeManager.CONNECTION_FAILED) {
                        view.showNoInternetView();
                    } else {
                        view.showErrorResponseView();
                    }
                } else {
                    // A failed later page keeps the cards already shown, restores the index for a
                    // retry and only shows a prompt.
                    pageIndex = page - 1;
                    view.showErrorResponsePrompt(strMsg);
                }
                return true;
            }
        });
    }
}
