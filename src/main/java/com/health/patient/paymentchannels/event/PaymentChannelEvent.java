/*
 * Bus event carrying the channel tapped in the channel list; the channel is fixed at creation.
 */
package com.health.patient.paymentchannels.event;

import com.health.patient.confirmationbill.model.ChannelList;

public class PaymentChannelEvent {

    public final ChannelList mChannel;

    public PaymentChannelEvent(ChannelList channel) {
        mChannel = channel;
    }
}
