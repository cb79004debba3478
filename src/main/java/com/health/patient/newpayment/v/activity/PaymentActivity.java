/*
 * Runs an order's payment from start to finish. An order delivered on the event bus fills the
 * shared order fields, a channel presenter fetches the payment channels, and the user picks one in
 * a child activity. Some channels also pass through a verification screen before a payment
 * presenter fetches a payment that ThirdPartPayClient carries out. The protected fields hold the
 * state every step reads, so the order event must come first, then the channel choice, then the
 * payment request. Child activities report back to onActivityResult under request codes 100, 200
 * and 300, and most end states close this activity with finish().
 */
package com.health.patient.newpayment.v.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.health.patient.IntentUtils;
import com.health.patient.newpayment.PaymentContract;
import com.health.patient.newpayment.event.GetOrderEvent;
import com.health.patient.newpayment.m.Payment;
import com.health.patient.newpayment.p.PaymentPresenterImpl;
import com.health.patient.newpaymentchannels.PaymentChannelContract;
import com.health.patient.newpaymentchannels.event.ClosePaymentEvent;
import com.health.patient.newpaymentchannels.event.PaymentEndLineEvent;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.m.ChannelList;
import com.health.patient.newpaymentchannels.p.PaymentChannelPresenterImpl;
import com.health.patient.newpaymentchannels.v.activity.PaymentChannelActivity;
import com.health.patient.sendcardmsg.VerifyPayMsgInfoActivity;
import com.health.patient.thirdpartlogin.associate.AssociateManager;
import com.health.patient.thirdpartlogin.associate.AssociateThirdPartAccountContract;
import com.health.patient.thirdpartlogin.associate.AssociateThirdPartActivity;
import com.health.patient.thirdpartlogin.associate.AssociatedAccountInfo;
import com.health.patient.thirdpartlogin.associate.UpdateThirdPartAssociateResult;
import com.health.patient.util.UnifiedResultActivity;
import com.thirdpartpay.ThirdPartPayClient;
import com.evtario.appbase.event.DataExpiredEvent;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.event.ActivateWebPageFeatureEvent;
import com.galberex.center.R;
import com.seldafen.http.ErrorCodeManager;
import com.seldafen.http.ServerResponseErrorAlert;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;

/**
 * The type Payment activity.
 *
 * @Description: 支付流程UI层
 */
public abstract class PaymentActivity extends PatientBaseActivity implements PaymentContract
        .PaymentView, PaymentChannelContract.PaymentChannelView, ThirdPartPayClient.Listener, AssociateThirdPartAccountContract.View {
    private static final String TAG = PaymentActivity.class.getSimpleName();
    /**
     * 支付渠道id
     */
    protected String mChannelId;
    /**
     * 支付类型
     */
    protected String mChannelType;
    /**
     * 订单ID
     */
    protected String mOrderId;
    /**
     * 支付金额
     */
    protected String mCost;
    /**
     * 倒计时
     */
    protected long mCountDown;
    /**
     * 交易类型
     */
    protected String mDealSrc;
    /**
     * 卡ID
     */
    protected String mCardId;
    /**
     * 验证码
     */
    protected String mConfirmCode;
    /**
     * Created in onCreate and released in onDestroy; it also gets every activity result, and its
     * errors appear through showPromptDialog.
     */
    private AssociateManager associateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Association errors go to the single prompt dialog, whose button finishes the activity.
        associateManager = new AssociateManager(this, null, this, null, new AssociateManager.Callback() {
            @Override
            public void showError(String error) {
                showPromptDialog(error);
            }
        });
        // The listener registered here is removed in onDestroy; onPaySuccess and onPayFailure
        // arrive through it.
        mThirdPartPay = new ThirdPartPayClient(this);
        mThirdPartPay.registerPayListener(this);
    }


    @Override
    public void onEventMainThread(Object event) {
        // The order event starts the flow. The fields must be filled before
        // gotoPaymentChannelActivity runs, because it reads mDealSrc, mOrderId and mCardId.
        if (event instanceof GetOrderEvent) {
            GetOrderEvent e = (GetOrderEvent) event;
            Order order = e.mOrder;
            mDealSrc = order.getDeal_src();
            mCost = order.getCost();
            mOrderId = order.getOrder_id();
            mCountDown = order.getCountdown();
            // An empty card id keeps any earlier mCardId instead of clearing it.
            if (!TextUtils.isEmpty(order.getCard_id())) {
                mCardId = order.getCard_id();
            }
            gotoPaymentChannelActivity();
        } else if (event instanceof ClosePaymentEvent) {
            finish();
        } else if (event instanceof PaymentEndLineEvent) {
            finish();
        } else {
            // Any other event goes to the base class handler.
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This call comes before the result check, so the association manager sees cancelled
        // results too.
        associateManager.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as backing out of the channel picker, logs the code and
        // finishes, which drops the payment.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {

                // The channel picker started in getPaymentChannelSuccess has returned.
                case 100:
                    getPaymentChannel(data);
                    break;

                // The Ping++ activity started in goSdkPay has returned.
                case 200:
                    handlePingPaymentResults(data);
                    break;

                // The verification screen started in gotoVerifyPayMsgInfoActivity has returned.
                case 300:
                    requestCardPayment(data);
                    break;

                default:
                    break;
            }
        } else {
            Logger.e("resultCode = " + resultCode);
            finish();
        }
    }

    /**
     * These progress hooks are empty, so nothing is shown while the presenters run.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Passes the payment and the chosen mChannelType to ThirdPartPayClient, which answers through
     * exactly one of these callbacks. The finish paths open UnifiedResultActivity and close this
     * screen. goSdkPay hands control to the Ping++ activity under code 200. The binder callbacks
     * ask the user to bind or switch accounts before paying.
     */
    @Override
    public void getPaymentSuccess(Payment payment) {
        mThirdPartPay.pay(payment, mChannelType, new ThirdPartPayClient.CallbackInterfaceV2() {
            @Override
            public void finishPayment4ZeroCost() {
                // The zero-cost path reports the channel type derived from ZERO_CHANNEL_TYPE, not
                // the channel the user picked.
                UnifiedResultActivity.start(PaymentActivity.this, mOrderId, mDealSrc, UnifiedResultActivity.getChannelTypeByChannelId
                        (UnifiedResultActivity.ZERO_CHANNEL_TYPE), mCost);
                finish();
            }

            @Override
            public void finishPayment4CardPay() {
                UnifiedResultActivity.start(PaymentActivity.this, mOrderId, mDealSrc, mChannelType, mCost);
                finish();
            }

            // Order id updates and invalid-charge notices are ignored here.
            @Override
            public void updateOrderId(String orderId) {

            }

            @Override
            public void showInvalidateCharge() {

            }

            @Override
            public void goSdkPay(String charge) {
                //执行ping++支付，跳转到第三方客户端,requestCode为onActivityResult返回的标示
                Intent intent = new Intent(PaymentActivity.this, com.pingplusplus.android.PaymentActivity.class);
                // The charge string goes under the extra key that Ping++ reads. Its outcome comes
                // back in handlePingPaymentResults.
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                startActivityForResult(intent, 200);
            }

            @Override
            public void showError() {
                showPaymengPrompt();
            }
        }, new ThirdPartPayClient.BinderCallback() {
            @Override
            public void binderCard(String cardUrl) {
                // Confirming opens the binding page through IntentUtils and ends this screen;
                // cancelling also finishes, through showDlg.
                showDlg("当前用户没有绑定社保卡，绑定社保卡。", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.gotoWebActivity("", cardUrl);
                        finish();
                    }
                });
            }

            @Override
            public void binderWx() {
                showDlg("医保支付需微信登陆，是否使用微信登陆?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This button leaves the activity open; the association ends in
                        // onAssociateThirdPartAccountFinish, which finishes.
                        associateManager.associateThirdPartAccount(AssociatedAccountInfo.wxInstance());
                    }
                });
            }

            @Override
            public void disAssociateWx() {
                showDlg("当前微信账号下的社保账号不匹配，是否切换微信账号?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the account screen for unbinding and closes the payment, so the
                        // user has to start paying again afterwards.
                        AssociateThirdPartActivity.startOnlyWx(PaymentActivity.this, "解除微信绑定");
                        finish();
                    }
                });
            }
        });
    }

    /**
     * A two-button dialog whose cancel button always finishes the activity; the caller supplies
     * what the confirm button does.
     */
    private void showDlg(String msg, View.OnClickListener rightClickListener) {
        MyDialogFactory.getDialogFactory().showCommonDialog(this, null,
                msg,
                getString(R.string.cancel),
                getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, rightClickListener, 0, 0);
    }

    @Override
    public void getPaymentFailure(int errorCode, String errorDescription) {
        // A data-expired error first sends a DataExpiredEvent for the current order and then still
        // shows an error. That is either the local prompt or the shared server alert, and the
        // alert finishes the activity.
        if (ErrorCodeManager.isDataExpired(errorCode)) {
            handleDataExpiredEvent();
        }
        if (!ServerResponseErrorAlert.isShowErrorAlert()) {
            showPromptDialog(errorDescription);
        } else {
            ServerResponseErrorAlert.showAlertAndFinish(this);
        }
    }

    /**
     * No activity starts here. The presenter loads the channels and answers in
     * getPaymentChannelSuccess or getPaymentChannelFailure.
     */
    private void gotoPaymentChannelActivity() {
        PaymentChannelPresenterImpl p = new PaymentChannelPresenterImpl(this, this);
        p.getPaymentChannel(mDealSrc, mOrderId, mCardId);
    }

    private void getPaymentChannel(Intent intent) {
        // The picker returns the chosen Channel as a Serializable under the key "channel"; a null
        // channel only logs and leaves the screen open.
        Channel channel = (Channel) intent.getExtras().getSerializable("channel");
        if (channel == null) {
            Logger.w(TAG, "channel is null");
        } else {
            mChannelId = channel.getChannelId();
            mChannelType = channel.getChannelType();
            // Channel types "0" and "2" go through the verification screen first, and its result
            // comes back to requestCardPayment. Type "1" requests payment at once with the
            // verify_msg extra from the picker. Any other type only logs.
            if ((TextUtils.equals(mChannelType, "0")) ||
                    TextUtils.equals(mChannelType, "2")) {
                // An empty mDealSrc starts no verification, so no next step is launched.
                if (!TextUtils.isEmpty(mDealSrc)) {
                    // The order kind picks the cashier type string passed to the verification
                    // screen. The first match wins, and an order of no listed kind passes an empty
                    // string.
                    if (Order.isAppointment(mDealSrc)) {
                        gotoVerifyPayMsgInfoActivity("3");
                    } else if (Order.isCurrentAppointment(mDealSrc)) {
                        gotoVerifyPayMsgInfoActivity("1");
                    } else if (Order.isMembershipCard(mDealSrc)) {
                        gotoVerifyPayMsgInfoActivity("5");
                    } else if (Order.isPayDeposit(mDealSrc)) {
                        gotoVerifyPayMsgInfoActivity("4");
                    } else if (Order.isDrugOrderV2(mDealSrc)) {
                        gotoVerifyPayMsgInfoActivity("6");
                    } else if (Order.isVideoDiagnosis(mDealSrc)) {
                        gotoVerifyPayMsgInfoActivity("7");
                    } else {
                        gotoVerifyPayMsgInfoActivity("");
                    }
                }
            } else if (TextUtils.equals(mChannelType, "1")) {
                mConfirmCode = intent.getExtras().getString("verify_msg");
                PaymentPresenterImpl p = new PaymentPresenterImpl(this, this);
                p.getPayment(mOrderId, mChannelId, mChannelType, mDealSrc, mCost, mConfirmCode);
            } else {
                Logger.w("unknow type");
            }
        }
    }

    /**
     * The result is compared with lowercase values. "success" opens the result screen and
     * finishes, "invalid" shows the not-installed dialog, and any other value, null included,
     * shows the payment prompt.
     */
    private void handlePingPaymentResults(Intent intent) {
        // 支付结果通用说明：
        // SUCCESS —— 支付成功
        // FAIL —— 支付失败
        // CANCEL —— 支付取消
        // INVALID —— 参数错误 或者 微信版本太低不支持此次支付
        // UNKNOWN —— 应用内发生严重错误
        String result = intent.getExtras().getString("pay_result");
        String errorMsg = intent.getExtras().getString("error_msg"); // 错误信息
        String extraMsg = intent.getExtras().getString("extra_msg"); // 额外信息
        Logger.d(TAG, "PING++ paymentByOrderId message: result: " + result + ", errorMsg: " + errorMsg + ", extraMsg: " + extraMsg);
        if (TextUtils.equals("success", result)) {
            UnifiedResultActivity.start(this, mOrderId, mDealSrc, mChannelType, mCost);
            finish();
        } else if (TextUtils.equals("invalid", result)) {
            showWXInvalidDialog();
        } else {
            showPaymengPrompt();
        }
    }

    private void requestCardPayment(Intent data) {
        // A missing or empty code finishes without paying. Otherwise the code joins the stored
        // order and channel fields in the payment request.
        mConfirmCode = data.getExtras().getString("verify_msg");
        if (TextUtils.isEmpty(mConfirmCode)) {
            Logger.w("Card paymentByOrderId verification code is empty");
            finish();
        } else {
            PaymentPresenterImpl p = new PaymentPresenterImpl(this, this);
            p.getPayment(mOrderId, mChannelId, mChannelType, mDealSrc, mCost, mConfirmCode);
        }
    }

    /**
     * Built once by showWXInvalidDialog and shown again on later calls.
     */
    private Dialog mwWXInvalidDialog;

    /**
     * Its single button dismisses the dialog and finishes; back and outside touches can't close
     * it.
     */
    private void showWXInvalidDialog() {
        if (mwWXInvalidDialog == null) {
            String title = getString(com.seldafen.R.string.common_dialog_title);
            String message = getString(R.string.wx_app_not_installed_prompt);
            String btnStr = getString(com.xbcx.library.R.string.dialog_i_know);
            mwWXInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, title, message, btnStr, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mwWXInvalidDialog.dismiss();
                    finish();
                }
            }, null);
            mwWXInvalidDialog.setCancelable(false);
            mwWXInvalidDialog.setCanceledOnTouchOutside(false);
        } else {
            mwWXInvalidDialog.show();
        }
    }

    /**
     * Passes the stored card id, a fixed from_type and the cashier type; the verify_msg it sends
     * back is read in requestCardPayment.
     */
    private void gotoVerifyPayMsgInfoActivity(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("cashier:card_id", mCardId);
        bundle.putString("from_type", "paymentByOrderId");
        bundle.putString("cashier:type", type);
        Intent intent = new Intent(this, VerifyPayMsgInfoActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 300);
    }

    /**
     * Built once by showPaymengPrompt and reused.
     */
    private Dialog mPaymentPromptDialog;

    /**
     * 显示支付提示弹出框
     */
    public void showPaymengPrompt() {
        if (mPaymentPromptDialog == null) {
            mPaymentPromptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                    getString(com.health.im.R.string.prompt),
                    getString(R.string.dailog_payment_msg),
                    getString(com.evtario.appbase.R.string.common_cancel),
                    getString(R.string.dailog_btn_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPaymentPromptDialog.dismiss();
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPaymentPromptDialog.dismiss();
                            finish();
                        }
                    }, 0, com.health.im.R.color.primary);
        }
        mPaymentPromptDialog.setCancelable(false);
        mPaymentPromptDialog.setCanceledOnTouchOutside(false);
        mPaymentPromptDialog.show();
    }

    /**
     * Built once by showPromptDialog; later calls only show it again.
     */
    private Dialog promptDialog;

    /**
     * 显示错误提示
     */
    public void showPromptDialog(String error) {
        if (promptDialog == null) {
            promptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, error,
                    null,
                    getString(com.xbcx.library.R.string.dialog_i_know),
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            promptDialog.dismiss();
                            finish();
                        }
                    });
            promptDialog.setCancelable(false);
            promptDialog.setCanceledOnTouchOutside(false);
        } else {
            promptDialog.show();
        }
    }

    /**
     * Builds an Order that holds only the current id and deal source, and posts it in a
     * DataExpiredEvent with the value 1.
     */
    private void handleDataExpiredEvent() {
        Order order = new Order();
        order.setOrder_id(mOrderId);
        order.setDeal_src(mDealSrc);
        DataExpiredEvent<Order> dataExpiredEvent = new DataExpiredEvent<Order>(1, order);
        postEventBus(dataExpiredEvent);
    }

    //==============================================支付渠道==========================
    @Override
    public void getPaymentChannelSuccess(ChannelList channels) {
        if (channels != null) {
            ArrayList<Channel> list = new ArrayList<>();
            if (channels.getChannelList() != null) {
                list.addAll(channels.getChannelList());
            }
            // With no channels the picker is skipped: channel id "5" and type "1" are set, and
            // payment is requested with whatever mConfirmCode holds.
            if (list.isEmpty()) {
                // 无可选渠道时直接使用默认渠道支付
                mChannelId = "5";
                mChannelType = "1";
                PaymentPresenterImpl p = new PaymentPresenterImpl(PaymentActivity.this, PaymentActivity.this);
                p.getPayment(mOrderId, mChannelId, mChannelType, mDealSrc, mCost, mConfirmCode);
            } else {
                // The picker gets the channel list, cost and countdown, and answers under request
                // code 100.
                Intent intent = new Intent(this, PaymentChannelActivity.class);
                Bundle bd = new Bundle();
                bd.putSerializable("PaymentChannelsActivity:channel_list", list);
                bd.putString("cost", mCost);
                bd.putLong("count_down", mCountDown);
                intent.putExtras(bd);
                startActivityForResult(intent, 100);
            }
            // Sent whether or not the picker opened, and also sent by the failure path.
            EventBusUtils.postEventBus(new ActivateWebPageFeatureEvent());
        }
    }

    @Override
    public void getPaymentChannelFailure(String error) {
        if (!ServerResponseErrorAlert.isShowErrorAlert()) {
            ToastUtil.getInstance(this).makeText(error);
        } else {
            ServerResponseErrorAlert.showAlert(this);
        }
        EventBusUtils.postEventBus(new ClosePaymentEvent(true));
        EventBusUtils.postEventBus(new ActivateWebPageFeatureEvent());
    }
    //====================================================



    private ThirdPartPayClient mThirdPartPay;

    @Override
    protected void onDestroy() {
        // Removes the pay listener added in onCreate and releases the association manager.
        super.onDestroy();
        mThirdPartPay.removePayListener(this);
        associateManager.onDestroy();
    }

    @Override
    public void onPaySuccess() {
        UnifiedResultActivity.start(this, mOrderId, mDealSrc, mChannelType, mCost);
        finish();
    }

    @Override
    public void onPayFailure() {
        showPaymengPrompt();
    }

    @Override
    public void onAssociateThirdPartAccountFinish(UpdateThirdPartAssociateResult result) {
        finish();
    }
}
