/*
 * Plain holder pairing a button label with the integer action it reports; it has no logic, and its
 * fields start as null and 0.
 */
package com.health.patient.videodiagnosis.common;

/**
 * A button's text and the action its click reports.
 */
public class ButtonProperty {
    private String buttonText;
    private int actionType;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
