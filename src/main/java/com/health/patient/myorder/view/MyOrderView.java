/*
 * Screen callbacks: progress on and off, and one order answer or error.
 */
package com.health.patient.myorder.view;

public interface MyOrderView {

    void showProgress();

    void hideProgress();

    void refreshMyOrderSuccess(String result);

    void refreshMyOrderFailure(String error);
}
