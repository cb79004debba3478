package com.health.patient.consultation.telephone.confirm;

import com.evtario.patientbase.bean.Order;

/**
 * The answer to creating a telephone consultation order: the order to pay, or why it failed.
 */
public class GenerateOrderResultModel {
    /**
     * The presenter hands this model to onGenerateOrderSuccess whatever this flag says, so the
     * view must check it before reading paymentInfo.
     */
    private boolean successful;
    private String failureTips;
    private Order paymentInfo;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getFailureTips() {
        return failureTips;
    }

    public void setFailureTips(String failureTips) {
        this.failureTips = failureTips;
    }

    public Order getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(Order paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}
