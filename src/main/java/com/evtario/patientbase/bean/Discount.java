/*
 * Holds one discount as text: a title, a content line and a price, the price kept as a String and
 * never parsed here.
 */
package com.evtario.patientbase.bean;

public class Discount {

    private String title;
    private String content;
    private String price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
