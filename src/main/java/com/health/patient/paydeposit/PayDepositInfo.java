package com.health.patient.paydeposit;

import java.util.List;

/**
 * A titled block of the deposit: its lines are "key:value".
 */
public class PayDepositInfo {

    private String title;
    /**
     * The lines are not split here and may be null.
     */
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
