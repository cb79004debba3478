package com.evtario.patientbase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evtario.appbase.AppBaseActivity;
import com.health.im.IMApplication;
import com.seldafen.http.ErrorCodeManager;
import com.seldafen.http.ServerResponseErrorAlert;
import com.seldafen.util.ToastUtil;

/**
 * The base of the patient app's screens: the common handling of server error codes, starting
 * screens for a result and whether the screen is in front.
 */
public class PatientBaseActivity extends AppBaseActivity {

    /**
     * True while the screen is resumed (in front of the user).
     */
    protected boolean isActive;

    /**
     * isActive turns true only after the base class has finished resuming.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so code run while pausing already sees the screen as not
        // in front.
        isActive = false;
        super.onPause();
    }

    /**
     * The cast is unchecked. Asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Ends the session on this device (stored sign-in cleared, screens closed).
     */
    protected void doLogoutSession() {
        IMApplication.getInstance().exitLogin(this);
    }

    protected void showMsg(int resId) {
        ToastUtil.getInstance(this).makeText(resId);
    }

    /**
     * Handles a failed response code: an invalid token opens the sign-in screen, a pending server
     * alert is shown, any other code shows the server's description.
     */
    protected void checkCommonError(int code, String codeDesc) {
        // The sign-in path needs PatientBaseApplication, where gotoLogin is declared. Under any
        // other application an invalid token falls through to the alert or the server-error
        // prompt.
        if (code == ErrorCodeManager.TOKEN_INVALID && getApplication() instanceof PatientBaseApplication) {
            // An empty description shows no toast, and the sign-in screen still opens.
            if (!TextUtils.isEmpty(codeDesc)) {
                ToastUtil.getInstance(this).makeText(codeDesc);
            }
            ((PatientBaseApplication) getApplication()).gotoLogin(this);
        } else if (ServerResponseErrorAlert.isShowErrorAlert()) {
            ServerResponseErrorAlert.showAlert(this);
        } else {
            ToastUtil.getInstance(this).promptServerError(codeDesc);
        }
    }

    protected void startActivityForResultBase(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(encodeSystemTitle(intent), requestCode);
    }

    /**
     * Finishes the screen with the result code and the bundle as the result's extras.
     */
    protected void backForResultBase(int resultCode, Bundle bundle) {
        // An intent is returned even without a bundle, so the caller gets non-null data with the
        // result code.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        setResult(resultCode, intent);
        finish();
    }
}
