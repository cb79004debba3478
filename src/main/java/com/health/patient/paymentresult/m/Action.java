package com.health.patient.paymentresult.m;

/**
 * A button of the payment result screen. The server's actions carry the deal source and a type
 * ("0" open the appointment, "1" chat with the doctor, "membership_card" my membership cards);
 * the screen adds its own pay-again and my-appointments buttons.
 */
public class Action {

    /**
     * Set only by the screen itself; the server's own types are "0", "1" and membership_card.
     */
    private static final String TYPE_PAY_AGAIN = "pay_again";
    private static final String TYPE_VIDEO_DIAGNOSIS_MY_APPOINTMENT = "video_diagnosis_my_appointment";
    private static final String TYPE_MY_MEMBERSHIP_CARD = "membership_card";

    private String text;
    /**
     * Field and accessor names follow the server's JSON keys, so renaming them stops the mapping.
     */
    private String deal_src;
    private String type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDeal_src() {
        return deal_src;
    }

    public void setDeal_src(String deal_src) {
        this.deal_src = deal_src;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Turns a server action into the screen's own pay-again button.
     */
    public void setTypePayAgain() {
        type = TYPE_PAY_AGAIN;
    }

    public boolean isTypePayAgain() {
        return TYPE_PAY_AGAIN.equals(type);
    }

    public void setTypeVideoDiagnosisMyAppointment() {
        type = TYPE_VIDEO_DIAGNOSIS_MY_APPOINTMENT;
    }

    public boolean isVideoDiagnosisMyAppointment() {
        return TYPE_VIDEO_DIAGNOSIS_MY_APPOINTMENT.equals(type);
    }

    /**
     * Matches a type the server sends; the other two checks match only types set through the
     * setters above.
     */
    public boolean isGotoMyMembershipCard() {
        return TYPE_MY_MEMBERSHIP_CARD.equals(type);
    }
}
