/*
 * A list item view that shows one payment channel's icon and name. The constructor inflates the
 * item layout into itself and calls setUI before any data is set, so that first pass only logs the
 * null channel. setData stores the Channel and runs setUI again to fill the icon and name. getData
 * returns the stored Channel, which the payment screen's tap handlers read to pick the result.
 */
package com.health.patient.newpaymentchannels.v;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.health.patient.newpaymentchannels.m.Channel;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

/**
 * 付款渠道
 */
public class PaymentChannelItemView extends SNSItemView {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private Channel mChannel;
    @BindView(R.id.payment_icon)
    ImageView payment_icon;
    @BindView(R.id.payment_name)
    TextView payment_name;

    public PaymentChannelItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.payment_channel_item, this);
        setUI();
    }

    public void setData(Channel data) {
        this.mChannel = data;
        setUI();
    }

    /**
     * Safe to call repeatedly; each call redraws from mChannel.
     */
    public void setUI() {
        bindView();

        if (mChannel == null) {
            Logger.e(TAG, "mCounselingPriceInfo is null!");
            return;
        }

        // With an empty URL the icon keeps whatever the layout or an earlier call gave it;
        // otherwise the URL is loaded with icon_default_pay passed as the default drawable.
        if (TextUtils.isEmpty(mChannel.getIconURL())) {
            Logger.w(TAG, "icon url is null!");
        } else {
            ImageUtils.setAvatar(mChannel.getIconURL(), payment_icon, com.health.im.R.drawable.icon_default_pay);
        }

        // An empty name leaves the text view's current text unchanged, not cleared.
        if (TextUtils.isEmpty(mChannel.getName())) {
            Logger.w(TAG, "icon url is null!");
        } else {
            payment_name.setText(mChannel.getName());
        }
    }

    public Channel getData() {
        return mChannel;
    }
}
