/*
 * Shows the patient's drug orders as cards in a pull-to-refresh material list and serves as the
 * view for a QueryDrugOrderPresenter. Once the content view is set, onContentChanged sets up the
 * title, the list and the refresh callbacks, creates the presenter and starts the first load with
 * a progress view. The presenter then calls back to add cards, switch between list, empty, error
 * and no-network states, and change the refresh mode. Pull-down resets to page 1 and reloads,
 * pull-up asks for more data, and tapping a card hands its order to the presenter. A page-reload
 * event retries only when the network is available.
 */
package com.health.patient.mydrugorder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.util.UnifiedResultActivity;
import com.evtario.appbase.bean.OrderInfo;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

public class MyDrugOrderListActivity extends PatientBaseActivity implements QueryDrugOrderContact.QueryDrugOrderView {
    @BindView(com.galberex.center.R.id.order_list_view)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    private MaterialListView mListView;
    @BindView(R.id.empty_view_include)
    View mEmptyView;
    @BindView(R.id.none_tv)
    TextView mEmptyPromptTextView;
    @BindView(R.id.none_iv)
    ImageView mEmptyPromptImageView;

    /**
     * Shared by every card; the provider of the tapped card carries the order, which is passed to
     * the presenter's navigateToIM.
     */
    private final Action viewAction = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            QueryDrugOrderProvider queryDrugOrderProvider = (QueryDrugOrderProvider) card.getProvider();
            mQueryDrugOrderPresenter.navigateToIM(queryDrugOrderProvider.getOrderInfo());
        }
    });
    /**
     * Created in initData, after initView has registered the refresh listener; that listener only
     * uses the presenter when a pull actually happens.
     */
    private QueryDrugOrderContact.QueryDrugOrderPresenter mQueryDrugOrderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_my_drug_order_list);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        // initData must come before syncData, which calls into the presenter.
        initData();
        syncData(true);
    }

    private void initView() {
        initTitle();
        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
        mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mQueryDrugOrderPresenter.setPageIndex(1);
                // false skips the loading view here, and the pull spinner is ended later in
                // hideProgress or setHttpException.
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mQueryDrugOrderPresenter.loadMoreData();
            }
        });

        mEmptyPromptImageView.setImageResource(R.drawable.no_msg);
        mEmptyPromptTextView.setText(com.galberex.center.R.string.empty_drug_order_prompt_text);
    }

    private void initData() {
        mQueryDrugOrderPresenter = new QueryDrugOrderPresenterImpl(this, this);
    }

    private void syncData(boolean showLoadingProgress) {
        mQueryDrugOrderPresenter.queryAsk(showLoadingProgress);
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.title_my_drug_order_list, backClickListener);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Also ends the pull spinner, whichever pull started the load.
        if (mPullToRefreshRecycleView != null) {
            mPullToRefreshRecycleView.onRefreshComplete();
        }
    }

    @Override
    public void buildCard(OrderInfo orderInfo) {
        if (orderInfo != null) {
            Card card = new Card.Builder(this)
                    .setTag("MY_DRUG_ORDER")
                    .withProvider(new QueryDrugOrderProvider())
                    .setLayout(com.galberex.center.R.layout.activity_my_drug_order_card)
                    .setOrderInfo(orderInfo)
                    .addAction(R.id.cardView, viewAction)
                    .endConfig()
                    .build();

            // Cards are only appended here; removing old cards is left to clearAllUI.
            mListView.getAdapter().add(card, false);
        }
    }

    @Override
    public void setHttpException(String msg) {
        // A failed request only stops the refresh spinner; the error screens come from the
        // separate show callbacks.
        if (mPullToRefreshRecycleView != null) {
            mPullToRefreshRecycleView.onRefreshComplete();
        }
    }

    @Override
    public void hidePageNullOrErrorView() {

    }

    @Override
    public void showErrorResponseView() {
        // The error state hides both the empty container and the list, leaving only the status
        // view.
        mEmptyView.setVisibility(View.GONE);
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetView() {
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
    }

    @Override
    public void showEmptyDataView() {
        // The empty state shows the empty container and hides both the list and the status view.
        mEmptyView.setVisibility(View.VISIBLE);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponsePrompt(String errorMsg) {
        ToastUtil.getInstance(this).makeText(errorMsg);
    }

    @Override
    public void printNullOrEmptyDataLog(String msg) {
        // Hides the empty container and passes the status view and the list to
        // PageNullOrErrorView.hide.
        mEmptyView.setVisibility(View.GONE);
        PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshRecycleView);
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        mPullToRefreshRecycleView.setMode(mode);
    }

    @Override
    public void clearAllUI() {
        mListView.getAdapter().clearAll();
    }

    @Override
    public void navigateToOrderDetailUI(OrderInfo orderInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_param_key_order_info", orderInfo);
        startActivityBase(DrugOrderDetailActivity.class, bundle);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            // Offline, the reload only shows a toast; online, it shows progress and loads with the
            // loading view, and the event reaches the base class in both cases.
            if (Utils.isNetworkAvailable(this)) {
                showProgress();
                syncData(true);
            } else {
                Toast.makeText(this, R.string.tip_no_network, Toast.LENGTH_SHORT).show();
            }
        }
        super.onEventMainThread(event);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from UnifiedResultActivity, back goes to the main activity
        // instead of just closing this one.
        if (UnifiedResultActivity.isFromUnifiedResultActivity(this)) {
            UnifiedResultActivity.back2MainActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void backEvent() {
        // The title bar's back action goes through onBackPressed, so it follows the same routing
        // rule.
        onBackPressed();
    }
}
