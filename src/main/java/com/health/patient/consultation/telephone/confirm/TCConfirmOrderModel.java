package com.health.patient.consultation.telephone.confirm;

import com.health.patient.binhai.cards.BinHaiMembershipCard;
import java.util.List;

/**
 * What confirming a consultation order shows: the amount to pay, the discount, the membership cards that give one (optionalDiscountInfo), whether the user is a member and the member's right (rightsStatus 1: a right applies).
 */
public class TCConfirmOrderModel {
    /**
     * Amounts are kept as the server's text. No arithmetic is done on them in this model.
     */
    private String accountsPayable;
    private String discountAmountInfo;
    /**
     * May be null as parsed. TCConfirmOrderPresenter replaces null with an empty list before the
     * view sees it.
     */
    private List<BinHaiMembershipCard> optionalDiscountInfo;
    private boolean member;
    private String rightsDiscount;
    /**
     * 0 when never set, and only 1 has a meaning given.
     */
    private int rightsStatus;

    public String getAccountsPayable() {
        return accountsPayable;
    }

    public void setAccountsPayable(String accountsPayable) {
        this.accountsPayable = accountsPayable;
    }

    public String getDiscountAmountInfo() {
        return discountAmountInfo;
    }

    public void setDiscountAmountInfo(String discountAmountInfo) {
        this.discountAmountInfo = discountAmountInfo;
    }

    public List<BinHaiMembershipCard> getOptionalDiscountInfo() {
        return optionalDiscountInfo;
    }

    public void setOptionalDiscountInfo(List<BinHaiMembershipCard> optionalDiscountInfo) {
        this.optionalDiscountInfo = optionalDiscountInfo;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public String getRightsDiscount() {
        return rightsDiscount;
    }

    public void setRightsDiscount(String rightsDiscount) {
        this.rightsDiscount = rightsDiscount;
    }

    public int getRightsStatus() {
        return rightsStatus;
    }

    public void setRightsStatus(int rightsStatus) {
        this.rightsStatus = rightsStatus;
    }
}
