/*
 * Shows a paged list of doctors as cards with pull-to-refresh: onContentChanged sets up the title,
 * list and presenter, then fetches page 1, and the presenter answers through refreshBISuccess or
 * refreshBIFailure. Pulling down resets page_index to 1. Pulling up increments it and records
 * subApplicationPage by reflection, so a failed or offline request rolls the index back. Card
 * buttons store the chosen doctor and consult type, then open the telephone consult or bill
 * confirmation if the user is logged in; onLoginCompleted navigates the same way from that stored
 * state.
 */
package com.health.patient.consultation.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.consultation.model.ConsultationModel;
import com.health.patient.consultation.model.ConsultationProvider;
import com.health.patient.consultation.model.Doctor;
import com.health.patient.consultation.presenter.ConsultationPresenter;
import com.health.patient.consultation.presenter.ConsultationPresenterImpl;
import com.health.patient.consultation.telephone.TelephoneConsultationConfigs;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.util.PatientHelper;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.List;

public class ConsultationActivity extends PatientBaseActivity implements ConsultationView {

    private static final String TAG = ConsultationActivity.class.getSimpleName();
    /**
     * Set by the first loadMoreData and never cleared, so after any pull-up every later failure,
     * including page-1 refreshes, also runs subApplicationPage; its clamp keeps the index at 1 in
     * that case.
     */
    protected Method failCallMethod;

    @BindView(com.health.im.R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    @BindView(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    private MaterialListView mListView;

    private Doctor mCurrentContactDoctor;

    private ConsultationPresenter mPresenter;

    /**
     * Also the end-of-data threshold: a page with fewer doctors than this means no further pages
     * are requested.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * 1-based page sent to the presenter; page 1 replaces the list contents, higher pages append
     * to it.
     */
    private int page_index = 1;
    /**
     * Type "1" selects the telephone flow; the video action uses "4".
     */
    private static final String CONSULT_TYPE_TELEPHONE = "1";
    private String mConsultType = CONSULT_TYPE_TELEPHONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_consultation);
    }

    @Override
    public void onContentChanged() {
        // Setup runs here, after setContentView has attached the layout; the first page is then
        // fetched with the loading view shown.
        super.onContentChanged();

        initTitle();
        initView();
        initData();

        syncData(true);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Also ends the pull indicator, whichever direction started the request.
        mPullToRefreshMaterialListView.onRefreshComplete();
    }

    @Override
    public void refreshBISuccess(String result) {
        try {
            // Expects an object with a "data" member, parsed into ConsultationModel; any parse or
            // null error lands in the catch and is only logged.
            JSONObject dataJson = JSONObject.parseObject(result).getJSONObject("data");
            ConsultationModel consultationModel = JSonUtils.parseObjectWithoutException(dataJson.toJSONString(), ConsultationModel.class);
            if (consultationModel != null && consultationModel.getDoctor_array() != null) {
                // Page 1 replaces the old cards; later pages append.
                if (page_index == 1) {
                    mListView.getAdapter().clearAll();
                }

                List<Doctor> fetchDoctors = consultationModel.getDoctor_array();

                loadCards(fetchDoctors);
                // Example: 20 doctors keeps both pull directions; 7 leaves only pull-down, since
                // no further page is expected.
                if (fetchDoctors.size() < PAGE_SIZE) {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            // Checks the adapter's total rather than this page, so an empty later page with cards
            // already shown keeps the list visible.
            if (mListView.getAdapter().getItemCount() == 0) {
                PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, null);
                mPullToRefreshMaterialListView.setVisibility(View.GONE);
            } else {
                PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            }

            // The server title replaces the one set by initTitle.
            decodeSystemTitle(consultationModel.getTitle(), backClickListener);
        } catch (Exception ex) {
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void refreshBIFailure(String resultMessage) {
        mPullToRefreshMaterialListView.onRefreshComplete();

        // The full error page appears only when page 1 fails with nothing shown; otherwise the
        // current list stays and a toast shows the message.
        if (page_index == 1 && mListView.getAdapter().getItemCount() == 0) {
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(this).makeText(resultMessage);
        }

        // Rolls page_index back if a pull-up has set failCallMethod.
        callFailLoadMethod();
    }

    @Override
    protected void onLoginCompleted(String bindPatient) {
        // Relies on a card action having set mCurrentContactDoctor and mConsultType beforehand.
        if (isTelephoneConsultation()) {
            TelephoneConsultationConfigs.gotoTelephoneConsultationActivity(this,
                    mCurrentContactDoctor.getDoctor_guid(), "");
        } else {
            IntentUtils.gotoConfirmationBillActivity(this, mCurrentContactDoctor.getDoctor_guid(), "", mConsultType);
        }
    }

    private void initTitle() {
        if (VersionHelper.isNetHosVersion()) {
            decodeSystemTitle(com.galberex.center.R.string.consultation_net_hos_title, backClickListener);
        } else {
            decodeSystemTitle(com.galberex.center.R.string.consultation_title, backClickListener);
        }
    }

    private void initView() {
        // The refreshable view inside the pull wrapper is the MaterialListView whose adapter holds
        // the cards.
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();

        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts at page 1 without the loading view; refreshBISuccess then
                // clears the old cards.
                page_index = 1;
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreData();
            }
        });
    }

    private void initData() {
        mPresenter = new ConsultationPresenterImpl(this, this);
    }

    private void loadCards(List<Doctor> doctorList) {
        // A null or empty page adds no cards.
        if (doctorList == null || doctorList.isEmpty()) {
            return;
        }

        for (Doctor doctor : doctorList) {
            buildCards(doctor);
        }
    }

    private void buildCards(Doctor doctor) {

        if (null == doctor) {
            return;
        }
        Card card;
        // The net-hospital version uses a card layout with a video button besides the dial button;
        // other versions get only the dial button.
        if (VersionHelper.isNetHosVersion()) {
            card = new Card.Builder(this)
                    .setTag("CONSULTATION")
                    .withProvider(new ConsultationProvider())
                    .setLayout(com.galberex.center.R.layout.activity_consultation_card_net_hos)
                    .setDoctor(doctor)
                    .addAction(com.galberex.center.R.id.dial, viewAction)
                    .addAction(com.galberex.center.R.id.video, videoAction)
                    .endConfig()
                    .build();
        } else {
            card = new Card.Builder(this)
                    .setTag("CONSULTATION")
                    .withProvider(new ConsultationProvider())
                    .setLayout(com.galberex.center.R.layout.activity_consultation_card)
                    .setDoctor(doctor)
                    .addAction(com.galberex.center.R.id.dial, viewAction)
                    .endConfig()
                    .build();
        }

        mListView.getAdapter().add(card, false);
    }

    /**
     * Time of the previous card action, passed to both statistics events before being updated; it
     * is 0 before the first tap.
     */
    private long mLastTime;
    private final Action viewAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    StatisticsUtils.reportOnLineTelephoneInquiryEvent(ConsultationActivity.this, mLastTime);
                    mLastTime = System.currentTimeMillis();

                    ConsultationProvider consultationProvider = (ConsultationProvider) card.getProvider();
                    mCurrentContactDoctor = consultationProvider.getDoctor();
                    // Stored so that onLoginCompleted can take the telephone path if the login
                    // check fails here.
                    mConsultType = CONSULT_TYPE_TELEPHONE;

                    if (PatientHelper.checkIsLoging(ConsultationActivity.this)) {
                        TelephoneConsultationConfigs.gotoTelephoneConsultationActivity(ConsultationActivity.this,
                                mCurrentContactDoctor.getDoctor_guid(), "");
                    }
                }
            });

    private final Action videoAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    StatisticsUtils.reportOnLineVideoInquiryEvent(ConsultationActivity.this, mLastTime);
                    mLastTime = System.currentTimeMillis();

                    ConsultationProvider consultationProvider = (ConsultationProvider) card.getProvider();
                    mCurrentContactDoctor = consultationProvider.getDoctor();
                    // "4" selects the video type; onLoginCompleted passes it as the consult type
                    // to bill confirmation.
                    mConsultType = "4";

                    if (PatientHelper.checkIsLoging(ConsultationActivity.this)) {
                        IntentUtils.gotoConfirmationBillActivity(ConsultationActivity.this,
                                mCurrentContactDoctor.getDoctor_guid(), "", "4");
                    }
                }
            });

    private void syncData(boolean needShowProgress) {
        // When offline, no request is sent. The no-internet view replaces the list, the pull
        // indicator is completed, and a page index advanced by loadMoreData is rolled back.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            // needShowProgress is true for the first load and reload events, and false for pulls,
            // where the pull indicator already shows.
            mPresenter.getConsultationList(page_index, PAGE_SIZE, needShowProgress);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.onRefreshComplete();
            callFailLoadMethod();
        }
    }

    private void loadMoreData() {
        // Incremented before the request is sent; subApplicationPage undoes it if the request
        // fails or the device is offline.
        page_index += 1;
        Logger.i("mPage:" + page_index);
        try {
            // Invoked on failure to roll the page index back
            failCallMethod = ConsultationActivity.class.getDeclaredMethod("subApplicationPage", (Class[]) null);
        } catch (Exception e) {
            Logger.e("loadMoreData exception: " + e.getMessage());
        }
        syncData(false);
    }

    protected void subApplicationPage() {
        // Example: a failed page 3 returns the index to 2; from 1 it would drop to 0 and is
        // clamped back to 1.
        page_index -= 1;
        if (page_index < 1) {
            page_index = 1;
        }
    }

    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                // Reflection errors are logged and swallowed, so the rest of the failure handling
                // still runs.
                failCallMethod.invoke(this, (Object[]) null);
            }
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    public boolean isTelephoneConsultation() {
        // TextUtils.equals accepts null, so an unset type simply counts as not telephone.
        return TextUtils.equals(CONSULT_TYPE_TELEPHONE, mConsultType);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            // A PageStatusReloadEvent refetches the current page_index with the loading view;
            // every other event goes to the base class.
            syncData(true);
        } else {
            super.onEventMainThread(event);
        }
    }
}
