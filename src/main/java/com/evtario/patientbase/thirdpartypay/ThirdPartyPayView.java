/*
 * Screen callbacks for progress, third-party payment result and request errors.
 */
package com.evtario.patientbase.thirdpartypay;

public interface ThirdPartyPayView {

    void showProgress();

    void hideProgress();

    void thirdPartyPayFinish(String result);

    void setHttpException(String error);
}
