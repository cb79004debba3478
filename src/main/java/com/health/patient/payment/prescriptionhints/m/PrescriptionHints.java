package com.health.patient.payment.prescriptionhints.m;

/**
 * The server's hint about a prescription payment, or the outcome of a refund: resultStatus 0 the
 * refund is done, 1 it was refused; the payment's new action status and its text come with it.
 */
public class PrescriptionHints {

    /**
     * A missing resultStatus parses as 0, the same as a finished refund, so an answer lacking it
     * looks like success.
     */
    private int resultStatus;
    private String result_txt;
    /**
     * An int that reads 0 if absent. Its text comes separately in payment_status_text.
     */
    private int payaction_status;
    private String payment_status_text;

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult_txt() {
        return result_txt;
    }

    public void setResult_txt(String result_txt) {
        this.result_txt = result_txt;
    }

    public int getPayaction_status() {
        return payaction_status;
    }

    public void setPayaction_status(int payaction_status) {
        this.payaction_status = payaction_status;
    }

    public String getPayment_status_text() {
        return payment_status_text;
    }

    public void setPayment_status_text(String payment_status_text) {
        this.payment_status_text = payment_status_text;
    }
}
