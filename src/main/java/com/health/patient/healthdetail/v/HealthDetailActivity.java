/*
 * Shows a health record detail of one of two kinds, picked by the intent's type extra.
 * setContentView in onCreate triggers onContentChanged, which reads the id and type extras, sets a
 * provisional title, takes the inner list view, creates the presenter and requests the detail. The
 * presenter reports back through showProgress, hideProgress and the success and failure callbacks.
 * On success the list is rebuilt as up to two cards, one for patient entries and one for info
 * entries.
 */
package com.health.patient.healthdetail.v;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.healthdetail.HealthDetailContract;
import com.health.patient.healthdetail.m.HealthDetail;
import com.health.patient.healthdetail.p.HealthDetailPresenterImpl;
import com.health.patient.paymentresult.v.SectionAdapter;
import com.evtario.appbase.bean.Info;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthDetailActivity extends PatientBaseActivity implements HealthDetailContract.HealthDetailView {
    private static final String TAG = HealthDetailActivity.class.getSimpleName();
    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    private MaterialListView mListView;

    private String mId;
    private String mType;

    private HealthDetailContract.HealthDetailPresenter mPresenter;

    private final List<Card> mCardList = new ArrayList<Card>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_health_detail);
    }

    @Override
    public void onContentChanged() {
        // Runs during setContentView, so all setup happens inside onCreate. The steps must stay in
        // this order: the request needs the id, the type, the list view and the presenter.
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
    public void getHealthDetailSuccess(HealthDetail data) {
        // Clears both the adapter and mCardList before rebuilding, so repeated successes replace
        // the cards rather than duplicate them.
        mListView.getAdapter().clearAll();
        mCardList.clear();
        if (data != null) {
            String title = "";
            // Type "1" gives the medical information title and "2" the hospitalization title. Any
            // other value logs a warning and sets an empty title, replacing the one from
            // initTitle.
            if (TextUtils.equals("1", mType)) {
                title = getString(com.galberex.center.R.string.health_detail_title_medical_information);
            } else if (TextUtils.equals("2", mType)) {
                title = getString(com.galberex.center.R.string.health_detail_title_hospitalization);
            } else {
                Logger.w(TAG, "Unknown type");
            }
            decodeSystemTitle(title, backClickListener);
            // Both lists must be non-null because isEmpty is called on them. An empty list adds no
            // card, so the screen can end up with zero, one or two cards.
            if (!data.getPatient_list().isEmpty()) {
                Card card = buildHealthHeaderCard(data.getPatient_list(), false);
                mCardList.add(card);
            }
            if (!data.getInfo_list().isEmpty()) {
                Card card = buildHealthTailCard(data.getInfo_list(), true);
                mCardList.add(card);
            }
        }

        mListView.getAdapter().addAll(mCardList);
    }

    /**
     * Same body as buildHealthHeaderCard; the two cards differ only in the data and divider flag
     * their callers pass.
     */
    private Card buildHealthTailCard(List<Info> data, boolean isDivider) {
        Card card = initHealthCard(isDivider);
        setHealthCard((ListCardProvider) card.getProvider(), data);
        return card;
    }

    private Card buildHealthHeaderCard(List<Info> data, boolean isDivider) {
        Card card = initHealthCard(isDivider);
        setHealthCard((ListCardProvider) card.getProvider(), data);
        return card;
    }


    /**
     * Each card gets its own SectionAdapter, and setHealthCard's cast relies on that adapter type.
     */
    private Card initHealthCard(boolean isDivider) {
        final SectionAdapter adapter = new SectionAdapter(this);
        ListCardProvider listCardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.info_card_list)
                .setDividerVisible(isDivider)
                .setAdapter(adapter)
                ;
        return listCardProvider.endConfig().build();
    }

    /**
     * Loads the entries into the card's SectionAdapter through alertData.
     */
    private void setHealthCard(@NonNull ListCardProvider listCardProvider, @NonNull List<Info> data) {
        SectionAdapter adapter = (SectionAdapter) listCardProvider.getAdapter();
        adapter.alertData(data);
    }

    @Override
    public void getHealthDetailFailure(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }

    private void analysisBundleExtras() {
        Bundle b = getIntent().getExtras();
        // finish() does not stop the steps that follow in onContentChanged, so they still run with
        // mId and mType null.
        if (b == null) {
            Logger.w(TAG, "bundle is null");
            finish();
        } else {
            mId = b.getString("id");
            mType = b.getString("type");
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.health_record_title, backClickListener);
    }

    private void initView() {
        // The pull-to-refresh view must already be bound here, because only its inner
        // MaterialListView is kept for the card adapter.
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
    }

    private void initData() {
        mPresenter = new HealthDetailPresenterImpl(this, this);
    }

    private void syncData() {
        // Needs mPresenter from initData; the presenter receives mId and mType exactly as read
        // from the extras.
        mPresenter.getHealthDetail(mId, mType);
    }


}
