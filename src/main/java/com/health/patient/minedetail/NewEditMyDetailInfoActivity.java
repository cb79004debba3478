/*
 * Shows the current user's profile for editing and handles the related account actions: saving
 * edits, changing the avatar, resetting the password and logging out. parseIntent takes the passed
 * PatientInfoModel and copies it into the base class's prescriptionPatientInfo, which the shared
 * edit UI works on. On back, any change is saved first. A successful save writes name, gender and
 * birthdate to MyInfoDB and shared preferences, posts a RefreshInfoEvent built from the saved
 * info, and closes the screen. Avatar picking is handed to UpdateAvatarDelegate, which reports
 * back through updateByUrl and the loading callbacks.
 */
package com.health.patient.minedetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.IMApplication;
import com.health.patient.IntentUtils;
import com.health.patient.tabmine.UpdateAvatarDelegate;
import com.health.patient.tabmine.UpdateAvatarDelegateBase;
import com.health.patient.thirdpartlogin.login.LoginActivityV2;
import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.evtario.appbase.patientdetail.EditPatientDetailAbstractActivity;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.mvp.logout.LogoutPresenter;
import com.evtario.mvp.logout.LogoutPresenterImpl;
import com.evtario.mvp.logout.LogoutView;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.xbcx.core.XApplication;
import com.seldafen.R;
import com.seldafen.event.RefreshAccountAvatarEvent;
import com.seldafen.event.RefreshInfoEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

public class NewEditMyDetailInfoActivity extends EditPatientDetailAbstractActivity implements
		UpdateAvatarDelegateBase.UpdateAvatarListener, UpdateAvatarDelegateBase.LoadingDelegate, LogoutView, View.OnClickListener{
	private static final String INTENT_KEY_PARAM_PATIENT_INFO = "patientModel";
	private static final String INTENT_KEY_PARAM_SHOW_AVATAR = "show_avatar";
	/**
	 * Always non-null once parseIntent has read a bundle, because a missing parcel is replaced by
	 * an empty model; initData and updateByUrl rely on this.
	 */
	private PatientInfoModel patientInfoModel;
	private LogoutPresenter mLogoutPresenter;
	private Dialog dialog;
    /**
     * Created in onCreate and needed by onActivityResult and changeIcon, so neither may run before
     * onCreate.
     */
    private UpdateAvatarDelegate mChangeIconDelegate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mChangeIconDelegate = new UpdateAvatarDelegate(this, this, this);
	}
	@Override
	public int getMainLayoutResId() {
		return com.galberex.center.R.layout.activity_edit_my_detail;
	}

	@Override
	protected void parseIntent() {
		Bundle bd = this.getIntent().getExtras();
		// Without extras there is no model to edit, so the screen finishes rather than showing
		// empty data.
		if (bd == null) {
			Logger.e(TAG, "Bundle is null!");
			this.finish();
		} else {
			this.patientXBid = XApplication.getCurrentUserXBId();

			patientInfoModel = bd.getParcelable(INTENT_KEY_PARAM_PATIENT_INFO);
			if (patientInfoModel == null) {
				Logger.d(TAG, "patientInfoModel is null!");
				patientInfoModel = new PatientInfoModel();
			}
			// The avatar row is hidden unless the caller passed true under the show_avatar key, as
			// start does with its showIcon argument.
			initChangeAvatarUI(bd.getBoolean(INTENT_KEY_PARAM_SHOW_AVATAR, false));
			translateToPrescriptionPatientInfo();
			// Runs after translateToPrescriptionPatientInfo, so anything it records sees the
			// converted values rather than the raw parcel.
			recordOldModel();
		}
	}

	@Override
	protected void initTitle() {
		decodeSystemTitle(com.health.im.R.string.title_detail_info,
				backClickListener);
		overrideTitleActionBtn(com.galberex.center.R.string.title_activity_change_password, rightBtnClickListener);
	}

	@Override
	protected void initData() {
		super.initData();
		mLogoutPresenter = new LogoutPresenterImpl(this, this);
		refreshUI();
		// Shows the avatar URL that came in the intent; updateByUrl later replaces it after a new
		// upload.
		loadPatientAvatar(patientInfoModel.getAvatar());
	}

	private final View.OnClickListener rightBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// The reset-password screen is opened for the last account used to log in, tagged with
			// "from_detail" as its source.
			String accountName = IntentUtils.getLastLoginAccount();
			IntentUtils.gotoResetPassword(NewEditMyDetailInfoActivity.this, accountName, NewEditMyDetailInfoActivity.this.getString(R.string.reset_password), "from_detail");

		}
	};

	public void doExit(View v) {
		// The confirm dialog is built once and kept in the field; later calls only show that same
		// instance again.
		if(null == dialog) {
			dialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext,
					getString(R.string.logout_tips), getString(com.evtario.appbase.R.string.common_cancel),
					getString(com.galberex.center.R.string.exit), null,
					new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
							// The server logout is requested and the local session is ended right
							// away, without waiting for logoutSuccess or setHttpException.
							mLogoutPresenter.logout();
							doLogoutSession();
						}
					}, 0, com.xbcx.library.R.color.text_enable_color);
		} else {
			dialog.show();
		}
	}

	protected void doLogoutSession(){
		IMApplication.getInstance().exitLogin(this);
	}

	@Override
	public void logoutSuccess(String result) {
		Logger.d(TAG, "logout Success: " + result);
        Intent intent =  new Intent(LoginActivityV2.getAction(this));
        // Limiting the intent to this app's package means only this app's login screen can answer
        // the implicit action.
        intent.setPackage(mContext.getPackageName());
        startActivity(intent);
	}

	@Override
	public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
	}

	@Override
	protected void backEvent() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Leaving with unsaved edits starts a save instead; the screen then closes from
		// onSavePrescriptionPatientSuccess, so a failed save keeps the user here.
		if (isChanged()) {
			savePatientDetailInfo();
		} else {
			super.onBackPressed();
		}
	}

	private void translateToPrescriptionPatientInfo(){
		prescriptionPatientInfo = new PrescriptionPatientInfo();
		prescriptionPatientInfo.setName(patientInfoModel.getName());
		prescriptionPatientInfo.setGender(patientInfoModel.getGender());
		prescriptionPatientInfo.setMobile(patientInfoModel.getMobile());
		prescriptionPatientInfo.setBirthdate(getBirthDayStr());
		prescriptionPatientInfo.setCard_no(patientInfoModel.getCard_no());
		prescriptionPatientInfo.setAddress(patientInfoModel.getAddress());
		prescriptionPatientInfo.setAddress_list(patientInfoModel.getAddress_list());
		prescriptionPatientInfo.setHas_chronic_disease(patientInfoModel.getHas_chronic_disease());
		prescriptionPatientInfo.setChronic_disease(patientInfoModel.getChronic_disease());
		prescriptionPatientInfo.setChronic_disease_list(patientInfoModel.getChronic_disease_list());
	}

	/**
	 * Builds "year-month-day" with no zero padding: a TimeInfo with year 90, month 4, date 7 gives
	 * "1990-5-7". A null birthdate gives an empty string.
	 */
	private String getBirthDayStr() {
		String birthdayStr = "";
		TimeInfo timeInfo = patientInfoModel.getBirthdate();
		if (timeInfo != null) {
			int mSelectYear = timeInfo.getYear() + 1900;
			int mSelectDay = timeInfo.getDate();
			// The year counts from 1900 and the month from 0 in TimeInfo, as getBirthdayFromStr
			// stores them.
			int mSelectMonth = timeInfo.getMonth() + 1;
			birthdayStr = mSelectYear + "-" + mSelectMonth + "-" + mSelectDay;
		}
		return birthdayStr;
	}

	/**
	 * Reverses getBirthDayStr: "1990-5-7" becomes year 90, month 4, date 7. Parts after the third
	 * are ignored, fewer parts leave the rest unset, and a non-numeric part makes Integer.parseInt
	 * throw NumberFormatException. An empty or null string gives null.
	 */
	private TimeInfo getBirthdayFromStr(String birthdayStr) {
		TimeInfo timeinfo = null;
		if (TextUtils.isEmpty(birthdayStr)) {
            timeinfo = null;
        } else {
			timeinfo = new TimeInfo();
			String[] birthStr = birthdayStr.split("-");
			for (int i = 0; i < birthStr.length; i++) {
				if (i == 0) {
					timeinfo.setYear(Integer.parseInt(birthStr[i]) - 1900);
				} else if (i == 1) {
					timeinfo.setMonth(Integer.parseInt(birthStr[i]) - 1);
				} else if (i == 2) {
					timeinfo.setDate(Integer.parseInt(birthStr[i]));
				}
			}
		}
		return timeinfo;
	}

	@Override
	public void onSavePrescriptionPatientSuccess(PrescriptionPatientInfo info) {
		ToastUtil.getInstance(this).makeText(getString(com.galberex.center.R.string.update_info_suc));
		// The returned info replaces the local copy before anything else, so the DB, preferences
		// and event all use the saved values.
		prescriptionPatientInfo = info;
		updateInfoToDB(prescriptionPatientInfo.getName(), prescriptionPatientInfo.getGender(), prescriptionPatientInfo.getBirthdate());
		AppSharedPreferencesHelper.setCurrentUserName(prescriptionPatientInfo.getName());
		// Listeners get a fresh PatientInfoModel rebuilt from the saved info; the avatar is not
		// carried into it.
		postEventBus(new RefreshInfoEvent(translateToPatientInfoModel(prescriptionPatientInfo)));
		finish();
	}


	private PatientInfoModel translateToPatientInfoModel(PrescriptionPatientInfo info){
		PatientInfoModel patientInfoModel = new PatientInfoModel();
		patientInfoModel.setName(info.getName());
		patientInfoModel.setGender(info.getGender());
		patientInfoModel.setMobile(info.getMobile());
		patientInfoModel.setBirthdate(getBirthdayFromStr(info.getBirthdate()));
		patientInfoModel.setCard_no(info.getCard_no());
		patientInfoModel.setAddress(info.getAddress());
		patientInfoModel.setAddress_list(info.getAddress_list());
		patientInfoModel.setHas_chronic_disease(info.getHas_chronic_disease());
		patientInfoModel.setChronic_disease(info.getChronic_disease());
		patientInfoModel.setChronic_disease_list(info.getChronic_disease_list());
		return patientInfoModel;
	}

	/**
	 * Each of the three columns is written on its own for the current uid; gender is stored as its
	 * decimal string.
	 */
	private void updateInfoToDB(String name, int gender, String birthdayStr) {
		MyInfoDB.getInstance(this).updateColumn(AppSharedPreferencesHelper.getCurrentUid(),
				MyInfoDB.Columns.PATIENT_NAME.getName(), name);
		MyInfoDB.getInstance(this).updateColumn(AppSharedPreferencesHelper.getCurrentUid(),
				MyInfoDB.Columns.GENDER.getName(), String.valueOf(gender));
		MyInfoDB.getInstance(this).updateColumn(AppSharedPreferencesHelper.getCurrentUid(),
				MyInfoDB.Columns.BIRTHDATE.getName(), birthdayStr);
	}
    private void loadPatientAvatar(String url){
        ImageView imageView = ButterKnife.findById(this, com.galberex.center.R.id.patient_icon);
        if (imageView != null) {
            ImageUtils.setAvatar(url, imageView, com.health.im.R.drawable.default_loading_image);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the avatar delegate handle results for activities it started; other
        // request codes go to the base class first.
        mChangeIconDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	protected String getDoctorGuid() {
		return "";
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
        patientInfoModel.setAvatar(url);
        // The image is reloaded even for an empty URL, but only a non-empty URL is posted to other
        // screens as the new account avatar.
        loadPatientAvatar(url);
		if (TextUtils.isEmpty(url)) {
			Logger.e(TAG, "Avatar url is empty!");
		} else {
			postEventBus(new RefreshAccountAvatarEvent(url));
		}
	}
    public void changeIcon(View view) {
        mChangeIconDelegate.showDialog();
    }

    private void initChangeAvatarUI(boolean showAvatar) {
        ButterKnife.findById(this, com.galberex.center.R.id.patient_icon_container).setVisibility(showAvatar ? View.VISIBLE : View.GONE);
    }

    /**
     * Launch entry point whose bundle keys match the ones parseIntent reads; showIcon controls
     * whether the avatar row is visible.
     */
    public static void start(Context context, Parcelable parcelable, boolean showIcon) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INTENT_KEY_PARAM_PATIENT_INFO, parcelable);
        bundle.putBoolean(INTENT_KEY_PARAM_SHOW_AVATAR, showIcon);
        Intent intent = new Intent();
        intent.setClass(context, NewEditMyDetailInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
