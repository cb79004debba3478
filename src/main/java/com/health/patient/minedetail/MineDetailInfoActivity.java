/*
 * Shows a patient's profile (avatar, name, gender, birthday, phone and invitation code) from a
 * PatientInfoModel passed in the launching intent, and sends taps on each editable row to
 * MineDetailInfoUpdateActivity with an update-type string. Edits come back as RefreshInfoEvent or
 * RefreshReferralEvent on the event bus; they are merged into the held model and redrawn by
 * refreshUI. Avatar changes go through UpdateAvatarDelegate, which needs onActivityResult
 * forwarded to it and reports the new URL through updateByUrl. Logout runs through LogoutPresenter
 * and then opens the login screen. When opened from the perfect-info flow, back returns a result
 * saying whether name, gender and birthday are all filled in.
 */
package com.health.patient.minedetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.tabmine.UpdateAvatarDelegate;
import com.health.patient.tabmine.UpdateAvatarDelegateBase;
import com.health.patient.thirdpartlogin.login.LoginActivityV2;
import com.health.patient.updateInfo.MineDetailInfoUpdateActivity;
import com.peachvalley.utils.ImageUtils;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.mvp.logout.LogoutPresenter;
import com.evtario.mvp.logout.LogoutPresenterImpl;
import com.evtario.mvp.logout.LogoutView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.seldafen.R;
import com.seldafen.event.RefreshAccountAvatarEvent;
import com.seldafen.event.RefreshInfoEvent;
import com.seldafen.event.RefreshReferralEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

/**
 * One instance serves as the avatar delegate's loading and result callback, the view for both the
 * update and logout presenters, and the click listener for the profile rows.
 */
public class MineDetailInfoActivity extends PatientBaseActivity implements UpdateAvatarDelegateBase.LoadingDelegate, UpdateAvatarDelegateBase.UpdateAvatarListener, UpdateInfoView, LogoutView, View.OnClickListener {

    /**
     * Extra key whose value onBackPressed compares with INTENT_KEY_FROM_TYPE_PERFECT_INFO to
     * decide whether back returns a result.
     */
    public static final String INTENT_KEY_FROM_TYPE = "from_type";
    public static final String INTENT_KEY_FROM_TYPE_PERFECT_INFO = "from_type_perfect_info";

    private static final String TAG = MineDetailInfoActivity.class.getSimpleName();

    public static final String INTENT_KEY_PARAM_PATIENT_INFO = "patientModel";
    /**
     * Only start() sets this extra; if it is absent the avatar row stays hidden.
     */
    private static final String INTENT_KEY_PARAM_SHOW_AVATAR = "show_avatar";

    /**
     * The displayed model, changed in place by bus events and avatar updates; it stays null when
     * the intent has no extras or no parcelable under the key, and then refreshUI leaves every
     * view untouched.
     */
    private PatientInfoModel mOldModel;

    private TextView patient_name_content;
    private TextView patient_sex_content;
    private TextView patient_birthday_content;
    private TextView patient_phone_content;
    private LinearLayout mIninvitationCodePanel;
    private TextView mInvitationCode;
    private ImageView mInvitationCodeRightArrow;
    private LogoutPresenter mLogoutPresenter;
    private Dialog logoutDialog;

    /**
     * Birthday formatted by refreshUI as year-month-day, with the month 1-based.
     */
    private String mOldbirthdayStr;
    private String mFromType;
    /**
     * Created at the end of onCreate; onActivityResult and changeIcon both call into it.
     */
    private UpdateAvatarDelegate mChangeIconDelegate;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_mine_detail);
        // Launching without extras is allowed; the avatar row is then hidden and the model stays
        // null.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mOldModel = bd.getParcelable(INTENT_KEY_PARAM_PATIENT_INFO);
            mFromType = bd.getString(INTENT_KEY_FROM_TYPE);
            boolean showAvatar = bd.getBoolean(INTENT_KEY_PARAM_SHOW_AVATAR, false);
            // This looks up a view, so it must run after setContentView.
            initChangeAvatarUI(showAvatar);
        } else {
            initChangeAvatarUI(false);
        }
        initTitle();
        patient_name_content = (TextView) findViewById(com.health.im.R.id.patient_name_content);
        patient_sex_content = (TextView) findViewById(com.health.im.R.id.patient_sex_content);
        patient_birthday_content = (TextView) findViewById(com.galberex.center.R.id.patient_birthday_content);
        patient_phone_content = (TextView) findViewById(com.health.im.R.id.patient_phone_content);
        findViewById(com.health.im.R.id.name_rl).setOnClickListener(this);
        findViewById(com.galberex.center.R.id.sex_rl).setOnClickListener(this);
        findViewById(com.galberex.center.R.id.birthday_rl).setOnClickListener(this);
        mIninvitationCodePanel = (LinearLayout) findViewById(com.galberex.center.R.id.invitation_code_rl);
        mInvitationCode = (TextView) findViewById(com.galberex.center.R.id.invitation_code);
        mInvitationCodeRightArrow = (ImageView) findViewById(com.galberex.center.R.id.invitation_code_right_arrow);
        // refreshUI writes into the fields found above, so it has to come after those lookups.
        refreshUI();

        mLogoutPresenter = new LogoutPresenterImpl(this, this);

        mChangeIconDelegate = new UpdateAvatarDelegate(this, this, this);

    }

    private void initTitle() {
        // The title's back button goes to backClickListener, and the right action button opens the
        // password reset screen.
        decodeSystemTitle(com.health.im.R.string.title_detail_info, backClickListener);
        overrideTitleActionBtn(com.galberex.center.R.string.title_activity_change_password,rightBtnClickListener);

    }

    /**
     * Copies every shown field from mOldModel into the views; it is called again after each merge,
     * so it must stay safe to repeat.
     */
    private void refreshUI() {
        if (mOldModel != null) {
            ImageView patientIcon = ButterKnife.findById(this, com.galberex.center.R.id.patient_icon);
            if (patientIcon != null) {
                ImageUtils.setAvatar(mOldModel.getAvatar(), patientIcon, com.health.im.R.drawable.default_loading_image);
            }


            patient_name_content.setText(mOldModel.getName());
            int gender = mOldModel.getGender();

            // Gender 0 shows as unknown, 1 as man, and any other value as woman.
            if (gender == 0) {
                patient_sex_content.setText(getString(R.string.gender_unkonw));
            } else {
                patient_sex_content.setText(mOldModel.getGender() == 1? getString(R.string.gender_man):getString(R.string.gender_woman));
            }

            patient_phone_content.setText(mOldModel.getMobile());

            TimeInfo timeInfo = mOldModel.getBirthdate();
            if (timeInfo != null) {
                int mSelectYear = timeInfo.getYear() + 1900;
                int mSelectDay = timeInfo.getDate();
                // TimeInfo's year counts from 1900 and its month from 0, so a year of 90, a month of
                // 2 and a date of 5 show as "1990-3-5".
                int mSelectMonth = (timeInfo.getMonth())+1; //月份从0开始，所以+1
                mOldbirthdayStr = mSelectYear+ "-" + mSelectMonth + "-" + mSelectDay;
                // The formatted string is stored back on the model because saveBackForResult
                // checks the birthday through it.
                mOldModel.setBrithdayStr(mOldbirthdayStr);
                patient_birthday_content.setText(mOldbirthdayStr);
            }
            int referralStatus = mOldModel.getReferral_status();
            // 0: no invitation code, 1: not yet filled in, 2: already filled in
            switch (referralStatus){
                case 0:
                    mIninvitationCodePanel.setVisibility(View.GONE);
                    // Removing the listener as well as hiding the row keeps a gone row from
                    // starting an edit.
                    mIninvitationCodePanel.setOnClickListener(null);
                    break;
                case 1:
                    mIninvitationCodePanel.setVisibility(View.VISIBLE);
                    mIninvitationCodePanel.setOnClickListener(this);
                    break;
                case 2:
                    mIninvitationCodePanel.setOnClickListener(null);
                    mIninvitationCodePanel.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the row's layout while showing the saved
                    // code as read-only.
                    mInvitationCodeRightArrow.setVisibility(View.INVISIBLE);
                    mInvitationCode.setText(mOldModel.getReferral());
                    break;
                // Unknown statuses leave the panel as the layout or an earlier refresh set it.
                default:

                    break;

            }
        }
    }


    private final View.OnClickListener rightBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The last login account is handed to the reset screen, tagged with the "from_detail"
            // source.
            String accountName = IntentUtils.getLastLoginAccount();
            IntentUtils.gotoResetPassword(MineDetailInfoActivity.this, accountName, getString(R.string.reset_password), "from_detail");
        }
    };

    /**
     * The confirm dialog is built once, on the first call, and cached; later calls only show it
     * again.
     */
    public void doExit(View v) {
        if (null == logoutDialog) {
            logoutDialog = MyDialogFactory.getDialogFactory()
                    .showCommonDialog(mContext, getString(R.string.logout_tips), getString(com.evtario.appbase.R.string.common_cancel),
                            getString(com.galberex.center.R.string.exit), null, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Local session cleanup runs right after the logout request is sent,
                            // without waiting for logoutSuccess.
                            logoutDialog.dismiss();
                            mLogoutPresenter.logout();
                            doLogoutSession();
                        }
                    }, 0, com.xbcx.library.R.color.text_enable_color);
        } else {
            logoutDialog.show();
        }
    }

    public void doDeleteUser(View v) {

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
    public void logoutSuccess(String result) {
        Logger.d(TAG, "logout Success: " + result);
        // The login screen is opened by action, and setPackage limits the implicit intent to this
        // app's own components.
        Intent intent = new Intent(LoginActivityV2.getAction(this));
        intent.setPackage(mContext.getPackageName());
        startActivity(intent);
    }

    @Override
    public void updateInfoFinish(String result) {
        // Shows a success toast and closes this screen after an update reported to this view.
        ToastUtil.getInstance(this).makeText(com.galberex.center.R.string.update_info_suc);
        finish();
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void updateInvitationCodeSuccess(String result) {

    }

    @Override
    public void updateInvitationCodeFailure(String error) {

    }


    @Override
    public void onClick(View v) {
        // Maps each row id to the update type that MineDetailInfoUpdateActivity is started with;
        // the invitation row only has this listener while referral status is 1.
        int vid = v.getId();
        if (vid == com.health.im.R.id.name_rl) {
            startUpdateInfoActivity("update_name");
        } else if (vid == com.galberex.center.R.id.sex_rl) {
            startUpdateInfoActivity("update_sex");
        } else if (vid == com.galberex.center.R.id.birthday_rl) {
            startUpdateInfoActivity("update_birthday");
        } else if (vid == com.galberex.center.R.id.invitation_code_rl) {
            startUpdateInfoActivity("update_invitation_code");
        }


    }

    private void startUpdateInfoActivity(String type) {
        Bundle bd = new Bundle();
        // The current model goes along so the editor starts from the values shown here.
        bd.putParcelable(INTENT_KEY_PARAM_PATIENT_INFO, mOldModel);
        bd.putString("update_type", type);
        startActivityBase(MineDetailInfoUpdateActivity.class, bd);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only name, gender and birthdate are merged, and other model fields keep their values;
        // events that arrive while the model is null are dropped.
        if (event instanceof RefreshInfoEvent) {
            Object dataModel = ((RefreshInfoEvent) event).getmMoInfoModel();
            if (dataModel instanceof PatientInfoModel) {
                PatientInfoModel tmpModel = (PatientInfoModel) dataModel;
                if (mOldModel != null) {
                    mOldModel.setName(tmpModel.getName());
                    mOldModel.setGender(tmpModel.getGender());
                    mOldModel.setBirthdate(tmpModel.getBirthdate());
                    // The shared current user name is updated too, so other screens see the new
                    // name.
                    AppSharedPreferencesHelper.setCurrentUserName(tmpModel.getName());
                    refreshUI();
                }
            }
        } else if(event instanceof RefreshReferralEvent) {
            Object dataModel = ((RefreshReferralEvent) event).getmMoInfoModel();
            if (dataModel instanceof PatientInfoModel) {
                PatientInfoModel tmpModel = (PatientInfoModel) dataModel;
                if (mOldModel != null) {
                    // Only the referral code and its status are merged, which can switch the
                    // invitation row from editable to read-only on the next refresh.
                    mOldModel.setReferral(tmpModel.getReferral());
                    mOldModel.setReferral_status(tmpModel.getReferral_status());
                    AppSharedPreferencesHelper.setCurrentUserName(tmpModel.getName());
                    refreshUI();
                }
            }
        }else {
            // Events this screen does not handle go on to the base activity.
            super.onEventMainThread(event);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the perfect-info flow returns a result; with no model there is nothing to check, so
        // back behaves normally.
        if (INTENT_KEY_FROM_TYPE_PERFECT_INFO.equals(mFromType)) {
            if (mOldModel == null) {
                super.onBackPressed();
            } else {
                saveBackForResult();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void backEvent() {
        // Routes the title bar's back action through onBackPressed so it follows the same result
        // rule.
        onBackPressed();
    }

    private void saveBackForResult() {
        boolean needApplyRightNow = false;
        // For example, birthday "1990-3-5", gender 1 and a non-empty name give true, while gender
        // 0 or no birthday string gives false; the birthday string only exists if refreshUI found
        // a birthdate.
        if (StringUtil.isEmpty(mOldModel.getBrithdayStr()) || mOldModel.getGender() <= 0 || StringUtil.isEmpty(mOldModel.getName())) {
            needApplyRightNow = false;
        }else {
            needApplyRightNow = true;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_apply_right_now", needApplyRightNow);
        // RESULT_OK is returned in both cases; the caller reads need_apply_right_now to decide
        // what to do next.
        backForResultBase(Activity.RESULT_OK, bundle);
    }


    /**
     * 更改头像
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the delegate handle results from the screens it started for picking the
        // new avatar.
        mChangeIconDelegate.onActivityResult(requestCode, resultCode, data);
    }

    public void changeIcon(View view) {
        // Opens the delegate's dialog, which starts the avatar change that ends in updateByUrl.
        mChangeIconDelegate.showDialog();
    }


    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }

    @Override
    public void updateByUrl(String url) {
        // The model and avatar view are updated even for an empty URL, but only a non-empty URL is
        // broadcast through RefreshAccountAvatarEvent.
        mOldModel.setAvatar(url);
        ImageView patientIcon = ButterKnife.findById(this, com.galberex.center.R.id.patient_icon);
        if (patientIcon != null) {
            ImageUtils.setAvatar(mOldModel.getAvatar(), patientIcon, com.health.im.R.drawable.default_loading_image);
        }

        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "Avatar url is empty!");
        } else {
            postEventBus(new RefreshAccountAvatarEvent(url));
        }
    }

    private void initChangeAvatarUI(boolean showAvatar) {
        View itemView = ButterKnife.findById(this, com.galberex.center.R.id.patient_icon_container);
        // Hides the whole avatar row, not just the image, when the caller did not ask for it.
        itemView.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
    }

    /**
     * Launcher that packs the model and the avatar flag into the extras onCreate reads; it sets no
     * from_type, so back from here returns no result.
     */
    public static void start(Context context, Parcelable parcelable, boolean showAvatar) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INTENT_KEY_PARAM_PATIENT_INFO, parcelable);
        bundle.putBoolean(INTENT_KEY_PARAM_SHOW_AVATAR, showAvatar);
        Intent intent = new Intent();
        intent.setClass(context, MineDetailInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


}
