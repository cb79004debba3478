/*
 * Lets a user set a new password without knowing the old one, using a user name and pin code
 * passed in the launching intent. It sends the request to the shared set-password presenter, whose
 * results come back through the SetPasswordView callbacks here. onCreate binds the two input
 * fields, reads both extras and creates the presenter before doResetPassword can use them. On
 * success the screen either closes itself or sends the user to the login screen.
 */
package com.health.patient.passwordset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.health.patient.IntentUtils;
import com.health.patient.PatientApplication;
import com.health.patient.thirdpartlogin.login.LoginActivityV2;
import com.evtario.mvp.passwordset.SetPasswordPresenter;
import com.evtario.mvp.passwordset.SetPasswordPresenterImpl;
import com.evtario.mvp.passwordset.SetPasswordView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.CloseActivityEvent;
import com.seldafen.R;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

/**
 * 类 名：SetPasswordActivity
 * 功 能：密码重置界面
 */
public class SetPasswordActivity extends PatientBaseActivity implements SetPasswordView {

    public static final String INTENT_PARAM_FROM_DETAIL = "from_detail";
    
    /**
     * Both come from the launching intent in onCreate and go unchanged into the presenter call.
     */
    private String mUserName, mPinCode;

    private SetPasswordPresenter setPasswordPresenter;

    private EditText password;
    private EditText dualPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        initTitle();

        password = (EditText)findViewById(R.id.password);

        dualPassword = (EditText)findViewById(R.id.password_again);

        IntentUtils.setOverrideAccountActivity(this, null);
        mUserName = IntentUtils.getExtraUserName(getIntent());
        mPinCode = IntentUtils.getExtraPinCode(getIntent());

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
        // Only the exact "from_detail" value under "INTENT_EXTRA_FROM" closes this screen with a
        // bus event; a missing or other value sends the user to a fresh login activity started
        // with FLAG_ACTIVITY_NEW_TASK.
        if (INTENT_PARAM_FROM_DETAIL.equals(getIntent().getStringExtra("INTENT_EXTRA_FROM"))) {
            ToastUtil.getInstance(this).makeText(R.string.password_reset_suc);
            postEventBus(CloseActivityEvent.generateCloseChangePwdActivityEvent());
            finish();
        } else {
            ToastUtil.getInstance(this).makeText(R.string.password_reset_suc);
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
        // Exception type 1000 shows the returned text directly; other types use the generic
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
        String firstPwd = password.getText().toString().trim();
        String secPwd = dualPassword.getText().toString().trim();
        // No request is sent when Utils.checkPwd rejects the trimmed pair of entries.
        if (!Utils.checkPwd(this, firstPwd, secPwd)) {
            return;
        }
        // Passes null for the old password and the intent's pin code, which is what sets this call
        // apart from the change-password one.
        setPasswordPresenter.resetPassword(mUserName, null, password.getText().toString(),
                dualPassword.getText().toString(), mPinCode, IntentUtils.getRoleType());
    }
}
