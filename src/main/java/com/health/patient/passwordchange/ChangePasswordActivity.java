/*
 * A password-reset screen where the user enters an account name, requests an SMS code through
 * VerificationCodeActivity, enters the code and moves on to setting a new password. The get-code
 * button is enabled only while the name field is non-empty. After a code is sent, CounterPresenter
 * counts down while this view updates the button text, and the button is re-enabled when the
 * counter clears. doChangePassword hands the name, code and role type to ChangePasswordPresenter,
 * whose results come back through the ChangePasswordView methods here. A CloseActivityEvent
 * flagged for this screen closes it.
 */
package com.health.patient.passwordchange;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.evtario.mvp.counter.CounterPresenter;
import com.evtario.mvp.counter.CounterPresenterImpl;
import com.evtario.mvp.counter.CounterView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.CloseActivityEvent;
import com.verificationcode.VerificationCodeActivity;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

public class ChangePasswordActivity extends PatientBaseActivity implements
		ChangePasswordView,CounterView {

	private EditText username;
	private EditText authority;
	private TextView getPin;
	
	private ChangePasswordPresenter changePasswordPresenter;
	private CounterPresenter counterPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changpassword);
		
		initTitle();
		username = (EditText) findViewById(R.id.username);
		authority = (EditText) findViewById(R.id.pincode);
		getPin = (TextView) findViewById(R.id.textView_get_pin);
		// Stays disabled until the name watcher sees non-empty text.
		getPin.setEnabled(false);
		// Added before setOverrideAccountActivity, so any text that call puts in the field goes
		// through the watcher.
		username.addTextChangedListener(namePwdTextWatcher);
		IntentUtils.setOverrideAccountActivity(this, username);
		
		changePasswordPresenter = new ChangePasswordPresenterImpl(this, this);
		counterPresenter = new CounterPresenterImpl(this);
		initPin();
	}
	
	private void initPin() {
		long lastTime = AppSharedPreferencesHelper.getLastTime();
		// 60000 ms is one minute since the stored last time; only after that is the button text
		// reset to the sign-up prompt, otherwise the text is left as it is.
		if(System.currentTimeMillis() - lastTime >= 60000) {
			getPin.setText(R.string.get_signup_pin);
		}
	}

	private void initTitle() {
		decodeSystemTitle(com.galberex.center.R.string.title_activity_forget_password,backClickListener);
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
	public void setUsernameError() {}

	@Override
	public void setAccountTypeError() {
		ToastUtil.getInstance(this)
				.makeText(getString(R.string.accounttype_error,
						IntentUtils.getRoleType()));
	}

	@Override
	public void setAuthorityCodeError() {
		ToastUtil.getInstance(ChangePasswordActivity.this)
				.promptEmptyAuthorityCode();
	}

	@Override
	public void navigateToSetPassword() {
		String name = username.getText().toString();
		String code = authority.getText().toString();
		// Progress is hidden here because success navigates away from this screen.
		hideProgress();
		IntentUtils.gotoResetPasswordActivity(this,name,code,getIntent().getStringExtra("INTENT_EXTRA_FROM"));
	}
	
	public void doChangePassword(View v) {
		String name = username.getText().toString();
		String code = authority.getText().toString();
		changePasswordPresenter.validateSetPassword(name,code,IntentUtils.getRoleType());
	}
	
	public void doMakeCalling(View v) {
		String number = ((TextView)v).getText().toString();
		IntentUtils.gotoDialerActivity(this, number);
	}
	
	//获取验证码
	public void gotoVerificationCodeActivity(View view) {
		Intent intent = new Intent(this, VerificationCodeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("verification_operation", "reset_password");
		bundle.putString("mobile", username.getText().toString());
		intent.putExtras(bundle);
		// Request code 100 is the one onActivityResult matches to handle the code result.
		startActivityForResult(intent, 100);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as the user backing out of the code screen, logs
		// the result code and also closes this screen.
		switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
					case 100:
						String error = data.getExtras().getString("verification_error");
						// No verification_error extra means the code was sent; otherwise the error
						// text is shown in a dialog.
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
				break;
			default:
				Logger.e("resultCode = " + resultCode);
			finish();
		}
	}
	
	public void verificationSMS() {
		ToastUtil.getInstance(this).makeText(R.string.pin_code_send_suc);
		// The button stays disabled while counting; clearCounter re-enables it.
		counterPresenter.count(60);
		getPin.setEnabled(false);
	}
	
	// 用户名变化时更新获取验证码按钮状态
    TextWatcher namePwdTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }
        
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }
        public void afterTextChanged(Editable s) {
            String nameStr = username.getText().toString();
            // Enabled exactly when the name, judged by StringUtil.isEmpty, is non-empty.
            if (StringUtil.isEmpty(nameStr) ){
            	getPin.setEnabled(false);
            }else{
            	getPin.setEnabled(true);
            }
        }
    };
    
    /**
     * Kept in a field so the dialog's own button listener can dismiss it; each new dialog replaces
     * the reference.
     */
    private Dialog mErrorDialog;
    @Override
	public void onEventMainThread(Object object) {
		if (object instanceof CloseActivityEvent) {
			CloseActivityEvent closeActivityEvent = (CloseActivityEvent) object;
			// Only events flagged for this screen close it; other CloseActivityEvents are ignored
			// here.
			if (closeActivityEvent.isCloseChangePasswordActivity()) {
				finish();
			}
		} else {
			super.onEventMainThread(object);
		}
	}
	
	@Override
	public void clearCounter() {
		// End of the countdown: the button offers a resend.
		getPin.setText(R.string.get_resend_pin);
		getPin.setEnabled(true);
	}

	@Override
	public void setCounterProgress(String progress) {
		// The presenter's progress text is formatted into the pincode_progress string.
		getPin.setText(getString(R.string.pincode_progress, progress));
	}
	
	public void showDevingTipDialog(String error){
		mErrorDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,error,null, getString(com.xbcx.library.R.string.dialog_i_know), null, new View.OnClickListener() {
			public void onClick(View v) {
				mErrorDialog.dismiss();
			}
        }, 0, 0);
	}
}
