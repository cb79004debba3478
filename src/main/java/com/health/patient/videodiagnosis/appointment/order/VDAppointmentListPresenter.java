/*
 * Fetches the appointment list through the video-diagnosis API, wrapped in an RxJava Single, and
 * forwards the result to the attached view. Every public load call goes through load, which
 * records the last page that succeeded so the next request is that page plus one. A view must be
 * attached before loading, and results that arrive after detaching are dropped.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the patient's video-diagnosis appointments PAGE_SIZE at a time: the first page replaces
 * the list (or shows the empty view), later pages are appended, a short page ends loading more.
 */
public class VDAppointmentListPresenter {
    static final int PAGE_SIZE = 10;

    private final VideoDiagnosisApi api;
    private VDAppointmentListContract.View view;
    /**
     * Set only on success, so a failed next page is retried with the same number; it starts at 0,
     * so the first loadNextPage asks for page 1.
     */
    private int loadedPage;

    @Inject
    public VDAppointmentListPresenter(VideoDiagnosisApi api) {
        this.api = api;
    }

    public void attachViewToPresenter(VDAppointmentListContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void loadFirstPage(boolean showProgress) {
        load(1, showProgress);
    }

    public void loadNextPage(boolean showProgress) {
        load(loadedPage + 1, showProgress);
    }

    public void reload(boolean showProgress) {
        load(1, showProgress);
    }

    private void load(final int page, boolean showProgress) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        Single.<VDAppointmentListModel>create(emitter -> api.getAppointmentList(page, PAGE_SIZE,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, VDAppointmentListModel.class)))
                .subscribe(model -> {
                    // The response may arrive after detachViewFromPresenter; checking again avoids
                    // calling a null view.
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    view.refreshTitle(model.getTitle());
                    List<VDAppointmentListModel.Entity> list = model.getList() == null
                            ? new ArrayList<VDAppointmentListModel.Entity>() : model.getList();
                    if (page == 1) {
                        if (list.isEmpty()) {
                            view.setNewData(list);
                            view.showEmptyDataView("暂无视频问诊预约", "");
                        } else {
                            view.showContentView();
                            view.setNewData(list);
                        }
                    } else {
                        view.addData(list);
                    }
                    loadedPage = page;
                    // A full page means more may follow: 10 items keep pulling up enabled, while 7
                    // disable it. When the last page holds exactly 10, it stays on. The next
                    // request then returns an empty page, which is appended and turns it off.
                    view.setLoadMoreEnabled(list.size() >= PAGE_SIZE);
                }, error -> {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    // A failed first page replaces the list with the error view; a failed later
                    // page only prompts with the message and keeps the rows already shown.
                    if (page == 1) {
                        view.showErrorResponseView();
                    } else {
                        view.showErrorResponsePrompt(error.getMessage());
                    }
                });
    }
}
