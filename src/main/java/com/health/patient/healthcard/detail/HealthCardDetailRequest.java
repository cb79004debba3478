package com.health.patient.healthcard.detail;

/**
 * What the detail screen asks for: 1 the card, 2 make it the default, 3 unbind it.
 */
public class HealthCardDetailRequest {
    public final int type;
    public final String cardId;

    /**
     * Private: the three factories below are the only way in, so type is always 1, 2 or 3.
     */
    private HealthCardDetailRequest(int type, String cardId) {
        this.type = type;
        this.cardId = cardId;
    }

    public static HealthCardDetailRequest getDetailRequest(String cardId) {
        return new HealthCardDetailRequest(1, cardId);
    }

    public static HealthCardDetailRequest setDefaultRequest(String cardId) {
        return new HealthCardDetailRequest(2, cardId);
    }

    public static HealthCardDetailRequest removeRequest(String cardId) {
        return new HealthCardDetailRequest(3, cardId);
    }
}
