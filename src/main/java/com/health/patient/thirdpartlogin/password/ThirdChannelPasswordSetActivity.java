/*
 * Final step of third-party binding. It receives the channel type, channel id, mobile number and
 * confirm code through the Intent and asks the user to type a password twice. If both entries are
 * non-empty and equal, it sends everything to presenter.setPassword. On success it posts a
 * LoginSuccessEvent and finishes, so the screens listening for that event react. A failure shows
 * the error as a toast.
 */
package com.health.patient.thirdpartlogin.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evtario.appbase.event.LoginSuccessEvent;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientAccount;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

public class ThirdChannelPasswordSetActivity extends PatientBaseActivity implements ThirdChannelPasswordContract.View {
    /**
     * Keys are prefixed with this class's name, so they differ from the binder screen's keys.
     * Values must be written and read through these constants.
     */
    private static final String THIRD_PART_TYPE = ThirdChannelPasswordSetActivity.class.getSimpleName() + "third_type";
    private static final String THIRD_PART_ID = ThirdChannelPasswordSetActivity.class.getSimpleName() + "third_id";
    private static final String MOBILE = ThirdChannelPasswordSetActivity.class.getSimpleName() + "mobile";
    private static final String CONFIRM_CODE = ThirdChannelPasswordSetActivity.class.getSimpleName() + "confirm_code";

    private Presenter mPresenter;
    private String mThirdPartType;
    private String mThirdPartId;
    /**
     * These are the mobile and code exactly as the binder screen read them from its fields. This
     * screen does not check them again.
     */
    private String mMobile;
    private String mConfirmCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_channel_password);
        decodeSystemTitle(getString(R.string.third_channel_password_title), backClickListener);

        View set_password_btn = ButterKnife.findById(this, R.id.set_password_btn);
        if (null != set_password_btn) {
            set_password_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A missing field leaves an empty string, which then fails the emptiness check
                    // below, so no request is sent.
                    String password = "";
                    EditText password1 = (EditText) ButterKnife.findById(ThirdChannelPasswordSetActivity.this, R
                            .id.password1);
                    if (password1 != null) {
                        password = password1.getText().toString();
                    }

                    EditText password2 = (EditText) ButterKnife.findById(ThirdChannelPasswordSetActivity.this, R
                            .id.password2);
                    String confirm_password = "";
                    if (password2 != null) {
                        confirm_password = password2.getText().toString();
                    }

                    // Both entries must be non-empty before they are compared. For example, "abc"
                    // and "abd" give the mismatch toast with no request, while "abc" twice calls
                    // setPassword. If either is empty, the empty-password toast is shown.
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirm_password)) {
                        if (!password.equals(confirm_password)) {
                            ToastUtil.getInstance(ThirdChannelPasswordSetActivity.this).makeText("密码不一致");
                            return;
                        }
                        // The argument order is type, id, mobile, password, confirm code. The
                        // mobile and code come from the Intent, not from this layout.
                        mPresenter.setPassword(mThirdPartType, mThirdPartId, mMobile, password, mConfirmCode);
                    } else {
                        ToastUtil.getInstance(ThirdChannelPasswordSetActivity.this).makeText("密码不能为空");
                    }
                }
            });
        }

        // Extras are read after the listener is attached. This is fine because the click can only
        // fire after onCreate has finished.
        Intent intent = getIntent();
        if (intent != null) {
            mThirdPartType = intent.getStringExtra(THIRD_PART_TYPE);
            mThirdPartId = intent.getStringExtra(THIRD_PART_ID);
            mMobile = intent.getStringExtra(MOBILE);
            mConfirmCode = intent.getStringExtra(CONFIRM_CODE);
        }

        mPresenter = new Presenter(this, this);
    }

    /**
     * Called from the binder screen. All four values are stored under this class's keys for
     * onCreate to read.
     */
    public static void startActivity(String thirdType, String thirdId, String mobile, String confirmCode, Activity
            activity) {
        Intent intent = new Intent(activity, ThirdChannelPasswordSetActivity.class);
        intent.putExtra(THIRD_PART_TYPE, thirdType);
        intent.putExtra(THIRD_PART_ID, thirdId);
        intent.putExtra(MOBILE, mobile);
        intent.putExtra(CONFIRM_CODE, confirmCode);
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
    public void onSetPasswordSuccess(PatientAccount info) {
        // The event is posted before finish. LoginActivityV2 handles it by going home, and the
        // binder screen handles it by closing, which clears the binding flow off the back stack.
        postEventBus(new LoginSuccessEvent(PatientAccount.createLoginResult(info)));
        finish();
    }

    @Override
    public void onSetPasswordFailure(String error) {
        // This reuses the HTTP-error toast, so a failed request shows its message and keeps the
        // screen open for another attempt.
        setHttpException(error);
    }
}
