/*
 * Pairs the paged list of receipts not yet printed with its screen. The presenter owns the page
 * index: setPageIndex resets it and addPageIndex advances it before getReceiptNotPrintList fetches
 * that page. The view receives the items, the header's name and prompt, the pull mode, and the
 * empty or error states.
 */
package com.health.patient.invoice;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.invoice.m.Item;

import java.util.List;

public interface ReceiptNotPrintListContract {

    interface ReceiptNotPrintListView {
        void showProgress();

        void hideProgress();

        void getReceiptNotPrintListSuccess(List<Item> result);

        void updateReceiptNotPrint(String name, String prompt);

        void getReceiptNotPrintListFailure(String msg);

        void showErrorResponseView();

        void showEmptyDataView();

        void clearAllUI();

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);

        void scrollToPosition(int positionStart);

        void hidePageNullOrErrorView();

        void showErrorResponsePrompt(String msg);
    }

    interface ReceiptNotPrintListPresenter {
        void setPageIndex(int pageIndex);

        void addPageIndex();

        void getReceiptNotPrintList(boolean showProgress, String personId, String healthCardId);
    }
}
