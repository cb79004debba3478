/*
 * Loads the user's drug orders page by page into the QueryDrugOrderView. queryAsk requests the
 * page in mPageIndex through getDrugOrderList and turns the answer into cards, status views and a
 * pull-to-refresh mode. loadMoreData advances the page first, and a failed later page steps
 * mPageIndex back so the next pull retries it. navigateToIM opens a chat with the order's doctor,
 * or the order's detail when it has no doctor id.
 */
package com.health.patient.mydrugorder;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.OrderInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;
import com.xbcx.im.ui.simpleimpl.SingleChatActivity;

import java.util.List;

/**
 * Pages (from 1, 20 a page) through the user's drug orders, one card each.
 */
public class QueryDrugOrderPresenterImpl implements QueryDrugOrderContact.QueryDrugOrderPresenter {

    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 20;

    private final Activity mActivity;
    private final QueryDrugOrderContact.QueryDrugOrderView mView;
    private final EvtarioHttpRequestUtil mRequest;
    /**
     * The 1-based page last asked for.
     */
    private int mPageIndex = FIRST_PAGE;

    public QueryDrugOrderPresenterImpl(Activity activity, QueryDrugOrderContact.QueryDrugOrderView view) {
        mActivity = activity;
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(activity);
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // Stored as given, with no clamping.
        mPageIndex = pageIndex;
    }

    @Override
    public void loadMoreData() {
        mPageIndex++;
        queryAsk(false);
    }

    @Override
    public void queryAsk(boolean showProgress) {
        if (!Utils.isNetworkAvailable(mActivity)) {
            // Without a network no request is sent; only the no-internet view is shown.
            mView.showNoInternetView();
            return;
        }
        if (showProgress) {
            mView.showProgress();
        }
        // The callbacks use this copy, so a later change to mPageIndex does not alter which page
        // they treat as first or roll back to.
        final int page = mPageIndex;
        mRequest.getDrugOrderList(page, PAGE_SIZE, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                JSONArray array = data == null ? null : data.getJSONArray("array");
                List<OrderInfo> orders = array == null ? null : array.toJavaList(OrderInfo.class);
                // The first page is a refresh: old cards are cleared, and an empty answer shows
                // the empty view.
                if (page == FIRST_PAGE) {
                    mView.clearAllUI();
                    if (orders == null || orders.isEmpty()) {
                        mView.showEmptyDataView();
                        return;
                    }
                }
                // A later page can arrive here null or empty; a null array logs "array".
                mView.printNullOrEmptyDataLog(orders == null ? "array" : "");
                mView.hidePageNullOrErrorView();
                // A page of 20 allows BOTH, so more can be loaded. A page of 5, or a null page,
                // allows only pull-from-start.
                mView.updatePullToRefreshViewMode(orders == null || orders.size() < PAGE_SIZE
                        ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                if (orders != null) {
                    for (OrderInfo order : orders) {
                        mView.buildCard(order);
                    }
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.setHttpException(strMsg);
                // A failed later page restores the index for a retry and only prompts, keeping the
                // cards; a failed first page shows the error view.
                if (page > FIRST_PAGE) {
                    mPageIndex = page - 1;
                    mView.showErrorResponsePrompt(strMsg);
                } else {
                    mView.showErrorResponseView();
                }
                return true;
            }
        });
    }

    @Override
    public void navigateToIM(OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        // TextUtils.isEmpty covers both null and "", so an order with no doctor id opens its
        // detail instead of a chat.
        if (TextUtils.isEmpty(orderInfo.getDoctorXbkp())) {
            mView.navigateToOrderDetailUI(orderInfo);
        } else {
            SingleChatActivity.launch(mActivity, orderInfo.getDoctorXbkp(), orderInfo.getDoctorName());
        }
    }
}
