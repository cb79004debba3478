/*
 * A screen that lists the payment channels passed in its launch extras and returns the one the
 * user taps. onContentChanged, which runs after setContentView, reads the channel list, cost and
 * countdown from the extras and then builds one item view per channel in the container. A tap on a
 * channel of type "0" first requires that the channel's money exceed the cost. A tap that passes
 * returns the channel as the result and finishes. The countdown text is set from the extra and
 * refreshed by CountDownPaymentEvent, PaymentEndLineEvent closes the screen, and leaving by back
 * or doBack posts ClosePaymentEvent.
 */
package com.health.patient.newpaymentchannels.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.health.patient.newpaymentchannels.event.ClosePaymentEvent;
import com.health.patient.newpaymentchannels.event.CountDownPaymentEvent;
import com.health.patient.newpaymentchannels.event.PaymentEndLineEvent;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.v.PaymentChannelAdapter;
import com.health.patient.newpaymentchannels.v.PaymentChannelItemView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

/**
 * 支付渠道页面
 */
public class PaymentChannelActivity extends PatientBaseActivity {
    @BindView(com.seldafen.R.id.count_down)
    TextView countDown;
    /**
     * Seconds left to pay; when it is 0, the countdown and top span keep the visibility the layout
     * gives them.
     */
    private long mCountDown;

    /**
     * Kept as text and parsed only when a card balance is checked.
     */
    private String mCost;

    @BindView(R.id.counseling_price_settings_view)
    LinearLayout channelListView;

    private List<Channel> mChannels;

    @BindView(R.id.top_span)
    View topSpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_channel);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Must run before initData, which reads the mChannels set here.
        analysisBundleExtras();
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the default back handling, so listeners learn the payment screen was left
        // without a choice.
        EventBusUtils.postEventBus(new ClosePaymentEvent());
    }

    private void analysisBundleExtras() {
        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            Logger.e("bundle is null");
            return;
        }

        // Unchecked cast: the caller must put a serializable List of Channel under this exact key.
        mChannels = (List<Channel>) bundle.getSerializable("PaymentChannelsActivity:channel_list");
        mCost = bundle.getString("cost");
        // Bundle.getLong yields 0 when the key is absent, which leaves the countdown unshown.
        mCountDown = bundle.getLong("count_down");
    }

    public void doBack(View view) {
        // Same notification as a back press, then the screen closes with no result set.
        EventBusUtils.postEventBus(new ClosePaymentEvent());
        finish();
    }

    private void initData() {
        buildPaymentChannelListCard(mChannels);
    }

    public void buildPaymentChannelListCard(List<Channel> data) {
        PaymentChannelAdapter adapter = new PaymentChannelAdapter(this);
        adapter.setDatas(data);
        // If the container is not bound, no items are added, but the countdown below is still
        // handled.
        if (channelListView != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Passing null means no view is reused; each view is added straight to the
                // LinearLayout, so nothing recycles them.
                View view = adapter.getView(i, null, channelListView);
                channelListView.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof PaymentChannelItemView) {
                            PaymentChannelItemView piv = (PaymentChannelItemView) v;
                            Channel channel = piv.getData();

                            // 会存在卡余额的判断
                            if (TextUtils.equals(channel.getChannelType(), "0")) {
                                // Only type "0" channels are balance-checked; every other type is
                                // accepted directly.
                                if (!isBalanceAdequateWithMedicalCard(channel)) {
                                    ToastUtil.getInstance(PaymentChannelActivity.this).makeText(R.string.toast_balance);
                                    return;
                                }
                            }

                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("channel", channel);
                            intent.putExtras(bundle);

                            // The caller reads the chosen channel back from the "channel" extra.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        }

        if (mCountDown > 0) {
            // Example: 125 seconds gives 2 and 5, shown as "02:05".
            long countDownMinute = mCountDown / 60;
            long countDownSecond = mCountDown % 60;
            if (countDown != null) {
                countDown.setVisibility(View.VISIBLE);
                countDown.setText("您已挂号成功，支付时间还剩" + String.format("%02d:%02d", countDownMinute, countDownSecond));
            }
            if (topSpan != null) {
                topSpan.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same selection rules as the per-item click listener, in the shape an AdapterView expects.
     */
    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (view instanceof PaymentChannelItemView) {
                PaymentChannelItemView piv = (PaymentChannelItemView) view;
                Channel channel = piv.getData();

                // 会存在卡余额的判断
                if (TextUtils.equals(channel.getChannelType(), "0")) {
                    if (!isBalanceAdequateWithMedicalCard(channel)) {
                        ToastUtil.getInstance(PaymentChannelActivity.this).makeText(R.string.toast_balance);
                        return;
                    }
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("channel", channel);
                intent.putExtras(bundle);

                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    /**
     * 判断医保卡余额是否足够
     *
     * @param channel 卡渠道
     * @return true-余额足够
     */
    private boolean isBalanceAdequateWithMedicalCard(Channel channel) {
        // Starts false, so empty money, empty cost or unparsable text all count as not enough.
        boolean isAdequate = false;

        try {
            if (!TextUtils.isEmpty(channel.getMoney()) && !TextUtils.isEmpty(mCost)) {
                float channelMoney = Float.parseFloat(channel.getMoney());
                float costMoney = Float.parseFloat(mCost);

                // Strictly greater: money "50" against cost "50" is refused, while "50.01" passes.
                if (channelMoney > costMoney) {
                    isAdequate = true;
                }
            }
        } catch (NumberFormatException e) {
            // A parse failure only logs; the method then returns false.
            Logger.w("money conversion exception");
        }

        return isAdequate;
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof CountDownPaymentEvent) {
            CountDownPaymentEvent countDownPaymentEvent = (CountDownPaymentEvent) event;
            // The event carries remaining seconds, formatted as in buildPaymentChannelListCard,
            // for example 59 shown as "00:59".
            long seconds = countDownPaymentEvent.countDown();
            long countDownMinute = seconds / 60;
            long countDownSecond = seconds % 60;
            if (countDown != null) {
                countDown.setVisibility(View.VISIBLE);
                countDown.setText(String.format("您已挂号成功，支付时间还剩%02d:%02d", countDownMinute, countDownSecond));
            }
            if (topSpan != null) {
                topSpan.setVisibility(View.VISIBLE);
            }
        } else if (event instanceof PaymentEndLineEvent) {
            // Closes without a result and without posting ClosePaymentEvent.
            finish();
        } else {
            super.onEventMainThread(event);

        }
    }
}
