/*
 * Shows a paged list of step-count history records under a header row, with an empty-state view
 * when there are no records. Dagger supplies the presenter, which this activity registers itself
 * with. First-page, next-page and reload requests are passed straight to that presenter. Results
 * come back through setNewData, addData or showEmptyDataView, which feed or replace the adapter's
 * rows.
 */
package com.health.patient.steps.records;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity;
import com.peachvalley.utils.ImageUtils;
import com.today.steps.records.StepHistoryData;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.R;

import java.util.List;

import javax.inject.Inject;

public class StepHistoryRecordsActivity extends AbsPatientPagingLoadBaseActivity<StepHistoryData> {
    /**
     * Created in initView, so it stays null until then; addData and setNewData check for that
     * before use.
     */
    private StepHistoryRecordsAdapter stepHistoryRecordsAdapter;
    @BindView(R.id.page_status_view)
    PageNullOrErrorView pageEmptyOrErrorView;
    @Inject
    StepHistoryRecordsPresenter stepHistoryRecordsPresenter;

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_step_history_records;
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.history_records;
    }

    @Override
    protected void initView() {
        super.initView();
        // Rows are laid out as a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        stepHistoryRecordsAdapter = new StepHistoryRecordsAdapter();
        // The header is added before the adapter is attached, so it sits above every record row,
        // including the first page.
        stepHistoryRecordsAdapter.addHeaderView(getHeaderView());
        recyclerView.setAdapter(stepHistoryRecordsAdapter);
    }

    @Override
    protected void initData() {
        // Fills the @Inject presenter field with this activity as the context module. It must run
        // before attachViewToPresenter on the next line, or that call would hit a null field.
        DaggerStepHistoryRecordsComponent.builder().activityContextModule(new ActivityContextModule(this)).build().inject(this);
        stepHistoryRecordsPresenter.attachViewToPresenter(this);
    }

    @Override
    protected View getContentView() {
        // The pull-to-refresh wrapper, not the inner recyclerView, is handed to the base class as
        // the content area.
        return pullToRefreshRecyclerView;
    }

    @Override
    public void detachViewFromPresenter() {
        stepHistoryRecordsPresenter.detachViewFromPresenter();
    }

    @Override
    protected void loadFirstPage(boolean showProgress) {
        stepHistoryRecordsPresenter.loadFirstPage(showProgress);
    }

    @Override
    protected void loadNextPage(boolean showProgress) {
        stepHistoryRecordsPresenter.loadNextPage(showProgress);

    }

    @Override
    protected void reload(boolean showProgress) {
        stepHistoryRecordsPresenter.reload(showProgress);
    }

    @Override
    public void addData(List<StepHistoryData> datas) {
        if (stepHistoryRecordsAdapter != null) {
            // Appends a later page after the rows already shown.
            stepHistoryRecordsAdapter.addData(datas);
        }
    }

    @Override
    public void setNewData(List<StepHistoryData> list) {
        if (stepHistoryRecordsAdapter != null) {
            // Replaces all rows, as needed for a first page or a reload.
            stepHistoryRecordsAdapter.setNewData(list);
        }
    }

    /**
     * The activity reads no extras, so a bare explicit intent is enough.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, StepHistoryRecordsActivity.class);
        context.startActivity(intent);
    }

    private View getHeaderView() {
        // The parent of the pull-to-refresh view is passed only so the header gets matching layout
        // params. attachToRoot is false because the adapter places the view itself.
        View view = getLayoutInflater().inflate(com.galberex.center.R.layout.step_history_records_header_view, (ViewGroup) pullToRefreshRecyclerView.getParent(), false);
        return view;
    }

    @Override
    public void showEmptyDataView() {
        // The empty-state image is a drawable resource, turned into a URL string by ImageUtils
        // because the empty view takes an image URL.
        PageNullOrErrorView.showResponseEmptyDataView(pageEmptyOrErrorView, getString(com.galberex.center.R.string.my_bill_prompt_no_record), ImageUtils.translateDrawableToUrl(com.galberex.center.R.drawable.step_history_records_empty));
        hideContentView();
    }
}
