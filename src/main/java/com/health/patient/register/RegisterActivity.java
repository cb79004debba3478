/*
 * Drives account registration: the user enters a mobile number, password, SMS code and an optional
 * referral, and the screen hands them to a RegisterPresenter that answers through the RegisterView
 * callbacks here. Getting a code goes through a separate verification screen started for result. A
 * successful return starts a 60-step countdown on the CounterPresenter. The isCounting flag and
 * the two text fields together decide whether the get-code button is enabled. A success response
 * is stored as the current account, and then the screen either navigates home or posts events and
 * closes, depending on the flag read from the launching intent.
 */
package com.health.patient.register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoApplication;
import com.health.patient.IntentUtils;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.counter.CounterPresenter;
import com.evtario.mvp.counter.CounterPresenterImpl;
import com.evtario.mvp.counter.CounterView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.db.DatabaseUtils;
import com.verificationcode.VerificationCodeActivity;
import com.seldafen.R;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.event.RegisterSuccessEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.MyDialogFactory;

/**
 * Description：注册界面
 */
public class RegisterActivity extends PatientBaseActivity implements RegisterView, CounterView {

    private static final String TAG = RegisterActivity.class.getSimpleName();

    private EditText username;
    private EditText password;
    private EditText authority;
    private EditText register_referral;
    private TextView getPin;
    private TextView register_btn;
    /**
     * True from a successful code send until clearCounter; while set, the get-code button stays
     * disabled even when both fields are filled.
     */
    private boolean isCounting;
    private RegisterPresenter registerPresenter;
    /**
     * 登录成功跳转
     */
    private boolean mLoginToHome = true;
    private CounterPresenter counterPresenter;
    /**
     * Kept in a field so the dialog's own button listener can dismiss it; each call to
     * showDevingTipDialog replaces it.
     */
    private Dialog mErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // The go-home flag is read before any view work so that completeRegisterProgress later
        // sees the caller's choice.
        parseIntent();
        initTitle();
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        authority = (EditText) findViewById(R.id.pincode);
        register_referral=(EditText)findViewById(com.galberex.center.R.id.register_referral);
        getPin = (TextView) findViewById(R.id.textView_get_pin);
        final CheckBox accept=(CheckBox)findViewById(com.galberex.center.R.id.checkbox_accept);
        register_btn=(TextView)findViewById(com.galberex.center.R.id.register_btn);
        // Registration is only possible while the agreement box is checked; unchecking it disables
        // the register button.
        accept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    register_btn.setEnabled(true);
                }else{
                    register_btn.setEnabled(false);
                }
            }
        });

        ((CheckBox)findViewById(com.galberex.center.R.id.checkbox_visible_password)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, and unchecked masks it again.
                if(isChecked){
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // Both fields share one watcher, so editing either one re-evaluates the get-code button.
        username.addTextChangedListener(namePwdTextWatcher);
        password.addTextChangedListener(namePwdTextWatcher);
        // Set after the listener is attached, so that when the box starts unchecked the listener
        // runs and enables the register button.
        accept.setChecked(true);
        // Starts disabled; the watcher enables it once both fields have text.
        getPin.setEnabled(false);
        // 获取本机号码，填充到输入框中
        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The device can return null or empty here, and in that case the field is left blank.
        String number = mTelephonyManager.getLine1Number();
        if(!TextUtils.isEmpty(number)) {
            // A leading +86 country prefix is dropped so the field holds only the national digits.
            if(number.startsWith("+86")){
                number = number.replace("+86","");
            }
            // setText fires the watcher, but with the password still empty the get-code button
            // stays disabled.
            username.setText(number);
            UiUtils.moveCursorEndForEditText(username);
        }

        // Presenters are created last, after every view they may touch has been looked up.
        registerPresenter = new RegisterPresenterImpl(this, this);
        counterPresenter = new CounterPresenterImpl(this);
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.title_activity_register, backClickListener);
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
    public void clearCounter() {
        // Ends a countdown: the label switches to the resend text, the flag is cleared, and the
        // button state is recomputed from the trimmed fields, so the button re-enables only if
        // both fields are still non-empty.
        getPin.setText(R.string.get_resend_pin);
        isCounting = false;
        refreshAuthorizedBtStatus(username.getText().toString().trim(), password.getText().toString().trim());
    }

    @Override
    public void setCounterProgress(String progress) {
        // The progress value is formatted into the pincode_progress string resource and shown on
        // the button label.
        getPin.setText(getString(R.string.pincode_progress, progress));
    }

    @Override
    public void setUsernameError() {
        ToastUtil.getInstance(this).promptInputMobile();
    }

    @Override
    public void setPasswordError() {
        ToastUtil.getInstance(this).promptEmptyPassword();
    }

    @Override
    public void setAccountTypeError() {
        // The message includes the role type that was sent with the request.
        ToastUtil.getInstance(this).makeText(getString(R.string.accounttype_error, IntentUtils.getRoleType()));
    }

    @Override
    public void setAuthorityCodeError() {
        ToastUtil.getInstance(this).promptEmptyAuthorityCode();
    }

    @Override
    public void setRegisterResult(String result) {
        // The response is JSON with an integer code. 0 means success; any other value goes to the
        // common error handling together with the server's codeDesc text.
        JSONObject body = JSONObject.parseObject(result);
        int responseCode = body.getIntValue("code");
        if (responseCode == 0) {
            // 成功
            JSONObject accountinfo= EvtarioHttpRequestUtil.parseDataObject(result);
            // If the data object is missing, nothing is stored and no navigation happens.
            if(accountinfo!=null){
                // The account is saved and recorded as the last login before the messaging config
                // is initialised and the screen moves on.
                DatabaseUtils.updateAccount(mContext, result);
                IntentUtils.saveLastLoginAccount(mContext);
                DemoApplication.getInstance().initXBIMConfig();
                completeRegisterProgress(result);
            }
        } else {
            // 失败
            // 注册失败
            checkCommonError(responseCode, body.getString("codeDesc"));
        }
    }

    private void completeRegisterProgress(final String result) {
        // Posted to the UI thread so that hiding progress, toasts and navigation run there,
        // whatever thread delivered the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                // The home flow passes the success text to the home screen. Otherwise a toast is
                // shown, a RegisterSuccessEvent and then an OnLoginEvent are posted, and this
                // screen closes.
                if (mLoginToHome) {
                    IntentUtils.navigateToHome(RegisterActivity.this, getString(R.string.register_suc));
                    postEventBus(new OnLoginEvent(result));
                } else {
                    ToastUtil.getInstance(RegisterActivity.this).makeText(getString(R.string.register_suc));
                    postEventBus(new RegisterSuccessEvent());
                    postEventBus(new OnLoginEvent(result));
                    finish();
                }
            }
        });
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }

    public void doRegister(View v) {
        // Username, password and code are sent untrimmed; only the referral is trimmed. The role
        // type comes from IntentUtils.
        String authorityCode = authority.getText().toString();
        String referral = register_referral.getText().toString().trim();
        registerPresenter.registerCredentials(username.getText().toString(),
                password.getText().toString(), authorityCode, IntentUtils.getRoleType(), referral);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Any other result, including a cancelled verification screen,
        // is logged and closes this registration screen.
        if (-1 == resultCode) {
            switch (requestCode) {
                // 100 matches the request code used in gotoVerificationCodeActivity. An empty
                // verification_error means the code was sent and the countdown starts; otherwise
                // the error text is shown in a dialog.
                case 100:// 验证码界面返回
                    String error = data.getExtras().getString("verification_error");
                    if (TextUtils.isEmpty(error)) {
                        verificationSMS();
                    }else{
                        showDevingTipDialog(error);
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }  else {
            Logger.e("resultCode = " + resultCode);

            finish();
        }
    }

    /**
     * 跳转验证码界面获取短信验证码
     */
    public void gotoVerificationCodeActivity(View view) {
        // Opens the verification screen in register mode with the number as typed, and expects a
        // result under request code 100.
        Intent intent = new Intent(this, VerificationCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("verification_operation", "register");
        bundle.putString("mobile", username.getText().toString());
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }


    public void verificationSMS() {
        ToastUtil.getInstance(this).makeText(R.string.pin_code_send_suc);
        // Starts a 60-step countdown. The button is disabled and isCounting is set so the text
        // watcher cannot re-enable it before clearCounter.
        counterPresenter.count(60);
        getPin.setEnabled(false);
        isCounting = true;
    }

    public void doViewProtocol(View view) {
        // The protocol URL is requested for the current role type and arrives in
        // showRegisterProtocol, which opens it in a web view.
        registerPresenter.fetchRegisterProtocol(IntentUtils.getRoleType());
    }

    @Override
    public void showRegisterProtocol(String url) {

        PatientUiUtils.gotoWebViewActivity(this, getString(com.galberex.center.R.string.label_register_protocol), url);
    }

    /**
     * 刷新按钮点击状态
     */
    private void refreshAuthorizedBtStatus(String pwdStr, String nameStr) {
        // Enabled only when both values are non-empty and no countdown runs; for example, filled
        // fields during a countdown still leave the button disabled.
        if (StringUtil.isEmpty(pwdStr) || StringUtil.isEmpty(nameStr)) {
            getPin.setEnabled(false);
        } else {
            if (isCounting) {
                getPin.setEnabled(false);
            } else {
                getPin.setEnabled(true);
            }
        }
    }

    /**
     * 获取传递过来的数据
     */
    private void parseIntent() {
        // Defaults to true, so without the flag in the intent a successful registration goes to
        // the home screen.
        mLoginToHome = IntentUtils.parseGoHomeFlag(getIntent(), true);
    }

    TextWatcher namePwdTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads both fields rather than the edited Editable, since one watcher serves both.
            // These values are untrimmed, unlike those in clearCounter, so a field holding only
            // spaces counts as filled.
            String pwdStr = password.getText().toString();
            String nameStr = username.getText().toString();
            refreshAuthorizedBtStatus(pwdStr, nameStr);
        }
    };
    /**
     * 错误提示弹窗
     */
    public void showDevingTipDialog(String content) {
        // A single-button dialog whose button only dismisses it; the other text and listener
        // arguments are null or 0.
        mErrorDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                content,
                null,
                getString(com.xbcx.library.R.string.dialog_i_know),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mErrorDialog.dismiss();
                    }
                },
                0, 0);
    }



}
