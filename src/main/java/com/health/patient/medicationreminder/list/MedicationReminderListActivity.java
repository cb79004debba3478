/*
 * Shows the user's medication reminders as a pull-to-refresh list that is fetched through the
 * presenter one page of twenty at a time, and lets each row be edited, deleted or switched on and
 * off. Each request starts at the 1-based offset held in mIndex. Resume and pull-down reset that
 * offset to 1 and reload, while pull-up advances it by one page and records subIndex so that a
 * failed request can step it back. Presenter callbacks update the shared mArray, push it to the
 * adapter and choose between the list and the empty-data view. The adapter reports row actions
 * through EditorListener, and this class forwards them to the presenter.
 */
package com.health.patient.medicationreminder.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.medicationreminder.detail.MedicationReminderActivity;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MedicationReminderListActivity extends PatientBaseActivity implements MedicationReminderListContact.View, MedicationReminderListAdapter.EditorListener {
    private MedicationReminderListContact.Presenter presenter;
    private MedicationReminderListAdapter mAdapter;
    private PullToRefreshListView mPullListView;
    /**
     * Holds the rows loaded so far across all pages, and the adapter is refilled from this list
     * after every change.
     */
    private List<MedicationReminderBean> mArray = new ArrayList<>();
    /**
     * Holds the 1-based offset of the next page request, which moves by mPage_num on each
     * load-more, e.g. 1, 21, 41.
     */
    private int mIndex = 1;
    /**
     * The page size is sent with every request and is compared with each returned page to decide
     * whether more pages may exist.
     */
    private final int mPage_num = 20;
    /**
     * Set only by a load-more, so a failed request can undo the offset step through reflection;
     * cleared once the list loads or the step has been undone.
     */
    protected Method failCallMethod;
    @BindView(R.id.page_status_view)
    PageNullOrErrorView pageNullOrErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_medication_reminder_list);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Android calls onContentChanged after setContentView in onCreate, so the title, views and
        // presenter are set up only once the layout exists.
        initTitle();
        initView();
        initData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resets to the first page so that returning from the editor screen reloads the whole list
        // instead of appending a page.
        mIndex = 1;
        syncAppointment();
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.medication_reminder_title, backClickListener);
        overrideTitleActionBtn(com.galberex.center.R.string.medication_reminder_right_title, createNewReminder);
    }

    private void initView() {
        mPullListView = (PullToRefreshListView) findViewById(com.health.im.R.id.list_view);
        ListView mListView = mPullListView.getRefreshableView();
        mAdapter = new MedicationReminderListAdapter(this, this);
        mListView.setAdapter(mAdapter);
        // Only pull-down is enabled until a full page arrives, and a successful load switches to
        // BOTH when more rows may follow.
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mIndex = 1;
                syncAppointment();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreAppointment();
            }
        });

    }

    private void initData() {
        presenter = new Presenter(this, this);
    }

    private void syncAppointment() {
        presenter.getMedicationReminderList(mIndex, mPage_num);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Also ends the pull animation, for both refresh directions.
        mPullListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String msg) {
        mPullListView.onRefreshComplete();
        ToastUtil.getInstance(MedicationReminderListActivity.this).makeText(msg);
        // Rolls back any pending load-more offset, so the next pull-up asks for the same page
        // again.
        callFailLoadMethod();
    }

    private void loadMoreAppointment() {
        // The offset advances before the request is sent, e.g. from 1 to 21 for the second page.
        mIndex += mPage_num;
        Logger.i("mIndex:" + mIndex);
        try {
            // Recorded before the request so that callFailLoadMethod can undo this step if the
            // request fails; if the lookup throws, the error is only logged and the step has no
            // undo.
            failCallMethod = MedicationReminderListActivity.class.getDeclaredMethod("subIndex");
        } catch (Exception e) {
            Logger.e(e);
        }
        syncAppointment();
    }

    protected void subIndex() {
        mIndex -= mPage_num;
        // Clamped so that an undo never goes below the first page, e.g. 1 - 20 gives -19, which
        // becomes 1.
        if (mIndex < 1) {
            mIndex = 1;
        }
    }

    /**
     * Invoked on every failure, including delete and switch failures; only the first failure
     * after an unfinished load-more moves the offset back one page.
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                Method method = failCallMethod;
                // Cleared before the invoke, so a second failure cannot step the offset back
                // twice.
                failCallMethod = null;
                method.invoke(MedicationReminderListActivity.this);
            }
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    @Override
    public void onGetMedicationReminderListSuccess(MedicationReminderListBean result) {
        // Any successful list response settles the pending load-more, so a later failure does not
        // roll the offset back.
        failCallMethod = null;
        if (result == null ) {
            Logger.e(this.getClass().getSimpleName(),
                    "GetMedicationReminderList, invalid appointment model result = " + result);
        } else {
            // Results for the first page replace the list, and later pages are appended.
            if (mIndex == 1) {
                mArray.clear();
            }

            List<MedicationReminderBean> array = result.getArray();
            if (array == null){
                return;
            }
            mArray.addAll(array);

            mAdapter.alertData(mArray);

            // A short page means the end was reached: 7 rows out of 20 turns pull-up off, while a
            // full 20 rows turns it on for the next page.
            if (array.size() < mPage_num) {
                mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
        onContentChanged(mArray);
    }

    @Override
    public void onGetMedicationReminderFailure(String errMsg) {
        dealError(errMsg);
    }

    @Override
    public void onDeleteReminderSuccess(String id) {
        // Lowers the offset by one to match the row removed from the loaded data.
        mIndex--;
        for (MedicationReminderBean bean : mArray) {
            // Only the first row with a matching id is removed, and the loop stops right after the
            // removal so the iterator never moves on over the changed list.
            if (bean.getRemindId().equals(id)) {
                mArray.remove(bean);
                break;
            }
        }
        mAdapter.alertData(mArray);
        onContentChanged(mArray);
    }

    @Override
    public void onDeleteReminderFailure(String errMsg) {
        dealError(errMsg);
    }

    @Override
    public void onSwitchReminderSuccess(String id) {
        for (MedicationReminderBean bean : mArray) {
            if (bean.getRemindId().equals(id)) {
                // Flips the stored state between 1 and 0, e.g. 1 - 1 = 0 and 1 - 0 = 1.
                bean.setOpen(1 - bean.getOpen());
                break;
            }
        }
        mAdapter.alertData(mArray);
        onContentChanged(mArray);
    }

    @Override
    public void onSwitchReminderFailure(String errMsg) {
        dealError(errMsg);
        // The adapter flipped the row's icon before the request was sent, and redrawing from
        // mArray, whose state is unchanged, puts the icon back.
        mAdapter.alertData(mArray);
        onContentChanged(mArray);
    }

    /**
     * Shared by the list, delete and switch failures, and each of them also undoes a pending
     * load-more step.
     */
    private void dealError(String message) {
        mPullListView.onRefreshComplete();
        ToastUtil.getInstance(MedicationReminderListActivity.this).makeText(message);
        callFailLoadMethod();
    }

    private final View.OnClickListener createNewReminder = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null id opens the detail screen for a new reminder, while editor passes the id of
            // an existing one.
            MedicationReminderActivity.goToMedicationReminderActivity(MedicationReminderListActivity.this, null);
        }
    };

    @Override
    public void editor(String id) {
        MedicationReminderActivity.goToMedicationReminderActivity(MedicationReminderListActivity.this, id);
    }

    @Override
    public void delete(String id) {
        presenter.deleteMedicationReminder(id);
    }

    @Override
    public void switch_statue(String id, int operator) {
        presenter.switchMedicationReminder(id, operator);
    }

    public void onContentChanged(List<MedicationReminderBean> list) {
        // A null or empty list shows the empty-data view and hides the list.
        if(list == null || list.isEmpty()) {
            showEmptyDataView();
        } else {
            showContentView();
        }
    }
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(pageNullOrErrorView, "");
        mPullListView.setVisibility(View.GONE);
    }

    public void showContentView() {
        PageNullOrErrorView.hide(pageNullOrErrorView, mPullListView);
    }

    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity, MedicationReminderListActivity.class);
        activity.startActivity(intent);
    }
}
