/*
 * Holds the list of payment channels for the cashier. The list stays null until set.
 */
package com.health.patient.cashier.model;

import com.health.patient.confirmationbill.model.ChannelList;

import java.util.List;

public class PaymentChannelModel {

    private List<ChannelList> channel_list;

    public List<ChannelList> getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(List<ChannelList> channel_list) {
        this.channel_list = channel_list;
    }
}
