package com.frame.lib.module.tab.model;

/**
 * Text style of the bottom tabs.
 */
public enum TabStyle {
    /**
     * The single constant's fields are mutable state shared by every tab bar.
     */
    DEFAULT;

    private float textSize = 12f;
    /**
     * 0 means no colour resource.
     */
    private int textColor;

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /** A colour (state list) resource id. */
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
