/*
 * Shows the patient's asks as cards in a pull-to-refresh material list and acts as the view for a
 * QueryAsk presenter. onContentChanged wires up the list and refresh listener, creates the
 * presenter and starts the first query with a loading view. The presenter calls back buildCard for
 * each item and clearAllUI to reset the list. Its show* methods switch between the list, the empty
 * view and PageNullOrErrorView. Pull-down goes back to page 1, pull-up asks for the next page, and
 * a card's detail button opens a chat through the presenter.
 */
package com.health.patient.myask;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.evtario.appbase.bean.AskInfo;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.xbcx.im.ui.ActivityType;
import com.seldafen.util.ToastUtil;

public class MyAskListActivity extends PatientBaseActivity implements QueryAskContact.QueryAskView {

    @BindView(com.galberex.center.R.id.order_list_view)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    private MaterialListView mListView;
    private QueryAskContact.QueryAskPresenter mQueryAskPresenter;
    /**
     * The listener reads mQueryAskPresenter only when clicked, so it may be built before initData
     * sets it. The cast relies on every card carrying the QueryAskProvider that buildCard
     * attaches.
     */
    private final Action viewAction = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            mQueryAskPresenter.navigateToIM(((QueryAskProvider) card.getProvider()).getAskInfo());
        }
    });
    @BindView(R.id.empty_view_include)
    View mEmptyView;
    @BindView(R.id.none_tv)
    TextView mEmptyPromptTextView;
    @BindView(R.id.none_iv)
    ImageView mEmptyPromptImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_my_ask_list);
    }

    @Override
    public void onContentChanged() {
        // Android calls this when setContentView installs the layout, so the views exist by now.
        // initData must run before syncData, because syncData uses the presenter it creates.
        super.onContentChanged();
        initView();
        initData();
        syncData(true);
    }

    private void initView() {
        initTitle();
        // This list's adapter receives the cards from buildCard and is emptied by clearAllUI.
        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
        mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down restarts paging at 1 and passes false, so no loading view is shown
                // while the pull indicator is already visible.
                mQueryAskPresenter.setPageIndex(1);
                syncData(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Paging forward is left to the presenter; the activity does not track the page
                // number.
                mQueryAskPresenter.loadMoreData();
            }
        });
        mEmptyPromptImageView.setImageResource(com.galberex.center.R.drawable.icon_no_question);
        mEmptyPromptTextView.setText(com.galberex.center.R.string.empty_ask_prompt_text);
    }

    private void initData() {
        mQueryAskPresenter = new QueryAskPresenterImpl(this, this);
    }

    private void syncData(boolean showProgress) {
        mQueryAskPresenter.queryAsk(showProgress);
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.title_my_ask_list, backClickListener);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Ends both the loading view and any pull indicator, so one callback covers both the first
        // load and a refresh.
        mPullToRefreshRecycleView.onRefreshComplete();
    }

    @Override
    public void buildCard(AskInfo askInfo) {

        // Null items are skipped and add no card.
        if (askInfo != null) {

            // Each card is tagged MY_ASK, holds its AskInfo in a QueryAskProvider, and wires the
            // btn_detail button to viewAction.
            Card card = new Card.Builder(this).setTag("MY_ASK").
                    withProvider(new QueryAskProvider()).
                    setLayout(com.galberex.center.R.layout.activity_my_ask_card).
                    setAskInfo(askInfo).
                    addAction(com.galberex.center.R.id.btn_detail, viewAction).
                    endConfig().
                    build();
            mListView.getAdapter().add(card, false);
        }
    }

    @Override
    public void setHttpException(String httpException) {
        // Only stops the pull indicator; the text passed in is not displayed here.
        mPullToRefreshRecycleView.onRefreshComplete();
    }

    @Override
    public void hidePageNullOrErrorView() {
    }

    @Override
    public void showErrorResponseView() {
        // The error and no-network states hide both the empty view and the list, so only the
        // status view is visible.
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
        // The empty state is the reverse: the empty view is shown, and the list and status view
        // are hidden.
        mEmptyView.setVisibility(View.VISIBLE);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponsePrompt(String prompt) {
        ToastUtil.getInstance(this).makeText(prompt);
    }

    @Override
    public void printNullOrEmptyDataLog(String log) {
        // The log text is ignored. The empty view is hidden, and the status view and list are
        // handed to PageNullOrErrorView.hide.
        mEmptyView.setVisibility(View.GONE);
        PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshRecycleView);
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        // The presenter chooses which pull directions are enabled.
        mPullToRefreshRecycleView.setMode(mode);
    }

    @Override
    public void clearAllUI() {
        mListView.getAdapter().clearAll();
    }

    @Override
    public void navigateToIM(String imID, String imName) {
        ActivityType.launchChatActivity(this, 1, imID, imName);
    }

}
