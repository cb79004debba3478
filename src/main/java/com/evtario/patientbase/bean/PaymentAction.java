/*
 * Extra content of a payment: a receipt string, barcode and QR code URLs and two lists of text
 * lines. As a Serializable class with no declared serialVersionUID, Java computes one from the
 * class shape, so changing its fields changes that id.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class PaymentAction implements Serializable {

    private String receipt;
    private String barcode_url;
    private String qrcode_url;
    /**
     * Java serialization writes these lists too, so each list set here must itself be
     * serializable.
     */
    private List<String> detail_array;
    private List<String> bottom_array;

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getBarcode_url() {
        return barcode_url;
    }

    public void setBarcode_url(String barcode_url) {
        this.barcode_url = barcode_url;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public List<String> getDetail_array() {
        return detail_array;
    }

    public void setDetail_array(List<String> detail_array) {
        this.detail_array = detail_array;
    }

    public List<String> getBottom_array() {
        return bottom_array;
    }

    public void setBottom_array(List<String> bottom_array) {
        this.bottom_array = bottom_array;
    }

}
