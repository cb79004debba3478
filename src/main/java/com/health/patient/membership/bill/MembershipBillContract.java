/*
 * Lists what the bill presenter calls on its screen. These cover progress, and which of the error,
 * empty or content states to show. They also set whether more pages may load, deliver the summary,
 * and replace, append or close the rows with a prompt.
 */
package com.health.patient.membership.bill;

import java.util.List;

public interface MembershipBillContract {

    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void showErrorResponseView();

        void showEmptyDataView();

        void showContentView();

        void setLoadMoreEnabled(boolean enabled);

        void refreshBillSummary(BillSummary billSummary);

        void addData(List<MembershipBillAdapterData> data);

        void setNewData(List<MembershipBillAdapterData> data);

        void addPromptData(MembershipBillAdapterData membershipBillAdapterData);
    }
}
