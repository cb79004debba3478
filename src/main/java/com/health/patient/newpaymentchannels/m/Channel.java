package com.health.patient.newpaymentchannels.m;

import java.io.Serializable;

/**
 * A way to pay an order. channelType "0" the visiting card (money is its balance), "2" the
 * medical insurance card, "1" a third-party channel (WeChat, Alipay ...).
 */
public class Channel implements Serializable {

    /**
     * Every field is a String, so the whole object can be serialized.
     */
    private String channelId;
    /**
     * Compared as text: "0", "1" and "2" are strings, not numbers.
     */
    private String channelType;
    private String name;
    private String iconURL;
    /**
     * Kept as text and not parsed here.
     */
    private String money;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
