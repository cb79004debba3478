/*
 * Shows a paged, pull-to-refresh list of a patient's hospital bills; start opens it with a person
 * id, a health card id and a first batch of rows. The first rows come from the intent and go
 * straight into PagePullListDelegate. Later pages are requested by the delegate through load,
 * passed to HospitalBillV2Presenter, and returned through onLoadListSuccess or onLoadListFailure
 * back into the delegate. Tapping a row opens HospitalBillActivityV2 for that bill.
 */
package com.health.patient.hospitalizationbills.hospitalbilllist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.R;
import com.health.patient.hospitalizationbills.hospitalbillactivityv2.HospitalBillActivityV2;
import com.evtario.appbase.delegate.PagePullListDelegate;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HospitalBillListActivity extends PatientBaseActivity implements PagePullListDelegate.CallBack<HosBillListModel.HosBillListModelItem>, HospitalBillV2Presenter.View {

    private static final String TAG = HospitalBillListActivity.class.getSimpleName();

    /**
     * Intent extra keys shared by start and onCreate; both sides must use the same strings.
     */
    protected static final String KEY_PERSON_ID = "ID";
    protected static final String KEY_HEALTH_CARD_ID = "HEALTH_CARD_ID";
    protected static final String KEY_ITEMS = "items";
    private PagePullListDelegate<HosBillListModel.HosBillListModelItem> mDelegate;
    private HospitalBillV2Presenter mPresenter;
    private String mPersonId;
    private String mHealthCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_list);
        decodeSystemTitle(com.galberex.center.R.string.hospitalization_bill_title, backClickListener);

        mPresenter = new HospitalBillV2Presenter(this, this);

        mPersonId = getIntent().getStringExtra(KEY_PERSON_ID);
        mHealthCardId = getIntent().getStringExtra(KEY_HEALTH_CARD_ID);
        List<HosBillListModel.HosBillListModelItem> hosBillList = getIntent().getParcelableArrayListExtra(KEY_ITEMS);

        PullToRefreshListView pullToRefreshListView = ButterKnife.findById(this, com.seldafen.R.id.refresh_list);

        final PageNullOrErrorView pageNullOrErrorView = ButterKnife.findById(this, com.seldafen.R.id.page_status_view);
        pageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status view's reload asks again for the page at startPageIndex(), which is
                // 0, using the presenter's five-argument getList with true.
                mPresenter.getList(mPersonId, mHealthCardId, startPageIndex(), pageCount(), true);
            }
        });

        // The delegate is given startPageIndex() + 1, which is 1, as its page index, while page
        // 0's rows are handed over from the intent on the next line instead of being requested.
        mDelegate
                = new PagePullListDelegate<>(pullToRefreshListView
                , pageNullOrErrorView
                , new HospitalBillAdapter(this)
                , this, null
                , startPageIndex() + 1
                , false);

        mDelegate.onLoadSuccess(hosBillList);
    }

    public static void start(Context context, String personId, String healthCardId, List<HosBillListModel.HosBillListModelItem> hosBillList) {
        Intent intent = new Intent(context, HospitalBillListActivity.class);
        intent.putExtra(KEY_PERSON_ID, personId);
        intent.putExtra(KEY_HEALTH_CARD_ID, healthCardId);
        // putParcelableArrayListExtra takes an ArrayList, so the list is copied into one, and its
        // items must be Parcelable to travel in the intent.
        ArrayList arrayList = new ArrayList<>(hosBillList);
        intent.putParcelableArrayListExtra(KEY_ITEMS, arrayList);

        context.startActivity(intent);
    }

    @Override
    public int startPageIndex() {
        return 0;
    }

    @Override
    public int pageCount() {
        // Page size of 20 rows.
        return 20;
    }

    @Override
    public void load(int pageIndex, int pageCount) {
        mPresenter.getList(mPersonId, mHealthCardId, pageIndex, pageCount);
    }

    @Override
    public void onItemClicked(int position, HosBillListModel.HosBillListModelItem data) {
        // The detail screen is keyed by the row's search number and inpatient number.
        HospitalBillActivityV2.start(this, data.getSearchNo(), data.getInPatientNo());
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void onLoadListSuccess(List<HosBillListModel.HosBillListModelItem> sources) {
        // Results from the presenter go back into the delegate, which was given the adapter and
        // the status view in onCreate.
        mDelegate.onLoadSuccess(sources);
    }

    @Override
    public void onLoadListFailure(String msg) {
        mDelegate.onLoadFailure(msg);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }
}
