/*
 * Bean for one favourite report, filled by property name from the "list" array. The title and url
 * open the report, and create_time is appended to the title in the list when present.
 */
package com.health.patient.favorite;

/**
 * 收藏的一份报告
 */
public class FavoriteReport {
    private String title;
    private String url;
    private String create_time;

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
