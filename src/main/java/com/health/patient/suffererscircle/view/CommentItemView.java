/*
 * Renders one comment row: avatar, mobile text, comment content and a relative or absolute date.
 * The model comes from the constructor or setCommentModel. init swaps in a freshly inflated layout
 * and calls setUI, which binds the fields and then copies the model's values into them. Empty
 * model strings blank the matching views, so a reused view drops the previous comment's text.
 */
package com.health.patient.suffererscircle.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.R;
import com.health.patient.suffererscircle.model.Comment;
import com.peachvalley.utils.ImageUtils;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.DateUtil;
import com.seldafen.util.Logger;

public class CommentItemView extends SNSItemView{

    /**
     * Null until a model is given. setUI then only logs and leaves the views untouched.
     */
    private Comment mModel;

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(com.galberex.center.R.id.mobile)
    TextView mobile;
    @BindView(com.galberex.center.R.id.comment)
    TextView comment;
    @BindView(R.id.date)
    TextView date;

    /**
     * No model and no init here. Content appears only after onFinishInflate, when inflated from
     * XML, or after a later setCommentModel.
     */
    public CommentItemView(Context context) {
        super(context);
    }

    /**
     * Calls init at once, since a view built in code never gets onFinishInflate.
     */
    public CommentItemView(Context context, Comment model) {
        super(context);
        mModel = model;
        init();
    }

    /**
     * Re-runs setUI only, reusing the already inflated child layout.
     */
    public void setCommentModel(Comment model) {
        mModel = model;
        setUI();
    }

    public Comment getComment() {
        return mModel;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Drops any earlier child, so calling init more than once does not stack copies of the row
        // layout.
        removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(com.galberex.center.R.layout.activity_commit_comment_item, null);
        addView(view);
        setUI();
    }

    private void setUI() {
        // Runs before any field is read, since the code below uses avatar, mobile, comment and
        // date directly.
        bindView();
        if (mModel == null) {
            Logger.e("mUser is null");
        } else {
            if (TextUtils.isEmpty(mModel.getAvatar())) {
                // Clears any image left from an earlier model before showing the default picture
                // as background. The same default is the fallback for a loaded avatar.
                avatar.setImageDrawable(null);
                avatar.setBackgroundResource(com.evtario.appbase.R.drawable.pro_default_160);
            } else {
                ImageUtils.setRoundAvatar(mModel.getAvatar(), avatar, com.evtario.appbase.R.drawable.pro_default_160);
            }
            if (TextUtils.isEmpty(mModel.getMobile())) {
                mobile.setText("");
            } else {
                mobile.setText(mModel.getMobile());
            }
            if (TextUtils.isEmpty(mModel.getContent())) {
                comment.setText("");
            } else {
                comment.setText(mModel.getContent());
            }
            if (TextUtils.isEmpty(mModel.getUpdateTime())) {
                date.setText("");
            } else {
                int diff = DateUtil.displayDistanceNow(mModel.getUpdateTime());
                // A diff of -1 or above 10 shows the raw time string. For example, 0 gives the
                // "today" text, and 3 is formatted into the distance string with the number 3.
                if (diff == -1 || diff > 10) {
                    date.setText(mModel.getUpdateTime());
                } else {
                    String dateTime = "";
                    if (diff == 0) {
                        dateTime = mContext.getString(com.galberex.center.R.string.favoirte_time_today);
                    } else {
                        dateTime = String.format(mContext.getString(com.galberex.center.R.string.favoirte_time_distance_today), diff);
                    }
                    date.setText(dateTime);
                }
            }
        }
    }

}
