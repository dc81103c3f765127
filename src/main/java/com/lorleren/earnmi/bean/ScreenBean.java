/*
 * Pairs a filter choice's fixed label with its selected state, which starts false and is flipped
 * through setSelected.
 */
package com.lorleren.earnmi.bean;

/**
 * One choice of a filter grid.
 */
public class ScreenBean {
    private String screenText;
    private boolean selected;

    public ScreenBean(String screenText) {
        this.screenText = screenText;
    }

    public String getScreenText() {
        return screenText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
