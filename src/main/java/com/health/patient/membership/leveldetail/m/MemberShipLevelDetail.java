/*
 * Holds the level-detail answer as a plain bean; the leveldetail Presenter fills it with
 * fastjson's toJavaObject, which matches JSON keys to these setters.
 */
package com.health.patient.membership.leveldetail.m;

import java.util.List;

/**
 * The levels of membership and where a card stands: membershipFlag 0 the card has not joined
 * (the button subscribes), 1 it has (the button charges); flagText is the button's text.
 */
public class MemberShipLevelDetail {

    /**
     * The card this detail is about, as the answer gives it.
     */
    private String cardId;
    private String titleUrl;
    /**
     * Kept as text, not a number: no ordering or arithmetic is done on it here.
     */
    private String memberShipLevel;
    private String rule;
    /**
     * This is an int, so a JSON body without this key leaves it at 0, which reads as not joined.
     */
    private int membershipFlag;
    private String flagText;
    /**
     * The levels in the order the answer lists them; the field is null when the body has no such
     * array, so check it before iterating.
     */
    private List<MemberShipLevelDetailItem> rulesArray;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getMemberShipLevel() {
        return memberShipLevel;
    }

    public void setMemberShipLevel(String memberShipLevel) {
        this.memberShipLevel = memberShipLevel;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getMembershipFlag() {
        return membershipFlag;
    }

    public void setMembershipFlag(int membershipFlag) {
        this.membershipFlag = membershipFlag;
    }

    public String getFlagText() {
        return flagText;
    }

    public void setFlagText(String flagText) {
        this.flagText = flagText;
    }

    public List<MemberShipLevelDetailItem> getRulesArray() {
        return rulesArray;
    }

    public void setRulesArray(List<MemberShipLevelDetailItem> rulesArray) {
        this.rulesArray = rulesArray;
    }
}
