package com.evtario.appbase.bean;

/**
 * A label and its value; colorShow marks a value shown in the highlight colour.
 */
public class KeyValue {
    private String key;
    private String value;
    /**
     * colorShow starts false. KeyValueAdapter sets only the text, so any colour must be applied by
     * a subclass or a caller.
     */
    private boolean colorShow;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isColorShow() {
        return colorShow;
    }

    public void setColorShow(boolean colorShow) {
        this.colorShow = colorShow;
    }
}
