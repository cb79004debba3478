/*
 * Shows the outcome of a payment, either from a result JSON handed in through the intent or by
 * asking the injected presenter for the result of an order. The presenter reports back through the
 * PaymentResultView callbacks, which build either a success layout from the new-version info or a
 * failure layout with a single action button. While responses carry result flag "2", a background
 * HandlerThread waits on a growing schedule and posts repeated queries to the main thread until
 * the schedule runs out or the activity is destroyed. Back navigation and the success button route
 * the user onward and post event-bus events for other screens.
 */
package com.health.patient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.view.ExpandableHeightListView;
import com.health.patient.IntentUtils;
import com.health.patient.appointmentlist.AppointmentListActivity;
import com.health.patient.doctorscheduleinfo.CloseScheduleActivityEvent;
import com.health.patient.hospitalappointment.HospitalAppointmentListActivity;
import com.health.patient.main.MainActivity;
import com.health.patient.medicalcardrechargeInfo.MedicalCardRechargeInfoActivity;
import com.health.patient.membership.subscribe.CloseMembershipActivityEvent;
import com.health.patient.mydrugorder.DrugOrderConfig;
import com.health.patient.networkhospital.detail.DiseaseOrderDetailActivity;
import com.health.patient.paydeposit.BackFromUnifiedResultActivityEvent;
import com.health.patient.paymentresult.PaymentResultContract;
import com.health.patient.paymentresult.m.Action;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.health.patient.paymentresult.p.PaymentResultPresenterImpl;
import com.health.patient.paymentresult.v.provider.PaymentResultFailureProvider;
import com.health.patient.paymentresult.v.provider.PaymentResultSingleActionCardProvider;
import com.health.patient.util.dagger.DaggerUnifiedResultActivityComponent;
import com.health.patient.util.dagger.UnifiedResultActivityModule;
import com.health.patient.videodiagnosis.VideoDiagnosisEvent;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.bean.KeyValue;
import com.evtario.appbase.bean.UnifiedSuccessInfo;
import com.evtario.appbase.webview.BaseConstantDef;
import com.evtario.appbase.webview.WebLinkManager;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.event.CloseActivityEvent;
import com.evtario.patientbase.event.PaymentSuccessfulEvent;
import com.galberex.center.R;
import com.seldafen.event.PaySuccessEventForPayment;
import com.seldafen.util.ImgDownloadUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

import java.util.Locale;

import javax.inject.Inject;

public class UnifiedResultActivity extends PatientBaseActivity implements PaymentResultContract.PaymentResultView {
    private static final String CHANNEL_ID_CARD = "3";
    /**
     * Extra key for a complete result JSON. When it is present and non-empty, the server query is
     * skipped and the JSON's "data" object is shown as a success.
     */
    public static String RESULT_STRING = "UnifiedSuccessActivity_result_string";
    public static String ZERO_CHANNEL_TYPE = "5";
    /**
     * When the response has no new-version info, this result flag selects the failure layout; any
     * other flag is only logged.
     */
    final String DEFAULT_PAY_STATUE = "1";
    /**
     * The four request fields below come from the start extras and are reused by every polling
     * query and by the success events.
     */
    private String mOrderId;
    private String mDealSrc;
    private String mChannelType;
    private String mCost;
    private static final String CONSULT_VIDEO = "4";
    private static final String CONSULT_PHONE = "1";

    /**
     * Injected in onCreate before setContentView, because setContentView triggers
     * onContentChanged, which may call the presenter at once.
     */
    @Inject
    PaymentResultPresenterImpl mPresenter;

    /**
     * Maps a consult type to a deal source: "4" gives "9", "1" gives "0", and anything else gives
     * an empty string. consultType must not be null, since equals is called on it.
     */
    public static String getDealSrcByConsultType(String consultType) {
        if (consultType.equals(CONSULT_VIDEO)) {
            return "9";
        } else if (consultType.equals(CONSULT_PHONE)) {
            return "0";
        } else {
            return "";
        }
    }

    /**
     * Card channel id "3" yields channel type "0"; every other id, unknown ones included, yields
     * "1". Null input throws from equals.
     */
    public static String getChannelTypeByChannelId(String channelId) {
        String channelType;
        if (channelId.equals(CHANNEL_ID_CARD)) {
            channelType = "0";
        } else {
            channelType = "1";
        }
        return channelType;
    }

    /**
     * The extra keys here must match those read in onContentChanged. This path leaves
     * RESULT_STRING unset, so the result is queried from the server.
     */
    public static void start(Context context, String orderId, String dealSrc, String channelType, String cost) {
        Intent intent = new Intent(context, UnifiedResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("deal_src", dealSrc);
        bundle.putString("channel_type", channelType);
        bundle.putString("cost", cost);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * The video-diagnosis close event is posted for every outcome. Non-null new-version info means
     * success: the success events go out before the success layout is built, and that build may
     * start polling.
     */
    @Override
    public void getPaymentResultSuccess(PaymentSuccess paymentSuccess) {
        if (Order.isVideoDiagnosis(mDealSrc)) {
            postEventBus(VideoDiagnosisEvent.generateCloseVDProcessEvent());
        }
        if (paymentSuccess.getNewVersion() != null) {
            mIsPaymentSuccess = true;
            postSuccessEvent();
            buildSuccessUi(paymentSuccess);
        } else {
            String result = paymentSuccess.getResult_flag();
            if (TextUtils.equals(DEFAULT_PAY_STATUE, result)) {
                mIsPaymentSuccess = false;
                buildFailureUi(paymentSuccess);
            } else {
                Logger.w("unknown type");
            }
        }
    }

    @Override
    public void getPaymentResultFailure(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerUnifiedResultActivityComponent.builder()
                .unifiedResultActivityModule(new UnifiedResultActivityModule(this, this))
                .build().inject(this);
        setContentView(R.layout.activity_unified_success_layout);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String resultString = bundle.getString(RESULT_STRING);
            if (resultString != null && !resultString.isEmpty()) {
                JSONObject jsonObject = JSONObject.parseObject(resultString).getJSONObject("data");
                PaymentSuccess paymentSuccess = JSonUtils.parseObjectWithoutException(jsonObject.toJSONString(),
                        PaymentSuccess.class);
                if (paymentSuccess != null) {
                    mIsPaymentSuccess = true;
                    buildSuccessUi(paymentSuccess);
                } else {
                    ToastUtil.getInstance(this).makeText(getString(R.string.unified_success_tips));
                }
            } else {
                mOrderId = bundle.getString("order_id");
                mDealSrc = bundle.getString("deal_src");
                mChannelType = bundle.getString("channel_type");
                mCost = bundle.getString("cost");
                mPresenter.getPaymentResultV2(mOrderId, mDealSrc, mChannelType, mCost, "1");
            }
        } else {
            ToastUtil.getInstance(this).makeText(getString(R.string.unified_success_tips));
        }
    }

    @Override
    protected void backEvent() {
        onBackPressed();
    }

    /**
     * Set to true by every success path and to false by the failure path; it decides where back
     * navigation leads.
     */
    private boolean mIsPaymentSuccess = false;

    @Override
    public void onBackPressed() {
        if (Order.isDrugOrderV2(mDealSrc)) {
            postEventBus(CloseActivityEvent.generateCloseDrugOrderDetailV2ActivityEvent());
        }
        if (mIsPaymentSuccess && !Order.isMembershipCharge(mDealSrc) && !Order.isSubscribeMembership(mDealSrc)) {//成功回主界面,会员没有回主界面
            back2MainActivity(this);
        } else {
            if (Order.isVideoDiagnosis(mDealSrc)) { //如果是视频问诊且未支付成功回预约列表页
                gotoVideoDiagnosisMyAppointmentActivity();
            }
            super.onBackPressed();
        }
    }

    private void gotoVideoDiagnosisMyAppointmentActivity() {
        VDAppointmentListActivity.start(this, true);
        finish();
    }

    /**
     * Always posts PaymentSuccessfulEvent with the current order id and deal source. It then posts
     * close events for the appointment and membership screens when the deal source matches, and
     * finally the generic PaySuccessEventForPayment.
     */
    private void postSuccessEvent() {
        Order order = new Order();
        order.setDeal_src(mDealSrc);
        order.setOrder_id(mOrderId);
        postEventBus(new PaymentSuccessfulEvent(order));
        if (Order.isAppointment(mDealSrc) || Order.isCurrentAppointment(mDealSrc)) {
            postEventBus(new CloseScheduleActivityEvent());
        }
        if (Order.isMembershipCharge(mDealSrc) || Order.isSubscribeMembership(mDealSrc)) {
            postEventBus(new CloseMembershipActivityEvent());
        }
        postEventBus(new PaySuccessEventForPayment());
    }

    /**
     * Reveals the success container before checking the info, so a null new-version result leaves
     * an empty container and a toast. Each view other than the list is filled only if it is found
     * in the layout.
     */
    private void buildSuccessUi(PaymentSuccess paymentSuccess) {
        View view = ButterKnife.findById(this, R.id.success_content);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        UnifiedSuccessInfo successInfo = paymentSuccess.getNewVersion();
        if (successInfo == null) {
            ToastUtil.getInstance(this).makeText(getString(R.string.unified_success_tips));
            return;
        }
        decodeSystemTitle(successInfo.getTitleText(), backClickListener);

        ImageView imageView = ButterKnife.findById(this, R.id.success_icon);
        if (imageView != null) {
            ImgDownloadUtil.loadImg2ImageView(this, successInfo.getSuccessIconUrl(), imageView, R.drawable.appointment_success);
        }

        TextView tips = ButterKnife.findById(this, com.health.im.R.id.success_tips);
        if (tips != null) {
            tips.setText(successInfo.getSuccessTips());
        }

        ExpandableHeightListView listView = ButterKnife.findById(this, R.id.content);
        listView.setExpanded(true);
        UnifiedSuccessAdapter adapter = new UnifiedSuccessAdapter(this);
        listView.setAdapter(adapter);
        adapter.alertData(successInfo.getContentList());

        //内容下方的提示文字
        tips = ButterKnife.findById(this, com.health.im.R.id.tips);
        if (tips != null) {
            tips.setText(successInfo.getTips());
        }

        //客服电话提示文字
        TextView phoneTip = ButterKnife.findById(this, R.id.phone_tip);
        if (phoneTip != null) {
            phoneTip.setText(successInfo.getServicePhoneTips());
        }

        //客服电话
        TextView phoneNumber = ButterKnife.findById(this, R.id.phone_number);
        if (phoneNumber != null) {
            // The number is captured when the layout is built, so a tap dials that value.
            final String number = successInfo.getServiceNumber();
            phoneNumber.setText(number);
            phoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.gotoDialerActivity(UnifiedResultActivity.this, number);
                }
            });
        }

        //按钮
        TextView button = ButterKnife.findById(this, com.health.im.R.id.btn);
        // The action button is made visible only when the info supplies non-empty button text.
        if (button != null && !TextUtils.isEmpty(successInfo.getButtonText())) {
            button.setText(successInfo.getButtonText());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFunctionBtnClick(paymentSuccess);
                }
            });
            button.setVisibility(View.VISIBLE);
        }

        // Flag "2", the value of STATUE_CONFIRMING, triggers another poll. Each poll response with
        // that flag comes back through here when the presenter reports it via
        // getPaymentResultSuccess, so polling repeats until another flag arrives or the cycles run
        // out.
        if (!TextUtils.isEmpty(successInfo.getResult_flag()) && "2".equals(successInfo.getResult_flag())) {
            polling();
        }
    }

    private final static String STATUE_CONFIRMING = "2";

    /**
     * The button added depends on the deal source. Membership card and drug order V2 get a
     * pay-again action whose click only closes this screen, and video diagnosis gets a
     * my-appointment action. Other sources get no button from here.
     */
    private void buildFailureUi(PaymentSuccess paymentSuccess) {
        View view = ButterKnife.findById(this, R.id.failure_content);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

        decodeSystemTitle(paymentSuccess.getHead_text(), backClickListener);

        buildFailureContent(paymentSuccess, view);

        if (Order.isMembershipCard(mDealSrc) || Order.isDrugOrderV2(mDealSrc)) {//关闭按钮
            buildFailureBtn(view, buildPayAgainAction(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        if (Order.isVideoDiagnosis(mDealSrc)) { //回我的预约
            buildFailureBtn(view, buildVideoDiagnosisAction(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VDAppointmentListActivity.start(UnifiedResultActivity.this, true);
                    finish();
                }
            });
        }
    }

    private void buildFailureContent(final PaymentSuccess paymentSuccess, View view) {
        // The provider renders the failure details first, and the customer-service view is looked
        // up after that. Tapping it dials the kf_telephone value from the response.
        new PaymentResultFailureProvider().setPaymentFailure(paymentSuccess).newRender(view);
        View customerServiceTelText = ButterKnife.findById(view, R.id.customer_service_tel);
        if (customerServiceTelText != null) {
            customerServiceTelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToDialActivity(paymentSuccess);
                }
            });
        }
    }

    private void buildFailureBtn(View view, Action action, final View.OnClickListener onClickListener) {
        // After the provider renders the action card into view, the caller's click handler is
        // attached to the single button found there.
        new PaymentResultSingleActionCardProvider().setAction(action).setDealSrc(mDealSrc).newRender(view);
        View singleButton = ButterKnife.findById(view, R.id.single_btn);
        if (singleButton != null) {
            singleButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Dispatches on the button function id string from the new-version info. finish() runs after
     * every branch once paymentSuccess is non-null, including ids with no match and function 9
     * when the login check fails.
     */
    private void onFunctionBtnClick(PaymentSuccess paymentSuccess) {
        if (paymentSuccess != null) {
            String strFunctionId = paymentSuccess.getNewVersion().getButtonFunction();
            if (strFunctionId.equals("0")) {//0表示跳到预约清单页
                startActivityBase(AppointmentListActivity.class, createFromBundle());
            } else if (strFunctionId.equals("1")) {//1表示跳转至住院预约业务
                startActivityBase(HospitalAppointmentListActivity.class, createFromBundle());
            } else if (strFunctionId.equals("2")) {//2表示跳转社区端预约体检网页
                goToWebView(getString(R.string.web_function_title_yuyuetijian), "yuyuetijianjilu");
            } else if (strFunctionId.equals("3")) {//3表示跳转社区端预约检查网页
                goToWebView(getString(R.string.web_function_title_yuyuejiancha), "yuyuejianchajilu");
            } else if (strFunctionId.equals("4")) {//4表示通知押金缴纳页并返回
                gotoPayDepositActivity(paymentSuccess);
            } else if (strFunctionId.equals("5")) {//5表示跳转我的会员卡网页
                goToWebView(getString(R.string.web_function_title_wodehuiyuanka), "mymembershipcard");
            } else if (strFunctionId.equals("6")) {//6表示跳转到在线缴费
                IntentUtils.gotoPayment(this, true);
            } else if (strFunctionId.equals("7")) {//7表示跳转到在线问诊订单
                IntentUtils.gotoMyOrderActivity(this, true);
            } else if (strFunctionId.equals("8")) {//8表示跳转至视频问诊预约列表
                VDAppointmentListActivity.start(this, true);
            } else if (strFunctionId.equals("9")) {//9表示登录后跳转至预约列表
                if (PatientHelper.checkIsLoging(this)) {
                    startActivityBase(AppointmentListActivity.class, createFromBundle());
                }
            } else if (strFunctionId.equals("10")) {//10 跳转至药品订单页
                startActivityBase(new DrugOrderConfig(this).getTargetActivity(),
                        createFromBundle());
            } else if (strFunctionId.equals("12")) {//电话咨询列表
                gotoBinHaiTelephoneConsultationList();
            } else if (strFunctionId.equals("13")) {//我的会员卡
                gotoBinHaiMyMembershipCards();
            } else if (strFunctionId.equals("15")) {
                // Opens the recharge info for the first appendInfo entry keyed cardId. With no
                // such entry nothing opens, but the screen still finishes.
                UnifiedSuccessInfo us = paymentSuccess.getNewVersion();
                if (null != us) {
                    for (KeyValue keyValue : us.getAppendInfo()) {
                        if (keyValue.getKey().equals("cardId")) {
                            MedicalCardRechargeInfoActivity.start(this, keyValue.getValue());
                            break;
                        }
                    }
                }
            } else if (strFunctionId.equals("19")) {
                UnifiedSuccessInfo us = paymentSuccess.getNewVersion();
                if (null != us) {
                    String title = "";
                    String url = "";

                    // Scans every appendInfo entry, so a later title or url replaces an earlier
                    // one. Missing keys leave empty strings, and the web view is still opened with
                    // them.
                    for (KeyValue keyValue : us.getAppendInfo()) {
                        if (keyValue.getKey().equals("title")) {
                            title = keyValue.getValue();
                        } else if (keyValue.getKey().equals("url")) {
                            url = keyValue.getValue();
                        }
                    }

                    PatientUiUtils.gotoWebViewActivity(this, title, SystemFunction.getRuntimeNavigationUrlFromServer(url), true, true);
                }
            } else if (strFunctionId.equals("18")) { //18表示跳转疾病订单详情页
                // Uses the order id from the start extras; on the RESULT_STRING path it stays
                // null.
                DiseaseOrderDetailActivity.start(this, mOrderId);
            }
            finish();
        }
    }

    private void goToDialActivity(PaymentSuccess paymentSuccess) {
        if (paymentSuccess != null) {
            IntentUtils.gotoDialerActivity(this,
                    paymentSuccess.getKf_telephone());
        }
    }

    private Action buildPayAgainAction() {
        Action action = new Action();
        action.setText(getString(com.health.im.R.string.pay_again));
        action.setTypePayAgain();
        return action;
    }

    private Action buildVideoDiagnosisAction() {
        Action action = new Action();
        action.setText(getString(R.string.summary_my_appointment_title));
        action.setTypeVideoDiagnosisMyAppointment();
        return action;
    }

    private void goToWebView(String title, String functionId) {
        String targetUrl = SystemFunction.getRuntimeNavigationUrl(PatientUtil.getH5Item(this, functionId));
        if (!TextUtils.isEmpty(targetUrl)) {
            if (targetUrl.toLowerCase(Locale.getDefault()).startsWith("http://")
                    || targetUrl.toLowerCase(Locale.getDefault()).startsWith("https://")) {
                PatientUiUtils.gotoWebViewActivity(this, title, targetUrl, true, true);
            }
        }
    }

    private void gotoPayDepositActivity(PaymentSuccess paymentSuccess) {
        // Tells the deposit flow through the event bus that the user is coming back, then closes;
        // onFunctionBtnClick calls finish() again afterwards.
        postEventBus(new BackFromUnifiedResultActivityEvent());
        finish();
    }

    public static boolean isFromUnifiedResultActivity(Activity activity) {
        // True only when the activity's extras carry the FROM_TYPE marker that initFromBundle
        // writes.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            String fromType = bundle.getString(BaseConstantDef.FROM_TYPE);
            if (!TextUtils.isEmpty(fromType)) {
                if (fromType.equals(BaseConstantDef.FROM_UNIFIEDRESULTACTIVITY)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Bundle createFromBundle() {
        Bundle bundle = new Bundle();
        return initFromBundle(bundle);
    }

    public static Bundle initFromBundle(Bundle bundle) {
        // Adds the marker to the caller's bundle and returns that same bundle.
        bundle.putString(BaseConstantDef.FROM_TYPE, BaseConstantDef.FROM_UNIFIEDRESULTACTIVITY);
        return bundle;
    }

    public static void back2MainActivity(Activity activity) {
        MainActivity.start(activity, false);
    }

    /**
     * 前往我的会员卡
     */
    private void gotoBinHaiMyMembershipCards() {
        String targetUrl = WebLinkManager.getBHMyMembershipCardsUrl();
        ((AppBaseApplication) getApplication()).gotoWebViewActivity("", targetUrl);
    }

    /**
     * 前往电话咨询列表
     */
    private void gotoBinHaiTelephoneConsultationList() {
        IntentUtils.gotoMyOrderActivity(this, true);
    }

    /**
     * Cumulative offsets in seconds from the first poll, not gaps. Poll n sleeps cycles[n] minus
     * cycles[n-1]: 3 s, then 5 s, then 10 s, and so on, so the eight polls span 260 s in total.
     */
    private long[] cycles = new long[]{3, 8, 18, 40, 60, 120, 180, 260};//second
    private static final int MSG_UPDATE_INFO = 0x110;
    private HandlerThread handlerThread;
    private Handler threadHandler;
    /**
     * Created on the thread that constructs the activity, which is the main thread, so queries
     * posted from the poll thread run there.
     */
    private Handler mainHandler = new Handler();
    /**
     * Counts the polls already posted. It is read and advanced only on the poll thread and reset
     * only when a new poll thread is created.
     */
    private int pollIndex = 0;

    /**
     * The first call creates the poll thread and its handler. Every call, first or later, sends
     * one message, and each message performs at most one delayed query.
     */
    private void polling() {
        if (handlerThread == null) {
            pollIndex = 0;
            handlerThread = new HandlerThread("polling");
            handlerThread.start();
            threadHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Once pollIndex reaches cycles.length, messages are ignored, which ends
                    // polling.
                    if (pollIndex < cycles.length && threadHandler != null) {
                        long last = pollIndex == 0 ? 0 : cycles[pollIndex - 1] * 1000;
                        long current = cycles[pollIndex] * 1000;
                        long delay = current - last;
                        try {
                            // The sleep blocks only the poll thread, and later messages queue
                            // behind it. An interrupt cuts the wait short, and the poll still goes
                            // ahead.
                            Thread.sleep(delay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Rechecked after sleeping because onDestroy may have cleared these fields
                        // in the meantime. In that case no query is posted and the index is not
                        // advanced.
                        if (handlerThread != null && threadHandler != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.getPaymentResultV2(mOrderId, mDealSrc, mChannelType, mCost, "1");
                                }
                            });
                            pollIndex++;
                        }
                    }
                }
            };
        }

        if (threadHandler != null) {
            threadHandler.sendEmptyMessage(MSG_UPDATE_INFO);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting stops the looper from taking further messages. Nulling the fields lets a poll
        // that is mid-sleep see them cleared and skip its query.
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        if (threadHandler != null) {
            threadHandler = null;
        }

        mPresenter.cancel();
    }
}
