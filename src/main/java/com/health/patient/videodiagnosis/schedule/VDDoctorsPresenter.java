/*
 * Fetches the doctor list for the date fixed at construction and drives a VDDoctorsFragment. All
 * three public load methods go through load, which asks the api for one page. On reply it replaces
 * the list for page 1 or appends to it for later pages, and loadedPage records the last page that
 * arrived so loadNextPage can ask for the one after. Calls must come between attach and detach,
 * because load does nothing without a view.
 */
package com.health.patient.videodiagnosis.schedule;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the doctors with video-diagnosis places on one date, PAGE_SIZE at a time.
 */
public class VDDoctorsPresenter {
    static final int PAGE_SIZE = 20;

    private final VideoDiagnosisApi api;
    private final String date;
    private VDDoctorsFragment view;
    /**
     * Only a successful reply moves this value. After a failed next-page request it stays put, so
     * a retry asks for the same page again.
     */
    private int loadedPage;

    @Inject
    public VDDoctorsPresenter(VideoDiagnosisApi api, String date) {
        this.api = api;
        this.date = date;
    }

    public void attachViewToPresenter(VDDoctorsFragment view) {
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
        Single.<JSONObject>create(emitter -> api.getDoctors(date, page, PAGE_SIZE,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, JSONObject.class)))
                .subscribe(data -> {
                    // The view may have been detached while the request was running; in that case
                    // the reply is dropped.
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    JSONArray array = data.getJSONArray("list");
                    List<VDDoctorInfo> list = array == null ? new ArrayList<VDDoctorInfo>() : array.toJavaList(VDDoctorInfo.class);
                    if (page == 1) {
                        view.setNewData(list);
                        if (list.isEmpty()) {
                            view.showEmptyDataView();
                        } else {
                            view.showContentView();
                        }
                    } else {
                        view.addData(list);
                    }
                    loadedPage = page;
                    // A full page of 20 suggests more may follow: 20 items turn load-more on, and
                    // 7 turn it off. A last page that is exactly full therefore costs one more
                    // request, which returns an empty list.
                    view.setLoadMoreEnabled(list.size() >= PAGE_SIZE);
                }, error -> {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    if (page == 1) {
                        view.showErrorResponseView();
                    } else {
                        view.showErrorResponsePrompt(error.getMessage());
                    }
                });
    }
}
