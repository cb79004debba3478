/*
 * Holds the card summary that the bill presenter parses from the summary response. It reaches the
 * view alongside the first page of bills.
 */
package com.health.patient.membership.bill;

/**
 * The head of a card's membership bills: whose card, its number, balance and all it was charged.
 */
public class BillSummary {

    private String name;
    /**
     * Amounts stay as strings, with the currency unit held in its own field, so this class formats
     * and sums nothing.
     */
    private String cardMoney;
    private String totalRecharge;
    /**
     * This is the card number's display text, stored as sent.
     */
    private String cardNumberContent;
    private String currencyUnit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
    }

    public String getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(String totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public String getCardNumberContent() {
        return cardNumberContent;
    }

    public void setCardNumberContent(String cardNumberContent) {
        this.cardNumberContent = cardNumberContent;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }
}
