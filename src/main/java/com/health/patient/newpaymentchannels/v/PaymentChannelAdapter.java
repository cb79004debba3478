/*
 * Shows each Channel of the adapter's data as a PaymentChannelItemView.
 */
package com.health.patient.newpaymentchannels.v;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.newpaymentchannels.m.Channel;
import com.seldafen.app.MyBaseAdapter;

public class PaymentChannelAdapter extends MyBaseAdapter<Channel> {

    public PaymentChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is already a PaymentChannelItemView, otherwise a
        // new one is made; setData rebinds it every time so no old channel stays visible.
        PaymentChannelItemView view = convertView instanceof PaymentChannelItemView
                ? (PaymentChannelItemView) convertView : new PaymentChannelItemView(getContext());
        view.setData(getItem(position));
        return view;
    }
}
