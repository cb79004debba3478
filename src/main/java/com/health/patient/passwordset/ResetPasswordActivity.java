/*
 * Lets a signed-in user change their password by entering the old one and the new one twice. It
 * then hands the request to a shared set-password presenter, which reports back through the
 * SetPasswordView callbacks implemented here. onCreate must run first, because it binds the three
 * input fields, reads the user name from the launching intent and creates the presenter that
 * doResetPassword uses. On success the screen either just closes or restarts the login flow,
 * depending on where it was opened from.
 */
package com.health.patient.passwordset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.PatientApplication;
import com.health.patient.thirdpartlogin.login.LoginActivityV2;
import com.evtario.mvp.passwordset.SetPasswordPresenter;
import com.evtario.mvp.passwordset.SetPasswordPresenterImpl;
import com.evtario.mvp.passwordset.SetPasswordView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.CloseActivityEvent;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

/**
 * 类 名：ResetPasswordActivity
 * 功 能：密码重置界面
 */
public class ResetPasswordActivity extends PatientBaseActivity implements SetPasswordView {
    /**
     * Value a launcher puts under the "INTENT_EXTRA_FROM" extra; a match makes setPasswordChanged
     * close this screen instead of sending the user to login.
     */
    public static final String INTENT_PARAM_FROM_DETAIL = "from_detail";

    private String mUserName;

    private SetPasswordPresenter setPasswordPresenter;

    private EditText old_password;
    private EditText new_password;
    private EditText new_password_again;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        initTitle();

        old_password = (EditText)findViewById(R.id.old_password);

        new_password = (EditText)findViewById(R.id.new_password);
        new_password_again = (EditText)findViewById(R.id.new_password_again);

        IntentUtils.setOverrideAccountActivity(this, null);
        // Read once from the launching intent and passed unchanged to the presenter in
        // doResetPassword.
        mUserName = IntentUtils.getExtraUserName(getIntent());

        setPasswordPresenter = new SetPasswordPresenterImpl(this, this);
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.title_activity_set_password, backClickListener);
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
    public void setPasswordError() {
        ToastUtil.getInstance(this).promptEmptyPassword();
    }

    @Override
    public void setPasswordChanged(String result) {
        // A caller that passed "from_detail" gets the toast, a close event for change-password
        // screens posted on the event bus, and this activity finished; a missing or different
        // value takes the login branch below.
        if (INTENT_PARAM_FROM_DETAIL.equals(getIntent().getStringExtra("INTENT_EXTRA_FROM"))) {
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.password_reset_suc);
            postEventBus(CloseActivityEvent.generateCloseChangePwdActivityEvent());
            finish();
        } else {
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.password_reset_suc);
            // Removes this screen through the application, then starts the login activity with
            // FLAG_ACTIVITY_NEW_TASK so the user signs in with the new password.
            PatientApplication.getInstance().finishActivity(this);
            Intent intent = new Intent(getApplicationContext(), LoginActivityV2.getClass(getApplicationContext()));
            Bundle bd = new Bundle();
            intent.putExtras(bd);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent = encodeSystemTitle(intent);
            startActivity(intent);

            finish();
        }
    }

    @Override
    public void setHttpException(int exceptionType, String result) {
        // Type 1000 shows the returned text as is; any other type goes through the generic
        // server-error prompt.
        if (exceptionType == 1000) {
            ToastUtil.getInstance(this).makeText(result);
        } else {
            ToastUtil.getInstance(this).promptServerError(result);
        }
    }

    /**
     * 功 能：重置密码
     */
    public void doResetPassword(View v) {
        // The old password is taken exactly as typed, while both new entries are trimmed before
        // Utils.checkPwd checks them; an empty old password stops here with its own prompt.
        String oldPwd = old_password.getText().toString();
        String firstPwd = new_password.getText().toString().trim();
        String secPwd = new_password_again.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.getInstance(mContext).promptInputOldPassword();
            return;
        }
        if (!Utils.checkPwd(this, firstPwd, secPwd)) {
            return;
        }
        // Sends the old password and leaves the pin code argument null, the reverse of
        // SetPasswordActivity, which sends a pin code and no old password; the role type comes
        // from IntentUtils.
        setPasswordPresenter.resetPassword(mUserName, oldPwd, firstPwd, secPwd, null, IntentUtils.getRoleType());
    }
}
