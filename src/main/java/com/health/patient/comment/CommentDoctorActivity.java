/*
 * This screen loads one service's doctor and any earlier comment, then lets the patient pick a
 * level and send text. Calling setContentView in onCreate leads to onContentChanged, which finds
 * the views, reads the "serviceId" extra, builds both presenters and asks the content presenter to
 * fetch. Presenters answer through the contract callbacks: a successful load fills the header, the
 * level view, the text box and the button, and the empty, error and no-network callbacks show a
 * status page and hide the content. A level picked in CommentLevelView is held in commentLevel
 * until leaveComment sends it with the text and serviceId.
 */
package com.health.patient.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

/**
 * 评价医生
 */
public class CommentDoctorActivity extends PatientBaseActivity implements GetCommentDoctorContentContract.View, CommentDoctorContract.View, CommentLevelView.CommentLevelChangedListener {
    private static final String TAG = CommentDoctorActivity.class.getSimpleName();

    /**
     * UI
     */
    private View contentView;
    /**
     * 医生头像
     */
    private ImageView avatarImageView;
    /**
     * 医生名字
     */
    private TextView nameView;
    /**
     * 医生职称
     */
    private TextView titleView;
    /**
     * 科室
     */
    private TextView subtitleView;
    /**
     * 评价内容
     */
    private EditText contentEditText;
    /**
     * 评论医生按钮
     */
    private TextView commentView;

    /**
     * 评价等级模块
     */
    private CommentLevelView commentLevelView;

    /**
     * Presenter
     */
    private CommentDoctorPresenterImpl commentDoctorPresenter;
    private GetCommentDoctorContentPresenterImpl getCommentDoctorContentPresenter;

    public PageNullOrErrorView pageNullOrErrorView;

    private String serviceId;
    /**
     * 评论等级
     * 1：满意 2：一般 3：不满意
     */
    private String commentLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the layout makes the framework call onContentChanged, where the real setup runs.
        setContentView(R.layout.activity_comment_doctor);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Views must be found first because later callbacks write to them. initData must run
        // before syncData, since syncData needs the presenter and serviceId that initData sets.
        initView();
        initData();
        syncData();
    }

    protected void initView() {
        initTitle();
        initContentView();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.comment_doctor, backClickListener);
    }

    private void initContentView() {
        // The content view, the name and title views and the default icon use ids from
        // com.health.im.R, and the status view uses com.seldafen.R, so the layout must hold ids
        // from all of these.
        contentView = findById(com.health.im.R.id.content_view);
        avatarImageView = findById(R.id.doctor_avatar);
        nameView = findById(com.health.im.R.id.doctor_name);
        titleView = findById(com.health.im.R.id.doctor_title);
        subtitleView = findById(R.id.doctor_subtitle);
        contentEditText = findById(R.id.comment_content);
        commentView = findById(R.id.comment);
        //没有网络或返回空数据或其他异常，提示。
        pageNullOrErrorView = findById(com.seldafen.R.id.page_status_view);
        commentLevelView = findById(R.id.comment_level_view);

        //设置contentView不可见
        contentView.setVisibility(View.INVISIBLE);
        // Level taps are forwarded to onCommentLevelChanged, which only stores the level.
        commentLevelView.setListener(this);
    }

    protected void initData() {
        // With no extras or an empty serviceId, the activity finishes and both presenters stay
        // null. onContentChanged still goes on to syncData, and both syncData and leaveComment
        // then do nothing because of their null checks.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.e(TAG, "Service id is empty!");
            finish();
        } else {
            // The default "" means a missing key and an empty value both fail the isEmpty check
            // below.
            serviceId = bundle.getString("serviceId", "");
            if (TextUtils.isEmpty(serviceId)) {
                Logger.e(TAG, "Service id is empty!");
                finish();
            } else {
                commentDoctorPresenter = new CommentDoctorPresenterImpl(this, this);
                getCommentDoctorContentPresenter = new GetCommentDoctorContentPresenterImpl(this, this);
            }
        }
    }

    protected void syncData() {
        if (getCommentDoctorContentPresenter != null) {
            getCommentDoctorContentPresenter.getCommentContent(true, serviceId);
        }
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
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(pageNullOrErrorView, "");
        hideContentView();
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(pageNullOrErrorView);
        hideContentView();
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(pageNullOrErrorView);
        hideContentView();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void showContentView() {
        PageNullOrErrorView.hide(pageNullOrErrorView, getContentView());
    }

    @Override
    public boolean isActive() {
        // Returns false once finish() has been called, for example after a successful comment or a
        // missing serviceId.
        return !isFinishing();
    }

    protected void hideContentView() {
        if (getContentView() != null) {
            getContentView().setVisibility(View.GONE);
        }
    }

    private View getContentView() {
        return this.contentView;
    }

    @Override
    public void onGetCommentContentSuccess(CommentDoctorModel data) {
        // Each setter below maps an empty value to "" or the default icon, so fields from an
        // earlier load are overwritten, not left stale.
        loadDoctorAvatar(data.getAvatar());
        setDoctorName(data.getDoctor_name());
        setDoctorTitle(data.getTitle());
        setDoctorDepartment(data.getDepartment_name());
        commentLevelView.refresh(data);
        refreshContentView(data);
        refreshCommentButtonView(data.isCommented());
    }

    @Override
    public void onCommentDoctorSuccess() {
        // Re-enabling undoes the disable done in leaveComment; the screen then closes.
        commentView.setEnabled(true);
        finish();
    }

    @Override
    public void onCommentDoctorFailed() {
        // Re-enabled so the user can try again after a failed submit.
        commentView.setEnabled(true);
    }

    private void loadDoctorAvatar(String url) {
        if (StringUtil.isEmpty(url)) {
            avatarImageView.setImageResource(com.health.im.R.drawable.default_doctor_icon);
        } else {
            // Half of the header size dimension is passed as pix; for example, a 120 px dimension
            // gives 60.
            int pix = mContext.getResources().getDimensionPixelSize(R.dimen.round_detail_header_size) / 2;
            ImageUtils.setRoundAvatar(url, avatarImageView,
                    com.health.im.R.drawable.default_doctor_icon, pix);
        }
    }

    private void setDoctorName(String name) {
        if (TextUtils.isEmpty(name)) {
            nameView.setText("");
        } else {
            nameView.setText(name);
        }
    }

    private void setDoctorTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
    }

    private void setDoctorDepartment(String department) {
        if (TextUtils.isEmpty(department)) {
            subtitleView.setText("");
        } else {
            subtitleView.setText(department);
        }
    }

    private void refreshContentView(CommentDoctorModel data) {
        String content = "";
        // If a comment exists, the box shows the saved text read-only. Otherwise it is set to ""
        // and made editable, so text typed before a reload is cleared.
        if (data.isCommented()) {
            //如果已评论，评论内容不可编辑
            contentEditText.setEnabled(false);
            if (TextUtils.isEmpty(data.getEvaluate_content())) {
                content = "";
            } else {
                content = data.getEvaluate_content();
            }
        } else {
            contentEditText.setEnabled(true);
        }
        contentEditText.setText(content);
    }

    private void refreshCommentButtonView(boolean isCommented) {
        // The label and enabled state go together: "commented" with the button off, or "leave a
        // comment" with the button on.
        if (isCommented) {
            //不可点击
            commentView.setText(com.health.im.R.string.commented);
            commentView.setEnabled(false);
        } else {
            commentView.setEnabled(true);
            commentView.setText(com.health.im.R.string.leave_a_comment);
        }
    }

    @Override
    public void onCommentLevelChanged(String level) {
        this.commentLevel = level;
    }

    @OnClick(R.id.comment)
    public void leaveComment(View view) {
        // The button is disabled at once so a second tap can't send twice; the success and failure
        // callbacks turn it back on. If the presenter is null, the button stays disabled.
        // commentLevel is still null if no level was tapped, and is sent as it is.
        view.setEnabled(false);
        if (commentDoctorPresenter != null) {
            commentDoctorPresenter.commentDoctor(true, commentLevel,
                    contentEditText.getText().toString(), serviceId);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload event from the status view fetches again; every other event goes to the base
        // handler.
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }
    }
}
