/*
 * Shows the details of one order, including its key/value info lists, condition text and attached
 * pictures, and runs payment when the order is unpaid. onContentChanged reads the order id and
 * deal source from the launch extras and asks the presenter for the detail. The presenter's reply
 * arrives in refreshMyOrderSuccess, which stores it in mDetail; refreshUi then fills the views,
 * and the picture-helper callbacks read the same field. The pay button opens the channel chooser,
 * and the chosen voucher, received through refreshPaymentChannelsSuccess or request code 1, goes
 * to ThirdPartPayClient. Payment success starts UnifiedResultActivity and finishes; failures show
 * dialogs that are built once and cached.
 */
package com.health.patient.myorder.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.view.ExpandableHeightListView;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.myorder.model.MyOrderModelDetail;
import com.health.patient.myorder.presenter.MyOrderPresenterImpl;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.health.patient.paymentchannels.view.PaymentChannelsView;
import com.health.patient.util.UnifiedResultActivity;
import com.peachvalley.utils.ImageUtils;
import com.peachvalley.utils.JSonUtils;
import com.pingplusplus.android.PaymentActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.thirdpartpay.ThirdPartPayClient;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.AddPictureLinearLayout;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;

public class MyOrderItemDetailActivity extends PatientBaseActivity implements AddPictureLinearLayout.PicturePickHelper, MyOrderView, PaymentChannelsView,ThirdPartPayClient.Listener {

    /**
     * Extras keys read in onContentChanged; callers put the order id and the deal source under
     * these keys.
     */
    public static final String KEY_ORDER_ID = "MyOrderItemDetailActivity_order_id";
    public static final String KEY_DEAL_SRC = "MyOrderItemDetailActivity_deal_src";

    private String mOrderId;
    /**
     * Parsed order detail. It is null until the first successful load, so the picture callbacks
     * return 0 or do nothing before then.
     */
    MyOrderModelDetail mDetail;
    private Dialog mPaymengPromptDialog;
    private static final String TAG = "MyOrderItemDetailActivity";
    private Dialog mwWXInvalidDialog = null;
    private Dialog mChargeInvalidDialog;
    private String mDealSrc;
    /**
     * Payment channel returned by the chooser under request code 1. It keeps its last value, or
     * null if that branch has not run, when the result page is opened.
     */
    private String selectedChannelType;
    /**
     * Created and registered in onCreate and unregistered in onDestroy; it performs the actual
     * payment for a voucher.
     */
    private ThirdPartPayClient mThirdPartPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, so the order request is issued before
        // mThirdPartPay is constructed on the next line.
        setContentView(R.layout.activity_my_order_detail);
        mThirdPartPay = new ThirdPartPayClient(this);
        mThirdPartPay.registerPayListener(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        // The activity is both the context and the MyOrderView, so the presenter reports back
        // through showProgress, hideProgress and the refreshMyOrder callbacks below.
        MyOrderPresenterImpl mPresenter = new MyOrderPresenterImpl(this, this);
        /**获取intent中的数据*/
        Bundle bundle = getIntent().getExtras();
        // With no extras, mOrderId stays null and the request below is still sent with that null
        // id.
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
        } else {
            mOrderId = bundle.getString(KEY_ORDER_ID);
            mDealSrc = bundle.getString(KEY_DEAL_SRC);
        }
        mPresenter.getOrderDetail(true, mOrderId);
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.my_order_item_title, backClickListener);
    }

    @Override
    public void openPickActivity() {

    }

    @Override
    public int getItemCount() {
        // Reports the number of pictures in the loaded detail, or 0 while the detail or its
        // picture list is absent; getMaxCount returns the same figure.
        return (mDetail != null && mDetail.getShowInfo() != null && mDetail.getShowInfo().getPictures() != null) ?
                mDetail.getShowInfo().getPictures().size() : 0;
    }

    @Override
    public void initImage(final ImageView view, int position) {
        if (null == mDetail) {
            return;
        }
        // The position indexes the detail's picture list, the same list whose size getItemCount
        // reports.
        final String url = mDetail.getShowInfo().getPictures().get(position).getUrl();
        Picasso.with(this).load(url).resize(100, 100).centerInside()
                .into(view, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        // If Picasso fails, the URL is converted by ImageUtils and loaded through
                        // its own loader at the same 100-pixel size.
                        final String fine = ImageUtils.pareImageLoaderFileUrl(url);
                        ImageUtils.showImageWithSize(fine, 100, view);
                    }
                });
    }

    @Override
    public void deleteItemAt(int position) {

    }

    @Override
    public void previewAt(int position) {
        if (mDetail == null) {
            return;
        }
        // Collects every picture URL in list order, so preview_index refers to the same picture
        // the user tapped.
        final ArrayList<String> allUrls = new ArrayList<>();
        for (int i = 0; i < mDetail.getShowInfo().getPictures().size(); ++i) {
            allUrls.add(mDetail.getShowInfo().getPictures().get(i).getUrl());
        }
        //打开图片浏览activity
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        intent.putExtra("max_select_count", 9);
        intent.putExtra("all_source", allUrls);
        intent.putExtra("preview_index", position);
        intent.putExtra("show_url_img", true);
        // Restricting the intent to this app's package means only an activity inside the app can
        // handle the SEND_MULTIPLE action.
        intent.setPackage(getPackageName());
        try {
            // If no activity matches, the exception is logged and nothing opens. With RESULT_OK,
            // this request code reaches the default branch of onActivityResult.
            startActivityForResult(intent, 20001);
        } catch (ActivityNotFoundException exception) {
            Logger.e(getClass().getSimpleName(), "startPreviewActivityForResult, " +
                    "failed with exception: " + exception.getMessage());
        }
    }

    @Override
    public int getMaxCount() {
        return (mDetail != null && mDetail.getShowInfo() != null && mDetail.getShowInfo().getPictures() != null) ?
                mDetail.getShowInfo().getPictures().size() : 0;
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
    public void refreshPaymentChannelsSuccess(String object) {
        Logger.d(TAG, "result: " + object);
        // Only the "data" object is used; it is re-serialized and parsed as a PaymentVoucherModel.
        // A response without data is silently ignored.
        JSONObject jsonObject = JSONObject.parseObject(object);
        JSONObject data = jsonObject.getJSONObject("data");
        if (data != null) {
            /**解析修改后的单据信息*/
            PaymentVoucherModel mModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), PaymentVoucherModel.class);
            // A null result from parseObjectWithoutException is treated as a parse failure and
            // only logged; no payment starts.
            if (mModel == null) {
                Logger.e(TAG, "refreshMyInfo, invalid doctor model, result = " + object);
            } else {
                // A valid voucher goes straight into the payment flow.
                backFromOrderChange(mModel);
            }
        }
    }

    @Override
    public void refreshPaymentChannelsFailure(String errMsg) {
        ToastUtil.getInstance(this).makeText(errMsg);
    }

    @Override
    public void refreshMyOrderSuccess(String object) {
        // A missing "data" object or malformed JSON throws inside this block and is only logged,
        // so the screen keeps its previous state.
        try {
            JSONObject jsonObject = JSONObject.parseObject(object);
            JSONObject data = jsonObject.getJSONObject("data");
            mDetail = JSonUtils.parseObjectWithoutException(data.toJSONString(), MyOrderModelDetail.class);
            refreshUi();
        } catch (Exception ex) {
            Logger.e(getClass().getSimpleName(), "exception:" + ex.getMessage());
        }
    }

    @Override
    public void refreshMyOrderFailure(String errMsg) {

    }

    public void showPaymengPrompt() {
        // The dialog is built on the first failure and reused afterwards; its listeners close over
        // the cached field.
        if (mPaymengPromptDialog == null) {
            mPaymengPromptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                    getString(R.string.prompt),
                    getString(com.galberex.center.R.string.dailog_payment_msg),
                    getString(com.evtario.appbase.R.string.common_cancel),
                    getString(com.galberex.center.R.string.dailog_btn_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first listener dismisses the dialog, opens the order list and
                            // closes this screen; the second listener only dismisses.
                            mPaymengPromptDialog.dismiss();
                            IntentUtils.gotoMyOrderActivity(MyOrderItemDetailActivity.this);
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPaymengPromptDialog.dismiss();
                        }
                    }, 0, R.color.primary);
        }
        mPaymengPromptDialog.show();
    }

    private void showChargeInvalidDialog() {
        // On first use the dialog comes from showCommonDialog with no separate show() call; later
        // calls re-show the cached instance.
        if (mChargeInvalidDialog == null) {
            final String title = getString(com.seldafen.R.string.common_dialog_title);
            final String message = getString(com.galberex.center.R.string.dailog_chager_invalid_msg);
            final String btnStr = getString(com.galberex.center.R.string.dailog_chager_invalid_btn);
            mChargeInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, title, message, btnStr, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChargeInvalidDialog.dismiss();
                }
            }, null);
        } else {
            mChargeInvalidDialog.show();
        }
    }

    // 微信渠道不可用
    private void showWXInvalidDialog() {
        // Built and cached like the charge dialog, but dismissing it also opens the order list and
        // finishes this screen.
        if (mwWXInvalidDialog == null) {
            final String title = getString(com.seldafen.R.string.common_dialog_title);
            final String message = getString(com.galberex.center.R.string.wx_app_not_installed_prompt);
            final String btnStr = getString(com.xbcx.library.R.string.dialog_i_know);
            mwWXInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, title, message, btnStr, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mwWXInvalidDialog.dismiss();
                    IntentUtils.gotoMyOrderActivity(MyOrderItemDetailActivity.this);
                    finish();
                }
            }, null);
        } else {
            mwWXInvalidDialog.show();
        }
    }

    /**
     * 发起支付
     *
     * @param model 单据信息
     */
    private void backFromOrderChange(final PaymentVoucherModel model) {
        // The client reports exactly one outcome through this callback, and each method maps it to
        // a screen action.
        mThirdPartPay.pay(model, new ThirdPartPayClient.CallbackInterface() {
            @Override
            public void finishPayment4ZeroCost() {
                // Zero-cost orders skip the payment SDK. The result page uses the voucher's order
                // id and the fixed zero channel type instead of selectedChannelType.
                UnifiedResultActivity.start(MyOrderItemDetailActivity.this, model.getOrderId(),UnifiedResultActivity.getDealSrcByConsultType(mDealSrc),
                        UnifiedResultActivity.getChannelTypeByChannelId(UnifiedResultActivity.ZERO_CHANNEL_TYPE),"");
                finish();
            }

            @Override
            public void showError() {
                showPaymengPrompt();
            }

            // A changed order id from the client is ignored; later result pages still use
            // mOrderId.
            @Override
            public void updateOrderId(String orderId) {
            }

            @Override
            public void showInvalidateCharge() {
                showChargeInvalidDialog();
            }

            @Override
            public void goSdkPay(String charge) {
                // The charge string is handed to the payment SDK activity. Request code 2 routes
                // its result to the second case in onActivityResult.
                Intent intent = new Intent(MyOrderItemDetailActivity.this, PaymentActivity.class);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                startActivityForResult(intent, 2);
            }
        });
    }

    /**
     * 回调
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Any result other than RESULT_OK, such as a cancelled chooser or payment screen, is only
        // logged and shows no prompt.
        if (resultCode != RESULT_OK) {
            Logger.d(TAG, "resultCode=" + resultCode);
        } else {
            switch (requestCode) {
                case 1:
                    // The chooser returns the voucher under "charge" and the channel under a
                    // separate key. The channel is stored before paying so the result page can
                    // report it.
                    PaymentVoucherModel model = (PaymentVoucherModel) data.getExtras().getSerializable("charge");
                    selectedChannelType = data.getExtras().getString("CommonConstantDef_channel_type");
                    backFromOrderChange(model);
                    break;
                case 2:
                    String result = data.getExtras().getString("pay_result");
                    /**
                     * 处理返回值
                     * "success" - 支付成功
                     * "invalid" - 微信版本低或微信未安装
                     * 其它      - 支付未成功
                     */
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 其它信息
                    Logger.d(TAG, "PING++ paymentByOrderId message: result: " + result + ", errorMsg: " + errorMsg + ", extraMsg: " + extraMsg);
                    // On success the result page gets mOrderId and the stored channel. "invalid"
                    // shows the cached dialog that also leaves this screen, and any other value
                    // shows the retry prompt.
                    if (TextUtils.equals("success", result)) {
                        UnifiedResultActivity.start(MyOrderItemDetailActivity.this,mOrderId,UnifiedResultActivity.getDealSrcByConsultType(mDealSrc),
                                UnifiedResultActivity.getChannelTypeByChannelId(selectedChannelType),"");
                        finish();
                    }else if(TextUtils.equals("invalid", result)) {
                        showWXInvalidDialog();
                    } else{
                        showPaymengPrompt();
                    }
                    break;
                // Request codes this class does not handle, including the picture preview's code,
                // fall through to the base class.
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 刷新界面
     */
    private void refreshUi() {
        // Does nothing until a detail has been parsed, so a failed load leaves the initial title
        // and empty views in place.
        if (mDetail == null) {
            return;
        }
        // Replaces the fixed title from initTitle with the order's own title.
        decodeSystemTitle(mDetail.getTitle(), backClickListener);

        ExpandableHeightListView order_info = ButterKnife.findById(this, R.id.order_info);
        if (order_info != null) {
            // Expanded lists size themselves to all their rows instead of scrolling on their own.
            order_info.setExpanded(true);
            KeyValueInfoAdapter adapter = new KeyValueInfoAdapter(this);
            adapter.setDatas(mDetail.getShowInfo().getOrderInfo());
            order_info.setAdapter(adapter);
        }

        ExpandableHeightListView patient_info = ButterKnife.findById(this, R.id.patient_info);
        if (patient_info != null) {
            patient_info.setExpanded(true);
            KeyValueInfoAdapter adapter = new KeyValueInfoAdapter(this);
            adapter.setDatas(mDetail.getShowInfo().getPatientInfo());
            patient_info.setAdapter(adapter);
        }
        TextView disease_content = ButterKnife.findById(this, R.id.disease_content);
        if (disease_content != null) {
            disease_content.setText(mDetail.getShowInfo().getConditionInfo().getValue());
        }
        /**未支付时底部显示支付按钮*/
        if (mDetail.getStatus().getCode().equals("0")) {
            TextView go_to_pay = ButterKnife.findById(this, R.id.go_to_pay);
            if (go_to_pay != null) {
                go_to_pay.setVisibility(View.VISIBLE);
                go_to_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pay();
                    }
                });
            }
        }
        AddPictureLinearLayout pictures = ButterKnife.findById(this, R.id.pictures);
        if (pictures != null) {
            // The picture strip is read-only. Setting the helper makes it pull its count,
            // thumbnails and previews from the callbacks above.
            pictures.hideDeleteIcon();
            pictures.setHelper(this);
            // The strip is only made visible when there is at least one picture; otherwise its
            // layout visibility is kept.
            if (mDetail.getShowInfo().getPictures().size() > 0) {
                pictures.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 打开支付渠道选择
     */
    private void pay() {
        if (null != mDetail) {
            // The telephone is always sent as an empty string; description and doctor guid come
            // from the loaded detail.
            final String phone = "";
            final String description = mDetail.getShowInfo().getConditionInfo().getValue();
            final String mDoctorGuId = mDetail.getDoctorGuid();
            /** PaymentChannelsActivity */
            final Bundle bd = new Bundle();
            bd.putString("PaymentChannelsActivity:doctor_guid", mDoctorGuId);
            bd.putString("PaymentChannelsActivity:description", description);
            bd.putString("PaymentChannelsActivity:telephone", phone);
            bd.putString("PaymentChannelsActivity:order_id", mOrderId);
            // The channel list is copied into an ArrayList because Bundle.putSerializable needs a
            // Serializable instance.
            ArrayList<ChannelList> channelList = new ArrayList<>();
            channelList.addAll(mDetail.getChannel_list());
            bd.putSerializable("PaymentChannelsActivity:channel_list", channelList);
            // This activity is passed both as the context and as the PaymentChannelsView, whose
            // refreshPaymentChannels callbacks are implemented above.
            PaymentChannelsActivity.showPayChannelList(this, this, bd);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerPayListener in onCreate, so the client no longer holds this destroyed
        // activity as a listener.
        mThirdPartPay.removePayListener(this);
    }

    @Override
    public void onPaySuccess() {
        // This listener callback has the same outcome as a "success" result under request code 2,
        // using mOrderId and the stored channel.
        UnifiedResultActivity.start(MyOrderItemDetailActivity.this,mOrderId,UnifiedResultActivity.getDealSrcByConsultType(mDealSrc),
                UnifiedResultActivity.getChannelTypeByChannelId(selectedChannelType),"");
        finish();

    }

    @Override
    public void onPayFailure() {
        // This failure callback shows the same retry prompt as the other failed-payment paths.
        showPaymengPrompt();
    }
}
