package com.health.patient.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.GuideViewActivity;
import com.health.patient.feedback.FeedbackActivity;
import com.health.patient.thirdpartlogin.login.LoginActivityV2;
import com.peachvalley.utils.UpdateUtil;
import com.evtario.appbase.share.GetShareAppConfigPresenterImpl;
import com.evtario.appbase.share.GetShareConfigContract;
import com.evtario.appbase.share.ShareConfigModel;
import com.evtario.appbase.share.SharePopupWindow;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AboutActivity extends PatientBaseActivity implements GetShareConfigContract.View{

    private static final String TAG = AboutActivity.class.getSimpleName();

    private UpdateUtil updateUtil;
    private SharePopupWindow mSharePopupWindow;

    private GetShareAppConfigPresenterImpl mGetShareAppConfigPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        initTitle();

        TextView versionName = findViewById(R.id.version_name);
        String mVersionName = SystemFunction.getVersionName(this);
        // Only the part before the first dash is kept. For a name starting with "D-", the text
        // after that dash is taken with its last character dropped, then cut at the next dash:
        // "D-2.3.1-beta" becomes "2.3.1-bet", then "2.3.1". For "2.3.1-release" the result is
        // "2.3.1", and a name without any dash is shown unchanged.
        int spliIndex = mVersionName.indexOf('-');
        if(spliIndex != -1){
            if(mVersionName.startsWith("D-")){
                mVersionName = mVersionName.substring(spliIndex + 1, mVersionName.length() - 1);
                spliIndex = mVersionName.indexOf("-");
                if(spliIndex != -1){
                    mVersionName = mVersionName.substring(0, spliIndex);
                }
            }else{
                mVersionName = mVersionName.substring(0, spliIndex);
            }
        }
        versionName.setText(getString(R.string.current_verison, mVersionName));

        TextView qrCodetips = findViewById(R.id.about_qr_code_tip_label);
        qrCodetips.setText(AppSharedPreferencesHelper.getAboutQrCode());

        TextView qrCodeContent = findViewById(R.id.label_hospital_name);
        String hospitalName = AppSharedPreferencesHelper.getAboutHospitalName();
        // An empty stored hospital name falls back to the application's name, so the label is
        // never blank.
        if(hospitalName.isEmpty()){
            hospitalName = getString(com.seldafen.R.string.app_name);
        }
        qrCodeContent.setText(hospitalName);

        // UpdateUtil is given the header image view. Its listener ignores environment choices. On
        // logout it ends the session, opens the login screen and finishes this screen so Back
        // cannot return here.
        updateUtil = new UpdateUtil(this,findViewById(R.id.iv_about_header), new UpdateUtil.OnEnvChooseListener() {
            @Override
            public void onEnvChoose() {

            }

            @Override
            public void doLogout() {
                AboutActivity.this.doLogoutSession();
                // The login screen's class is chosen at runtime by LoginActivityV2.getClass rather
                // than fixed here.
                AboutActivity.this.startActivity(new Intent(AboutActivity.this,
                        LoginActivityV2.getClass(AboutActivity.this)));
                AboutActivity.this.finish();
            }
        });

        TextView copyright = findViewById(R.id.copyright);
        copyright.setText(AppSharedPreferencesHelper.getCopyRight());

        mGetShareAppConfigPresenter = new GetShareAppConfigPresenterImpl(this, this);

        initNotificationSoundView();
    }

    /**
     * Initialize the title bar view.
     */
    private void initTitle() {
        decodeSystemTitle(com.seldafen.R.string.about, backClickListener);
        // The share button appears only when the stored flag is set. The flag defaults to false
        // when nothing is stored.
        if (isShowShareIcon()) {
            overrideTitleActionBtn(com.seldafen.R.string.share_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter is created later in onCreate, but it is only used when the
                    // button is clicked, by which time it exists.
                    mGetShareAppConfigPresenter.getShareConfig();
                }
            });
        }
    }

    private boolean isShowShareIcon() {
        return AppSharedPreferencesHelper.isShowShareIcon(false);
    }

    // This and the other public methods taking a View have click-handler signatures and are not
    // called from this class.
    public void doFeedback(View view) {
        startActivityBase(FeedbackActivity.class, null);
    }

    public void doUpgrade(View view){
        updateUtil.checkUp(true,true);
    }

    /**
     * Opens the guide pages from the settings screen.
     */
    public void gotoWelcomePage(View view) {
        GuideViewActivity.startFromSetting(this);
    }

    @Override
    public void showProgress() {
        showLoadingView(getString(com.seldafen.R.string.loading));
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public boolean isActive() {
        // Reports the activity as inactive once it has started finishing.
        return !isFinishing();
    }

    @Override
    public void showErrorResponsePrompt(String errorMsg) {
        ToastUtil.getInstance(mContext).promptServerError(errorMsg);
    }

    @Override
    public void showShareWay(ShareConfigModel shareConfigModel) {
        showShareView(shareConfigModel);
    }

    private void showShareView(ShareConfigModel shareConfigModel){
        // The popup is built once, using the first share config received. Later clicks reuse it,
        // and newer configs are not passed in.
        if(mSharePopupWindow == null){
            mSharePopupWindow = new SharePopupWindow(this, shareConfigModel);
        }
        // The popup is shown at the bottom centre of the activity's content view.
        mSharePopupWindow.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initNotificationSoundView() {
        // Show the current status.
        CheckBox soundControlView = findViewById(R.id.notification_sound_open);
        boolean openState = AppSharedPreferencesHelper.isNotificationSoundOpened();
        // Reflects the stored sound setting each time the screen is created.
        soundControlView.setChecked(openState);
    }

    public void setNotificationSound(View view) {
        // Clicks from any view other than a CheckBox are logged and change nothing.
        if (!(view instanceof CheckBox)) {
            Logger.e(TAG, "setNotificationSound, unexpected view clicked.");
            return;
        }

        CheckBox checkBox = (CheckBox)view;
        boolean status = checkBox.isChecked();

        // Stores the checkbox's state after the click, so the saved flag follows what the user
        // sees.
        AppSharedPreferencesHelper.setNotificationSound(status);
    }
}
