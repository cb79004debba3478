/*
 * Bean for the subscribe answer, filled by fastjson's toJavaObject in the subscribe Presenter; any
 * key missing from the JSON leaves its field null.
 */
package com.health.patient.membership.subscribe.m;

import com.evtario.appbase.bean.KeyValue;
import com.evtario.patientbase.bean.RegistrationCard;

import java.util.List;

/**
 * What subscribing a card to membership means: the card, what membership gives (infoList), the
 * fee and the agreement to accept.
 */
public class SubscribeMemberShipInfo {

    /**
     * The card being subscribed, as a nested object of the answer.
     */
    private RegistrationCard cardInfo;
    private String upgradeTips;
    /**
     * Kept as the shared KeyValue type, not as SubscribeMembershipInfoItem.
     */
    private List<KeyValue> infoList;
    /**
     * The fee stays as the text it arrives as; no number parsing happens here.
     */
    private String membershipFee;
    /**
     * Text shown for the agreement; agreeProtocolTipsUrl is the address that goes with that text.
     */
    private String agreeProtocolTips;
    private String agreeProtocolTipsUrl;

    public RegistrationCard getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(RegistrationCard cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getUpgradeTips() {
        return upgradeTips;
    }

    public void setUpgradeTips(String upgradeTips) {
        this.upgradeTips = upgradeTips;
    }

    public List<KeyValue> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<KeyValue> infoList) {
        this.infoList = infoList;
    }

    public String getMembershipFee() {
        return membershipFee;
    }

    public void setMembershipFee(String membershipFee) {
        this.membershipFee = membershipFee;
    }

    public String getAgreeProtocolTips() {
        return agreeProtocolTips;
    }

    public void setAgreeProtocolTips(String agreeProtocolTips) {
        this.agreeProtocolTips = agreeProtocolTips;
    }

    public String getAgreeProtocolTipsUrl() {
        return agreeProtocolTipsUrl;
    }

    public void setAgreeProtocolTipsUrl(String agreeProtocolTipsUrl) {
        this.agreeProtocolTipsUrl = agreeProtocolTipsUrl;
    }
}
