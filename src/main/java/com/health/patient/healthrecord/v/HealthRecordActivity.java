/*
 * Shows a patient's health records as year groups in a pull-to-refresh expandable list, requested
 * 20 items per page. onContentChanged reads person_id from the intent, builds the list and
 * presenter, then requests the first page; the presenter answers through showProgress,
 * hideProgress and getHealthRecordSuccess or getHealthRecordFailure. The flag in each response
 * picks the normal panel (flags 1 to 3, records merged into mHealthRecordList) or the abnormal
 * panel (flags 4 and 5), whose button adds or switches a patient. Picking another person, through
 * SelectPersonEvent or the health card dialog, resets to the first page and reloads, and a failed
 * pull-up load rolls the page back through a reflectively stored method.
 */
package com.health.patient.healthrecord.v;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.health.patient.IntentUtils;
import com.health.patient.healthcard.list.SelectHealthCardDialog;
import com.health.patient.healthrecord.HealthRecordContract;
import com.health.patient.healthrecord.p.HealthRecordPresenterImpl;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.healthrecord.m.Health;
import com.healthrecord.m.HealthRecord;
import com.healthrecord.m.HealthRecordModel;
import com.healthrecord.v.HealthRecordAdapter;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.galberex.center.R;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HealthRecordActivity extends PatientBaseActivity implements HealthRecordContract.HealthRecordView {

    private static final String TAG = HealthRecordActivity.class.getSimpleName();
    /**
     * Sent as the request size and also used as the threshold of total child items above which
     * pull-up loading is enabled.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Whenever mPageIndex equals this, the next successful response replaces the list instead of
     * appending to it.
     */
    private static final int PAGE_INDEX = 0;
    @BindView(R.id.normal_panel)
    FrameLayout mNormalPanel;
    @BindView(com.health.im.R.id.header)
    RelativeLayout mHeader;
    @BindView(R.id.name)
    TextView mName;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    @BindView(com.xbcx.library.R.id.list)
    PullToRefreshExpandableListView mPullToRefreshExpandableListView;
    @BindView(R.id.abnormal_panel)
    FrameLayout mAbnormalPanel;
    @BindView(com.health.im.R.id.logo)
    ImageView mLogoImageView;
    @BindView(R.id.error)
    TextView mErrorTextView;
    @BindView(R.id.next_step)
    TextView mNextStepTextView;
    private String mHealthCardId;
    private String mPersonId;
    private HealthRecordContract.HealthRecordPresenter mPresenter;
    /**
     * Flag of the last response; onNextStepClick reads it to choose between adding and switching a
     * patient.
     */
    private String mFlag;
    /**
     * One instance shared with HealthRecordChildClickListener and handed to the adapter, so merges
     * made here are what clicks resolve against.
     */
    private final List<HealthRecord> mHealthRecordList = new ArrayList<>();
    private HealthRecordAdapter mHealthRecordAdapter;
    private int mPageIndex = PAGE_INDEX;
    /**
     * Set only by loadMoreData and never cleared, so after the first pull-up every later failure
     * also runs subApplicationPage; at the first page that leaves the index unchanged.
     */
    protected Method failCallMethod;
    private SelectHealthCardDialog selectHealthCardDialog;

    @OnClick(R.id.switcher)
    void onSwitcherClick() {
        switchPatient();
    }

    @OnClick(R.id.next_step)
    void onNextStepClick() {
        // "4" and "5" match the two abnormal-panel states set up in initAbnormalPanel, where the
        // button text says add or select.
        if (TextUtils.equals("4", mFlag)) {
            addPatient();
        } else if (TextUtils.equals("5", mFlag)) {
            switchPatient();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record);
        selectHealthCardDialog = new SelectHealthCardDialog(this);
    }

    /**
     * Runs once setContentView installs the layout. The order matters: analysisBundle sets
     * mPersonId and initData creates mPresenter before syncData uses both.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundle();
        initTitle();
        initView();
        initData();
        syncData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectHealthCardDialog.onResume();
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SelectPersonEvent) {
            Person person = ((SelectPersonEvent) event).mPerson;
            // An empty id is ignored; otherwise the list is rebuilt and the page reset so the
            // reply replaces the old person's records.
            if (!TextUtils.isEmpty(person.getId())) {
                initView();
                mPersonId = person.getId();
                mPageIndex = PAGE_INDEX;
                if (!TextUtils.isEmpty(person.getPatient_name())) {
                    mName.setText(person.getPatient_name());
                }
                syncData(true);
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // onRefreshComplete also stops the pull-to-refresh indicator when the load came from a
        // pull rather than the progress dialog.
        mPullToRefreshExpandableListView.onRefreshComplete();
    }

    @Override
    public void getHealthRecordSuccess(HealthRecordModel data) {
        displayHealth(data);
    }

    @Override
    public void getHealthRecordFailure(String error) {
        mPullToRefreshExpandableListView.onRefreshComplete();
        ToastUtil.getInstance(this).makeText(error);
        // Undoes the page increment of a failed pull-up, if one was recorded.
        callFailLoadMethod();
    }

    private void analysisBundle() {
        Bundle bundle = getIntent().getExtras();
        // finish() does not return early, so onContentChanged still runs the rest of its setup and
        // the first request with mPersonId null.
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
            finish();
        } else {
            mPersonId = bundle.getString("person_id");
        }

    }

    private void initTitle() {
        decodeSystemTitle(R.string.health_record_title, backClickListener);
    }

    private void initView() {
        // Starts with pull-down only; fillNormalPanel switches to BOTH once enough items are held.
        mPullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshExpandableListView.setRefreshingLabel(getString(R.string.my_bill_refresh));
        ExpandableListView mExpandableListView = mPullToRefreshExpandableListView.getRefreshableView();
        mExpandableListView.setGroupIndicator(null);
        // Each initView call creates a fresh adapter and listeners, so a person or card switch
        // starts from an empty display.
        mHealthRecordAdapter = new HealthRecordAdapter(this, mExpandableListView);
        mExpandableListView.setAdapter(mHealthRecordAdapter);
        mExpandableListView.setOnGroupClickListener(new HealthRecordGroupClickListener());
        mExpandableListView.setOnChildClickListener(new HealthRecordChildClickListener(mHealthRecordList));
        mPullToRefreshExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // A pull-down reloads from the first page without the progress dialog, replacing
                // the list on success.
                mPageIndex = PAGE_INDEX;
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                loadMoreData(false);
            }
        });
    }

    private void initData() {
        mPresenter = new HealthRecordPresenterImpl(this, this);
    }

    private void syncData(boolean progress) {
        // Both ids are sent each time; each switch path sets only its own, so the other keeps its
        // last value.
        mPresenter.getHealthRecordList(progress, mPageIndex, PAGE_SIZE, mPersonId, mHealthCardId);
    }

    private void switchPatient() {
        // With health cards enabled, the choice is made in a dialog whose callback reloads in
        // place; otherwise RegistrationPeopleActivity is opened with the extras below.
        if (HttpRequestUtil.useHealthCard()) {
            selectHealthCardDialog.show(new SelectHealthCardDialog.CallBack() {
                @Override
                public void callBack(RegistrationCard card) {
                    initView();
                    mHealthCardId = card.getHealth_card_id();
                    mPageIndex = PAGE_INDEX;
                    if (!TextUtils.isEmpty(card.getName())) {
                        mName.setText(card.getName());
                    }
                    syncData(true);
                }
            }, new SelectHealthCardDialog.Loading() {
                @Override
                public void show() {
                    showLoadingView();
                }

                @Override
                public void hide() {
                    dismissLoadingView();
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

    private void addPatient() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_start_from_appoint", true);
        bundle.putString("from_type", "from_my_bill");
        IntentUtils.gotoSelectRegistrationCardUI(this, bundle);
    }

    private void displayHealth(HealthRecordModel hrm) {
        mFlag = hrm.getFlag();
        // Any other flag changes neither panel, and mFlag keeps the unknown value, so the
        // next-step button then does nothing.
        if (TextUtils.equals(mFlag, "1") || TextUtils.equals(mFlag, "2") || TextUtils.equals(mFlag, "3")) {
            displayNormalPanel(hrm);
        } else if (TextUtils.equals(mFlag, "4") || TextUtils.equals(mFlag, "5")) {
            initAbnormalPanel();
        }
    }

    private void initNormalPanel() {
        mNormalPanel.setVisibility(View.VISIBLE);
        mAbnormalPanel.setVisibility(View.GONE);
    }

    private void fillNormalPanel(HealthRecordModel data) {
        if (TextUtils.isEmpty(data.getPatient_name())) {
            mHeader.setVisibility(View.INVISIBLE);
        } else {
            mHeader.setVisibility(View.VISIBLE);
            mName.setText(data.getPatient_name());
        }

        // A first-page response clears the list, so the merge below treats everything it receives
        // as new.
        if (mPageIndex == PAGE_INDEX) {
            mHealthRecordList.clear();
        }

        if (data.getList() != null && data.getList().size() > 0) {
            if (mHealthRecordList.isEmpty()) {
                if (data.getList().size() > 0) {
                    mHealthRecordList.addAll(data.getList());
                }
            } else {
                // Incoming groups that equals() matches to a held group have their children
                // appended to the held group with the same year. For example, held 2020 with 3
                // items and incoming 2020 with 2 plus 2019 with 4 give 2020 with 5 items, and 2019
                // is added as a new group below.
                ArrayList<HealthRecord> retainHealthRecord = new ArrayList<>(data.getList());
                retainHealthRecord.retainAll(mHealthRecordList);
                for (HealthRecord hr : retainHealthRecord) {
                    for (HealthRecord temp : mHealthRecordList) {
                        if (TextUtils.equals(hr.getYear(), temp.getYear())) {
                            temp.getList().addAll(hr.getList());
                        }
                    }
                }

                ArrayList<HealthRecord> newHealthRecord = new ArrayList<>(data.getList());
                newHealthRecord.removeAll(mHealthRecordList);

                mHealthRecordList.addAll(newHealthRecord);
            }

            // Counts child items across all groups, not groups: 12 plus 9 items makes 21, which
            // enables pull-up, while 19 leaves pull-down only.
            if (getHealthRecordCount() < PAGE_SIZE) {
                mPullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.BOTH);
            }

        }

        mHealthRecordAdapter.alertData(mHealthRecordList);
        // An empty first page hides the list and shows the no-record view instead.
        if (mPageIndex == PAGE_INDEX && mHealthRecordList.isEmpty()) {
            mPullToRefreshExpandableListView.setVisibility(View.GONE);
            String mNullBill = getResources().getString(com.health.im.R.string.no_record);
            if (!TextUtils.isEmpty(mNullBill)) {
                PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, mNullBill);
            }
        } else {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshExpandableListView);
        }

    }

    private void displayNormalPanel(HealthRecordModel data) {
        initNormalPanel();
        fillNormalPanel(data);
    }

    private void initAbnormalPanel() {
        mHeader.setVisibility(View.INVISIBLE);
        mNormalPanel.setVisibility(View.GONE);
        mAbnormalPanel.setVisibility(View.VISIBLE);
        mLogoImageView.setImageResource(com.health.im.R.drawable.no_msg);
        if (TextUtils.equals("4", mFlag)) {
            mErrorTextView.setText(R.string.my_bill_prompt_no_add_visiting);
            mNextStepTextView.setText(R.string.my_bill_btn_add_visiting);
        } else if (TextUtils.equals("5", mFlag)) {
            mErrorTextView.setText(R.string.my_bill_prompt_select_visiting);
            mNextStepTextView.setText(R.string.my_bill_btn_select_visiting);
        } else {
            Logger.d(TAG, "就诊人未知状态");
        }

    }

    private void loadMoreData(boolean showprogress) {

        // The index moves forward before the request, so a failure must step it back through
        // failCallMethod.
        mPageIndex = mPageIndex + 1;
        Logger.i("mPage:" + mPageIndex);
        try {
            // invoked reflectively by callFailLoadMethod to roll the page back on failure
            failCallMethod = HealthRecordActivity.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception e) {
            Logger.e(e);
        }
        syncData(showprogress);
    }

    protected void subApplicationPage() {
        Logger.d(TAG, "resore the dpage--");
        --mPageIndex;
        // Clamped so repeated failures cannot push the index below the first page; 0 stays 0.
        if (mPageIndex < PAGE_INDEX) {
            mPageIndex = PAGE_INDEX;
        }
    }

    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                // Invoked on this activity; any reflection exception is logged and the page index
                // stays as it was.
                failCallMethod.invoke(this);
            }
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    private void gotoH5(String url, Health health) {
        if (TextUtils.isEmpty(url)) {
            Logger.d("url is null.");
        } else {
            StringBuilder urlPrefix = new StringBuilder();
            // Appends the record id and type as a query string, e.g. url?id=42&type=3, and passes
            // it to the web view along with "&btn=11".
            urlPrefix.append(url).append("?id=").append(health.getId()).append("&type=").append(health.getType());
            PatientUiUtils.gotoWebViewActivity(HealthRecordActivity.this, "", urlPrefix.toString(), "&btn=11");
        }
    }

    /**
     * Sums the child counts of every group; an empty list gives 0.
     */
    private int getHealthRecordCount() {
        int count = 0;
        for (HealthRecord hr : mHealthRecordList) {
            count = count + hr.getList().size();
        }
        return count;
    }

    private class HealthRecordChildClickListener implements ExpandableListView.OnChildClickListener {
        private final List<HealthRecord> mList;

        HealthRecordChildClickListener(List<HealthRecord> list) {
            mList = list;
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Group and child positions index straight into the shared list, so it must match what
            // the adapter last received.
            Health health = mList.get(groupPosition).getList().get(childPosition);
            if (health != null) {
                String type = health.getType();
                // Type "1" opens a native detail screen and types 2, 3, 4, 5 and 8 open their web
                // pages; any other type does nothing, yet the click is still consumed.
                if (TextUtils.equals("1", health.getType())) {
                    IntentUtils.gotoHealthDetailActivity(HealthRecordActivity.this, health.getId(), type);
                } else if (TextUtils.equals("3", health.getType())) {
                    gotoH5(SystemFunction.getInspectDetailUrl(), health);
                } else if (TextUtils.equals("4", health.getType())) {
                    gotoH5(SystemFunction.getTestDetailUrl(), health);
                } else if (TextUtils.equals("5", health.getType())) {
                    gotoH5(SystemFunction.getExaminationDetailUrl(), health);
                } else if (TextUtils.equals("8", health.getType())) {
                    gotoH5(SystemFunction.getDrugPrescriptionUrl(), health);
                } else if (TextUtils.equals("2", health.getType())) {
                    gotoH5(SystemFunction.getPatientHospitalizationSummary(), health);

                }
            }
            return true;
        }
    }

    /**
     * Returning true consumes every group click, so tapping a year header never collapses or
     * expands it.
     */
    private static class HealthRecordGroupClickListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            return true;
        }
    }
}
