/*
 * Wraps a list of Payment records with an int flag; the flag is 0 and the list null until a setter
 * fills them.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class PaymentModel {

    private int flag;
    private List<Payment> array;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<Payment> getArray() {
        return array;
    }

    public void setArray(List<Payment> array) {
        this.array = array;
    }

}
