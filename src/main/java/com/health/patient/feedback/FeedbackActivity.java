/*
 * Feedback screen. The submit button passes the raw content and the trimmed contact to the
 * presenter made in onCreate, which checks the content and sends it. The screen answers with
 * toasts: a prompt when the content is empty, the error text on failure, or a success message,
 * after which the screen closes.
 */
package com.health.patient.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

/**
 * 意见反馈：填写反馈内容(必填)和联系方式后提交
 */
public class FeedbackActivity extends PatientBaseActivity implements FeedbackContract.View {
    private EditText mContent;
    private EditText mContact;
    private FeedbackContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        decodeSystemTitle(R.string.feedback_title, backClickListener);
        mContent = (EditText) findViewById(R.id.feedback_content);
        mContact = (EditText) findViewById(R.id.feedback_contact);
        mPresenter = new FeedbackPresenterImpl(this, this);
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content is left untrimmed here because the presenter trims it itself, both
                // for the empty check and for the text it sends.
                mPresenter.submitFeedback(mContent.getText().toString(), mContact.getText().toString().trim());
            }
        });
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onContentEmpty() {
        ToastUtil.getInstance(this).makeText(getString(R.string.feedback_content_empty));
    }

    @Override
    public void onFeedbackSuccess() {
        ToastUtil.getInstance(this).makeText(getString(R.string.feedback_success));
        // Closing only after success keeps the typed text on screen when sending fails.
        finish();
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }
}
