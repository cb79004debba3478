/*
 * Shows the confirmation bill for a consultation order as a single card in a pull-to-refresh list,
 * and drives payment for it. onCreate gets a ConfirmationProvider from a retained fragment.
 * onContentChanged then reads the intent extras, sets up the view and presenter, and asks the
 * presenter for the bill; a successful response is parsed and rendered by loadCards. Tapping the
 * card's payment action opens the channel picker, and the chosen voucher comes back through
 * onActivityResult or refreshPaymentChannelsSuccess and is passed to ThirdPartPayClient in
 * backFromOrderChange. Payment outcomes arrive through its callbacks, the SDK result screen or the
 * registered pay listener, and they read the shared orderId, consult_type and selectedChannelType
 * fields.
 */
package com.health.patient.confirmationbill.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.confirmationbill.model.ConfirmationBill;
import com.health.patient.confirmationbill.model.ConfirmationProvider;
import com.health.patient.confirmationbill.presenter.ConfirmationBillPresenter;
import com.health.patient.confirmationbill.presenter.ConfirmationBillPresenterImpl;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.health.patient.paymentchannels.view.PaymentChannelsView;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.util.UnifiedResultActivity;
import com.multi_image_selector.ImagePickerSelection;
import com.peachvalley.utils.JSonUtils;
import com.pingplusplus.android.PaymentActivity;
import com.thirdpartpay.ThirdPartPayClient;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the bill view, the payment-channel view and the third-party pay listener, so presenter
 * responses and payment results all land in this one instance.
 */
public class ConfirmationBillActivity extends PatientBaseActivity implements ConfirmationBillView, PaymentChannelsView, ThirdPartPayClient.Listener {

    private final static String TAG = ConfirmationBillActivity.class.getSimpleName();
    /**
     * Request codes used only to route results in onActivityResult: 0x02 marks the SDK payment
     * screen started from goSdkPay, 0x01 marks a result whose extras carry a PaymentVoucherModel
     * under "charge", and 20001 marks the image picker.
     */
    private static final int MY_REQUEST_SUPATIENT_PAYMENT_CHANNEL = 0x02;
    private static final int REQUEST_CODE_PAYMENT_INVALUATE = 0x01;
    private static final int REQUEST_CODE_PICK_PICTURE = 20001;

    /**
     * Shared by analysisBundle, the payment action and every card; it holds the phone, description
     * and picture paths that are forwarded to the channel picker.
     */
    private ConfirmationProvider mConfirmationProvider = null;
    private ConfirmationBillPresenter mPresenter;

    /**
     * Last successfully parsed bill; buildCards adds no card while it is null.
     */
    private ConfirmationBill mModel;
    private ViewAction mAction;
    private List<Card> mCardList;
    private MaterialListView mListView;
    /**
     * Each dialog is built on first use and reused after that.
     */
    private Dialog mChargeInvalidDialog;
    private Dialog mPaymengPromptDialog;
    private Dialog mwWXInvalidDialog = null;
    /**
     * May arrive empty from the extras; in that case updateOrderid is set and the pay client's
     * updateOrderId callback fills it in later.
     */
    private String orderId;
    /**
     * Set only by a 0x01 result, so it stays null if payment was started from
     * refreshPaymentChannelsSuccess.
     */
    private String selectedChannelType;
    private String doctor_guid;
    private String consult_type;
    private ThirdPartPayClient mThirdPartPay;

    private boolean updateOrderid = false;

    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment already registered under "TAG" is reused, so the provider it returns (and the
        // pictures and state it holds) carries over when the activity is recreated.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG");
        if(fragment != null && fragment instanceof RetainFragment) {
            RetainFragment retainFragment = (RetainFragment)fragment;
            mConfirmationProvider = retainFragment.getProvider();
        } else {
            RetainFragment retainFragment = new RetainFragment();
            retainFragment.initActivity(this);
            mConfirmationProvider = retainFragment.getProvider();
            // The commit runs asynchronously, but the provider was taken from the new instance
            // directly, so nothing here waits on it.
            getSupportFragmentManager().beginTransaction().add(retainFragment, "TAG").commit();
        }


        // setContentView triggers onContentChanged, so the provider must already be assigned at
        // this point, because analysisBundle uses it.
        setContentView(com.galberex.center.R.layout.activity_confirmation_bill);
        mThirdPartPay = new ThirdPartPayClient(this);
        mThirdPartPay.registerPayListener(this);
    }


    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Extras are parsed first because sync reads orderId, doctor_guid and consult_type.
        analysisBundle();
        initTitle();
        initView();
        initData();

        // The presenter must exist before sync, which calls it immediately.
        mPresenter = new ConfirmationBillPresenterImpl(this, this);

        sync();
    }

    private void sync() {
        // Net-hospital builds also send the consult type; other builds only send order and doctor.
        if(VersionHelper.isNetHosVersion()) {
            mPresenter.getConfirmationBill(orderId, doctor_guid, consult_type);
        } else {
            mPresenter.getConfirmationBill(orderId, doctor_guid);
        }
    }

    private void backFromOrderChange(final PaymentVoucherModel model) {

        // The client decides the path: a zero-cost finish, an error prompt, an invalid-charge
        // dialog, or a hand-off to the SDK payment screen.
        mThirdPartPay.pay(model, new ThirdPartPayClient.CallbackInterface() {
            @Override
            public void finishPayment4ZeroCost() {
                // The zero-cost path takes the order id from the voucher, not the orderId field,
                // and always reports the zero channel type.
                UnifiedResultActivity.start(ConfirmationBillActivity.this,
                        model.getOrderId(),
                        UnifiedResultActivity.getDealSrcByConsultType(consult_type),
                        UnifiedResultActivity.getChannelTypeByChannelId(UnifiedResultActivity.ZERO_CHANNEL_TYPE), "");
                finish();
            }

            @Override
            public void showError() {
                showPaymengPrompt();
            }

            @Override
            public void updateOrderId(String id) {
                // For example, if the extras had no orderId, updateOrderid is true and the id from
                // the client replaces it; if an id was passed in, it is kept.
                if(updateOrderid) {
                    orderId = id;
                }

                Logger.d(TAG, "charge: " + model.getCharge() + ", order_id: " + model.getOrderId());
            }

            @Override
            public void showInvalidateCharge() {
                showChargeInvalidDialog();
            }

            @Override
            public void goSdkPay(String charge) {
                Intent intent = new Intent(ConfirmationBillActivity.this, PaymentActivity.class);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                // The outcome returns to onActivityResult under
                // MY_REQUEST_SUPATIENT_PAYMENT_CHANNEL.
                startActivityForResult(intent, MY_REQUEST_SUPATIENT_PAYMENT_CHANNEL);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Every non-OK result is dropped here, including a cancelled SDK payment, so no prompt is
        // shown and super is not called.
        if(resultCode != RESULT_OK){
            Logger.d(TAG,"resultCode=" + resultCode);
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PAYMENT_INVALUATE:
                // This branch reads the extras without a null check, so it expects the result
                // intent to carry them.
                PaymentVoucherModel model = (PaymentVoucherModel) data.getExtras().getSerializable("charge");
                selectedChannelType = data.getExtras().getString("CommonConstantDef_channel_type");
                backFromOrderChange(model);
                // The return skips super.onActivityResult for this case.
                return;

            case REQUEST_CODE_PICK_PICTURE:
                // Copies the picker's global selection into the provider and then discards it, so
                // the next pick starts from an empty list.
                mConfirmationProvider.setPictPaths(ImagePickerSelection.getInstance().getList());
                ImagePickerSelection.getInstance().discard();
                // Unlike the other two cases, break falls through to super.onActivityResult.
                break;

            case MY_REQUEST_SUPATIENT_PAYMENT_CHANNEL:
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 错误需要的的额外信息（debug状态信息）
                Logger.d(TAG, "PING++ paymentByOrderId message: result: " + result+", errorMsg: "+errorMsg+", extraMsg: "+extraMsg);
                // "success" opens the result screen and finishes, "invalid" shows the
                // invalid-result dialog, and any other value, including null, shows the retry
                // prompt.
                if(TextUtils.equals("success", result)) {
                    UnifiedResultActivity.start(this,
                            orderId,
                            UnifiedResultActivity.getDealSrcByConsultType(consult_type),
                            UnifiedResultActivity.getChannelTypeByChannelId(selectedChannelType), "");
                    finish();
                } else if(TextUtils.equals("invalid", result)){
                    showWXInvalidDialog();
                } else {
                    showPaymengPrompt();
                }
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();

        // Null-checked because the prompt can be hidden before the bound list view exists.
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void refreshPaymentChannelsSuccess(String result) {
        Logger.d(TAG, "result: "+result);
        // A response without "data" does nothing at all, and the user gets no feedback.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        PaymentVoucherModel mModel;

        if(data != null) {
            // A parse failure is only logged; no payment is started.
            mModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), PaymentVoucherModel.class);
            if(mModel == null) {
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
    public void refreshConfirmationBillSuccess(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");

        if(data != null) {
            // Replaces the stored bill only when parsing succeeds, so a bad response leaves the
            // previous card in place.
            mModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), ConfirmationBill.class);
            if(mModel == null) {
                Logger.e(TAG, "refreshMyInfo, invalid doctor model, result = " + result);
            } else {
                loadCards();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate, so the client no longer calls back into the
        // destroyed activity.
        mThirdPartPay.removePayListener(this);
    }

    @Override
    public void refreshConfirmationBillFailure(String error) {
        // Unlike hideProgress, this call has no null check on the list view.
        mPullToRefreshMaterialListView.onRefreshComplete();
        ToastUtil.getInstance(this).makeText(error);
    }

    private void analysisBundle() {
        Bundle bundle = getIntent().getExtras();
        if(bundle == null) {
            Logger.e(TAG, "bundle is null");
        } else {
            orderId = bundle.getString("ConfirmationBillActivity:orderId");
            // Both null and "" count as empty, so either lets the pay client supply the id later.
            if(TextUtils.isEmpty(orderId)) {
                updateOrderid = true;
            }
            doctor_guid = bundle.getString("ConfirmationBillActivity:doctor_guid");
            // The default applies when the key is absent, so consult_type is never null and equals
            // is safe here.
            consult_type = bundle.getString("ConfirmationBillActivity:consult_type", "1");

            // consult type "4" is a video consultation
            if(consult_type.equals("4") && mConfirmationProvider != null) {
                mConfirmationProvider.setVideoBill();
            }
        }
    }

    /**
     * Built once by the factory. One listener dismisses it, opens the order list and finishes this
     * screen; the other only dismisses it. show() runs on every call.
     */
    public void showPaymengPrompt(){
        if(mPaymengPromptDialog == null){
            mPaymengPromptDialog = MyDialogFactory.getDialogFactory()
                    .showCommonDialog(
                            this,
                            getString(R.string.prompt),
                            getString(com.galberex.center.R.string.dailog_payment_msg),
                            getString(com.evtario.appbase.R.string.common_cancel),
                            getString(com.galberex.center.R.string.dailog_btn_retry),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPaymengPromptDialog.dismiss();
                                    IntentUtils.gotoMyOrderActivity(ConfirmationBillActivity.this);
                                    ConfirmationBillActivity.this.finish();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mPaymengPromptDialog.dismiss();
                                }
                            },
                            0,
                            R.color.primary
                    );
        }

        mPaymengPromptDialog.show();
    }

    private void showWXInvalidDialog() {
        if(mwWXInvalidDialog == null) {
            String title = getString(com.seldafen.R.string.common_dialog_title);
            String message = getString(com.galberex.center.R.string.wx_app_not_installed_prompt);
            String btnStr = getString(com.xbcx.library.R.string.dialog_i_know);


            // On the first call only the factory call runs; show() is called only on later calls,
            // when the stored dialog is reused. Its single listener also leaves for the order
            // list.
            mwWXInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
                    this,
                    title,
                    message,
                    btnStr,
                    "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mwWXInvalidDialog.dismiss();
                            IntentUtils.gotoMyOrderActivity(ConfirmationBillActivity.this);
                            ConfirmationBillActivity.this.finish();
                        }
                    },
                    null);
        } else {
            mwWXInvalidDialog.show();
        }
    }

    private void showChargeInvalidDialog() {
        if(mChargeInvalidDialog == null) {
            String title = getString(com.seldafen.R.string.common_dialog_title);
            String message = getString(com.galberex.center.R.string.dailog_chager_invalid_msg);
            String btnStr = getString(com.galberex.center.R.string.dailog_chager_invalid_btn);

            // Built the same way as the other dialog, but its listener only dismisses it, so the
            // user stays on the bill.
            mChargeInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
                    this,
                    title,
                    message,
                    btnStr,
                    "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mChargeInvalidDialog.dismiss();
                        }
                    },
                    null);
        } else {
            mChargeInvalidDialog.show();
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.confirmation_bill_title, backClickListener);
    }

    private void initView() {
        // The list inside the pull-to-refresh wrapper is the view whose adapter loadCards fills.
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
    }

    private void initData() {
        mCardList = new ArrayList<>();


        mAction = new ViewAction(this);
        mAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                // The card's provider is the same mConfirmationProvider instance that buildCards
                // attaches.
                ConfirmationProvider provider = (ConfirmationProvider) card.getProvider();

                ConfirmationBill confirmationBill = provider.getConfirmationBill();
                if (confirmationBill != null) {
                    // A phone number is required before payment; without one, a toast is shown and
                    // the picker is not opened.
                    if (TextUtils.isEmpty(provider.getPhone())) {
                        ToastUtil.getInstance(ConfirmationBillActivity.this).makeText(com.galberex.center.R.string.confirmation_bill_hit_phone);
                    } else {
                        String mobile = provider.getPatientMobile();
                        String description = provider.getSymptomDescription();
                        Bundle bd = new Bundle();
                        bd.putString("PaymentChannelsActivity:doctor_guid", doctor_guid);
                        bd.putString("PaymentChannelsActivity:description", description);
                        bd.putString("PaymentChannelsActivity:telephone", mobile);
                        bd.putString("PaymentChannelsActivity:order_id", orderId);
                        bd.putString("ConfirmationBillActivity:consult_type", consult_type);
                        // Picture paths come from the shared provider, which is filled by the
                        // REQUEST_CODE_PICK_PICTURE result.
                        bd.putStringArrayList("PaymentChannelsActivity:picture_list", mConfirmationProvider.getPictPaths());

                        ArrayList<ChannelList> list = new ArrayList<>();
                        // The channels are copied into an ArrayList so the bundle can store them
                        // with putSerializable.
                        list.addAll(confirmationBill.getChannel_list());

                        bd.putSerializable("PaymentChannelsActivity:channel_list", list);

                        // The activity is passed twice, once as the context and once as the
                        // PaymentChannelsView whose refresh callbacks this class implements.
                        PaymentChannelsActivity.showPayChannelList(ConfirmationBillActivity.this, ConfirmationBillActivity.this, bd);
                    }
                }
            }
        });
    }

    private void loadCards() {
        // Both the adapter and the local list are cleared first, so a refresh replaces the card
        // instead of adding a second one.
        mListView.getAdapter().clearAll();
        mCardList.clear();
        buildCards();
        mListView.getAdapter().addAll(mCardList);
    }

    private int getCardLayout() {
        // Net-hospital builds use their own card layout; all other builds use the default one.
        return VersionHelper.isNetHosVersion() ? com.galberex.center.R.layout.activity_confirmation_bill_card_net_hos : com.galberex.center.R.layout.activity_confirmation_bill_card;
    }

    private void buildCards() {
        if(mModel != null) {
            // Binds the shared provider and the current bill into one card, and hooks the payment
            // button to mAction.
            Card card= new Card.Builder(this)
                    .setTag("CONFIRMATION_BILL")
                    .withProvider(mConfirmationProvider)
                    .setLayout(getCardLayout())
                    .setConfirmationBill(mModel)
                    .addAction(R.id.payment, mAction)
                    .endConfig()
                    .build();

            mCardList.add(card);
        }
    }

    @Override
    public void onPaySuccess() {
        UnifiedResultActivity.start(this,
                orderId,
                UnifiedResultActivity.getDealSrcByConsultType(consult_type),
                UnifiedResultActivity.getChannelTypeByChannelId(selectedChannelType), "");
        finish();
    }

    @Override
    public void onPayFailure() {
        // Shows the same prompt as an SDK failure, letting the user retry or go to the order list.
        showPaymengPrompt();
    }
}
