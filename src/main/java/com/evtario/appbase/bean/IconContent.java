package com.evtario.appbase.bean;

/**
 * A line with an icon on the result screen.
 */
public class IconContent {
    /**
     * iconUrl and content are set separately, and either may be null.
     */
    private String iconUrl;
    private String content;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
