/*
 * Carries three strings, a title, a url and a content, each with a plain getter and setter and no
 * checks, so any of them may be null.
 */
package com.health.patient.myorder.model;

public class NullPageInfoModel {

    private String title;
    private String url;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
