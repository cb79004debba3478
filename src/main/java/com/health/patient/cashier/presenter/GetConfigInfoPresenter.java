package com.health.patient.cashier.presenter;

/**
 * Asks for one hospital's configuration of the given type.
 */
public interface GetConfigInfoPresenter {

    /**
     * @param type the configuration asked for, e.g. "86" the cashier's payment channels,
     *             "87" the fields of the add-visiting-person form
     */
    void getConfigInfo(boolean showProgress, String type, String hospitalGuid);
}
