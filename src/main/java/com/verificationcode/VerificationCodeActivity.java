/*
 * Reads the mobile number and an operation name from the starting intent, then either closes at
 * once or shows a prompt and waits for the send button. The send button runs send(), whose request
 * ends in one of two callbacks. The early exit and both callbacks all end through answer(), which
 * alone sets the result and finishes.
 */
package com.verificationcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.app.BaseActivity;
import com.seldafen.http.HttpRequestListener;

/**
 * Asks the server to text a verification code to the mobile number it is given, after the user
 * confirms the number. It always answers RESULT_OK with "verification_error": empty when the code
 * was sent, else the reason.
 */
public class VerificationCodeActivity extends BaseActivity {

    private String mMobile;
    private String mOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code_modules);
        decodeSystemTitle(R.string.verification_code_title_modules, backClickListener);
        Bundle extras = getIntent().getExtras();
        mMobile = extras == null ? null : extras.getString("mobile");
        mOperation = extras == null ? null : extras.getString("verification_operation");
        // A missing, empty or blank number (such as "  ") closes the screen before the prompt or
        // send button are set up.
        if (TextUtils.isEmpty(mMobile) || mMobile.trim().isEmpty()) {
            answer(getString(R.string.verification_code_no_mobile_modules));
            return;
        }
        // The trimmed number is the one both shown in the prompt and sent to the server.
        mMobile = mMobile.trim();
        TextView prompt = (TextView) findViewById(R.id.verification_prompt_modules);
        // Only the operation "reset_password" picks the reset prompt; any other value, null
        // included, picks the register prompt.
        prompt.setText(getString(TextUtils.equals("reset_password", mOperation)
                ? R.string.verification_code_prompt_reset_modules
                : R.string.verification_code_prompt_register_modules, mMobile));
        findViewById(R.id.verification_send_modules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        showLoadingView();
        // The operation goes to the server unchanged and may be null.
        new EvtarioHttpRequestUtil(this).sendVerificationCode(mMobile, mOperation, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                answer("");
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                dismissLoadingView();
                // A failure with no server message still answers a non-empty reason, so an empty
                // "verification_error" is left to mean sent.
                answer(TextUtils.isEmpty(strMsg) ? getString(R.string.verification_code_failed_modules) : strMsg);
                return true;
            }
        });
    }

    private void answer(String error) {
        Intent data = new Intent();
        data.putExtra("verification_error", error);
        // RESULT_OK is set on failure too, so the caller must read "verification_error" to tell
        // the outcomes apart.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
