/*
 * The view, the last page that yielded rows and the last month header are kept across calls, so
 * pages must be requested in order. The first-page answer resets the month state, and loadNextPage
 * asks for page + 1. Each answer is flattened into rows. A month header appears when the month
 * changes, or a divider when a page continues the previous page's month, followed by that month's
 * bills with dividers between them. The rows then replace or extend the list.
 */
package com.health.patient.membership.bill;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.Bill;
import com.evtario.patientbase.bean.BillListModel;
import com.evtario.patientbase.bean.BillOfMonth;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The bills of a membership card of one query type ("2" all, "0" pay, "1" recharge or refund),
 * a page at a time, grouped under month headers; after the last page the server's prompt closes
 * the list. The first page also refreshes the card's summary.
 */
public class MembershipBillPresenter {
    /**
     * A page that yields at least this many bills is taken to have more after it.
     */
    private static final int PAGE_SIZE = 20;

    private final EvtarioHttpRequestUtil request;
    private MembershipBillContract.View view;
    /**
     * The last page index that produced rows. It stays unchanged after an empty or failed page, so
     * the next loadNextPage asks for the same index again.
     */
    private int page;
    /**
     * The month of the last header added. It lets a month split across two pages continue with a
     * divider instead of a second header.
     */
    private String lastMonth;

    @Inject
    public MembershipBillPresenter(@Named("activityContext") Context context) {
        request = new EvtarioHttpRequestUtil(context);
    }

    public void attachViewToPresenter(MembershipBillContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void loadFirstPage(boolean showProgress, String queryType, String cardId) {
        // The summary goes out as a separate request. Its failure is ignored and never affects the
        // list.
        loadSummary(cardId);
        load(0, showProgress, queryType, cardId);
    }

    public void loadNextPage(boolean showProgress, String queryType, String cardId) {
        load(page + 1, showProgress, queryType, cardId);
    }

    public void reload(boolean showProgress, String queryType, String cardId) {
        loadFirstPage(showProgress, queryType, cardId);
    }

    private void loadSummary(String cardId) {
        request.getMembershipBillSummary(cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                if (view != null && data != null) {
                    view.refreshBillSummary(data.toJavaObject(BillSummary.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                return true;
            }
        });
    }

    /**
     * wanted is the page index being asked for; 0 marks the first page and decides replace versus
     * append.
     */
    private void load(final int wanted, final boolean showProgress, String queryType, String cardId) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        request.getMyBill(cardId, null, queryType, wanted, PAGE_SIZE, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                // Progress is hidden on every answer, even when showProgress was false and nothing
                // was shown.
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                BillListModel model = data == null ? null : data.toJavaObject(BillListModel.class);
                if (model == null) {
                    view.showErrorResponseView();
                    return;
                }
                // Clearing here, when the answer arrives rather than when the request is sent,
                // makes a reloaded list always open with a header.
                if (wanted == 0) {
                    lastMonth = null;
                }
                int count = 0;
                List<MembershipBillAdapterData> rows = new ArrayList<>();
                if (model.getArray() != null) {
                    for (BillOfMonth month : model.getArray()) {
                        // A month without bills adds no rows at all, not even a header.
                        if (month.getArray() == null || month.getArray().isEmpty()) {
                            continue;
                        }
                        // Example: the previous page ended in month A, so lastMonth is A. A new
                        // page that starts with A adds a divider, while a following month B adds a
                        // header and becomes lastMonth.
                        if (!TextUtils.equals(lastMonth, month.getMonth())) {
                            rows.add(MembershipBillAdapterData.month(month.getMonth()));
                            lastMonth = month.getMonth();
                        } else {
                            rows.add(MembershipBillAdapterData.divider());
                        }
                        for (int i = 0; i < month.getArray().size(); i++) {
                            Bill bill = month.getArray().get(i);
                            // Dividers go between bills, not before the first. Three bills give
                            // bill, divider, bill, divider, bill, with count 3.
                            if (i > 0) {
                                rows.add(MembershipBillAdapterData.divider());
                            }
                            rows.add(MembershipBillAdapterData.bill(bill));
                            count++;
                        }
                    }
                }
                if (wanted == 0) {
                    // An empty first page shows the empty view and stops here, so no prompt row is
                    // added and page keeps its old value.
                    if (rows.isEmpty()) {
                        view.showEmptyDataView();
                        view.setLoadMoreEnabled(false);
                        return;
                    }
                    view.showContentView();
                    view.setNewData(rows);
                } else if (!rows.isEmpty()) {
                    view.addData(rows);
                }
                page = rows.isEmpty() ? page : wanted;
                // Only bill rows are counted, not headers or dividers. Example: 20 bills keep
                // loading on, while 7 turn it off and append the server's prompt if it sent one.
                boolean more = count >= PAGE_SIZE;
                view.setLoadMoreEnabled(more);
                if (!more && !TextUtils.isEmpty(model.getPrompt_txt())) {
                    view.addPromptData(MembershipBillAdapterData.prompt(model.getPrompt_txt()));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view == null) {
                    return true;
                }
                view.hideProgress();
                // A failed first page swaps the list for the error view. A failed later page only
                // shows the message and keeps the rows already loaded.
                if (wanted == 0) {
                    view.showErrorResponseView();
                } else {
                    view.showErrorResponsePrompt(strMsg);
                }
                return true;
            }
        });
    }
}
