/*
 * Asks for a page of orders, one order's detail, or the cancel of either consultation kind by
 * order id, each optionally showing progress.
 */
package com.health.patient.myorder.presenter;

public interface MyOrderPresenter {

    void getMyOrderList(boolean showProgress, int page, int pageSize);

    void getOrderDetail(boolean showProgress, String orderId);

    void getCancelConsultationOrder(boolean showProgress, String orderId);

    void getCancelFaceConsultationOrder(boolean showProgress, String orderId);
}
