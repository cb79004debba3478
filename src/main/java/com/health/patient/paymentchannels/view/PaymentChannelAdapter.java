/*
 * Backs a channel list: alertData copies the channels in and redraws, and getView binds each
 * channel's name into a recycled or newly inflated row. In post-event mode it also attaches a
 * click listener to the row.
 */
package com.health.patient.paymentchannels.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.paymentchannels.event.PaymentChannelEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The payment channels of an order. With type 1 (the cashier) a tap on a row posts a
 * PaymentChannelEvent; otherwise the list's own item click handles it.
 */
public class PaymentChannelAdapter extends BaseAdapter {

    public static final int TYPE_POST_EVENT = 1;

    private final Context mContext;
    private final int mType;
    private final List<ChannelList> mData = new ArrayList<>();

    public PaymentChannelAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    /**
     * A null list empties the adapter; the entries are copied into the adapter's own list.
     */
    public void alertData(List<ChannelList> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ChannelList getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.payment_channel_row_paybills, parent, false);
        }
        // Final so that the click listener below captures this row's channel.
        final ChannelList channel = getItem(position);
        ((TextView) convertView.findViewById(R.id.channel_name_paybills)).setText(channel.getChannelName());
        // The listener is replaced on every bind, so a recycled row always posts its current
        // channel. In other modes no listener is set, because a row with its own click listener
        // takes the tap and the list's item click would not fire.
        if (mType == TYPE_POST_EVENT) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new PaymentChannelEvent(channel));
                }
            });
        }
        return convertView;
    }
}
