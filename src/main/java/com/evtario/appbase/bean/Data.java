/*
 * Holds one home entry as plain fields with getters and setters and no checks. Left unset, the two
 * ints are 0 and disable is false.
 */
package com.evtario.appbase.bean;

/**
 * One issued entry of the home page.
 */
public class Data {
    private String title;
    private String content;
    private String message;
    private String icon;
    private String url;
    /**
     * The meaning of each type number is left to the code that draws the entry.
     */
    private int type;
    /**
     * An int, not a boolean, so the values that mean sign-in is needed are fixed by the reader.
     * Unset it is 0.
     */
    private int needLogin;
    /**
     * Left unset this is false, so an entry counts as enabled by default.
     */
    private boolean disable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
