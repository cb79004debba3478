/*
 * Shows the user row of the "mine" page and decides what to draw, and what a click does, from the
 * login state read at that moment. refreshUI keeps the last model it got, and a click on a
 * logged-in row passes that model to the detail page. When logged out, the Callback is told before
 * login opens.
 */
package com.health.patient.tabmine;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.minedetail.MineDetailInfoActivity;
import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.galberex.center.R;

/**
 * "我的"页面的用户信息行：未登录时显示登录提示，点击去登录；已登录时显示头像、姓名和手机号，点击查看个人信息
 */
public class UserInfoView extends RelativeLayout implements View.OnClickListener {

    public interface Callback {
        void onLoginClick();
    }

    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView mobileView;
    private Callback callback;
    private PatientInfoModel patientInfoModel;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.user_info_view_content, this);
        avatarView = (ImageView) findViewById(R.id.user_info_avatar);
        nameView = (TextView) findViewById(R.id.user_info_name);
        mobileView = (TextView) findViewById(R.id.user_info_mobile);
        setOnClickListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private boolean isLoggedIn() {
        return !IntentUtils.isLoginExpired(getContext(), AppSharedPreferencesHelper.getCurrentUid());
    }

    public void refreshUI(PatientInfoModel model) {
        // Stored even when logged out, so a later click after logging in passes this model,
        // possibly null, to the detail page.
        patientInfoModel = model;
        if (!isLoggedIn()) {
            nameView.setText(R.string.mine_user_info_login);
            mobileView.setVisibility(View.GONE);
            avatarView.setImageResource(com.health.im.R.drawable.default_loading_image);
            return;
        }
        String name = model == null ? null : model.getName();
        nameView.setText(TextUtils.isEmpty(name) ? getContext().getString(R.string.mine_user_info_no_name) : name);
        // With no model yet, the saved account is shown instead; an empty value hides the mobile
        // line.
        String mobile = model == null ? AppSharedPreferencesHelper.getCurrentUserAccount() : model.getMobile();
        mobileView.setVisibility(TextUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
        mobileView.setText(mobile);
        // A null model passes a null avatar along with the default image.
        ImageUtils.setAvatar(model == null ? null : model.getAvatar(), avatarView, com.health.im.R.drawable.default_loading_image);
    }

    @Override
    public void onClick(View v) {
        // Login is checked again here, so a row drawn while logged out still opens the detail page
        // once the user has logged in.
        if (isLoggedIn()) {
            MineDetailInfoActivity.start(getContext(), patientInfoModel, true);
        } else {
            // Told first, so the host can drop a pending item login before this new login begins.
            if (callback != null) {
                callback.onLoginClick();
            }
            IntentUtils.gotoLoginActivity(getContext(), false);
        }
    }
}
