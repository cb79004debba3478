/*
 * Sends a sufferers'-circle post for CommitCommentView. commitComment always shows progress, posts
 * the text through commitPatientComment, then hides progress and reports either success or the
 * server's message. Callbacks go to the view with no state check, so the view must cope with them
 * whenever they arrive.
 */
package com.health.patient.commitcomment.presenter;

import android.content.Context;

import com.health.patient.commitcomment.view.CommitCommentView;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Posts a comment to the sufferers' circle.
 */
public class CommitCommentPresenter {
    private final CommitCommentView view;
    private final EvtarioHttpRequestUtil request;

    public CommitCommentPresenter(Context context, CommitCommentView view) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    /**
     * The content is sent unchecked; CommitCommentActivity rejects empty text before it calls
     * this.
     */
    public void commitComment(String content) {
        view.showProgress();
        request.commitPatientComment(content, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                view.onCommitCommentSuccess();
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.onCommitCommentFailure(strMsg);
                return true;
            }
        });
    }
}
