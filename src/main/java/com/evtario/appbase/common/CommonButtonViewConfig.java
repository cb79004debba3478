/*
 * Collects the settings a button adapter reads when drawing its button; it only stores them, with
 * no checks, and every getter returns the last value set.
 */
package com.evtario.appbase.common;

/**
 * How a button adapter draws its button: font, colours, background, paddings, size and state.
 */
public class CommonButtonViewConfig {
    /**
     * The ResId fields start at 0 until set; this class never resolves or validates them.
     */
    private int fontSizeResId;
    private int fontColorResId;
    private int gravity;
    private int bgResId;
    /**
     * Each side's padding has its own field and setter, so setting one side leaves the other three
     * as they were.
     */
    private int paddingLeftResId;
    private int paddingTopResId;
    private int paddingRightResId;
    private int paddingBottomResId;
    /**
     * The only field with a non-zero default: a fresh config is enabled unless setEnabled(false)
     * is called.
     */
    private boolean enabled = true;
    /**
     * width and height are plain ints with no ResId suffix, unlike the paddings, and stay 0 until
     * set.
     */
    private int width;
    private int height;

    public int getFontSizeResId() {
        return fontSizeResId;
    }

    public void setFontSizeResId(int fontSizeResId) {
        this.fontSizeResId = fontSizeResId;
    }

    public int getFontColorResId() {
        return fontColorResId;
    }

    public void setFontColorResId(int fontColorResId) {
        this.fontColorResId = fontColorResId;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public int getPaddingLeftResId() {
        return paddingLeftResId;
    }

    public void setPaddingLeftResId(int paddingLeftResId) {
        this.paddingLeftResId = paddingLeftResId;
    }

    public int getPaddingTopResId() {
        return paddingTopResId;
    }

    public void setPaddingTopResId(int paddingTopResId) {
        this.paddingTopResId = paddingTopResId;
    }

    public int getPaddingRightResId() {
        return paddingRightResId;
    }

    public void setPaddingRightResId(int paddingRightResId) {
        this.paddingRightResId = paddingRightResId;
    }

    public int getPaddingBottomResId() {
        return paddingBottomResId;
    }

    public void setPaddingBottomResId(int paddingBottomResId) {
        this.paddingBottomResId = paddingBottomResId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
