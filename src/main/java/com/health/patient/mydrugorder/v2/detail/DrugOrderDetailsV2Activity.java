/*
 * Shows the details of one drug order, whose id comes from the intent, as a list with a dial
 * button in the title and a pay button at the bottom. Once the layout is set, onContentChanged
 * sets up the views, reads the order id, builds the presenter and asks it for the details. The
 * presenter then drives the page through the contract's View callbacks, which switch between the
 * content, empty, error and no-network states and fill the list, phone and payment parts. Event
 * handlers reload the details or close the page.
 */
package com.health.patient.mydrugorder.v2.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.appbase.event.DataExpiredEvent;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.event.CloseActivityEvent;
import com.galberex.center.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.SystemTitle;

import java.util.List;

public class DrugOrderDetailsV2Activity extends PatientBaseActivity implements DrugOrderDetailsContract.View {
    /**
     * getClass() gives a subclass its own tag rather than this class's name.
     */
    private final String TAG = this.getClass().getSimpleName();

    private static final String INTENT_PARAMETER_ORDER_ID = "orderId";

    private String drugOrderId;
    private String mobile;

    private DrugOrderDetailsAdapter drugOrderDetailsAdapter;
    private DrugOrderDetailsContract.Presenter detailsPresenter;

    @BindView(R.id.system_title) SystemTitle systemTitle;
    @BindView(R.id.drug_order_details_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.bottom_btn_layout) LinearLayout bottomBtnLayout;
    @BindView(R.id.payment_text_view) TextView payTextView;
    @BindView(com.seldafen.R.id.page_status_view) PageNullOrErrorView pageEmptyOrErrorView;
    @BindView(com.seldafen.R.id.content_layout) View contentView;

    /** 电话按钮事件 */
    private View.OnClickListener mobileViwOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(mobile)) Logger.e(TAG, "Mobile is empty!");
            else UiUtils.emitCalling(DrugOrderDetailsV2Activity.this, mobile);
        }
    };

    /** 支付按钮点击事件 */
    private View.OnClickListener payViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is set by refreshPaymentUI, and while it is null or not an Order the click
            // does nothing.
            if (v.getTag() instanceof Order) {
               ((PatientBaseApplication) BaseApplication.getInstance()).gotoPaymentProcessorActivity((Order)v.getTag());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_order_details_v2);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
        syncData(true);
    }

    private void initView() {
        initTitle();
        payTextView.setOnClickListener(payViewOnClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        drugOrderDetailsAdapter = new DrugOrderDetailsAdapter();
        recyclerView.setAdapter(drugOrderDetailsAdapter);
    }

    /**
     * 初始化TitleBar
     */
    private void initTitle() {
        decodeSystemTitle(com.health.im.R.string.title_order_detail, backClickListener);
    }

    private void initData() {
        // A missing or empty extra becomes an empty id, which makes syncData skip the request, so
        // the page never loads data for it.
        drugOrderId = getIntent().getStringExtra(INTENT_PARAMETER_ORDER_ID);
        if (TextUtils.isEmpty(drugOrderId)) {
            drugOrderId = "";
            Logger.e(TAG, "Drug order id is empty!");
        }
        detailsPresenter = new DrugOrderDetailsPresenterImpl(this, this);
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
    public void showEmptyDataView() {
        // Each empty, error or no-network state fills the status view and then hides the content
        // view.
        PageNullOrErrorView.showResponseNullDataView(pageEmptyOrErrorView, "");
        hideContentView();
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(pageEmptyOrErrorView);
        hideContentView();
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(pageEmptyOrErrorView);
        hideContentView();
    }

    @Override
    public void showErrorResponsePrompt(String errorMsg) {
        ToastUtil.getInstance(this).makeText(errorMsg);
    }

    @Override
    public void showContentView() {
        PageNullOrErrorView.hide(pageEmptyOrErrorView, contentView);
    }

    /**
     * isShowProgress goes to the presenter unchanged; every caller in this class passes true.
     */
    private void syncData(boolean isShowProgress) {
        if (TextUtils.isEmpty(drugOrderId)) Logger.e(TAG, "Drug order id is empty!");
        else detailsPresenter.getDrugOrderDetails(isShowProgress, drugOrderId);
    }

    protected void hideContentView() {
        // The null check lets this run before the views are bound without failing.
        if (contentView != null) contentView.setVisibility(View.GONE);
    }

    @Override
    public void refreshMobileUI(String mobile) {
        // An empty number clears mobile and hides the title's right image, which removes the dial
        // button. Otherwise the dialer icon is set with mobileViwOnClickListener.
        if (TextUtils.isEmpty(mobile)) {
            this.mobile = "";
            systemTitle.getRightImage().setVisibility(View.GONE);
        } else {
            this.mobile = mobile;
            overrideRightActionImageBtn(com.seldafen.R.drawable.mm_title_dialer, mobileViwOnClickListener);
        }
    }

    @Override
    public void refreshDrugOrderDetailsUI(List<DrugOrderDetailsAdapterData> adapterDataList) {
        drugOrderDetailsAdapter.setNewData(adapterDataList);
    }

    @Override
    public void refreshPaymentUI(int visibility, Order order) {
        // visibility is applied as given to the whole bottom bar, and the order is stored as
        // payTextView's tag for payViewOnClickListener to read.
        bottomBtnLayout.setVisibility(visibility);
        payTextView.setTag(order);
    }

    /**
     * Other screens open the details here, and the id travels under the extra that initData reads.
     */
    public static void start(Context context, String drugOrderId) {
        Intent intent = new Intent(context, DrugOrderDetailsV2Activity.class);
        intent.putExtra(INTENT_PARAMETER_ORDER_ID, drugOrderId);
        context.startActivity(intent);
    }

    public void onEventMainThread(DataExpiredEvent event) {
        // Only the expiry flag for v2 drug order payments triggers a reload, which shows progress.
        if (event.isPayDrugOrderV2Expired()) {
            Logger.i(TAG, "receive DataExpiredEvent");
            syncData(true);
        }
    }

    public void onEventMainThread(CloseActivityEvent event){
        // Closes only when the event's flag for this screen is set; any other CloseActivityEvent
        // is ignored.
        if (event.isFlagCloseDrugOrderDetailV2Activity()) {
            Logger.i(TAG, "receive CloseActivityEvent");
            finish();
        }
   }

   public void onEventMainThread(PageStatusReloadEvent event) {
        // Reloads for every PageStatusReloadEvent, without checking which page raised it.
        syncData(true);
   }
}
