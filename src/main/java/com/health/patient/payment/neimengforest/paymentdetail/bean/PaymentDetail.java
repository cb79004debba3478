/*
 * Holds a parsed payment detail as nine nested sections plus a patient string, each with a plain
 * getter and setter and no logic. Any section absent from the response stays null, so readers must
 * check each one before use.
 */
package com.health.patient.payment.neimengforest.paymentdetail.bean;

/**
 * One outpatient payment in detail; a pay button comes with an unpaid one, a refund button with a paid one.
 */
public class PaymentDetail {

    /**
     * Top notice: a content text and a url.
     */
    private PaymentDetailTopTips topTips;
    private PaymentDetailProjectBrief projectBrief;
    /**
     * Bar code section: a title, a url and a tip.
     */
    private PaymentDetailBarCodeInfo barCodeInfo;
    /**
     * Item rows as KeyValue pairs, plus their total cost.
     */
    private PaymentDetailProjectDetail projectDetail;
    private String patient;
    /**
     * Named paymentDetail but typed PaymentDetailPayDetail: it holds the cost breakdown, not
     * another PaymentDetail.
     */
    private PaymentDetailPayDetail paymentDetail;
    private PaymentDetailBottomTips bottomTips;
    private PaymentDetailPayBtn payButton;
    /**
     * The refund button carries its own order id in addition to the one in payInfo.
     */
    private PaymentDetailRefundBtn refundButton;
    /**
     * Order id, cost, card id and deal source of the payment, kept apart from the display
     * sections.
     */
    private PaymentDetailPayInfo payInfo;

    public PaymentDetailTopTips getTopTips() {
        return topTips;
    }

    public void setTopTips(PaymentDetailTopTips topTips) {
        this.topTips = topTips;
    }

    public PaymentDetailProjectBrief getProjectBrief() {
        return projectBrief;
    }

    public void setProjectBrief(PaymentDetailProjectBrief projectBrief) {
        this.projectBrief = projectBrief;
    }

    public PaymentDetailBarCodeInfo getBarCodeInfo() {
        return barCodeInfo;
    }

    public void setBarCodeInfo(PaymentDetailBarCodeInfo barCodeInfo) {
        this.barCodeInfo = barCodeInfo;
    }

    public PaymentDetailProjectDetail getProjectDetail() {
        return projectDetail;
    }

    public void setProjectDetail(PaymentDetailProjectDetail projectDetail) {
        this.projectDetail = projectDetail;
    }

    public String getPatient() {
        return patient;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public PaymentDetailPayDetail getPaymentDetail() {
        return paymentDetail;
    }

    public void setPaymentDetail(PaymentDetailPayDetail paymentDetail) {
        this.paymentDetail = paymentDetail;
    }

    public PaymentDetailBottomTips getBottomTips() {
        return bottomTips;
    }

    public void setBottomTips(PaymentDetailBottomTips bottomTips) {
        this.bottomTips = bottomTips;
    }

    public PaymentDetailPayBtn getPayButton() {
        return payButton;
    }

    public void setPayButton(PaymentDetailPayBtn payButton) {
        this.payButton = payButton;
    }

    public PaymentDetailRefundBtn getRefundButton() {
        return refundButton;
    }

    public void setRefundButton(PaymentDetailRefundBtn refundButton) {
        this.refundButton = refundButton;
    }

    public PaymentDetailPayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PaymentDetailPayInfo payInfo) {
        this.payInfo = payInfo;
    }
}
