/*
 * Bean for one payment channel held in ConfirmationBill's channel_list. Being Serializable, it can
 * be put into an Intent or a Bundle.
 */
package com.health.patient.confirmationbill.model;

import java.io.Serializable;

/**
 * A payment channel the server offers for an order (e.g. "alipay", "wx", "3" for the visiting card).
 */
public class ChannelList implements Serializable {

    private String channelId;
    private String channelName;
    /**
     * register_message and other_message are plain text carried with the channel. Nothing in this
     * class reads them, and each stays null until set.
     */
    private String register_message;
    private String other_message;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getRegister_message() {
        return register_message;
    }

    public void setRegister_message(String register_message) {
        this.register_message = register_message;
    }

    public String getOther_message() {
        return other_message;
    }

    public void setOther_message(String other_message) {
        this.other_message = other_message;
    }
}
