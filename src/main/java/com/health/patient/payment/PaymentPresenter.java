package com.health.patient.payment;

/**
 * Both methods fetch the same payment list. They differ only in the version they send.
 */
public interface PaymentPresenter {

    /**
     * @param type 0: the outpatient payments of the user's visiting card
     */
    void getPaymentListV2(int type, int pageIndex, int pageSize, boolean showProgress);

    /**
     * The same list with each payment's items and state, as the V3 list screen shows it.
     */
    void getPaymentListV3(int type, int pageIndex, int pageSize, boolean showProgress);
}
