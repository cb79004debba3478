/*
 * A row of three rating choices, reporting "1", "2" or "3" for favorable, general or bad, that
 * either shows a saved level read-only or lets the user pick one. onFinishInflate runs init, which
 * calls bindView and looks up the three layouts and their icons. The activity then calls refresh
 * with the loaded data to set the enabled state and icons. Each click handler selects one icon,
 * clears the other two and passes its level to the listener if one is set.
 */
package com.health.patient.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

/**
 * 医生评论等级：选择满意、一般、不满意
 */
public class CommentLevelView extends SNSItemView {
    /**
     * 满意
     */
    private View favorableCommentView;
    private ImageView favorableCommentImageView;
    /**
     * 一般
     */
    private View generalCommentView;
    private ImageView generalCommentImageView;
    /**
     * 不满意
     */
    private View badCommentView;
    private ImageView badCommentImageView;

    private CommentLevelChangedListener commentLevelChangedListener;

    public CommentLevelView(Context context) {
        this(context, null);
    }

    public CommentLevelView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public CommentLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation finishes, so the lookups happen here and not in
        // the constructor.
        init();
    }

    private void init() {
        bindView();
        favorableCommentView = findById(R.id.favorable_comment_layout);
        generalCommentView = findById(R.id.general_comment_layout);
        badCommentView = findById(R.id.bad_comment_layout);
        favorableCommentImageView = findById(R.id.favorable_comment_image);
        generalCommentImageView = findById(R.id.general_comment_image);
        badCommentImageView = findById(R.id.bad_comment_image);
    }

    public void refresh(CommentDoctorModel data) {
        // When a comment exists, all three layouts are disabled and every icon is reset to
        // icon_comment_normal. Then only the saved level's icon is set to pressed. If no level
        // matches, all icons stay normal and the raw level is logged.
        if (data.isCommented()) {
            //视图都不可点击
            refreshViewStatus(false);
            if (data.isFavorableComment()) {
                //满意
                favorableCommentImageView.setImageResource(R.drawable.icon_comment_pressed);
            } else if (data.isGeneralComment()) {
                generalCommentImageView.setImageResource(R.drawable.icon_comment_pressed);
            } else if (data.isBadComment()) {
                badCommentImageView.setImageResource(R.drawable.icon_comment_pressed);
            } else {
                Logger.e(TAG, "Unknown comment level." + "level=" + data.getEvaluate_level());
            }
        } else {
            //首次评价,视图都可点击
            refreshViewStatus(true);
        }
    }

    /**
     * 刷新不同状态下的UI
     *
     * @param enabled true：可点击；false：不可点击
     */
    private void refreshViewStatus(boolean enabled) {
        // Disabled layouts stop the click handlers, so a saved comment's level can't be changed
        // from this view.
        favorableCommentView.setEnabled(enabled);
        generalCommentView.setEnabled(enabled);
        badCommentView.setEnabled(enabled);
        if (enabled) {
            favorableCommentImageView.setImageResource(R.drawable.icon_comment_level_bg);
            generalCommentImageView.setImageResource(R.drawable.icon_comment_level_bg);
            badCommentImageView.setImageResource(R.drawable.icon_comment_level_bg);
        } else {
            favorableCommentImageView.setImageResource(R.drawable.icon_comment_normal);
            generalCommentImageView.setImageResource(R.drawable.icon_comment_normal);
            badCommentImageView.setImageResource(R.drawable.icon_comment_normal);
        }
    }

    @OnClick(R.id.favorable_comment_layout)
    public void onFavorableCommentViewClick() {
        // After any handler runs, exactly one icon is selected, so the three choices act like
        // radio buttons.
        favorableCommentImageView.setSelected(true);
        generalCommentImageView.setSelected(false);
        badCommentImageView.setSelected(false);
        // Without a listener, the choice is shown but not reported, and the activity's
        // commentLevel stays unchanged.
        if (commentLevelChangedListener != null) {
            //满意
            commentLevelChangedListener.onCommentLevelChanged("1");
        }
    }

    @OnClick(R.id.general_comment_layout)
    public void onGeneralCommentViewClick() {
        favorableCommentImageView.setSelected(false);
        generalCommentImageView.setSelected(true);
        badCommentImageView.setSelected(false);
        if (commentLevelChangedListener != null) {
            //一般
            commentLevelChangedListener.onCommentLevelChanged("2");
        }
    }

    @OnClick(R.id.bad_comment_layout)
    public void onBadCommentViewClick() {
        favorableCommentImageView.setSelected(false);
        generalCommentImageView.setSelected(false);
        badCommentImageView.setSelected(true);
        if (commentLevelChangedListener != null) {
            //不满意
            commentLevelChangedListener.onCommentLevelChanged("3");
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null stops the
     * reports.
     */
    public void setListener(CommentLevelChangedListener commentLevelChangedListener) {
        this.commentLevelChangedListener = commentLevelChangedListener;
    }

    /**
     * 评价等级改变监听
     */
    public interface CommentLevelChangedListener {
        /**
         * 评价等级改变回调
         *
         * @param level 1~3表示满意、一般、不满意
         */
        void onCommentLevelChanged(String level);
    }
}
