package com.evtario.appbase.bean;

import java.util.List;

/**
 * A block of issued entries of the home page and the style it is drawn in.
 */
public class Entrys {
    /**
     * style is 0 when unset, and data is null until set.
     */
    private int style;
    private List<Data> data;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
