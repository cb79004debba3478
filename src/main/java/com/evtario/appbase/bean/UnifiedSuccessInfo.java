/*
 * Holds the texts, icon address, button details, service-phone details and two lists that a result
 * screen is filled from, as plain fields with getters and setters; nothing is checked or derived,
 * and every value stays null until its setter runs.
 */
package com.evtario.appbase.bean;

import java.util.List;

/**
 * What the unified result screen shows after an action.
 */
public class UnifiedSuccessInfo {
    /**
     * A String kept exactly as given; nothing in this class reads it or ties the other fields to
     * it.
     */
    private String result_flag;
    private String titleText;
    private String successIconUrl;
    /**
     * successTips and tips are two separate texts; setting one leaves the other untouched.
     */
    private String successTips;
    private String tips;
    private String buttonText;
    /**
     * Stored apart from buttonText; its getter and setter sit at the end of the class, and nothing
     * here connects the two.
     */
    private String buttonFunction;
    private String serviceNumber;
    private String servicePhoneTips;
    /**
     * Both lists are stored by reference, not copied, so changes the caller makes afterwards show
     * through the getters.
     */
    private List<IconContent> contentList;
    private List<KeyValue> appendInfo;

    public String getResult_flag() {
        return result_flag;
    }

    public void setResult_flag(String result_flag) {
        this.result_flag = result_flag;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getSuccessIconUrl() {
        return successIconUrl;
    }

    public void setSuccessIconUrl(String successIconUrl) {
        this.successIconUrl = successIconUrl;
    }

    public String getSuccessTips() {
        return successTips;
    }

    public void setSuccessTips(String successTips) {
        this.successTips = successTips;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getServicePhoneTips() {
        return servicePhoneTips;
    }

    public void setServicePhoneTips(String servicePhoneTips) {
        this.servicePhoneTips = servicePhoneTips;
    }

    public List<IconContent> getContentList() {
        return contentList;
    }

    public void setContentList(List<IconContent> contentList) {
        this.contentList = contentList;
    }

    public List<KeyValue> getAppendInfo() {
        return appendInfo;
    }

    public void setAppendInfo(List<KeyValue> appendInfo) {
        this.appendInfo = appendInfo;
    }

    public String getButtonFunction() {
        return buttonFunction;
    }

    public void setButtonFunction(String buttonFunction) {
        this.buttonFunction = buttonFunction;
    }
}
