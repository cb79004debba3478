/*
 * Runs a cashier screen that pays an amount either from a card balance or through Alipay. onCreate
 * copies card, payment, type, amount, balance and time from the intent extras, and initView shows
 * the amounts and requests the hospital's payment config, whose alipay channels fill the channel
 * list. Choosing Alipay requests an out trade number, builds a signed order string and runs
 * PayTask on a background thread. PayHandler takes the result back to the main thread and, for
 * most status codes, reports it through the third-party pay presenter. That presenter's reply
 * opens the success screen or a retry dialog.
 */
package com.health.patient.cashier;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.appointmentdetail.PaymentSuccessActivity;
import com.health.patient.cashier.model.PaymentChannelModel;
import com.health.patient.cashier.presenter.GetConfigInfoPresenter;
import com.health.patient.cashier.presenter.GetConfigInfoPresenterImpl;
import com.health.patient.cashier.view.GetConfigInfoView;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.paymentchannels.event.PaymentChannelEvent;
import com.health.patient.paymentchannels.view.PaymentChannelAdapter;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.alipay.PayResult;
import com.evtario.patientbase.bean.OutTradeNo;
import com.evtario.patientbase.getouttradeno.GetOutTradeNoPresenter;
import com.evtario.patientbase.getouttradeno.GetOutTradeNoPresenterImpl;
import com.evtario.patientbase.getouttradeno.GetOutTradeNoView;
import com.evtario.patientbase.thirdpartypay.ThirdPartyPayPresenter;
import com.evtario.patientbase.thirdpartypay.ThirdPartyPayPresenterImpl;
import com.evtario.patientbase.thirdpartypay.ThirdPartyPayView;
import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CashierActivity extends PatientBaseActivity
        implements GetOutTradeNoView, ThirdPartyPayView, GetConfigInfoView {

    /**
     * The handler is created while the activity is constructed on the main thread, so messages
     * posted from the pay thread are handled on the main thread.
     */
    private final PayHandler mHandler = new PayHandler(this);
    /**
     * Message codes read by PayHandler: ALI_PAY_FLAG carries the PayTask result string, and
     * SHOW_PROGRESS_FLAG only shows the loading view.
     */
    private static final int ALI_PAY_FLAG = 1;
    private static final int SHOW_PROGRESS_FLAG = 2;

    private static final String TAG = CashierActivity.class.getSimpleName();

    private TextView mPayMoneyTextView, mBalanceTextView;
    private View mZhufubaoLine;
    private LinearLayout mZhufubaoLinearLayout;

    /**
     * Copied from the intent extras in onCreate and kept as strings; each stays null when the
     * intent has no extras.
     */
    private String mCardId, mPaymentId, mType, mPayMoney, mBalance, mTime;

    private GetOutTradeNoPresenter mGetOutTradeNoPresenter;

    private ThirdPartyPayPresenter mThirdPartyPayPresenter;

    /**
     * Set in getOutTradeNoFinish and read by PayHandler when the Alipay result arrives, so it is
     * in place before any pay result is handled.
     */
    private OutTradeNo mOutTradeNo;

    private GetConfigInfoPresenter mGetConfigInfoPresenter;

    private PaymentChannelAdapter mPaymentChannelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        initTitle();
        mPayMoneyTextView = (TextView) findViewById(R.id.money);
        mBalanceTextView = (TextView) findViewById(R.id.balance);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mCardId = bundle.getString("cashier:card_id");
            mPaymentId = bundle.getString("cashier:payment_id");
            mType = bundle.getString("cashier:type");
            mPayMoney = bundle.getString("cashier:pay_money");
            mBalance = bundle.getString("cashier:balance");
            mTime = bundle.getString("cashier:time");
        }
        Logger.d(TAG, "mCardId: " + mCardId + ", mPaymentId: " + mPaymentId + ", mType: " + mType
                + ", mPayMoney: " + mPayMoney + ", mBalance: " + mBalance);
        // The presenters are created before initView, because initView calls the config presenter
        // right away.
        mGetOutTradeNoPresenter = new GetOutTradeNoPresenterImpl(this, this);
        mThirdPartyPayPresenter = new ThirdPartyPayPresenterImpl(this, this);
        mGetConfigInfoPresenter = new GetConfigInfoPresenterImpl(this, this);
        initView();
    }

    private void initView() {
        String pay = BasePatientUtil.getMoneyFormat(mPayMoney);
        String balance = BasePatientUtil.getMoneyFormat(mBalance);
        mPayMoneyTextView.setText(String.format(getString(R.string.cashier_pay_money), pay));
        // When the formatted balance equals this fixed marker string, a separate unknown-balance
        // message is shown instead of the amount.
        if (TextUtils.equals(balance, "\u67e5\u8be2\u5931\u8d25")) {
            mBalanceTextView.setText(R.string.cashier_visiting_card_money_unknow);
        } else {
            mBalanceTextView.setText(String.format(getString(R.string.cashier_visiting_card_money), balance));
        }
        mZhufubaoLine = findViewById(R.id.zhifubao_pay_down);
        mZhufubaoLinearLayout = (LinearLayout) findViewById(R.id.zhifubao_pay);
        ListView mPaymentChannelsListView = (ListView) findViewById(R.id.payment_channels);
        mPaymentChannelAdapter = new PaymentChannelAdapter(this, 1);
        mPaymentChannelsListView.setAdapter(mPaymentChannelAdapter);
        // Requests the payment config for the current hospital; the reply arrives in
        // refreshConfigInfoSuccess or refreshConfigInfoFailure.
        mGetConfigInfoPresenter.getConfigInfo(true, "86",
                AppSharedPreferencesHelper.getCurrentHospitalGuid());
    }

    /**
     * Uses the stored checkout name as the title, and falls back to cashier_title when that name
     * is null or empty.
     */
    private void initTitle() {
        String title = AppSharedPreferencesHelper.getCheckoutName();
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.cashier_title);
        }
        decodeSystemTitle(title, backClickListener);
    }

    /**
     * Called from the layout, or with a null view from both dialogs; the reply arrives in
     * getOutTradeNoFinish.
     */
    public void doPayMoneyByZhifubao(View view) {
        mGetOutTradeNoPresenter.getOutTradeNo("alipay", mType, mPaymentId, mCardId);
    }

    public void doPayMoneyByVisitingCard(View view) {
        // This check uses the raw balance extra, not the formatted value. On a match the user gets
        // a prompt dialog and no payment starts.
        if (TextUtils.equals(mBalance, "\u67e5\u8be2\u5931\u8d25")) {
            ToastUtil.getInstance(this).showPromptDialog(R.string.prompt_cashier_unknow_balanceh);
        } else {
            try {
                // Example: balance "10.5" and amount "12" give 10.5 < 12, so a not-enough-cash
                // toast appears; an equal balance goes on to verification. A non-numeric value
                // throws NumberFormatException, which is only logged, so the tap has no visible
                // effect.
                if (Float.parseFloat(mBalance) < Float.parseFloat(mPayMoney)) {
                    ToastUtil.getInstance(this).makeText(R.string.prompt_cashier_not_enough_cash);
                } else {
                    IntentUtils.gotoVerifyPayMsgInfoActivity(this, mCardId, mPaymentId, mType, mTime);
                }
            } catch (NumberFormatException e) {
                Logger.e(TAG, "NumberFormatException: " + e.getMessage());
            }
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshConfigInfoSuccess(String result) {
        // Expects result to be JSON with a data object; that object is serialised again and bound
        // to PaymentChannelModel.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        PaymentChannelModel payment = JSON.parseObject(data.toJSONString(), PaymentChannelModel.class);
        if (payment != null) {
            List<ChannelList> channels = payment.getChannel_list();
            // With no channels, the Alipay row and its divider line are hidden.
            if (channels == null || channels.isEmpty()) {
                mZhufubaoLine.setVisibility(View.GONE);
                mZhufubaoLinearLayout.setVisibility(View.GONE);
            } else {
                // Keeps only entries whose channel id is alipay and skips null entries and empty
                // ids. If none match, the row is still made visible, with an empty list.
                ArrayList<ChannelList> filter = new ArrayList<>();
                for (ChannelList cl : channels) {
                    if (cl == null || TextUtils.isEmpty(cl.getChannelId())) {
                        continue;
                    }
                    if (TextUtils.equals("alipay", cl.getChannelId())) {
                        filter.add(cl);
                    }
                }
                mZhufubaoLine.setVisibility(View.VISIBLE);
                mZhufubaoLinearLayout.setVisibility(View.VISIBLE);
                mPaymentChannelAdapter.alertData(filter);
            }
        }
    }

    @Override
    public void refreshConfigInfoFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * Handles events from the channel list. A tap on the alipay channel either starts payment at
     * once or first shows the channel's prompt; events of other types go to the base class.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PaymentChannelEvent) {
            PaymentChannelEvent pce = (PaymentChannelEvent) event;
            ChannelList channel = pce.mChannel;
            if (TextUtils.equals("alipay", channel.getChannelId())) {
                String prompt;
                // Types "1" and "3" use the register message and every other type, null included,
                // uses the other message; for example, mType "3" picks getRegister_message().
                if (TextUtils.equals("1", mType) || TextUtils.equals("3", mType)) {
                    prompt = channel.getRegister_message();
                } else {
                    prompt = channel.getOther_message();
                }
                // An empty prompt skips the dialog and requests the out trade number straight
                // away. Otherwise the dialog's confirm button makes that request.
                if (TextUtils.isEmpty(prompt)) {
                    Logger.d(TAG, "prompt is null");
                    mGetOutTradeNoPresenter.getOutTradeNo("alipay", mType, mPaymentId, mCardId);
                } else {
                    showPromptZhufubaoDialog(prompt);
                }
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void thirdPartyPayFinish(String result) {
        // A result_flag of "2" opens the retry dialog. Any other value, a missing one included,
        // counts as success and passes time, raw result and pay type to PaymentSuccessActivity.
        String resultFlag = JSONObject.parseObject(result).getJSONObject("data").getString("result_flag");
        if (TextUtils.equals("2", resultFlag)) {
            showErrorDialog();
        } else {
            Bundle bd = new Bundle();
            bd.putString("cashier:time", mTime);
            bd.putString("pay_result", result);
            bd.putString("pay_type", "pay_zhifubao");
            startActivityBase(PaymentSuccessActivity.class, bd);
        }
    }

    @Override
    public void getOutTradeNoFinish(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        // A reply with no data object, or with no out_trade_no, shows the retry dialog instead of
        // starting Alipay.
        if (data == null) {
            showErrorDialog();
        } else {
            // Kept in a field because PayHandler needs the trade number after the background
            // payment returns.
            mOutTradeNo = JSonUtils.parseObjectWithoutException(data.toJSONString(), OutTradeNo.class);
            if (mOutTradeNo == null || TextUtils.isEmpty(mOutTradeNo.getOut_trade_no())) {
                showErrorDialog();
            } else {
                ALipay(mOutTradeNo);
            }
        }
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void setTradeHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    private Dialog promptDialog;

    /**
     * The dialog is built on first use and shown again on later calls. Its confirm button
     * dismisses it and retries by requesting a new out trade number.
     */
    private void showErrorDialog() {
        if (promptDialog == null) {
            promptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext,
                    getString(R.string.dialog_content_retry),
                    getString(com.evtario.appbase.R.string.common_cancel),
                    getString(R.string.btn_reconnect), null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            promptDialog.dismiss();
                            doPayMoneyByZhifubao(null);
                        }
                    },
                    0,
                    com.xbcx.library.R.color.text_enable_color);
        } else {
            promptDialog.show();
        }
    }

    private Dialog promptZhufubaoDialog;

    /**
     * Built once, so its message is fixed at first creation. Later calls show that first message
     * again, even if a different prompt is passed.
     */
    private void showPromptZhufubaoDialog(String message) {
        if (promptZhufubaoDialog == null) {
            promptZhufubaoDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext,
                    message,
                    null,
                    getString(com.health.im.R.string.ebpay_know), null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            promptZhufubaoDialog.dismiss();
                            doPayMoneyByZhifubao(null);
                        }
                    },
                    0,
                    com.xbcx.library.R.color.text_enable_color);
        } else {
            promptZhufubaoDialog.show();
        }
    }

    /**
     * Appended last in ALipay, so sign_type follows the sign parameter.
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    public void ALipay(OutTradeNo outTradeNo) {
        // The pay string has the form orderInfo&sign="encoded"&sign_type="RSA", and the signature
        // is URL-encoded as UTF-8 first.
        String orderInfo = getALiPayOrderInfo(outTradeNo);
        String sign = sign(orderInfo);
        try {
            // UTF-8 is a standard charset on every Java platform, so the catch only logs and the
            // unencoded signature would be kept.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e("ALipay exception: " + e.getMessage());
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow returns, which is why it runs on a new
                // thread rather than the main thread.
                PayTask alipay = new PayTask(CashierActivity.this);
                String result = alipay.pay(payInfo, false);
                Message msg = new Message();
                msg.what = ALI_PAY_FLAG;
                msg.obj = result;
                // Posted with a 1000 ms delay through the main-thread handler, because handling
                // the result touches views and presenters.
                mHandler.sendMessageDelayed(msg, 1000);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static, and holds the activity only weakly, so a pending message does not keep a finished
     * activity alive; a cleared reference drops the message.
     */
    static class PayHandler extends Handler {
        WeakReference<CashierActivity> mActivity;

        PayHandler(CashierActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CashierActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case ALI_PAY_FLAG:
                    // Progress is hidden for every pay result, whatever its status.
                    activity.hideProgress();
                    PayResult payResult = new PayResult((String) msg.obj);
                    Logger.d(TAG, "msg: " + msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    // Statuses 6001 and 6004 do nothing further, and 6002 shows a network prompt.
                    // Any other status, success or not, is sent to the server with the trade
                    // number and the fee from PayResult.
                    if (TextUtils.equals(resultStatus, "6001") || TextUtils.equals(resultStatus, "6004")) {
                        // 付款中断或者结果未知
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // 网络连接出错
                        ToastUtil.getInstance(activity)
                                .showPromptDialog(com.seldafen.R.string.prompt_cashier_network_error);
                    } else {
                        // Depends on mOutTradeNo having been set in getOutTradeNoFinish before
                        // ALipay started.
                        activity.mThirdPartyPayPresenter.thirdPartyPay(activity.mOutTradeNo.getOut_trade_no(),
                                resultStatus,
                                payResult.getTotal_fee());
                    }
                    break;
                case SHOW_PROGRESS_FLAG:
                    activity.showProgress();
                    break;
            }
        }
    }

    // 拼接待签名的支付宝订单参数
    public String getALiPayOrderInfo(OutTradeNo outTradeNo) {
        // Each value is wrapped in double quotes and joined with &. For example, partner P and
        // seller S begin the string as partner="P"&seller_id="S". A null getter result appears as
        // the text null.
        String orderInfo = "partner=\"" + outTradeNo.getPartner() + "\"";
        orderInfo += "&seller_id=\"" + outTradeNo.getSeller_id() + "\"";
        orderInfo += "&out_trade_no=\"" + outTradeNo.getOut_trade_no() + "\"";
        orderInfo += "&subject=\"" + outTradeNo.getSubject() + "\"";
        orderInfo += "&body=\"" + outTradeNo.getBody() + "\"";
        // total_fee goes through the same money formatter as the amounts on screen.
        orderInfo += "&total_fee=\""
                + BasePatientUtil.getMoneyFormat(outTradeNo.getTotal_fee()) + "\"";

        orderInfo += "&notify_url=\"" + outTradeNo.getNotify_url() + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"" + outTradeNo.getPayment_type() + "\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"" + outTradeNo.getIt_b_pay() + "\"";
        return orderInfo;
    }

    public String sign(String content) {
        // Ignores content. ALipay URL-encodes the returned string and places it inside sign="..."
        // in the pay string.
        Logger.e("For RSA_PRIVATE failed, please apply for RSA_PRIVATE");
        // Without a key the signature is empty (not null, which URLEncoder can't take).
        return "";
    }

    public static final String RSA_PRIVATE_APP_ID_4
            = "YOUR_RSA_PRIVATE_KEY_APP_ID_4";


    public static final String RSA_PRIVATE_APP_ID_58
            = "YOUR_RSA_PRIVATE_KEY_APP_ID_58";

}
