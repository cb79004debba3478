/*
 * Uploads local picture files through the rest client and reports the parsed url list, or the
 * error's message, to the attached view. Nothing is sent while no view is attached, and a late
 * answer after detaching is dropped.
 */
package com.health.patient.consultation.telephone.confirm;

import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.peachvalley.http.EvtarioRestClientUtil;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * Uploads the consultation's pictures (local paths) and answers with their urls.
 */
public class UploadPicturesPresenter {
    /**
     * Comes from the component, which builds it on the activity context.
     */
    private final EvtarioRestClientUtil restClient;
    private UploadPicturesContract.View view;

    @Inject
    public UploadPicturesPresenter(EvtarioRestClientUtil restClient) {
        this.restClient = restClient;
    }

    public void attachViewToPresenter(UploadPicturesContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void uploadPictures(boolean showProgress, final List<String> paths) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        // The paths go to the client as given, with no null or empty check here.
        Single.<UploadPicturesResultModel>create(emitter -> restClient.uploadPictures(paths,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, UploadPicturesResultModel.class)))
                .subscribe(model -> {
                    if (view != null) {
                        view.hideProgress();
                        view.onUploadPicturesSuccess(model);
                    }
                }, error -> {
                    if (view != null) {
                        // hideProgress runs on both branches, whether or not showProgress was
                        // true.
                        view.hideProgress();
                        view.showErrorResponsePrompt(error.getMessage());
                    }
                });
    }
}
