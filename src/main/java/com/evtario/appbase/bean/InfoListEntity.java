package com.evtario.appbase.bean;

/**
 * One feed entry of the home page: its title, page, kind (1 text, 2 picture, 3 picture and text), picture and summary.
 */
public class InfoListEntity {
    private String name;
    private String url;
    /**
     * type is a string, so the kinds are compared as text, for example "1" rather than 1.
     */
    private String type;
    private String image;
    private String summary;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
