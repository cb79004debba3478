package com.evtario.appbase.bean;

/**
 * A picture: its server url, or a local file path, or a drawable.
 */
public class BaseImageInfo {
    private String url;
    private String imageSdcardPath;
    /**
     * imageResId is 0 when unset, since an int field starts at 0. The two strings start as null.
     */
    private int imageResId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageSdcardPath() {
        return imageSdcardPath;
    }

    public void setImageSdcardPath(String imageSdcardPath) {
        this.imageSdcardPath = imageSdcardPath;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
