/*
 * Groups a bill list into month groups, each a BillOfMonth, together with account-level text: a
 * balance, a card id, a health card id, a name and a prompt text, plus an integer flag. No value
 * is computed or checked here, so a missing list reads as null and a missing flag as 0.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class BillListModel {

    private List<BillOfMonth> array;
    private String balance;
    private String card_id;
    private String health_card_id;
    /**
     * An integer code whose meanings are not defined in this class.
     */
    private int flag;
    private String name;
    private String prompt_txt;

    public List<BillOfMonth> getArray() {
        return array;
    }

    public void setArray(List<BillOfMonth> array) {
        this.array = array;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrompt_txt() {
        return prompt_txt;
    }

    public void setPrompt_txt(String prompt_txt) {
        this.prompt_txt = prompt_txt;
    }

}
