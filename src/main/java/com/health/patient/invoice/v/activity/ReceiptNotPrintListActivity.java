/*
 * Lists receipt entries, each a card of key/value rows, for the current person or health card, and
 * lets the user switch between them. setContentView in onCreate triggers onContentChanged, which
 * sets the title, wires the views, creates the presenter and fetches the first page with
 * isShowProgress true. The presenter reports back through the view methods here: a success appends
 * one card per item, and the state methods swap between the list, an empty view and an error view.
 * Pull-down, a new health card or a newly selected person resets the page index to 1 before
 * fetching again; pull-up asks for the next page.
 */
package com.health.patient.invoice.v.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.healthcard.list.SelectHealthCardDialog;
import com.health.patient.invoice.ReceiptNotPrintListContract;
import com.health.patient.invoice.m.Item;
import com.health.patient.invoice.m.KeyValue;
import com.health.patient.invoice.p.ReceiptNotPrintListPresenterImpl;
import com.health.patient.invoice.v.ReceiptNotPrintAdapter;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class ReceiptNotPrintListActivity extends PatientBaseActivity implements ReceiptNotPrintListContract.ReceiptNotPrintListView, View.OnClickListener {
	@BindView(com.galberex.center.R.id.receipt_user)
	TextView mReceiptUserTextView;
	@BindView(com.galberex.center.R.id.switch_user)
	TextView mSwitchUserTextView;
	@BindView(com.galberex.center.R.id.receipt_list)
	PullToRefreshMaterialListView mReceiptPullToRefreshRecycleView;
	@BindView(com.galberex.center.R.id.receipt_prompt)
	TextView mReceiptPromptTextView;
	@BindView(com.seldafen.R.id.page_status_view)
	PageNullOrErrorView mPageNullOrErrorView;
	@BindView(R.id.empty_view_include)
	View mEmptyView;
	@BindView(R.id.none_tv)
	TextView mEmptyPromptTextView;
	@BindView(R.id.none_iv)
	ImageView mEmptyPromptImageView;

	private MaterialListView mListView;
	private SelectHealthCardDialog selectHealthCardDialog;

	private ReceiptNotPrintListContract.ReceiptNotPrintListPresenter mPresenter;

	/**
	 * Both ids start null and are passed to every fetch. Picking a person sets mPersonId and
	 * picking a health card sets mHealthCardId, and neither choice clears the other.
	 */
	private String mPersonId;
	private String mHealthCardId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.galberex.center.R.layout.activity_receipt_not_print_list);
		selectHealthCardDialog = new SelectHealthCardDialog(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		selectHealthCardDialog.onResume();
	}

	/**
	 * This runs from setContentView inside onCreate, before selectHealthCardDialog is assigned.
	 * initView comes first so that mListView exists before initData starts the first fetch, whose
	 * results are added to it.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		initTitle();
		initView();
		initData();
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
	public void getReceiptNotPrintListSuccess(List<Item> result) {
		// Ends the pull animation, then appends one card per item. Nothing is removed here, so a
		// page adds to the cards already shown; emptying the list is left to clearAllUI.
		mReceiptPullToRefreshRecycleView.onRefreshComplete();
		for (Item v : result) {
			buildReceiptNotPrintListCard(v.getItem());
		}

	}

	@Override
	public void updateReceiptNotPrint(String name, String prompt) {
		// Empty values keep the existing text rather than blanking it.
		if (!TextUtils.isEmpty(name)) {
			mReceiptUserTextView.setText(name);
		}
		if (!TextUtils.isEmpty(prompt)) {
			mReceiptPromptTextView.setText(prompt);
		}
	}

	@Override
	public void getReceiptNotPrintListFailure(String msg) {
		mReceiptPullToRefreshRecycleView.onRefreshComplete();
		ToastUtil.getInstance(ReceiptNotPrintListActivity.this).makeText(msg);
	}

	@Override
	public void showErrorResponseView() {
		// The three state methods keep one of the list, the error view and the empty view showing;
		// here the error view replaces the other two.
		mEmptyView.setVisibility(View.GONE);
		PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
		mReceiptPullToRefreshRecycleView.setVisibility(View.GONE);
	}

	@Override
	public void showEmptyDataView() {
		mEmptyView.setVisibility(View.VISIBLE);
		mReceiptPullToRefreshRecycleView.setVisibility(View.GONE);
		mPageNullOrErrorView.setVisibility(View.GONE);
	}

	@Override
	public void clearAllUI() {
		mListView.getAdapter().clearAll();
	}

	@Override
	public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
		mReceiptPullToRefreshRecycleView.setMode(mode);
	}

	@Override
	public void scrollToPosition(int positionStart) {
		mListView.scrollToPosition(positionStart);
	}

	@Override
	public void hidePageNullOrErrorView() {
		mEmptyView.setVisibility(View.GONE);
		PageNullOrErrorView.hide(mPageNullOrErrorView, mReceiptPullToRefreshRecycleView);
	}

	@Override
	public void showErrorResponsePrompt(String msg) {
		ToastUtil.getInstance(ReceiptNotPrintListActivity.this).makeText(msg);
	}

	private void initTitle() {
		decodeSystemTitle(com.galberex.center.R.string.receipt_not_print_title, backClickListener);
	}

	private void initView() {
		mSwitchUserTextView.setOnClickListener(this);
		mListView = (MaterialListView) mReceiptPullToRefreshRecycleView.getRefreshableView();
		mReceiptPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

			// Pull-down restarts at page 1 and pull-up moves to the next page. Both fetch without
			// the progress indicator.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				mPresenter.setPageIndex(1);
				syncData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				mPresenter.addPageIndex();
				syncData(false);
			}
		});
		mEmptyPromptImageView.setImageResource(R.drawable.no_msg);
		mEmptyPromptTextView.setText(com.galberex.center.R.string.receipt_not_print_empty_msg);
	}

	private void initData() {
		mPresenter = new ReceiptNotPrintListPresenterImpl(this, this);
		syncData(true);
	}

	/**
	 * Every fetch sends the current person and health card ids, so each page request follows the
	 * last selection.
	 */
	private void syncData(boolean isShowProgress) {
		mPresenter.getReceiptNotPrintList(isShowProgress, mPersonId, mHealthCardId);
	}

	/**
	 * Builds a fresh card with its own ReceiptNotPrintAdapter, fills that adapter with the item's
	 * key/value rows and appends the card to the list's adapter.
	 */
	public void buildReceiptNotPrintListCard(List<KeyValue> v) {
		Card card = initReceiptNotPrintListCard();
		ListCardProvider cardProvider = (ListCardProvider) card.getProvider();
		setReceiptNotPrintListCard(cardProvider, v);
		mListView.getAdapter().add(card, false);
	}

	private Card initReceiptNotPrintListCard() {
		ReceiptNotPrintAdapter adapter = new ReceiptNotPrintAdapter(this);
		ListCardProvider listCardProvider =
				new Card.Builder(this).withProvider(new ListCardProvider())
						.setLayout(com.galberex.center.R.layout.card_receipt_list)
						.setAdapter(adapter);
		return listCardProvider.endConfig().build();
	}

	public void setReceiptNotPrintListCard(@NonNull ListCardProvider listCardProvider, @NonNull List<KeyValue> v) {
		// The cast holds for providers built by initReceiptNotPrintListCard, which always sets a
		// ReceiptNotPrintAdapter.
		ReceiptNotPrintAdapter adapter = (ReceiptNotPrintAdapter) listCardProvider.getAdapter();
		adapter.alertData(v);
	}

	@Override
	public void onClick(View v) {
		if (com.galberex.center.R.id.switch_user == v.getId()) {
			// When health cards are in use, the switch opens a card picker, and a chosen card
			// triggers a page-1 reload with progress. Otherwise it opens
			// RegistrationPeopleActivity, and person choices are handled in onEventMainThread.
			if (HttpRequestUtil.useHealthCard()) {
				selectHealthCardDialog.show(new SelectHealthCardDialog.CallBack() {
					@Override
					public void callBack(RegistrationCard card) {
						mHealthCardId = card.getHealth_card_id();
						mPresenter.setPageIndex(1);
						syncData(true);
					}
				}, new SelectHealthCardDialog.Loading() {
					@Override
					public void show() {
						showProgress();
					}

					@Override
					public void hide() {
						hideProgress();
					}
				});
			} else {
				Bundle bd = new Bundle();
				bd.putString("from_type", "selectvisittype");
				bd.putBoolean("is_start_from_appoint", true);
				bd.putInt("type", 4);
				startActivityBase(RegistrationPeopleActivity.class,bd);
			}
		}
	}

	@Override
	public void onEventMainThread(Object msg) {
		if (msg instanceof SelectPersonEvent) {
			Person p = ((SelectPersonEvent) msg).mPerson;
			// A person with an empty id is ignored and the current list stays; other event types
			// go to the base class.
			if (!TextUtils.isEmpty(p.getId())) {
				mPersonId = p.getId();
				mPresenter.setPageIndex(1);
				syncData(true);
			}
		} else {
			super.onEventMainThread(msg);
		}
	}
}
