/*
 * load records the trimmed keyword and the page before each request. A successful reply is passed
 * to the view only while its keyword still matches the latest one. It is refreshUI, not the
 * success handler, that updates the list and loadedPage, so loadNextPage counts on from the last
 * page that went through refreshUI.
 */
package com.health.patient.videodiagnosis.search;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Searches the video-diagnosis doctors by name, department or skill, PAGE_SIZE at a time. The
 * answer goes back to the view, which shows it only if the input still is the keyword searched.
 */
public class SearchVideoDiagnosisDoctorsPresenter {
    static final int PAGE_SIZE = 20;

    private final VideoDiagnosisApi api;
    private SearchVideoDiagnosisDoctorsContract.View view;
    /**
     * The latest keyword asked for, trimmed, with null turned into an empty string.
     */
    private String searchKeyWord;
    /**
     * Set by load before the request goes out, and read later by refreshUI to decide between
     * replacing and appending.
     */
    private int requestedPage;
    private int loadedPage;

    @Inject
    public SearchVideoDiagnosisDoctorsPresenter(VideoDiagnosisApi api) {
        this.api = api;
    }

    public void attachViewToPresenter(SearchVideoDiagnosisDoctorsContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public String getSearchKeyWord() {
        return searchKeyWord;
    }

    public void loadFirstPage(boolean showProgress, String keyword) {
        load(1, showProgress, keyword);
    }

    public void loadNextPage(boolean showProgress, String keyword) {
        load(loadedPage + 1, showProgress, keyword);
    }

    public void reload(boolean showProgress, String keyword) {
        load(1, showProgress, keyword);
    }

    private void load(final int page, boolean showProgress, String keyword) {
        if (view == null) {
            return;
        }
        // Trimming makes "  heart " and "heart" the same search; a null keyword searches for the
        // empty string.
        final String key = keyword == null ? "" : keyword.trim();
        searchKeyWord = key;
        requestedPage = page;
        if (showProgress) {
            view.showProgress();
        }
        Single.<JSONObject>create(emitter -> api.searchDoctors(key, page, PAGE_SIZE,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, JSONObject.class)))
                .subscribe(data -> {
                    // Replies for a keyword that has since been replaced are dropped: search "hea"
                    // and then "heart", and a late "hea" reply no longer matches searchKeyWord.
                    if (view == null || !key.equals(searchKeyWord)) {
                        return;
                    }
                    view.hideProgress();
                    JSONArray array = data.getJSONArray("list");
                    view.refreshUI(array == null ? new ArrayList<VDDoctorInfo>() : array.toJavaList(VDDoctorInfo.class));
                }, error -> {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                    // A failed first page replaces the screen with the error view; a failed later
                    // page only shows a prompt and keeps the rows already shown.
                    if (page == 1) {
                        view.showErrorResponseView();
                    } else {
                        view.showErrorResponsePrompt(error.getMessage());
                    }
                });
    }

    /** Shows the doctors found for the keyword: the first page replaces the list, later ones add to it. */
    public void refreshUI(List<VDDoctorInfo> list) {
        if (view == null) {
            return;
        }
        if (requestedPage == 1) {
            view.setNewData(list);
            if (list.isEmpty()) {
                view.showEmptyDataView();
            } else {
                view.showContentView();
            }
        } else {
            view.addData(list);
        }
        loadedPage = requestedPage;
        // A full page of 20 keeps load-more on; 19 or fewer turn it off.
        view.setLoadMoreEnabled(list.size() >= PAGE_SIZE);
    }
}
