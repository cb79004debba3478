package com.evtario.appbase.event;

/**
 * Posted when the server says the data a screen acted on has expired; the type tells which data.
 */
public class DataExpiredEvent<T> {
    /** A drug order (second version of the drug order screens) to pay has expired. */
    public static final int TYPE_PAY_DRUG_ORDER_V2 = 1;

    private final int type;
    private final T data;

    public DataExpiredEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * True only for TYPE_PAY_DRUG_ORDER_V2; every other type gives false.
     */
    public boolean isPayDrugOrderV2Expired() {
        return type == TYPE_PAY_DRUG_ORDER_V2;
    }
}
