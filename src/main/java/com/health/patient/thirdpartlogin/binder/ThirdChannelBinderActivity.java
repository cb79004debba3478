/*
 * Links a third-party account, identified by a type and id passed in through the launching Intent,
 * to a mobile number confirmed by a verification code. The send-code button asks the presenter for
 * a code. The bind button checks the code and mobile fields and then calls checkMobile. The
 * presenter answers through one of the View callbacks: success posts a LoginSuccessEvent and
 * closes the screen, "should set password" opens ThirdChannelPasswordSetActivity with all four
 * values, and "already bound" shows a toast. The screen also closes when a LoginSuccessEvent
 * reaches onEventMainThread, such as the one the password screen posts.
 */
package com.health.patient.thirdpartlogin.binder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.health.patient.thirdpartlogin.password.ThirdChannelPasswordSetActivity;
import com.evtario.appbase.event.LoginSuccessEvent;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientAccount;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

public class ThirdChannelBinderActivity extends PatientBaseActivity implements ThirdChannelBinderContract.View {
    private ThirdChannelBinderContract.Presenter mPresenter;
    /**
     * Each key is the class's simple name plus a suffix, for example
     * "ThirdChannelBinderActivitythird_type". startActivity and onCreate must read and write
     * through these same constants, or the extras come back null.
     */
    private static final String THIRD_PART_TYPE = ThirdChannelBinderActivity.class.getSimpleName() + "third_type";
    private static final String THIRD_PART_ID = ThirdChannelBinderActivity.class.getSimpleName() + "third_id";
    /**
     * Both stay null if the Intent lacks the extras, and they are then passed to the presenter and
     * the password screen as null.
     */
    private String mThirdPartType;
    private String mThirdPartId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_third_channel_binder);
        decodeSystemTitle(getString(R.string.third_channel_binder_title), backClickListener);

        View binder_btn = ButterKnife.findById(this, R.id.binder_btn);
        if (binder_btn != null) {
            binder_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // If the field is not in the layout, the empty-string default is sent without
                    // any check. The check runs only when the view exists.
                    String confirm_code = "";
                    EditText confirm_code_tips = (EditText) ButterKnife.findById(ThirdChannelBinderActivity.this, R.id
                            .third_channel_binder_confirm_code_tips);
                    if (confirm_code_tips != null) {
                        confirm_code = confirm_code_tips.getText().toString();
                        // The code is checked before the mobile number, so when both are empty
                        // only the code toast appears and the mobile is never read.
                        if (TextUtils.isEmpty(confirm_code)) {
                            ToastUtil.getInstance(ThirdChannelBinderActivity.this).makeText("请输入验证码");
                            return;
                        }
                    }

                    String mobile = "";
                    EditText mobile_editText = (EditText) ButterKnife.findById(ThirdChannelBinderActivity.this, R.id
                            .telephone_content);
                    if (mobile_editText != null) {
                        mobile = mobile_editText.getText().toString();
                        if (TextUtils.isEmpty(mobile)) {
                            ToastUtil.getInstance(ThirdChannelBinderActivity.this).makeText("请输入手机号");
                            return;
                        }
                    }

                    // mPresenter is assigned at the end of onCreate, and clicks can only arrive
                    // after onCreate returns, so it is set by the time this runs.
                    mPresenter.checkMobile(mThirdPartType, mThirdPartId, mobile, confirm_code);
                }
            });
        }

        View confirm_code = ButterKnife.findById(this, R.id.send_confirm_code);
        if (confirm_code != null) {
            confirm_code.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EditText mobile_editText = (EditText) ButterKnife.findById(ThirdChannelBinderActivity.this, R.id
                            .telephone_content);
                    if (mobile_editText != null) {
                        String mobile = mobile_editText.getText().toString();
                        // Unlike the bind button, this sends the mobile text unchecked, so an
                        // empty string reaches getConfirmCode.
                        mPresenter.getConfirmCode(mobile);
                    }
                }
            });
        }

        Intent intent = getIntent();
        if (intent != null) {
            mThirdPartType = intent.getStringExtra(THIRD_PART_TYPE);
            mThirdPartId = intent.getStringExtra(THIRD_PART_ID);
        }

        // Built only after the extras are read, so any work the Presenter constructor does happens
        // once this activity's state is filled in.
        mPresenter = new Presenter(this, this);
    }

    /**
     * Static entry point that the login screen uses. It packs the channel type and id under this
     * class's keys.
     */
    public static void startActivity(String thirdType, String thirdId, Activity activity) {
        Intent intent = new Intent(activity, ThirdChannelBinderActivity.class);
        intent.putExtra(THIRD_PART_TYPE, thirdType);
        intent.putExtra(THIRD_PART_ID, thirdId);
        activity.startActivity(intent);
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
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void onCheckMobileSuccess(PatientAccount result) {
        // The event is posted before finish so that listeners such as the login screen can act on
        // the new login result.
        postEventBus(new LoginSuccessEvent(PatientAccount.createLoginResult(result)));
        finish();
    }

    @Override
    public void onCheckMobileShouldSetPassword() {
        // This re-reads the fields at callback time instead of reusing the values sent to
        // checkMobile. Edits made while the request was pending are therefore what gets forwarded,
        // and an emptied field stops navigation with a toast.
        String confirm_code = "";
        EditText confirm_code_tips = (EditText) ButterKnife.findById(this, R.id
                .third_channel_binder_confirm_code_tips);
        if (confirm_code_tips != null) {
            confirm_code = confirm_code_tips.getText().toString();
            if (TextUtils.isEmpty(confirm_code)) {
                ToastUtil.getInstance(this).makeText("请输入验证码");
                return;
            }
        }

        String mobile = "";
        EditText mobile_editText = (EditText) ButterKnife.findById(ThirdChannelBinderActivity.this, R.id
                .telephone_content);
        if (mobile_editText != null) {
            mobile = mobile_editText.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.getInstance(this).makeText("请输入手机号");
                return;
            }
        }
        // The confirm code is passed on because the password screen sends it again with
        // setPassword.
        ThirdChannelPasswordSetActivity.startActivity(mThirdPartType, mThirdPartId, mobile, confirm_code, this);
    }

    @Override
    public void onCheckMobileHadBinder() {
        ToastUtil.getInstance(this).makeText(getString(R.string.repeat_binding));
    }

    @Override
    public void onCheckMobileFailure(String error) {
        // Failure uses the same toast as HTTP errors.
        setHttpException(error);
    }

    @Override
    public void onEventMainThread(Object message) {
        // super runs first so base handling still happens. A LoginSuccessEvent then closes this
        // screen, which is how the binding flow unwinds after the password step succeeds.
        super.onEventMainThread(message);
        if (message instanceof LoginSuccessEvent) {
            finish();
        }
    }
}
