package com.health.patient.healthcard.detail;

/**
 * The answer to a HealthCardDetailRequest of the same type; detailBean is set for type 1.
 */
public class HealthCardDetailResult {
    public final int type;
    /**
     * Null for types 2 and 3, and for type 1 when the response held no data object.
     */
    public final HealthCardDetailBean detailBean;

    public HealthCardDetailResult(int type, HealthCardDetailBean detailBean) {
        this.type = type;
        this.detailBean = detailBean;
    }
}
