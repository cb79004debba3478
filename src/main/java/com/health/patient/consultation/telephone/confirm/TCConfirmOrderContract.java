package com.health.patient.consultation.telephone.confirm;

public interface TCConfirmOrderContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponseView();

        void showContentView();

        /** Removes the sections shown, before they are built again. */
        void clear();

        /**
         * Called after showContentView() and clear(). optionalDiscountInfo is never null here.
         */
        void onGetConfirmTCOrderInfoFinish(TCConfirmOrderModel model);
    }
}
