package com.evtario.appbase.share;

/**
 * How the app is shared: the title, text and link of the share, and its icon.
 */
public class ShareConfigModel {
    /**
     * Filled from the server's data object, so any field may be null.
     */
    private String title;
    private String content;
    private String url;
    /**
     * The snake-case name matches the server's JSON key.
     */
    private String icon_url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
