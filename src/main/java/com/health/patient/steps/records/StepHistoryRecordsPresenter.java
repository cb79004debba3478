/*
 * Slices the full list of saved step records into pages of 20 for the attached activity. The
 * activity must be attached through attachViewToPresenter before loading; after a detach, every
 * load does nothing. page remembers the last page shown, so loadNextPage asks for the one after
 * it.
 */
package com.health.patient.steps.records;

import android.content.Context;

import com.today.steps.SaveStepRecordsService;
import com.today.steps.records.StepHistoryData;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Pages of the saved daily step records of this device, newest day first.
 */
public class StepHistoryRecordsPresenter {
    private static final int PAGE_SIZE = 20;

    private final Context context;
    private StepHistoryRecordsActivity view;
    private int page;

    @Inject
    public StepHistoryRecordsPresenter(@Named("activityContext") Context context) {
        this.context = context;
    }

    public void attachViewToPresenter(StepHistoryRecordsActivity view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void loadFirstPage(boolean showProgress) {
        load(0, showProgress);
    }

    public void loadNextPage(boolean showProgress) {
        load(page + 1, showProgress);
    }

    public void reload(boolean showProgress) {
        load(0, showProgress);
    }

    private void load(int wanted, boolean showProgress) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        List<StepHistoryData> records = SaveStepRecordsService.getRecords(context);
        // Both bounds are clamped to the list size. With 45 records, page 2 spans 40 to 45 and
        // turns load-more off, and page 3 gives an empty slice.
        int from = Math.min(wanted * PAGE_SIZE, records.size());
        int to = Math.min(from + PAGE_SIZE, records.size());
        List<StepHistoryData> pageData = records.subList(from, to);
        view.hideProgress();
        if (wanted == 0) {
            if (pageData.isEmpty()) {
                view.showEmptyDataView();
            } else {
                view.showContentView();
                view.setNewData(pageData);
            }
        } else if (!pageData.isEmpty()) {
            view.addData(pageData);
        }
        // An empty later page leaves page unchanged, so the next loadNextPage asks for that same
        // page again.
        if (wanted == 0 || !pageData.isEmpty()) {
            page = wanted;
        }
        view.setLoadMoreEnabled(to < records.size());
    }
}
