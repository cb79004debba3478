/*
 * Holds one list item as plain fields with getters and setters and no checks.
 */
package com.evtario.appbase.bean;

/**
 * One item of an issued list (news, notices, hospital guide entries).
 */
public class CommonList {
    private String id;
    private String name;
    private String desp;
    private String icon;
    private String url;
    /**
     * Kept apart from url; this class gives neither a meaning over the other.
     */
    private String actionURL;
    private String functionid;
    /**
     * Left unset, type is 0, the Java default for int.
     */
    private int type;
    /**
     * The time is kept as text, so sorting or showing it means parsing it first.
     */
    private String create_time;
    /**
     * Left unset this is false, so an item counts as unread until it is set.
     */
    private boolean already_read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActionURL() {
        return actionURL;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public String getFunctionid() {
        return functionid;
    }

    public void setFunctionid(String functionid) {
        this.functionid = functionid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * The boolean getter is named getAlready_read, not isAlready_read.
     */
    public boolean getAlready_read() {
        return already_read;
    }

    public void setAlready_read(boolean already_read) {
        this.already_read = already_read;
    }
}
