/*
 * One page of the membership bill list, for a single card id and query type passed in through
 * newInstance arguments. initData injects the presenter and attaches this view to it.
 * loadFirstPage, loadNextPage and reload forward the ids to the presenter. The presenter pushes
 * rows back through setNewData, addData and addPromptData, and pushes the card summary through
 * refreshBillSummary, which is relayed to the host activity via Callback. The show*View overrides
 * switch between the list and the status layout.
 */
package com.health.patient.membership.bill;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseFragment;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.List;

import javax.inject.Inject;

public class MembershipBillFragment extends AbsPatientPagingLoadBaseFragment<MembershipBillAdapterData>
        implements MembershipBillContract.View, BaseQuickAdapter.OnItemClickListener {

    private static final String PARAM_CARD_ID = "card_id";
    private static final String PARAM_QUERY_TYPE = "query_type";
    private Callback callback;
    private MembershipBillAdapter membershipBillAdapter;
    private String cardId;
    private String queryType;
    @BindView(R.id.page_empty_or_error_layout)
    View pageStatusLayout;

    @Inject
    MembershipBillPresenter membershipBillPresenter;

    /**
     * Parameter order is queryType then cardId; swapping them at a call site would send the card
     * id as the query type.
     */
    public static MembershipBillFragment newInstance(String queryType, String cardId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_CARD_ID, cardId);
        bundle.putString(PARAM_QUERY_TYPE, queryType);
        MembershipBillFragment fragment = new MembershipBillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement Callback. Otherwise attaching fails with a
            // ClassCastException that carries the original as its cause, so callback is non-null
            // for the rest of the fragment's life.
            callback = (Callback) activity;
        } catch (ClassCastException e) {
            throw (ClassCastException) new ClassCastException(
                    "Must implement MembershipBillFragment.Callback interface...").initCause(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null, and every load below only logs and returns.
        if (getArguments() != null) {
            cardId = getArguments().getString(PARAM_CARD_ID);
            queryType = getArguments().getString(PARAM_QUERY_TYPE);
        }
    }

    @Override
    protected int getMainLayoutResId() {
        return R.layout.fragment_membership_bill;
    }

    @Override
    protected void initView() {
        super.initView();
        membershipBillAdapter = new MembershipBillAdapter();
        membershipBillAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(membershipBillAdapter);
    }

    @Override
    protected void initData() {
        // The presenter is null until injection completes here, so it must be injected before
        // being attached to this view.
        DaggerMembershipBillComponent.builder()
                .activityContextModule(new ActivityContextModule(getActivity()))
                .build()
                .inject(this);
        membershipBillPresenter.attachViewToPresenter(this);
    }

    @Override
    protected View getContentView() {
        return pullToRefreshRecyclerView;
    }

    @Override
    public void detachViewFromPresenter() {
        membershipBillPresenter.detachViewFromPresenter();
    }

    @Override
    protected void loadFirstPage(boolean isShowProgress) {
        // An empty id skips the request entirely, leaving whichever page view is already shown;
        // the same guard appears in loadNextPage and reload.
        if (TextUtils.isEmpty(queryType) || TextUtils.isEmpty(cardId)) {
            Logger.e(TAG, "queryType or cardId is empty! card = " + cardId + ", queryType = " + queryType);
            return;
        }
        membershipBillPresenter.loadFirstPage(isShowProgress, queryType, cardId);
    }

    @Override
    protected void loadNextPage(boolean isShowProgress) {
        if (TextUtils.isEmpty(queryType) || TextUtils.isEmpty(cardId)) {
            Logger.e(TAG, "queryType or cardId is empty! card = " + cardId + ", queryType = " + queryType);
            return;
        }
        membershipBillPresenter.loadNextPage(isShowProgress, queryType, cardId);
    }

    @Override
    protected void reload(boolean isShowProgress) {
        if (TextUtils.isEmpty(queryType) || TextUtils.isEmpty(cardId)) {
            Logger.e(TAG, "queryType or cardId is empty! card = " + cardId + ", queryType = " + queryType);
            return;
        }
        membershipBillPresenter.reload(isShowProgress, queryType, cardId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MembershipBillAdapterData membershipBillAdapterData = membershipBillAdapter.getItem(position);
        // Header, prompt and divider items carry no Bill and are ignored here.
        if (membershipBillAdapterData.getBill() == null) {
            return;
        }
        // A bill click is only logged; nothing else happens.
        Logger.i(TAG, "Bill item click,billId = " + membershipBillAdapterData.getBill().getBillId());
    }

    @Override
    public void refreshBillSummary(BillSummary billSummary) {
        callback.refreshBillSummary(billSummary);
    }

    @Override
    public void addData(List<MembershipBillAdapterData> data) {
        // Data pushed before initView has created the adapter is dropped.
        if (membershipBillAdapter != null) {
            membershipBillAdapter.addData(data);
        }
    }

    @Override
    public void setNewData(List<MembershipBillAdapterData> data) {
        if (membershipBillAdapter != null) {
            membershipBillAdapter.setNewData(data);
        }
    }

    @Override
    public void addPromptData(MembershipBillAdapterData membershipBillAdapterData) {
        // A single prompt row is appended after the existing rows.
        if (membershipBillAdapter != null) {
            membershipBillAdapter.addData(membershipBillAdapterData);
        }
    }

    @Override
    public void showErrorResponseView() {
        super.showErrorResponseView();
        // On error, the reload button and explanation text are hidden, leaving only the base error
        // view inside the now visible status container.
        pageEmptyOrErrorView.setReloadBtnVisibility(View.GONE);
        pageEmptyOrErrorView.setExplainTvVisibility(View.GONE);
        pageStatusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyDataView() {
        super.showEmptyDataView();
        // Replaces the base empty view's content with the membership-specific empty prompt.
        PageNullOrErrorView.showResponseNullDataView(pageEmptyOrErrorView,
                getString(R.string.membership_empty_record_prompt));
        pageStatusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoInternetView() {
        super.showNoInternetView();
        // Unlike the error case, the explanation text stays visible; only the reload button is
        // hidden.
        pageEmptyOrErrorView.setReloadBtnVisibility(View.GONE);
        pageStatusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView() {
        super.showContentView();
        // Showing the list hides the status container, undoing any of the three status views
        // above.
        pageStatusLayout.setVisibility(View.GONE);
    }

    /**
     * Implemented by the host activity so that each page can push the card summary it receives to
     * the shared header.
     */
    interface Callback {
        void refreshBillSummary(BillSummary billSummary);
    }
}
