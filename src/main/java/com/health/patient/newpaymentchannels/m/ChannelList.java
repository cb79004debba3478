/*
 * Wraps the channels of one response; the list has no default, so it is null until set.
 */
package com.health.patient.newpaymentchannels.m;

import java.util.List;

public class ChannelList {

    private List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }
}
