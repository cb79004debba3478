/*
 * Splash screen for the patient app: supplies the loading layout, routes the guide step through
 * GuideViewActivity.start and opens the main screen when the splash finishes.
 */
package com.health.patient;

import android.content.Intent;

import com.health.im.SplashActivity;
import com.health.patient.main.MainActivityV2;
import com.galberex.center.R;

public class LoadingActivity extends SplashActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.loading;
    }

    @Override
    protected void startGuideViewActivity() {
        GuideViewActivity.start(this);
    }

    @Override
    protected void onSplashFinish() {
        Intent intent = new Intent(this, MainActivityV2.getMainClass(this));
        startActivity(intent);
    }
}
