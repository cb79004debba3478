package com.evtario.appbase.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evtario.appbase.R;
import com.seldafen.event.PaySuccessEvent;
import com.seldafen.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * The screen WeChat returns to after a payment or a share. Stands in for the WeChat SDK's
 * handler, which is not part of this build: it reads the result code WeChat puts in the intent
 * (0 paid, -2 cancelled, other codes failed); without one the payment counts as cancelled. A paid
 * result posts PaySuccessEvent. The screen closes at once.
 */
public abstract class AbstractWXEntryActivity extends Activity {
    /**
     * The intent extra the result code is read from. When it is absent, the result counts as
     * cancelled.
     */
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final int ERR_OK = 0;
    private static final int ERR_USER_CANCEL = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest result when the screen is reused.
        setIntent(intent);
        handleResult(intent);
    }

    private void handleResult(Intent intent) {
        // A null intent or a missing code is treated as cancelled, so PaySuccessEvent is posted
        // only for an explicit 0.
        int errCode = intent == null ? ERR_USER_CANCEL : intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
        if (errCode == ERR_OK) {
            EventBus.getDefault().post(new PaySuccessEvent());
        } else if (errCode == ERR_USER_CANCEL) {
            ToastUtil.getInstance(this).makeText(getString(R.string.appbase_wx_pay_cancelled));
        } else {
            ToastUtil.getInstance(this).makeText(getString(R.string.appbase_wx_pay_failed));
        }
        // Closes after every result, whether paid, cancelled or failed.
        finish();
    }
}
