/*
 * Serializable data holder for an inpatient bill view. It holds text fields for the patient and
 * dates, prompt and footer messages, and lists of dates, BillArray rows and Info entries. The
 * accessors only store and return references.
 */
package com.evtario.patientbase.bean;

import com.evtario.appbase.bean.Info;
import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also walks the lists and the BillArray and Info values held here, so each of
 * them must be serializable at runtime or writeObject fails with NotSerializableException.
 */
public class PatientBillListModel implements Serializable {

    private String name;
    private String inPatientNo;
    private String inPatientDate;
    private String billDate;
    private String footerMsg;
    /**
     * A String, not a boolean; no parsing is done here, so callers decide which text means that
     * the button is shown.
     */
    private String showButton;
    private String promptMsg;
    /**
     * prompt and promptArray are independent fields; setting one does not fill or clear the other.
     */
    private boolean prompt;
    private List<String> promptArray;
    /**
     * Dates are kept as plain strings with no parsing or ordering applied.
     */
    private List<String> availableDateArray;
    private List<BillArray> billArray;
    /**
     * The only snake_case field in this class; its accessor names follow it, so this property's
     * name differs in style from the rest.
     */
    private List<Info> config_info;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInPatientNo() {
        return inPatientNo;
    }

    public void setInPatientNo(String inPatientNo) {
        this.inPatientNo = inPatientNo;
    }

    public String getInPatientDate() {
        return inPatientDate;
    }

    public void setInPatientDate(String inPatientDate) {
        this.inPatientDate = inPatientDate;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getFooterMsg() {
        return footerMsg;
    }

    public void setFooterMsg(String footerMsg) {
        this.footerMsg = footerMsg;
    }

    public String getShowButton() {
        return showButton;
    }

    public void setShowButton(String showButton) {
        this.showButton = showButton;
    }

    public String getPromptMsg() {
        return promptMsg;
    }

    public void setPromptMsg(String promptMsg) {
        this.promptMsg = promptMsg;
    }

    public boolean isPrompt() {
        return prompt;
    }

    public void setPrompt(boolean prompt) {
        this.prompt = prompt;
    }

    public List<String> getPromptArray() {
        return promptArray;
    }

    public void setPromptArray(List<String> promptArray) {
        this.promptArray = promptArray;
    }

    public List<String> getAvailableDateArray() {
        return availableDateArray;
    }

    public void setAvailableDateArray(List<String> availableDateArray) {
        this.availableDateArray = availableDateArray;
    }

    public List<BillArray> getBillArray() {
        return billArray;
    }

    public void setBillArray(List<BillArray> billArray) {
        this.billArray = billArray;
    }

    public List<Info> getConfig_info() {
        return config_info;
    }

    public void setConfig_info(List<Info> config_info) {
        this.config_info = config_info;
    }

}
