/*
 * Holds one configured input as plain fields with getters and setters and no checks.
 */
package com.evtario.appbase.bean;

import java.util.List;

/**
 * One input of a server-configured form: label, kind of field, hint, whether required and its choices.
 */
public class ConfigInfo {
    private String displayName;
    /**
     * The kind of field is kept as text, so the values that map to each widget live in the code
     * that builds the form.
     */
    private String displayType;
    private String placeHolder;
    /**
     * A String, not a boolean, so the value that means "required" is decided by whoever reads it.
     */
    private String mustFlag;
    /**
     * The choices; null until set, so a reader must handle an input without them.
     */
    private List<ConfigItemInfo> list;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getMustFlag() {
        return mustFlag;
    }

    public void setMustFlag(String mustFlag) {
        this.mustFlag = mustFlag;
    }

    public List<ConfigItemInfo> getList() {
        return list;
    }

    public void setList(List<ConfigItemInfo> list) {
        this.list = list;
    }
}
