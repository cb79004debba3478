/*
 * A plain bean for one circle post with four string fields. Each getter returns null until its
 * setter runs, and this class checks and formats no value.
 */
package com.health.patient.suffererscircle.model;

/**
 * One post of the sufferers' circle: who wrote it (avatar, masked mobile), what and when.
 */
public class Comment {
    private String avatar;
    private String mobile;
    private String content;
    /**
     * Kept as the text it arrives in; nothing here parses it into a date.
     */
    private String updateTime;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
