/*
 * Screen callbacks for progress, the trade-number result and request errors.
 */
package com.evtario.patientbase.getouttradeno;

public interface GetOutTradeNoView {

    void showProgress();

    void hideProgress();

    void getOutTradeNoFinish(String result);

    void setTradeHttpException(String error);
}
