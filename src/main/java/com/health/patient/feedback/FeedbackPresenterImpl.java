/*
 * Checks the feedback content and sends it with the contact, reporting progress and the outcome to
 * the view given at construction.
 */
package com.health.patient.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class FeedbackPresenterImpl implements FeedbackContract.Presenter {
    private final FeedbackContract.View view;
    private final EvtarioHttpRequestUtil request;

    public FeedbackPresenterImpl(FeedbackContract.View view, Context context) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void submitFeedback(String content, String contact) {
        // Null, empty or whitespace-only content, such as "   ", is refused before any request or
        // progress, so this path needs no hideProgress.
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            view.onContentEmpty();
            return;
        }
        view.showProgress();
        // Only the trimmed content is sent; the contact goes as received.
        request.submitFeedback(content.trim(), contact, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                view.onFeedbackSuccess();
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.setHttpException(strMsg);
                return true;
            }
        });
    }
}
