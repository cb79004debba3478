/*
 * Builds the post screen. onCreate sets the title with a send action, creates the presenter and a
 * CommitCommentProvider, and puts one card backed by that provider into the MaterialListView.
 * Pressing send reads the text from the provider and stops with a toast if it is empty. Otherwise
 * it hands the text to the presenter, whose callbacks drive the loading view and then either close
 * the screen with RESULT_OK or toast the error.
 */
package com.health.patient.commitcomment.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.patient.commitcomment.model.CommitCommentProvider;
import com.health.patient.commitcomment.presenter.CommitCommentPresenter;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.view.MaterialListView;
import com.seldafen.util.ToastUtil;

/**
 * Writes a post for the sufferers' circle: the comment box card and a send button; after a post
 * the screen closes with RESULT_OK so the circle loads again.
 */
public class CommitCommentActivity extends PatientBaseActivity implements CommitCommentView {

    private CommitCommentProvider provider;
    private CommitCommentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_comment);
        decodeSystemTitle(R.string.title_commit_comment, backClickListener);
        overrideTitleActionBtn(R.string.commit_comment_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // commit() uses both the presenter and the provider. Both are created here in onCreate,
        // before the activity can take a click on the send button.
        presenter = new CommitCommentPresenter(this, this);
        provider = new CommitCommentProvider();
        Card card = new Card.Builder(this)
                .setTag("COMMIT_COMMENT")
                .withProvider(provider)
                .setLayout(R.layout.commit_comment_card)
                .endConfig()
                .build();
        MaterialListView listView = (MaterialListView) findViewById(R.id.material_list_view);
        listView.getAdapter().add(card, false);
    }

    private void commit() {
        String content = provider.getCommitComment();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.getInstance(this).makeText(R.string.commit_comment_empty);
            return;
        }
        presenter.commitComment(content);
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
    public void onCommitCommentSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCommitCommentFailure(String error) {
        // On failure the screen stays open, so the same text can be sent again.
        ToastUtil.getInstance(this).makeText(error);
    }
}
