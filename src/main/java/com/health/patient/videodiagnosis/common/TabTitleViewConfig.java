/*
 * A mutable bean of six Android resource ids, each with a getter and a setter. Nothing here checks
 * or resolves an id, and any id never set stays 0, the Java default for int.
 */
package com.health.patient.videodiagnosis.common;

/**
 * Look of a custom tab title: layout, text size, and the background and text colour of each state.
 */
public class TabTitleViewConfig {
    private int layoutResId;
    private int textSizeResId;
    /**
     * Backgrounds come as a normal and a selected pair; this class keeps the two apart and never
     * fills one from the other.
     */
    private int normalBgResId;
    private int selectedBgResId;
    /**
     * Text colour ids use the same normal and selected pairing as the backgrounds.
     */
    private int normalTextColorResId;
    private int selectedTextColorResId;

    public int getLayoutResId() {
        return layoutResId;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getTextSizeResId() {
        return textSizeResId;
    }

    public void setTextSizeResId(int textSizeResId) {
        this.textSizeResId = textSizeResId;
    }

    public int getNormalBgResId() {
        return normalBgResId;
    }

    public void setNormalBgResId(int normalBgResId) {
        this.normalBgResId = normalBgResId;
    }

    public int getSelectedBgResId() {
        return selectedBgResId;
    }

    public void setSelectedBgResId(int selectedBgResId) {
        this.selectedBgResId = selectedBgResId;
    }

    public int getNormalTextColorResId() {
        return normalTextColorResId;
    }

    public void setNormalTextColorResId(int normalTextColorResId) {
        this.normalTextColorResId = normalTextColorResId;
    }

    public int getSelectedTextColorResId() {
        return selectedTextColorResId;
    }

    public void setSelectedTextColorResId(int selectedTextColorResId) {
        this.selectedTextColorResId = selectedTextColorResId;
    }

}
