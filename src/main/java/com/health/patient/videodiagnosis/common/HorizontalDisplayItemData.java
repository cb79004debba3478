/*
 * Data for one label-and-value row: two texts, an image given as a resource id or a URL, and an
 * optional HorizontalDisplayItemViewConfig for its look. It only stores values; the code that
 * draws the row decides how they are used.
 */
package com.health.patient.videodiagnosis.common;

/**
 * One row of a label (left) and its value (right), with an optional image.
 */
public class HorizontalDisplayItemData {
    private String leftTvText;
    private String rightTvText;
    /**
     * Holds 0 until set, the Java default for int fields.
     */
    private int imageResId;
    private String imageUrl;
    private HorizontalDisplayItemViewConfig viewConfig;

    public String getLeftTvText() {
        return leftTvText;
    }

    public void setLeftTvText(String leftTvText) {
        this.leftTvText = leftTvText;
    }

    public String getRightTvText() {
        return rightTvText;
    }

    public void setRightTvText(String rightTvText) {
        this.rightTvText = rightTvText;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public HorizontalDisplayItemViewConfig getViewConfig() {
        return viewConfig;
    }

    public void setViewConfig(HorizontalDisplayItemViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

}
