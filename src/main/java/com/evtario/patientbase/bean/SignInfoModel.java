/*
 * Wraps one SignInfo; the wrapped object is null until a setter fills it.
 */
package com.evtario.patientbase.bean;

public class SignInfoModel {

    private SignInfo sign_info;

    public SignInfo getSign_info() {
        return sign_info;
    }

    public void setSign_info(SignInfo sign_info) {
        this.sign_info = sign_info;
    }

}
