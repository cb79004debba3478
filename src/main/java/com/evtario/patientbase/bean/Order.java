/*
 * Order record with ids, a cost string and a long countdown, whose deal_src string names the kind
 * of transaction. The known kinds are fixed string constants, and each static predicate compares a
 * given value against one of them. Several fields have two accessor pairs, one snake_case and one
 * camelCase, that read and write the same field, so a value set through either pair is seen
 * through both.
 */
package com.evtario.patientbase.bean;

public class Order {

    private String order_id;
    private String deal_src;
    private String cost;
    private String card_id;
    private String health_card_id;
    /**
     * Long rather than int, and 0 until set; this class fixes no unit for it.
     */
    private long countdown;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDeal_src() {
        return deal_src;
    }

    public void setDeal_src(String deal_src) {
        this.deal_src = deal_src;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getHealth_card_id() {
        return health_card_id;
    }

    public void setHealth_card_id(String health_card_id) {
        this.health_card_id = health_card_id;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    /**
     * Known deal_src values. Matching is exact and case-sensitive, so "Appointment" matches none
     * of them.
     */
    public static final String DEAL_SRC_APPOINTMENT = "appointment";
    public static final String DEAL_SRC_CURRENT_APPOINTMENT = "current_appointment";
    public static final String DEAL_SRC_REGISTRATION = "registration";
    public static final String DEAL_SRC_MEMBERSHIP_CARD = "membership_card";
    public static final String DEAL_SRC_MEMBERSHIP_CHARGE = "membership_charge";
    public static final String DEAL_SRC_SUBSCRIBE_MEMBERSHIP = "subscribe_membership";
    public static final String DEAL_SRC_PAY_DEPOSIT = "pay_deposit";
    public static final String DEAL_SRC_DRUG_ORDER_V2 = "drug_order_v2";
    public static final String DEAL_SRC_VIDEO_DIAGNOSIS = "video_diagnosis";

    /**
     * Alias for getDeal_src and setDeal_src: both pairs use the single deal_src field, so renaming
     * that field means updating both pairs.
     */
    public String getDealSrc() {
        return deal_src;
    }

    public void setDealSrc(String dealSrc) {
        this.deal_src = dealSrc;
    }

    public String getOrderId() {
        return order_id;
    }

    public void setOrderId(String orderId) {
        this.order_id = orderId;
    }

    public String getCardId() {
        return card_id;
    }

    public void setCardId(String cardId) {
        this.card_id = cardId;
    }

    /**
     * Static, so a raw string can be classed without an Order. Calling equals on the constant
     * makes a null dealSrc return false instead of throwing. Matching is on the whole string, not
     * a prefix, so isAppointment("current_appointment") is false.
     */
    public static boolean isAppointment(String dealSrc) {
        return DEAL_SRC_APPOINTMENT.equals(dealSrc);
    }

    public static boolean isCurrentAppointment(String dealSrc) {
        return DEAL_SRC_CURRENT_APPOINTMENT.equals(dealSrc);
    }

    public static boolean isRegistration(String dealSrc) {
        return DEAL_SRC_REGISTRATION.equals(dealSrc);
    }

    public static boolean isMembershipCard(String dealSrc) {
        return DEAL_SRC_MEMBERSHIP_CARD.equals(dealSrc);
    }

    public static boolean isMembershipCharge(String dealSrc) {
        return DEAL_SRC_MEMBERSHIP_CHARGE.equals(dealSrc);
    }

    public static boolean isSubscribeMembership(String dealSrc) {
        return DEAL_SRC_SUBSCRIBE_MEMBERSHIP.equals(dealSrc);
    }

    public static boolean isPayDeposit(String dealSrc) {
        return DEAL_SRC_PAY_DEPOSIT.equals(dealSrc);
    }

    public static boolean isDrugOrderV2(String dealSrc) {
        return DEAL_SRC_DRUG_ORDER_V2.equals(dealSrc);
    }

    public static boolean isVideoDiagnosis(String dealSrc) {
        return DEAL_SRC_VIDEO_DIAGNOSIS.equals(dealSrc);
    }
}
