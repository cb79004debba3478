/*
 * Holds one card's settings and its entries as plain fields with getters and setters. The static
 * getCategory maps a category key to shown text through FirstPageItemInfo.resolve.
 */
package com.evtario.appbase.bean;

import android.content.Context;
import java.util.List;

/**
 * A card of the home page: its style, category, column count and entries.
 */
public class FirstPageItemListModel {
    private String card_style;
    private String category;
    /**
     * Kept as a String, so it must be parsed before it is used as a count.
     */
    private String column_number;
    private boolean union;
    /**
     * Null until set; the setter stores the given list as is.
     */
    private List<FirstPageItemInfo> first_page_array;

    public String getCard_style() {
        return card_style;
    }

    public void setCard_style(String card_style) {
        this.card_style = card_style;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getColumn_number() {
        return column_number;
    }

    public void setColumn_number(String column_number) {
        this.column_number = column_number;
    }

    public boolean isUnion() {
        return union;
    }

    public void setUnion(boolean union) {
        this.union = union;
    }

    public List<FirstPageItemInfo> getFirst_page_array() {
        return first_page_array;
    }

    public void setFirst_page_array(List<FirstPageItemInfo> first_page_array) {
        this.first_page_array = first_page_array;
    }

    /**
     * Can call the package-private resolve because both classes share a package. It ignores the
     * stored category: a resource name gives that resource's text, and anything else comes back
     * unchanged.
     */
    public static String getCategory(Context context, String category) {
        return FirstPageItemInfo.resolve(context, category);
    }
}
