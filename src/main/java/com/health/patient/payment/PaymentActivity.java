/*
 * Shows the user's payment records as a paged card list and runs the follow-up step for a tapped
 * record. onCreate builds the views and both presenters, then asks PaymentPresenter for page 0.
 * Results come back through updatePaymentSuccess or updatePaymentFail, which turn each Payment
 * into cards and rebuild the adapter from mCardList. mPage is shared state: pull-down resets it to
 * 0, pull-up raises it, and page 0 means old cards are cleared and the list scrolls to the top. A
 * tapped card opens the payment processor or the voucher screen, or fetches prescription hints
 * whose dialogs may request a refund and then patch the tapped Payment.
 */
package com.health.patient.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.newpayment.PaymentProcessorManager;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;
import com.health.patient.payment.prescriptionhints.PrescriptionHintsContract;
import com.health.patient.payment.prescriptionhints.m.PrescriptionHints;
import com.health.patient.payment.prescriptionhints.p.PrescriptionHintsPresenterImpl;
import com.health.patient.util.UnifiedResultActivity;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Payment;
import com.evtario.patientbase.bean.PaymentModel;
import com.galberex.center.R;
import com.seldafen.event.PaySuccessEventForPayment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;
import com.seldafen.widget.MyDialogFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends PatientBaseActivity implements PaymentView,
        PrescriptionHintsContract.PrescriptionHintsView {
    private static final String TAG = PaymentActivity.class.getSimpleName();
    private static final int DEFAULT_PAGE_NO = 0;
    private static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Record type sent with every list request; each call in this class passes 0.
     */
    private static final int PAYMENTS_TYPE = 0;

    /**
     * Page-size threshold for dealPullable: a page with fewer than 20 items is treated as the last
     * one.
     */
    private final int mPageNum = DEFAULT_PAGE_SIZE;
    /**
     * The first onResume clears this and reloads only if cards already exist; a
     * PaySuccessEventForPayment sets it again so the next resume reloads page 0.
     */
    private boolean mResumeAble = true;
    /**
     * One entry per rendered card in display order; each payment yields two or three cards, so
     * this is longer than mPaymentList.
     */
    protected final List<Card> mCardList = new ArrayList<>();

    /**
     * Payments from every loaded page; updatePaymentList looks up mPayment here to patch its
     * status.
     */
    private final List<Payment> mPaymentList = new ArrayList<>();

    /**
     * Zero-based index of the last requested page.
     */
    private int mPage = DEFAULT_PAGE_NO;
    private PageNullOrErrorView mPageNullOrErrorView;
    private FrameLayout mPaymentRootView;
    protected PullToRefreshMaterialListView mPullListView;
    private MaterialListView mListView;
    private FrameLayout mPaymentLayout;
    private FrameLayout mNoPaymentLayout;
    private ImageView mPaymentLogoImageView;
    private TextView mPaymentErrorTextView;
    /**
     * Payment whose card action was tapped last; the hint and refund callbacks act on it.
     */
    private Payment mPayment;
    private ViewAction mPaymentAction;
    private ViewAction mPaymentActionWithVoucher;
    protected PaymentPresenter mPaymentPresenter;
    /**
     * Set from the flag of the last successful response.
     */
    protected PaymentStatus mPaymentStatus;
    private PrescriptionHintsContract.PrescriptionHintsPresenter mPrescriptionHintsPresenter;
    private Dialog mPrescriptionHintsDailog;
    private Dialog mRefundPrescriptionHintsDailog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        mPage = DEFAULT_PAGE_NO;
        initTitle();
        initView();
        // This activity is passed as both arguments; it implements PaymentView and
        // PrescriptionHintsView, through which the presenters' results come back.
        mPaymentPresenter = new PaymentPresenterImpl(this, this);
        mPrescriptionHintsPresenter = new PrescriptionHintsPresenterImpl(this, this);
        // Only the first load and the resume reload show the progress view; pull loads pass false
        // and rely on the pull indicator.
        syncPayments(PAYMENTS_TYPE, mPage, DEFAULT_PAGE_SIZE, true);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.payment_title, backClickListener);
    }

    private void initView() {
        mPaymentRootView = (FrameLayout) findViewById(com.health.im.R.id.payment);
        mPaymentLayout = (FrameLayout) findViewById(R.id.payment_fl);
        mPageNullOrErrorView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);
        mPullListView = (PullToRefreshMaterialListView) findViewById(R.id.payment_list);
        // Starts with pull-down only; dealPullable turns on pull-up once a full page arrives.
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Reset before the request so the success handler sees page 0 and replaces the
                // list instead of appending to it.
                mPage = DEFAULT_PAGE_NO;
                syncPayments(PAYMENTS_TYPE, mPage, DEFAULT_PAGE_SIZE, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMorePayments();
            }
        });
        // Cards are rendered through this inner list's adapter.
        mListView = (MaterialListView) mPullListView.getRefreshableView();
        mNoPaymentLayout = (FrameLayout) findViewById(R.id.no_payment_fl);
        mPaymentLogoImageView = (ImageView) findViewById(R.id.payment_logo);
        mPaymentErrorTextView = (TextView) findViewById(R.id.no_payment_error);

        // One shared click action for every bottom card; the Payment comes from the card's
        // provider, set with setPayment when the card was built.
        mPaymentAction = new ViewAction(this);
        mPaymentAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                // The cast holds because this action is attached only in
                // buildPaymentItemBottomCard, which uses PaymentActionCardProvider.
                PaymentActionCardProvider provider = (PaymentActionCardProvider) card.getProvider();
                Payment payment = provider.getPayment();
                if (payment == null) {
                    Logger.w("payment is null");
                    return;
                }
                handlePaymentEvent(payment);
            }
        });

        // Shared action for voucher cards; it opens the voucher screen with the payment's action
        // value.
        mPaymentActionWithVoucher = new ViewAction(this);
        mPaymentActionWithVoucher.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                // The cast holds because this action is attached only in
                // buildPaymentItemVoucherCard.
                PaymentActionWithVoucherCardProvider provider = (PaymentActionWithVoucherCardProvider) card.getProvider();
                Payment payment = provider.getPayment();
                if (payment == null) {
                    Logger.w("payment is null");
                    return;
                }

                if (payment.getAction() == null) {
                    Logger.w("payment action is null");
                    return;
                }
                IntentUtils.gotoPaymentVoucherActivity(PaymentActivity.this, payment.getAction());
            }
        });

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
     * Status 11 gets a cancel/confirm dialog that can request a refund, and any other status gets
     * a one-button notice. Nothing shows if no payment has been tapped.
     */
    @Override
    public void getPrescriptionHintsSuccess(PrescriptionHints phs) {
        if (mPayment != null) {
            if (mPayment.getPayaction_status() == 11) {
                showRefundPrescriptionHintsDailog(phs);
            } else {
                showPrescriptionHintsDailog(phs);
            }
        }
    }

    @Override
    public void getPrescriptionHintsFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void refundPrescriptionSuccess(PrescriptionHints phs) {
        // Writes the returned status and status text into the tapped payment before the result
        // text is toasted.
        updatePaymentList(phs);
        ToastUtil.getInstance(this).makeText(phs.getResult_txt());
    }

    @Override
    public void refundPrescriptionFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 0 with progress only once per payment success (or the first resume), and
        // only when cards are already on screen.
        if (mResumeAble) {
            mResumeAble = false;
            if (!mCardList.isEmpty()) {
                mPage = DEFAULT_PAGE_NO;
                syncPayments(PAYMENTS_TYPE, mPage, DEFAULT_PAGE_SIZE, true);
            }
        }
    }

    public void doNextStep(View view) {

    }

    /**
     * Single entry point for list requests; the outcome arrives in updatePaymentSuccess or
     * updatePaymentFail.
     */
    protected void syncPayments(int type, int pageIndex, int pageSize, boolean showProgress) {
        mPaymentPresenter.getPaymentListV2(type, pageIndex, pageSize, showProgress);
    }

    @Override
    public void updatePaymentSuccess(String result) {
        // The pull indicator stops first, whatever the response holds.
        mPullListView.onRefreshComplete();
        JSONObject jo = JSONObject.parseObject(result);
        // Expects a top-level "data" object, whose JSON is then mapped onto PaymentModel.
        JSONObject data = jo.getJSONObject("data");
        PaymentModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), PaymentModel.class);
        if (model != null) {
            // flag is 1-based into PaymentStatus, so the enum order matters: flag 1 is NORMAL, 2
            // UNRECORD, 3 UNBINGCARD, 4 UNPATIENT, 5 DEFAULT.
            mPaymentStatus = PaymentStatus.values()[model.getFlag() - 1];
            switch (mPaymentStatus) {
                case NORMAL:
                    refreshWithPaymentList(model.getArray());
                    break;
                case UNRECORD:
                case UNBINGCARD:
                case UNPATIENT:
                    showNoPaymentData();
                    break;
                // DEFAULT leaves the screen as it is.
                default:
                    break;
            }
        }
    }

    /**
     * Swaps the list area for the no-record message; used for the UNRECORD, UNBINGCARD and
     * UNPATIENT states.
     */
    protected void showNoPaymentData() {
        mPaymentLayout.setVisibility(View.INVISIBLE);
        mNoPaymentLayout.setVisibility(View.VISIBLE);
        mPaymentLogoImageView.setBackgroundResource(com.health.im.R.drawable.no_msg);
        mPaymentErrorTextView.setText(R.string.my_bill_prompt_no_record);

    }

    protected void hideNoPayment() {
        mPaymentLayout.setVisibility(View.VISIBLE);
        mNoPaymentLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs only on page 0, so a refresh replaces both lists and the adapter contents while later
     * pages append.
     */
    protected void dealDefaultPage() {
        if (mPage == DEFAULT_PAGE_NO) {
            mCardList.clear();
            mPaymentList.clear();
            mListView.getAdapter().clearAll();
        }
    }

    /**
     * Example: a page of 20 keeps Mode.BOTH so pull-up can load more; a page of 7 means no further
     * page, so only pull-down remains.
     */
    protected void dealPullable(int sizeCurrentPage) {
        if (sizeCurrentPage < mPageNum) {
            mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPullListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    private void refreshWithPaymentList(List<Payment> paymentList) {
        hideNoPayment();
        List<Card> cardList = new ArrayList<>();
        if (paymentList != null) {
            // An empty page skips the clear, so cards already shown stay and only the pull mode is
            // updated.
            if (!paymentList.isEmpty()) {
                dealDefaultPage();
                mPaymentList.addAll(paymentList);
                for (Payment payment : paymentList) {
                    cardList.add(buildPaymentItemHeaderCard(payment.getDetail_array()));
                    // Per payment the order is the header card, then a voucher card only when
                    // payaction_status is 1 and payment_text is non-empty, then the bottom action
                    // card.
                    if (1 == payment.getPayaction_status() && !TextUtils.isEmpty(payment.getPayment_text())) {
                        cardList.add(buildPaymentItemVoucherCard(payment));
                    }
                    cardList.add(buildPaymentItemBottomCard(payment));
                }
            }
            // A null list skips this, leaving the pull mode unchanged.
            dealPullable(paymentList.size());
        }

        mCardList.addAll(cardList);
        hideOther();
        refreshList();
    }

    /**
     * Page 0 with no cards hides the content root and shows the no-payments view; otherwise the
     * status view is hidden.
     */
    protected void hideOther() {
        if (mPage == DEFAULT_PAGE_NO && mCardList.isEmpty()) {
            mPaymentRootView.setVisibility(View.GONE);
            PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(R.string.payment_no_payments));
        } else {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPaymentRootView);
        }
    }

    /**
     * The adapter is rebuilt from the full mCardList each time rather than given only the new
     * cards.
     */
    protected void refreshList() {
        mListView.getAdapter().clearAll();
        mListView.getAdapter().addAll(mCardList);
        if (mPage == DEFAULT_PAGE_NO) {
            // 进行页面刷新操作后，使列表滚动到起始位置
            mListView.scrollToPosition(DEFAULT_PAGE_NO);
        }
    }

    /**
     * Advances the page before requesting and records subApplicationPage as the step to undo it.
     */
    private void loadMorePayments() {
        mPage += 1;
        Logger.d(TAG, "mPage: " + mPage);
        try {
            // Looked up by name, so renaming subApplicationPage makes this throw
            // NoSuchMethodException, which is only logged and leaves failCallMethod as it was.
            failCallMethod = PaymentActivity.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception e) {
            Logger.e(e);
        }

        syncPayments(PAYMENTS_TYPE, mPage, DEFAULT_PAGE_SIZE, false);
    }

    /**
     * Undoes the increment from loadMorePayments without going below 0.
     */
    protected void subApplicationPage() {
        mPage -= 1;
        if (mPage < 0) {
            mPage = 0;
        }
    }

    /**
     * Step to run when a load fails; set by loadMorePayments and run by callFailLoadMethod.
     */
    protected Method failCallMethod;

    /**
     * Invokes failCallMethod on this activity if one is recorded; any reflection error is logged
     * and swallowed.
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                failCallMethod.invoke(this);
            }
        } catch (Exception ne) {
            Logger.e(ne);
        }

    }

    @Override
    public void updatePaymentFail(int type, String error) {
        // Error UI appears only when nothing is loaded yet: a toast if the network is up, the
        // no-internet view if not. Failures with cards on screen only stop the pull indicator.
        if (mPage == DEFAULT_PAGE_NO && mCardList.isEmpty()) {
            if (Utils.isNetworkAvailable(this)) {
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            } else {
                mPaymentRootView.setVisibility(View.GONE);
                PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            }
        }
        mPullListView.onRefreshComplete();
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            // A reload requests the current mPage again without the progress view.
            syncPayments(PAYMENTS_TYPE, mPage, DEFAULT_PAGE_SIZE, false);
        } else if (event instanceof PaySuccessEventForPayment) {
            // 进行支付后可以更新进行更新
            mResumeAble = true;
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are dismissed so none stays open once the activity is destroyed.
        dismissAllDialog();
    }

    private void handlePaymentEvent(Payment payment) {
        // Recorded first so the later hint and refund callbacks know which payment they belong to.
        mPayment = payment;
        int action = mPayment.getPayaction_status();
        // 支付
        if (action == 0) {
            payment(payment);
        }
        // Status 0 opens payment and 21, 31, 51 or 11 fetch prescription hints for the order;
        // other codes do nothing.
        if (21 == action || 31 == action
                || 51 == action || 11 == action) {
            mPrescriptionHintsPresenter.getPrescriptionHints(mPayment.getOrder_id());
        }
    }

    private void payment(Payment payment) {
        startPayActivity(mContext, payment.getDeal_src(), payment.getOrder_id(), payment.getCost(),
                payment.getCard_id());
    }

    /**
     * Public and static so callers can open the processor with the order data as string extras,
     * plus with_order_id set to true and the PING processor type.
     */
    public static void startPayActivity(Context context, String dealSrc, String orderId, String cost, String cardId) {
        Intent intent = new Intent(context, PaymentProcessorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("with_order_id", true);
        // Sent as an ordinal, so reordering PaymentProcessorType changes the value passed.
        bundle.putInt("payment_processor_type", PaymentProcessorManager.PaymentProcessorType.PING.ordinal());
        bundle.putString("deal_src", dealSrc);
        bundle.putString("order_id", orderId);
        bundle.putString("cost", cost);
        bundle.putString("card_id", cardId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Finds mPayment in mPaymentList by equals, writes the new status and text onto the stored
     * entry and asks the adapter to redraw; if it is not found, nothing changes.
     */
    private void updatePaymentList(PrescriptionHints phs) {
        if (phs == null || mPayment == null) {
            Logger.w("phs is null or mPayment is null");
            return;
        }
        int status = phs.getPayaction_status();
        String text = phs.getPayment_status_text();
        if (mPaymentList.contains(mPayment)) {
            int index = mPaymentList.indexOf(mPayment);
            if (index != -1) {
                mPaymentList.get(index).setPayaction_status(status);
                mPaymentList.get(index).setPayment_status_text(text);
            }
            mListView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Cancel only closes the dialog; confirm closes it and asks the presenter to refund mPayment's
     * order, with the result in refundPrescriptionSuccess or refundPrescriptionFailure.
     */
    private void showRefundPrescriptionHintsDailog(final PrescriptionHints phs) {
        String hints = phs.getResult_txt();
        mRefundPrescriptionHintsDailog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                hints, getString(com.evtario.appbase.R.string.common_cancel),
                getString(com.health.im.R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRefundPrescriptionHintsDailog != null) {
                            mRefundPrescriptionHintsDailog.dismiss();
                        }
                    }
                }, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRefundPrescriptionHintsDailog != null) {
                            mRefundPrescriptionHintsDailog.dismiss();
                        }
                        // Reads mPayment at click time, not when the dialog was built.
                        mPrescriptionHintsPresenter.refundPrescription(mPayment.getOrder_id());
                    }
                });
        mRefundPrescriptionHintsDailog.show();
    }

    /**
     * Notice with an empty cancel label and no cancel listener; OK applies the hint's status to
     * the tapped payment and then closes.
     */
    private void showPrescriptionHintsDailog(final PrescriptionHints phs) {
        String hints = phs.getResult_txt();
        mPrescriptionHintsDailog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                hints, "",
                getString(com.health.im.R.string.label_ok), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updatePaymentList(phs);
                        if (mPrescriptionHintsDailog != null) {
                            mPrescriptionHintsDailog.dismiss();
                        }
                    }
                });
        mPrescriptionHintsDailog.show();
    }

    /**
     * Fields are nulled after dismissing, so a repeated call does nothing.
     */
    private void dismissAllDialog() {
        if (mPrescriptionHintsDailog != null) {
            mPrescriptionHintsDailog.dismiss();
            mPrescriptionHintsDailog = null;
        }

        if (mRefundPrescriptionHintsDailog != null) {
            mRefundPrescriptionHintsDailog.dismiss();
            mRefundPrescriptionHintsDailog = null;
        }
    }

    private Card buildPaymentItemHeaderCard(List<String> details) {
        Card card = initPaymentItemHeaderCard();
        setPaymentItemHeader((ListCardProvider) card.getProvider(), details);
        return card;
    }

    /**
     * A new PaymentAdapter per card, so each header keeps its own detail list.
     */
    private Card initPaymentItemHeaderCard() {
        PaymentAdapter adapter = new PaymentAdapter(this);
        ListCardProvider listCardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.card_pay_deposit_item)
                .setAdapter(adapter);
        return listCardProvider.endConfig().build();
    }

    private void setPaymentItemHeader(@NonNull ListCardProvider listCardProvider, @NonNull List<String> details) {
        final PaymentAdapter cardArrayAdapter = (PaymentAdapter) listCardProvider.getAdapter();
        cardArrayAdapter.alertData(details);
    }

    /**
     * A tap on R.id.voucher_panel runs mPaymentActionWithVoucher with this payment.
     */
    private Card buildPaymentItemVoucherCard(final Payment payment) {
        return new Card.Builder(this)
                .setTag("PAYMENT_ITEM_BOTTOM_WITH_VOUCHER_CARD")
                .withProvider(new PaymentActionWithVoucherCardProvider())
                .setLayout(R.layout.activity_payment_item_bottom_with_voucher)
                .addAction(R.id.voucher_panel, mPaymentActionWithVoucher)
                .setPayment(payment)
                .endConfig()
                .build();
    }

    /**
     * A tap on R.id.function runs mPaymentAction, which leads to handlePaymentEvent.
     */
    private Card buildPaymentItemBottomCard(final Payment payment) {
        return new Card.Builder(this)
                .setTag("PAYMENT_ITEM_BOTTOM_CARD")
                .withProvider(new PaymentActionCardProvider())
                .setLayout(R.layout.activity_payment_item_bottom)
                .addAction(R.id.function, mPaymentAction)
                .setPayment(payment)
                .endConfig()
                .build();
    }

    // 返回部分
    @Override
    public void onBackPressed() {
        // 如果是流程，则不回到上一页
        if (UnifiedResultActivity.isFromUnifiedResultActivity(this)) {
            // When reached from the unified result flow, back goes to the main screen instead of
            // the previous page.
            UnifiedResultActivity.back2MainActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Title-bar back follows the same rule as the hardware back key.
     */
    @Override
    protected void backEvent() {
        onBackPressed();
    }

    /**
     * Order must follow the server flag, since the ordinal is flag minus 1.
     */
    public enum PaymentStatus {
        NORMAL, UNRECORD, UNBINGCARD, UNPATIENT, DEFAULT
    }
}
