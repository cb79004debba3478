/*
 * Holds an article's id, title and subtitle as plain strings with getters and setters and no
 * checks. The id is kept as text, not a number.
 */
package com.evtario.appbase.bean;

/**
 * A doctor article shown on the home page.
 */
public class DoctorTalk {
    private String talkId;
    private String talkTitle;
    private String talkSubTitle;

    public String getTalkId() {
        return talkId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public String getTalkTitle() {
        return talkTitle;
    }

    public void setTalkTitle(String talkTitle) {
        this.talkTitle = talkTitle;
    }

    public String getTalkSubTitle() {
        return talkSubTitle;
    }

    public void setTalkSubTitle(String talkSubTitle) {
        this.talkSubTitle = talkSubTitle;
    }
}
