/*
 * Runs checkout for a prescription drug order. setContentView triggers onContentChanged, which
 * builds the views, reads the PrescriptionInfo from the intent and requests the delivery address.
 * The pay button stays disabled until refreshAddress receives an address with non-empty text,
 * either from that request or from a RefreshDeliveryInfoEvent. pay sends the order to
 * DrugOrderPayPresenter. A payment voucher then returns either as JSON in
 * refreshPaymentChannelsSuccess or as an activity result with request code 1, and
 * backFromOrderChange passes it to ThirdPartPayClient. The client either completes zero-cost
 * orders directly or starts the Ping++ PaymentActivity with request code 2. Success from the SDK
 * result or the registered listener posts PaySuccessEvent and closes the screen.
 */
package com.health.patient.drugorderpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.view.ExpandableHeightListView;
import com.health.im.R;
import com.health.patient.deliveryinfo.EditDeliveryInfoActivity;
import com.health.patient.mydrugorder.OrderItemAdapter;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.health.patient.paymentchannels.view.PaymentChannelsView;
import com.peachvalley.utils.JSonUtils;
import com.pingplusplus.android.PaymentActivity;
import com.thirdpartpay.ThirdPartPayClient;
import com.evtario.appbase.bean.DeliveryInfo;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.RefreshDeliveryInfoEvent;
import com.seldafen.event.PaySuccessEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

public class DrugOrderPayActivity extends PatientBaseActivity implements GetDeliveryInfoContact.GetDeliveryInfoView, DrugOrderPayContact.DrugOrderPayView, PaymentChannelsView, ThirdPartPayClient.Listener {

    private static final String TAG = DrugOrderPayActivity.class.getSimpleName();

    private PrescriptionInfo mPrescriptionInfo;
    @BindView(R.id.tv_order_pay_prompt)
    TextView mPromptTV;
    @BindView(R.id.tv_amount)
    TextView mAmountTV;
    @BindView(R.id.tv_delivery_name)
    TextView mDeliveryNameTV;
    @BindView(R.id.tv_delivery_phone)
    TextView mDeliveryPhoneTV;
    @BindView(R.id.tv_delivery_address)
    TextView mDeliveryAddressTV;
    @BindView(R.id.btn_pay)
    TextView mPayBtn;
    /**
     * The three dialogs are created lazily on first need and then reused.
     */
    private Dialog mPaymengPromptDialog;

    private OrderItemAdapter mAdapter;

    private DrugOrderPayContact.DrugOrderPayPresenter mDrugOrderPayPresenter;

    /**
     * Set through the updateOrderId callback of ThirdPartPayClient.
     */
    private String orderId;
    private ThirdPartPayClient mThirdPartPay;

    private DeliveryInfo mDeliveryInfo;

    private Dialog mwWXInvalidDialog = null;
    private Dialog mChargeInvalidDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_order_pay);
        // onContentChanged has already run inside setContentView on the line above, so initView
        // and initData execute before this client exists and must not use it.
        mThirdPartPay = new ThirdPartPayClient(this);
        mThirdPartPay.registerPayListener(this);
    }

    /**
     * Called by the framework when the content view is set, so view setup and data loading happen
     * during setContentView.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
    }

    private void initView() {
        initTitle();
        ExpandableHeightListView mDrugListView = (ExpandableHeightListView) findViewById(R.id.listView);
        mDrugListView.setExpanded(true);
        mAdapter = new OrderItemAdapter(this);
        mDrugListView.setAdapter(mAdapter);

        // Enabled only by refreshAddress once a non-empty address is known. This protects pay,
        // which dereferences mDeliveryInfo.
        mPayBtn.setEnabled(false);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_drug_order_pay, backClickListener);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // finish() does not stop this method. The presenters are still created and the delivery
        // request is still sent for a screen that is closing.
        if (bundle == null) {
            Logger.d(TAG, "Order info is empty, just finish.");
            finish();
        } else {
            // A missing key yields null, and refreshUI then leaves the order views empty.
            mPrescriptionInfo = bundle.getParcelable("intent_param_key_prescription_info");
            refreshUI();
        }

        mDrugOrderPayPresenter = new DrugOrderPayPresenterImpl(this, this);

        GetDeliveryInfoContact.GetDeliveryInfoPresenter getDeliveryInfoPresenter = new GetDeliveryInfoPresenterImpl(this, this);
        getDeliveryInfoPresenter.getDeliveryInfo();
    }

    private void refreshUI() {
        if (mPrescriptionInfo != null) {
            mPromptTV.setText(mPrescriptionInfo.getTips());
           mAmountTV.setText(mPrescriptionInfo.getTotalMoney());
            List<DrugInfo> drugInfoList = mPrescriptionInfo.getMedicine();
            if (drugInfoList != null) {
                mAdapter.alertData(drugInfoList);
            }
        }
    }

    /**
     * Passes the current address along only when one has already been loaded; otherwise the bundle
     * is empty.
     */
    public void gotoEditDeliveryInfo(View view) {
        Bundle bundle = new Bundle();
        if (mDeliveryInfo != null) {
            bundle.putParcelable("intent_param_key_delivery_info", mDeliveryInfo);
        }
        startActivityBase(EditDeliveryInfoActivity.class, bundle);
    }

    /**
     * Requires both mPrescriptionInfo and mDeliveryInfo to be non-null. The amount sent is
     * getTotalCost, while the screen displays getTotalMoney.
     */
    public void pay(View view) {
        mDrugOrderPayPresenter.orderPay(mPrescriptionInfo.getPrescriptionId(), mDeliveryInfo.getDeliveryId(), mPrescriptionInfo.getTotalCost());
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
    public void refreshPaymentChannelsSuccess(String result) {
        Logger.d(TAG, "result: " + result);

        // Expects a JSON response with a "data" object. If that object is absent, nothing happens
        // and the user gets no message.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data != null) {
            PaymentVoucherModel mModel;
            mModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), PaymentVoucherModel.class);
            // A voucher that fails to parse is only logged, and the payment flow stops there.
            if (null == mModel) {
                Logger.e(TAG, "refreshMyInfo, invalid doctor model, result = " + result);
            } else {
                backFromOrderChange(mModel);
            }
        }
    }

    @Override
    public void refreshPaymentChannelsFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }

    @Override
    public void navigateToPaymentChannelUI(Bundle bd) {
        PaymentChannelsActivity.showPayChannelList(this, this, bd);
    }

    @Override
    public void refreshAddress(DeliveryInfo deliveryInfo) {
        // Null input is ignored. A later address with empty text does not disable a button that an
        // earlier address already enabled.
        if (deliveryInfo != null) {
            mDeliveryInfo = deliveryInfo;
            mDeliveryNameTV.setText(deliveryInfo.getReceiverName());
            mDeliveryPhoneTV.setText(deliveryInfo.getReceiverMobile());
            mDeliveryAddressTV.setText(deliveryInfo.getReceiverAddress());

            if (!TextUtils.isEmpty(deliveryInfo.getReceiverAddress())) {
                mPayBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only RefreshDeliveryInfoEvent is handled; other events are not forwarded to the base
        // class.
        if(event instanceof RefreshDeliveryInfoEvent) {
            RefreshDeliveryInfoEvent deliveryInfoEvent = (RefreshDeliveryInfoEvent) event;
           refreshAddress(deliveryInfoEvent.getEventData());
        }
    }

    private void backFromOrderChange(PaymentVoucherModel model) {
        // Each callback maps one outcome from the client: a zero-cost order finishes as paid,
        // errors show the payment prompt, an invalid charge shows its dialog, and a charge string
        // goes to the Ping++ SDK.
        mThirdPartPay.pay(model, new ThirdPartPayClient.CallbackInterface() {
            @Override
            public void finishPayment4ZeroCost() {
                postEventBus(new PaySuccessEvent());
                finish();
            }

            @Override
            public void showError() {
                showPaymengPrompt();
            }

            @Override
            public void updateOrderId(String orderId) {
                DrugOrderPayActivity.this.orderId = orderId;
            }

            @Override
            public void showInvalidateCharge() {
                showChargeInvalidDialog();
            }

            @Override
            public void goSdkPay(String charge) {
                Intent intent = new Intent(DrugOrderPayActivity.this, PaymentActivity.class);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                // Request code 2 routes the SDK's result to the second case in onActivityResult.
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Any non-OK result, including cancelling either screen, is only logged and shows nothing
        // to the user.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 carries a voucher as a Serializable under "charge", which
                    // restarts the same pay step as the JSON path.
                    PaymentVoucherModel model = (PaymentVoucherModel) data.getExtras().getSerializable("charge");
                    backFromOrderChange(model);
                    break;
                case 2:
                    String result = data.getExtras().getString("pay_result");
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg");
                    Logger.d(TAG, "PING++ paymentByOrderId message: result: " + result + ", errorMsg: " + errorMsg + ", extraMsg: " + extraMsg);

                    // "success" closes the screen as paid. "invalid" shows the dialog whose button
                    // also finishes the screen. Any other result, such as a failure or cancel
                    // reported by the SDK, shows the generic payment prompt.
                    if (TextUtils.equals("success", result)) {
                        postEventBus(new PaySuccessEvent());
                        finish();
                    } else if (TextUtils.equals("invalid", result)) {
                        showWXInvalidDialog();
                    } else {
                        showPaymengPrompt();
                    }

                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            Logger.d(TAG, "resultCode=" + resultCode);
        }
    }

    public void showPaymengPrompt() {
        // Built only once; every later call just shows the same dialog instance again.
        if (this.mPaymengPromptDialog == null) {
            this.mPaymengPromptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, getString(R.string.prompt), getString(com.galberex.center.R.string.dailog_payment_msg), null, getString(com.xbcx.library.R.string.dialog_i_know),
                    null,
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            mPaymengPromptDialog.dismiss();
                        }
                    }, 0, R.color.primary);
        }
        this.mPaymengPromptDialog.show();
    }

    /**
     * On the first call the dialog is only created through showCommonDialog, and show() is called
     * on later calls. Its button dismisses the dialog and also closes the checkout screen.
     */
    private void showWXInvalidDialog() {
        if (mwWXInvalidDialog == null) {
            String title = getString(com.seldafen.R.string.common_dialog_title);
            String message = getString(com.galberex.center.R.string.wx_app_not_installed_prompt);
            String btnStr = getString(com.xbcx.library.R.string.dialog_i_know);
            this.mwWXInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(DrugOrderPayActivity.this, title, message, btnStr, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mwWXInvalidDialog.dismiss();
                    finish();
                }
            }, null);
        } else {
            mwWXInvalidDialog.show();
        }
    }

    /**
     * Same lazy pattern as the other dialogs, but the button only dismisses it, so the user stays
     * on the screen and can try paying again.
     */
    private void showChargeInvalidDialog() {
        if (mChargeInvalidDialog == null) {
            String title = getString(com.seldafen.R.string.common_dialog_title);
            String message = getString(com.galberex.center.R.string.dailog_chager_invalid_msg);
            String btnStr = getString(com.galberex.center.R.string.dailog_chager_invalid_btn);
            this.mChargeInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(DrugOrderPayActivity.this, title, message, btnStr, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChargeInvalidDialog.dismiss();
                }
            }, null);
        } else {
            mChargeInvalidDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerPayListener in onCreate so the client stops calling back into a
        // destroyed activity.
        mThirdPartPay.removePayListener(this);
    }

    /**
     * Listener outcome from ThirdPartPayClient. It has the same effect as a "success" SDK result:
     * post PaySuccessEvent, then finish.
     */
    @Override
    public void onPaySuccess() {
        postEventBus(new PaySuccessEvent());
        finish();
    }

    @Override
    public void onPayFailure() {
        showPaymengPrompt();
    }
}
