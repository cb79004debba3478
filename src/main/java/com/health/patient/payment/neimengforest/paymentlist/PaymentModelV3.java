package com.health.patient.payment.neimengforest.paymentlist;

import java.util.List;

/**
 * flag: 1 normal, 2 no records, 3 no card bound, 4 no visiting person.
 */
public class PaymentModelV3 {

    /**
     * An answer without flag reads as 0, which is none of the four listed states.
     */
    private int flag;
    /**
     * May be null even when flag is 1 if the answer omits the array.
     */
    private List<PaymentV3> array;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<PaymentV3> getArray() {
        return array;
    }

    public void setArray(List<PaymentV3> array) {
        this.array = array;
    }
}
