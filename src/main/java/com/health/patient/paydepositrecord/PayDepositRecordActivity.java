/*
 * Shows a patient's deposit payment records as one card in a pull-to-refresh list. Once the layout
 * is set, onContentChanged reads the query values from the intent extras, sets the title, finds
 * the inner list, creates the presenter and asks it for records with those values. The overridden
 * contract callbacks below are how the progress, failure and result states are shown. A successful
 * result with no records shows the empty page; otherwise one card holding all records is added.
 * Back navigation goes to the main screen when the page was opened from the unified result screen.
 */
package com.health.patient.paydepositrecord;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.util.UnifiedResultActivity;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class PayDepositRecordActivity extends PatientBaseActivity implements PayDepositRecordContract.PayDepositRecordView {

    private final static String TAG = PayDepositRecordActivity.class.getSimpleName();

    /**
     * Created in initData and used by syncData, so it must be set before any request is made.
     */
    private PayDepositRecordContract.PayDepositRecordPresenter mPayDepositRecordPresenter;

    /**
     * Query values read from the intent extras; each one is null when its key is absent, and all
     * of them are passed unchanged to the presenter.
     */
    private String mPatientIdFromHIS;
    private String mInPatientNo;
    private String mStartDate;
    private String mEndDate;
    private String mType;

    @BindView(R.id.page_status_view)
    public PageNullOrErrorView mPageNullOrErrorView;
    @BindView(com.health.im.R.id.pull_to_refresh_material_list_view)
    public PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    /**
     * Latest result given to getPayDepositRecordSuccess; buildPayDepositRecordCard reads its
     * records.
     */
    private PayDepositRecordModel mPayDepositRecordModel;

    /**
     * Inner list inside the pull-to-refresh wrapper, set in initView; cards are added through its
     * adapter.
     */
    private MaterialListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.health.im.R.layout.activity_pay_deposit_info);
    }

    /**
     * The steps run after setContentView, so the views exist. The extras must be read before
     * syncData sends them, mListView must be set before a success adds a card, and the presenter
     * must exist before syncData calls it.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundleExtras();
        initTitle();
        initView();
        initData();
        syncData();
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
    public void showEmptyUI() {
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.VISIBLE);
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(com.galberex.center.R.string.pay_deposit_record_empty));
    }

    @Override
    public void getPayDepositRecordFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void getPayDepositRecordSuccess(PayDepositRecordModel data) {
        mPayDepositRecordModel = data;
        // Assumes getRecords() is non-null; an empty list gives the same empty page as
        // showEmptyUI.
        if (mPayDepositRecordModel.getRecords().isEmpty()) {
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mPageNullOrErrorView.setVisibility(View.VISIBLE);
            PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(com.galberex.center.R.string.pay_deposit_record_empty));
        } else {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            // Each successful result adds one more card built from the current records.
            mListView.getAdapter().add(buildPayDepositRecordCard(), false);
        }
    }

    private void analysisBundleExtras() {
        Bundle mBundleExtra = getIntent().getExtras();
        // Without extras the activity is closed and every query field stays null.
        if (mBundleExtra == null) {
            Logger.w(TAG, "bundle is null");
            finish();
        } else {
            mPatientIdFromHIS = mBundleExtra.getString("patientIdFromHIS");
            mInPatientNo = mBundleExtra.getString("inPatientNo");
            mStartDate = mBundleExtra.getString("startDate");
            mEndDate = mBundleExtra.getString("endDate");
            mType = mBundleExtra.getString("type");
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.pay_deposit_record, backClickListener);
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
    }

    private void initData() {
        mPayDepositRecordPresenter = new PayDepositRecordPresenterImpl(this, this);
    }

    private void syncData() {
        mPayDepositRecordPresenter.getPayDepositRecord(mPatientIdFromHIS, mInPatientNo, mStartDate, mEndDate, mType);
    }

    /**
     * The card and its adapter are created first, then the records are handed to that adapter
     * through the card's provider.
     */
    private Card buildPayDepositRecordCard() {
        Card card = initPayDepositRecordCard();
        ListCardProvider provider = (ListCardProvider) card.getProvider();
        setPayDepositRecordCard(provider, mPayDepositRecordModel.getRecords());
        return card;
    }

    /**
     * The adapter made here is the one setPayDepositRecordCard later gets back from the provider.
     */
    private Card initPayDepositRecordCard() {
        PayDepositRecordAdapter adapter = new PayDepositRecordAdapter(this);
        ListCardProvider listCardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.galberex.center.R.layout.card_payment_success_section)
                .setTitleResourceColor(com.health.im.R.color.index_bar_color)
                .setAdapter(adapter);
        return listCardProvider.endConfig().build();
    }

    private void setPayDepositRecordCard(@NonNull ListCardProvider listCardProvider, @NonNull List<PayDepositRecord> data) {
        // The cast holds because initPayDepositRecordCard always sets a PayDepositRecordAdapter.
        PayDepositRecordAdapter adapter = (PayDepositRecordAdapter) listCardProvider.getAdapter();
        adapter.alertData(data);
    }

    @Override
    public void onBackPressed() {
        // When opened from the unified result screen, back goes to the main screen instead of just
        // closing this one.
        if (UnifiedResultActivity.isFromUnifiedResultActivity(PayDepositRecordActivity.this)) {
            UnifiedResultActivity.back2MainActivity(PayDepositRecordActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The title-bar back button goes through onBackPressed, so both back paths act the same.
     */
    @Override
    protected void backEvent() {
        onBackPressed();
    }
}
