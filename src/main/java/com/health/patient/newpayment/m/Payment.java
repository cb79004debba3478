package com.health.patient.newpayment.m;

/**
 * The server's answer to paying an order through a channel: the charge for the channel SDK (none for
 * a zero-cost order), or the page where a social security card must be bound first.
 */
public class Payment {

    /**
     * Snake-case names match the JSON keys they are filled from by name.
     */
    private String charge;
    /**
     * Null unless a card must be bound first.
     */
    private String card_url;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getCard_url() {
        return card_url;
    }

    public void setCard_url(String card_url) {
        this.card_url = card_url;
    }
}
