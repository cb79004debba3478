package com.evtario.appbase.bean;

import java.util.List;

/**
 * A server-configured form: the hint shown above it and its inputs.
 */
public class ConfigInfoList {
    private String comments;
    /**
     * The inputs in the order held. Null until set, and stored without copying.
     */
    private List<ConfigInfo> array;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public List<ConfigInfo> getArray() {
        return array;
    }

    public void setArray(List<ConfigInfo> array) {
        this.array = array;
    }
}
