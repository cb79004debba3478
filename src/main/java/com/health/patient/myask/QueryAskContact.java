/*
 * Contract of the asked-questions list. The presenter loads pages with or without a progress
 * indicator, sets the page index, loads more and opens a chat for a question. The view shows cards
 * and the empty, error and no-network states, sets the pull-to-refresh mode and opens the chat by
 * id and name.
 */
package com.health.patient.myask;

import com.evtario.appbase.bean.AskInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public interface QueryAskContact {
    interface QueryAskView {
        void showProgress();

        void hideProgress();

        void buildCard(AskInfo askInfo);

        void setHttpException(String httpException);

        void hidePageNullOrErrorView();

        void showErrorResponseView();

        void showNoInternetView();

        void showEmptyDataView();

        void showErrorResponsePrompt(String prompt);

        /** The list has questions: the empty and error views give way to it. */
        void printNullOrEmptyDataLog(String log);

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);

        void clearAllUI();

        void navigateToIM(String imID, String imName);
    }

    interface QueryAskPresenter {
        void queryAsk(boolean showProgress);

        void setPageIndex(int pageIndex);

        void loadMoreData();

        void navigateToIM(AskInfo askInfo);
    }
}
