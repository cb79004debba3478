/*
 * Requests one page of posts and passes either the raw response string or the error message to the
 * view.
 */
package com.health.patient.suffererscircle.presenter;

import android.content.Context;

import com.health.patient.suffererscircle.view.SufferersCircleView;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Loads a page of the sufferers' circle posts.
 */
public class CommentPresenterImpl implements CommentPresenter {
    private final SufferersCircleView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public CommentPresenterImpl(Context context, SufferersCircleView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPatientComments(boolean showProgress, int pageIndex, int pageSize) {
        // Progress is shown only on request, yet both callbacks call hideProgress, so the view
        // must accept a hide with no matching show.
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getPatientComments(pageIndex, pageSize, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.refreshPatientCommentSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // errorNo is ignored: every failure reaches the view the same way, as its message
                // only.
                mView.refreshPatientCommentFailure(strMsg);
                return true;
            }
        });
    }
}
