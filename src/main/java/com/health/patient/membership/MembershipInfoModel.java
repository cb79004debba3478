/*
 * Carries one card's membership as parsed from the server's membership object, with four checks
 * computed from the raw fields. Each level check needs both the membership flag and the matching
 * levelType string. So a card with levelType "2" but membership false is none of ordinary, gold or
 * diamond. hasTreatmentCard depends only on cardId and ignores every other field.
 */
package com.health.patient.membership;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The membership of one visiting card: whose card it is (relationship 0 oneself), its number and
 * barcode, the level (levelType 1 ordinary, 2 gold, 3 diamond; membership false when the card has
 * not joined) and the balance. Without a card id the user has no visiting card yet.
 */
public class MembershipInfoModel {

    /**
     * Level codes are strings because levelType is a string; they are compared with equals, never
     * numerically.
     */
    public static final String LEVEL_ORDINARY = "1";
    public static final String LEVEL_GOLD = "2";
    public static final String LEVEL_DIAMOND = "3";

    private String cardId;
    private String name;
    /**
     * This is an int, so an omitted value defaults to 0, the code for oneself.
     */
    private int relationship;
    private String cardNumber;
    /**
     * This is the image address of the card number's barcode, as distinct from the number text
     * above.
     */
    private String cardNumberIconUrl;
    private String buildDate;
    private String mobile;
    /**
     * This defaults to false when the server omits it, which makes all three level checks false
     * whatever levelType says.
     */
    private boolean membership;
    private String levelType;
    private String membershipLevel;
    private String membershipLevelIcon;
    /**
     * The balance stays as text with its unit kept apart, so the model does no arithmetic on
     * money.
     */
    private String balance;
    private String unit;

    /**
     * A null card id and an empty card id both mean no visiting card, since TextUtils.isEmpty
     * treats them alike.
     */
    public boolean hasTreatmentCard() {
        return !TextUtils.isEmpty(cardId);
    }

    /**
     * serialize = false keeps this computed flag out of fastjson output, so writing the model back
     * gives only stored fields.
     */
    @JSONField(serialize = false)
    public boolean isOrdinaryMembership() {
        // Example: with membership true and levelType "1" this returns true. With levelType "3"
        // only the diamond check does.
        return membership && LEVEL_ORDINARY.equals(levelType);
    }

    @JSONField(serialize = false)
    public boolean isGoldMembership() {
        return membership && LEVEL_GOLD.equals(levelType);
    }

    @JSONField(serialize = false)
    public boolean isDiamondMembership() {
        return membership && LEVEL_DIAMOND.equals(levelType);
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumberIconUrl() {
        return cardNumberIconUrl;
    }

    public void setCardNumberIconUrl(String cardNumberIconUrl) {
        this.cardNumberIconUrl = cardNumberIconUrl;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isMembership() {
        return membership;
    }

    public void setMembership(boolean membership) {
        this.membership = membership;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public String getMembershipLevel() {
        return membershipLevel;
    }

    public void setMembershipLevel(String membershipLevel) {
        this.membershipLevel = membershipLevel;
    }

    public String getMembershipLevelIcon() {
        return membershipLevelIcon;
    }

    public void setMembershipLevelIcon(String membershipLevelIcon) {
        this.membershipLevelIcon = membershipLevelIcon;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
