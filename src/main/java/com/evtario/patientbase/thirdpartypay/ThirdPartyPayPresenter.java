/*
 * Sends a third-party payment result with trade number, status and fee.
 */
package com.evtario.patientbase.thirdpartypay;

public interface ThirdPartyPayPresenter {

    void thirdPartyPay(String outTradeNo, String resultStatus, String totalFee);
}
