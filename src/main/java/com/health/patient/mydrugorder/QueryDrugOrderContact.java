package com.health.patient.mydrugorder;

import com.evtario.appbase.bean.OrderInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pairs the view and presenter contracts of the paged drug order list. The presenter fetches pages
 * and drives the view through progress, card building, status pages, error prompts and
 * pull-to-refresh mode. queryAsk loads the current page and loadMoreData the next one, and
 * navigateToIM chooses between a chat with the order's doctor and the order's detail screen.
 */
public interface QueryDrugOrderContact {

    interface QueryDrugOrderView {
        void showProgress();

        void hideProgress();

        void buildCard(OrderInfo orderInfo);

        void setHttpException(String msg);

        void hidePageNullOrErrorView();

        void showErrorResponseView();

        void showNoInternetView();

        void showEmptyDataView();

        void showErrorResponsePrompt(String errorMsg);

        void printNullOrEmptyDataLog(String msg);

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);

        void clearAllUI();

        void navigateToOrderDetailUI(OrderInfo orderInfo);
    }

    interface QueryDrugOrderPresenter {
        void setPageIndex(int pageIndex);

        void loadMoreData();

        void queryAsk(boolean showProgress);

        /** Talks to the order's doctor; an order without one opens its detail. */
        void navigateToIM(OrderInfo orderInfo);
    }
}
