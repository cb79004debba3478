/*
 * Shows the video-diagnosis waiting room as a pull-to-refresh card list. syncData checks the
 * network, creates the presenter once and asks it for waiting-room data. The presenter reports
 * back through the contract callbacks, where onGetWaitingRoomInfoSuccess rebuilds the list as one
 * ItemProvider card per entry followed by one BottomProvider card with the service phone. Without
 * a network, the content is hidden and a no-internet page is shown instead. Loads start from
 * content changes, new intents and pull-down.
 */
package com.health.patient.videodiagnosis.waitingroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.R;
import com.seldafen.util.ToastUtil;

public class VideoDiagnosisWaitingRoomActivity extends PatientBaseActivity implements VideoDiagnosisWaitingRoomContract.View {

    private static final String TAG = VideoDiagnosisWaitingRoomActivity.class.getSimpleName();

    /**
     * Both fields are assigned directly by the $$ViewBinder class in this package, so they must
     * not be private.
     */
    @BindView(com.galberex.center.R.id.material_listview)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    @BindView(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    /**
     * Inner view of the pull-to-refresh wrapper; it is assigned in onCreate after setContentView.
     */
    private MaterialListView mListView;

    private Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_video_diagnosis_waiting_room_layout);
        decodeSystemTitle(getString(com.galberex.center.R.string.waiting_room_title), backClickListener);
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down reloads without the progress view; pull-up does nothing.
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent before the reload.
        setIntent(intent);
        syncData(true);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The framework calls this whenever the content view is set, so setContentView in onCreate
        // starts the first load.
        syncData(true);
    }

    private void syncData(boolean showProgress) {
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            View contentView = ButterKnife.findById(this, com.galberex.center.R.id.content);
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
            // The presenter is made once and reused, and it exists before any card is built, so
            // each ItemProvider receives a non-null presenter.
            if (mPresenter == null) {
                mPresenter = new Presenter(this, this);
            }
            mPresenter.getWaitingRoomInfo(showProgress);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            View contentView = ButterKnife.findById(this, com.galberex.center.R.id.content);
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
        }
    }

    private Card buildCard(VideoDiagnosisWaitingRoomItem data) {
        Card card = new Card.Builder(this).withProvider(new ItemProvider(mPresenter))
                .setLayout(com.galberex.center.R.layout.activity_video_diagnosis_waiting_room_item_layout)
                .setData(data).endConfig().build();
        return card;
    }

    @Override
    public void onGetWaitingRoomInfoSuccess(VideoDiagnosisWaitingRoomModel model) {
        TextView title = (TextView) ButterKnife.findById(this, com.galberex.center.R.id.title_text);
        if (title != null) {
            title.setText(model.getHeadText());
        }

        TextView titleTips = (TextView) ButterKnife.findById(this, com.galberex.center.R.id.title_tips);
        if (titleTips != null) {
            titleTips.setText(model.getHeadTips());
        }

        // Clearing first means each successful load replaces the list; an empty entry list leaves
        // only the bottom card.
        mListView.getAdapter().clearAll();

        for (int i = 0; i < model.getList().size(); i++) {
            mListView.getAdapter().add(buildCard(model.getList().get(i)), false);
        }

        // The bottom card is added after all entry cards, so it always ends the list.
        Card card = new Card.Builder(this).withProvider(new BottomProvider(this))
                .setLayout(com.galberex.center.R.layout.activity_video_diagnosis_waiting_room_bottom_item_layout)
                .setData(model.getServiceTele()).endConfig().build();

        mListView.getAdapter().add(card, false);
    }

    @Override
    public void onGetWaitingRoomInfoFailure(String errorMsg) {
        // A failure only shows a toast, and the current list stays as it was.
        ToastUtil.getInstance(this).makeText(errorMsg);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
        // Ends both the progress view and the pull-to-refresh animation, whichever of them started
        // the load.
        mPullToRefreshMaterialListView.onRefreshComplete();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoDiagnosisWaitingRoomActivity.class);
        context.startActivity(intent);
    }
}
