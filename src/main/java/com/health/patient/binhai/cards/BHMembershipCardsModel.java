/*
 * Holds one doctor's id and the list of cards returned for that doctor. Both stay null until set;
 * the presenter fills in the doctor id itself when the answer has none.
 */
package com.health.patient.binhai.cards;

import java.util.List;

/**
 * The user's membership cards that can sign the doctor.
 */
public class BHMembershipCardsModel {
    private String doctorGuid;
    private List<BinHaiMembershipCard> membershipCards;

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }

    public List<BinHaiMembershipCard> getMembershipCards() {
        return membershipCards;
    }

    public void setMembershipCards(List<BinHaiMembershipCard> membershipCards) {
        this.membershipCards = membershipCards;
    }
}
