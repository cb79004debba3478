/*
 * Validates and sends a patient's rating of a service. commentDoctor rejects a missing level at
 * once, with a prompt and a failure callback. Otherwise it shows progress if asked, sends the
 * service id, level and text through EvtarioHttpRequestUtil, and reports success or the server
 * message back to the view. Answers that arrive after view.isActive() turns false are dropped, so
 * a finishing screen gets no calls.
 */
package com.health.patient.comment;

import android.content.Context;
import android.text.TextUtils;

import com.galberex.center.R;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Sends the patient's comment (a level and a text) on a service; a comment needs a level.
 */
public class CommentDoctorPresenterImpl {
    private final Context context;
    private final CommentDoctorContract.View view;
    private final EvtarioHttpRequestUtil request;

    public CommentDoctorPresenterImpl(Context context, CommentDoctorContract.View view) {
        this.context = context;
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    public void commentDoctor(boolean showProgress, String level, String content, String serviceId) {
        // An empty or null level stops here before any request is made; content is not checked at
        // all.
        if (TextUtils.isEmpty(level)) {
            view.showErrorResponsePrompt(context.getString(R.string.comment_doctor_choose_level));
            view.onCommentDoctorFailed();
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        request.commentDoctor(serviceId, level, content, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (view.isActive()) {
                    view.hideProgress();
                    view.onCommentDoctorSuccess();
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view.isActive()) {
                    view.hideProgress();
                    view.showErrorResponsePrompt(strMsg);
                    view.onCommentDoctorFailed();
                }
                return true;
            }
        });
    }
}
