/*
 * A plain holder that pairs a title string and a subtitle string with an optional look; every
 * field stays null until its setter runs.
 */
package com.health.patient.videodiagnosis.common;

/**
 * A title with its text below it.
 */
public class VerticalDisplayItemData {
    private String titleTvText;
    private String subtitleTvText;
    /**
     * Held by reference, so one config can be set on many items, and a later change to it reaches
     * all of them.
     */
    private VerticalDisplayItemViewConfig viewConfig;

    public String getTitleTvText() {
        return titleTvText;
    }

    public void setTitleTvText(String titleTvText) {
        this.titleTvText = titleTvText;
    }

    public String getSubtitleTvText() {
        return subtitleTvText;
    }

    public void setSubtitleTvText(String subtitleTvText) {
        this.subtitleTvText = subtitleTvText;
    }

    public VerticalDisplayItemViewConfig getViewConfig() {
        return viewConfig;
    }

    public void setViewConfig(VerticalDisplayItemViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

}
