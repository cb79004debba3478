/*
 * View side of the associated-accounts query: progress calls around the request and, on success, a
 * model the presenter never passes as null.
 */
package com.health.patient.thirdpartlogin.associate.get;

import com.health.patient.thirdpartlogin.associate.AssociatedAccountsModel;

public interface GetAssociatedAccountsContract {
    interface View {
        void showProgress();

        void hideProgress();

        void onGetAssociatedAccountsFinish(AssociatedAccountsModel model);

        void detachViewFromPresenter();
    }
}
