/*
 * Renders a comment-entry card with a live remaining-character hint beside the input. render looks
 * up the views, shows the full allowance and installs a watcher that rewrites the hint after every
 * edit. getCommitComment reads the trimmed text back, returning null until render has bound the
 * input field.
 */
package com.health.patient.commitcomment.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.galberex.center.R;

public class CommitCommentProvider extends CardProvider<CommitCommentProvider> {
    private EditText comment;

    public String getCommitComment() {
        String content = null;
        if (comment != null) {
            content = comment.getText().toString().trim();
        }
        return content;
    }

    @Override
    public void render(@NonNull View v, @NonNull Card card) {
        super.render(v, card);

        final Context context = v.getContext();

        final TextView comment_limit = (TextView) v.findViewById(R.id.comment_limit);

        // The limit is stored as a string resource and parsed here, so a non-numeric resource
        // value throws NumberFormatException during render.
        final int limit = Integer.parseInt(context.getString(R.string.symptom_limit));
        final String defaultLimit = String.format(
                context.getString(com.health.im.R.string.feedback_content_words_hint),
                String.valueOf(limit));
        comment_limit.setText(defaultLimit);

        comment = (EditText) v.findViewById(R.id.comment);
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint shows limit minus current length, for example a limit of 200 with 12
                // characters typed shows 188. An empty field restores the precomputed default text
                // instead. This code does not clamp the value, so it goes negative if the input is
                // longer than the limit.
                int inputCount = comment.getText().length();
                if (inputCount == 0) {
                    comment_limit.setText(defaultLimit);
                } else {
                    comment_limit.setText(String.format(
                            context.getString(com.health.im.R.string.feedback_content_words_hint),
                            Integer.valueOf(limit - inputCount)));
                }
            }
        });
    }
}
