/*
 * Shows a screen of home-page entries and acts as the view for a navigation presenter. Item taps
 * go through doPageNavigation or gotoItemTarget to the presenter, which calls back one of the
 * navigate methods here; each of those starts a target screen with its own extras. Page items come
 * from the launching intent in onCreate or from the protected refresh helpers, which reload by
 * category from PatientUtil; all of them refill the one mPageItems list in place. GPS provider
 * state and location results are read here and handed to the presenter, which decides what to do
 * next. Several targets are gated on a login check, and a few report statistics using a shared
 * timestamp.
 */
package com.health.patient.navigation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.about.AboutActivity;
import com.health.patient.appointmentlist.AppointmentListActivity;
import com.health.patient.askdoctor.AddAskActivity;
import com.health.patient.askdoctor.AskDoctorListActivity;
import com.health.patient.bill.MyBillActivity;
import com.health.patient.boxexamination.BoxExaminationActivity;
import com.health.patient.dailyAttendance.v.DailyAttendanceActivity;
import com.health.patient.departmentlist.SpecialDepartmentActivity;
import com.health.patient.departmentlist.SpecialDepartmentActivityV2;
import com.health.patient.paydeposit.PayDepositActivity;
import com.health.patient.dongdali.vaccinemanage.VaccineManagerActivity;
import com.health.patient.favorite.FavoriteActivity;
import com.health.patient.feedback.FeedbackActivity;
import com.health.patient.healthrecord.v.HealthRecordActivity;
import com.health.patient.hosdetail.HospitalHelperActivity;
import com.health.patient.hospitalappointment.HospitalAppointmentListActivity;
import com.health.patient.inpatientappoinment.InpatientAppoinmentActivity;
import com.health.patient.invoice.v.activity.ReceiptNotPrintListActivity;
import com.health.patient.medicalcardrechargeInfo.MedicalCardRechargeInfoActivity;
import com.health.patient.medicationreminder.list.MedicationReminderListActivity;
import com.health.patient.myappointmenttab.AppointmentTabActivity;
import com.health.patient.myask.MyAskListActivity;
import com.health.patient.mycurrentappointment.CurrentAppointmentTabActivity;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.mydrugorder.DrugOrderConfig;
import com.health.patient.networkhospital.list.DiseaseOrderListActivity;
import com.health.patient.psychological.SimpleInformationActivity;
import com.health.patient.query.bill.QueryHospitalBillActivity;
import com.health.patient.query.check.ReservationCheckActivity;
import com.health.patient.query.paydeposit.QueryPayDepositActivity;
import com.health.patient.query.questionnaire.HospitalQuestionnaireActivity;
import com.health.patient.query.report.QueryHospitalReportActivity;
import com.health.patient.signhistory.v.activity.SignDateActivity;
import com.health.patient.steps.TodayStepsActivity;
import com.health.patient.tabInternetDoctor.InternetDoctorActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.thirdpartlogin.associate.AssociateThirdPartActivity;
import com.health.patient.tijianinfo.TijianInfoActivity;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.health.patient.videodiagnosis.PatientVideoDiagnosisActivity;
import com.health.patient.waitingqueue.WaitingQueueActivity;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.appbase.bj114register.list.AppointmentRecordActivity;
import com.evtario.mvp.myprescription.MyPrescriptionListActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.statistics.StatisticsUtils;
import com.xbcx.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is built in onCreate with this same instance passed for all three constructor
 * arguments, so every delegating method below depends on onCreate having run first.
 */
public class NavigationActivity extends PatientBaseActivity implements NavigationContract.View,
		CheckRegistrableContract.View {

	private static final String TAG = NavigationActivity.class.getSimpleName();

	/**
	 * Set only when the launching intent has extras; otherwise it stays null, and getNavTitle
	 * returns null.
	 */
	private String mNavigateTitle;
	/**
	 * Read from the "function_id" extra, with the same null rule as the title.
	 */
	private String mFunctionID;

	//展示页面的元素集合
	private final List<FirstPageItemListModel> mPageItems = new ArrayList<>();

	//上次上报统计事件的时间
	private long mLastTime;
	/**
	 * Built once on first use; later prompts reuse and re-show this instance.
	 */
	private Dialog mGPSPromptDialog;
	private Dialog mAppointmentDialog;
	/**
	 * Unlike the other two dialogs, a new one is made on every call; the field only holds the
	 * latest, so its click listener can dismiss it.
	 */
	private Dialog devTipDialog;
	//所有展示元素的点击事件都交由presenter处理
	private NavigationContract.UserActionsListener mNavigationPresenter;

	protected String getNavTitle() {
		return mNavigateTitle;
	}

	protected String getFunctionID() {
		return mFunctionID;
	}

	/**
	 * Returns the live list, not a copy, so any later refresh changes what an earlier caller
	 * holds.
	 */
	protected List<FirstPageItemListModel> getPageItem() {
		return mPageItems;
	}

	/**
	 * Reloads the "cardview" category, replacing whatever was shown, and returns the same list
	 * object as getPageItem.
	 */
	protected List<FirstPageItemListModel> getCardViewItem() {
		setIncomingData(PatientUtil.loadCardViewPageItem(this, "cardview"));
		return mPageItems;
	}

	/**
	 * Same reload as getRefreshedItem, but for the "tophomepage" category.
	 */
	protected List<FirstPageItemListModel> getTopRefreshedItem() {
		return getRefreshedItem("tophomepage");
	}

	/**
	 * Default refresh uses the "homepage" category.
	 */
	protected List<FirstPageItemListModel> getRefreshedItem() {
		return getRefreshedItem("homepage");
	}

	/**
	 * The category string is passed straight to PatientUtil.loadPageItem; the result replaces the
	 * current items.
	 */
	protected List<FirstPageItemListModel> getRefreshedItem(String category) {
		setIncomingData(PatientUtil.loadPageItem(this, category));
		return mPageItems;
	}

	/**
	 * 用传入的元素替换当前展示数据
	 */
	private void setIncomingData(List<FirstPageItemListModel> items) {
		// Clearing first means a null load leaves the list empty instead of keeping stale entries.
		mPageItems.clear();
		if (items != null) {
			mPageItems.addAll(items);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		//获取上级传递过来的展示数据
		if (bundle != null) {
			// The extra must be an ArrayList of page items for this raw cast to work; a missing
			// key gives null, which leaves the list empty.
			setIncomingData((ArrayList) bundle
					.getSerializable("NAVIGATION_DATA"));

			mNavigateTitle = bundle.getString("NAVIGATION_TITLE");
			mFunctionID = bundle.getString("function_id");

			Logger.d(TAG, "onCreate, item size = " + mPageItems.size());
		}
		// Created whether or not extras were present, so the presenter always exists once onCreate
		// returns.
		mNavigationPresenter = new NavigationPresenterImpl(this, this, this);
	}

	/**
	 * 跳转到子页签
	 */
	@Override
	public boolean gotoSubCategory(String type, String title) {
		// Returns whatever IntentUtils reports, letting the presenter know whether the
		// sub-category screen was opened.
		return IntentUtils.gotoCategoryNavigationActivity(this, type, title);
	}

	@Override
	public void openLocationUrl(String locationUrl) {
		// The web view reads the target address from the "url" extra.
		Intent intent = new Intent(this, WebViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", locationUrl);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void showGpsPromptUi() {
		// The first call builds the dialog through the factory; later calls only call show() on
		// the cached instance.
		if (mGPSPromptDialog == null) {
			mGPSPromptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
					mContext, getString(R.string.dialog_gps_content),
					getString(com.evtario.appbase.R.string.common_cancel),
					getString(R.string.dialog_btn_setting), null,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The prompt is dismissed before the system location settings screen
							// is opened.
							mGPSPromptDialog.dismiss();
							showGpsSettingUi();
						}
					}, 0, com.xbcx.library.R.color.text_enable_color);
		} else {
			mGPSPromptDialog.show();
		}
	}

	@Override
	public void navigateToBedAppointment() {
		Bundle bd = new Bundle();
		// InpatientAppoinmentActivity is shared by three entry points that differ only in this
		// string: "2" here, "3" for ambulance and "4" for nurse reservation.
		bd.putString("from_type", "2");
		this.startActivityBase(InpatientAppoinmentActivity.class, bd);
	}

	@Override
	public void navigateToExamAppointment() {
		Bundle bundle = new Bundle();
		// Uses the int key "fromType", not the string "from_type". Query screens pass 1, 2, 4 and
		// 5; this one passes 3.
		bundle.putInt("fromType", 3);
		this.startActivityBase(ReservationCheckActivity.class, bundle);
	}

	@Override
	public void navigateToAmbulanceAppointment() {
		Bundle bd = new Bundle();
		bd.putString("from_type", "3");
		this.startActivityBase(InpatientAppoinmentActivity.class, bd);
	}

	@Override
	public void navigateToDrugOrder() {
		// DrugOrderConfig picks the target class, and it is started with no extras.
		DrugOrderConfig drugOrderConfig = new DrugOrderConfig(this);
		startActivityBase(drugOrderConfig.getTargetActivity(), null);
	}

	@Override
	public void navigateToMyPrescription() {
		Bundle bundle = new Bundle();
		// Explicitly false for this entry point.
		bundle.putBoolean("intent_key_from_doctor", false);
		startActivityBase(MyPrescriptionListActivity.class, bundle);
	}

	@Override
	public void navigateToFindDoctors() {
		Intent subIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("backicon", true);
		subIntent.setClass(this, TabSearchDoctorActivity.class);
		// CLEAR_TOP makes an existing search screen in the task come forward with the activities
		// above it removed, instead of stacking a new copy.
		subIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		subIntent.putExtras(bundle);
		startActivity(subIntent);
	}

	@Override
	public void navigateToDialerUI(String telephone) {
		// A null or empty number is only logged; no call screen opens.
		if (TextUtils.isEmpty(telephone)) {
			Logger.e("emergency telephone number is null");
		} else {
			UiUtils.emitCalling(this, telephone);
		}
	}

	@Override
	public void navigateToHospitalProfile() {

	}

	@Override
	public void navigateToAdvisory(String title) {
		// The common list screen is chosen by a code string and an int: "9" with 2 here, and "1",
		// "3" and "2" with 1 in the next three methods.
		IntentUtils.gotoCommonListIssued(this, "9", 2, title);
	}

	@Override
	public void navigateToServiceWenXin(String title) {
		IntentUtils.gotoCommonListIssued(this, "1", 1, title);
	}

	@Override
	public void navigateToProcessDeal(String title) {
		IntentUtils.gotoCommonListIssued(this, "3", 1, title);
	}

	@Override
	public void navigateToJiankangZhiShi(String title) {
		IntentUtils.gotoCommonListIssued(this, "2", 1, title);
	}

	@Override
	public void navigateToSpecialDepartmentActivity() {
		startActivityBase(SpecialDepartmentActivity.class, null);
	}

	@Override
	public void navigateToSpecialDepartmentActivityV2() {
		startActivityBase(SpecialDepartmentActivityV2.class, null);
	}

	@Override
	public void showDevingTipDialog(String functionId) {
		devTipDialog = MyDialogFactory.getDialogFactory()
				.showCommonDialog(this,
						getString(R.string.dialog_msg_deving,
								FirstPageItemInfo.getTitle(this, functionId)),
						null, getString(com.xbcx.library.R.string.dialog_i_know), null,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								devTipDialog.dismiss();
							}
						}, 0, 0);
	}

	@Override
	public void navigateToSignDateActivity() {
		// When checkIsLoging returns false, nothing is started here.
		if (PatientHelper.checkIsLoging(this)) {
			startActivityBase(SignDateActivity.class, null);
		}
	}

	@Override
	public void navigateToDailyAttendanceActivity() {
		if (PatientHelper.checkIsLoging(this)) {
			startActivityBase(DailyAttendanceActivity.class, null);
		}
	}

	@Override
	public void gotoMyOrder() {
		IntentUtils.gotoMyOrderActivity(this);
	}

	/**
	 * Opens the system location settings screen in a new task.
	 */
	private void showGpsSettingUi() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// A device with no activity for this action throws ActivityNotFoundException; it is caught
		// so the tap simply does nothing.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
		}
	}

	protected void doPageNavigation(FirstPageItemInfo itemInfo) {
		// Item taps are forwarded to the presenter, which calls back one of the navigate methods.
		mNavigationPresenter.doPageNavigation(itemInfo);
	}

	/**
	 * 将页面导航交由presenter处理
	 * @return <tt>true</tt> 消耗了该事件.
	 */
	protected boolean gotoItemTarget(String functionId, String title) {
		// Returns the presenter's answer: true means it handled the event.
		return mNavigationPresenter.gotoItemTarget(functionId, title);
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
	public void navigateToCurrentAppointment(String mesg) {
		// The toast appears only for a non-empty message; the doctor picker always opens, tagged
		// "from_current_appointment" rather than the "from_appointment" used by
		// navigateToAppointment.
		if (!TextUtils.isEmpty(mesg)) {
			ToastUtil.getInstance(this).makeText(mesg);
		}
		IntentUtils.pickDoctorForAppointment(this, "from_current_appointment");
	}

	@Override
	public void showOfflineAppointment() {
		// Same lazy build-then-reshow pattern as the GPS prompt.
		if (mAppointmentDialog == null) {
			mAppointmentDialog = MyDialogFactory.getDialogFactory()
					.showCommonDialog(mContext,
							this.getString(R.string.dialog_msg_appointment_offline),
							null, this.getString(R.string.feedback_dialog_know), null,
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									mAppointmentDialog.dismiss();
								}
							}, 0, com.xbcx.library.R.color.text_enable_color);
		} else {
			mAppointmentDialog.show();
		}
	}

	@Override
	public void setHttpException(String info) {
		ToastUtil.getInstance(this).promptServerError(info);
	}

	@Override
	public void onGetLocalPositionSuccess(BDLocation location, String latitude,
			String longitude) {
		// The device's current coordinates are the origin; the destination latitude and longitude
		// strings go to the presenter unchanged.
		final double latiOrigin = location.getLatitude();
		final double longiOrigin = location.getLongitude();

		mNavigationPresenter.handleLocationNavigation(latiOrigin, longiOrigin, latitude,
				longitude);
	}

	/**
	 * The one-method hook that navigateToHosDetail calls.
	 */
	public interface GotoZonghefuzuCallback {
		void go();
	}

	/**
	 * Static, so one callback is shared by every instance; while it is null, navigateToHosDetail
	 * does nothing.
	 */
	public static GotoZonghefuzuCallback gotoZonghefuzuCallback;

	@Override
	public void navigateToZiWoZhenDuan() {
		String baseUrl = SystemFunction.getSearchUrl();
		String targetTitle = this.getString(R.string.first_page_title_ziwozhenduan);
		PatientUiUtils.gotoWebViewActivity(this, targetTitle, baseUrl);
	}

	@Override
	public void navigateToCustomerServiceChat() {
		// The chat opens with type 1 for the stored customer-service user, and its nickname is
		// looked up by the same user id.
		String xbkpUser = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
		ActivityType.launchChatActivity(this, 1, xbkpUser, AppSharedPreferencesHelper.getKnownNickName(xbkpUser));
	}

	@Override
	public void navigateToDoctorList() {
		Bundle bd = new Bundle();
		// Here "from_type" is an int 3, while the inpatient screens put a string under the same
		// key.
		bd.putInt("from_type", 3);
		startActivityBase(DoctorListTabActivity.class, bd);
	}

	@Override
	public void navigateToAskDoctor() {
		// Starts with an empty bundle rather than null, unlike several other targets.
		Class<AskDoctorListActivity> c = AskDoctorListActivity.class;
		Bundle bd = new Bundle();
		startActivityBase(c, bd);
	}

	@Override
	public void navigateToMyAskList() {
		Class<MyAskListActivity> c = MyAskListActivity.class;
		Bundle bd = new Bundle();
		startActivityBase(c, bd);
	}

	@Override
	public void navigateToAppointment() {
		IntentUtils.pickDoctorForAppointment(this, "from_appointment");
	}

	@Override
	public void navigateToInternetYuyue() {
		if (PatientHelper.checkIsLoging(this)) {
			Class<InternetDoctorActivity> c = InternetDoctorActivity.class;
			Bundle bd = new Bundle();
			startActivityBase(c, bd);
		}
	}

	@Override
	public void navigateToMyAppointment() {
		if (PatientHelper.checkIsLoging(this)) {
			startActivityBase(AppointmentTabActivity.class, null);
		}
	}

	@Override
	public void navigateToHospitalAppointment() {
		if (PatientHelper.checkIsLoging(this)) {
			startActivityBase(HospitalAppointmentListActivity.class, null);
		}
	}

	@Override
	public boolean checkGPSStatus() {
		// Both the GPS and network providers are read, and the presenter decides which combination
		// counts as enabled.
		LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		final boolean statusGps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		final boolean statusNetworking = lm
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return mNavigationPresenter.checkGpsStatus(statusGps, statusNetworking);
	}

	@Override
	public void navigateToMyBill(String itemName) {
		Bundle bundle = new Bundle();
		// The tapped item's name becomes the bill screen's title.
		bundle.putString("intent_title", itemName);
		startActivityBase(MyBillActivity.class, bundle);
	}

	@Override
	public void navigateToQueryHospitalBill() {
		Bundle bundle = new Bundle();
		bundle.putInt("fromType", 1);
		startActivityBase(QueryHospitalBillActivity.class, bundle);
	}

	@Override
	public void navigateToPayment() {
		IntentUtils.gotoPayment(this);
	}

	@Override
	public void navigateToQueryHospitalReport() {
		Bundle bundle = new Bundle();
		bundle.putInt("fromType", 2);
		startActivityBase(QueryHospitalReportActivity.class, bundle);
	}

	@Override
	public void navigateToQueryQuestionnaire() {
		Bundle bundle = new Bundle();
		bundle.putInt("fromType", 4);
		startActivityBase(HospitalQuestionnaireActivity.class, bundle);
	}

	@Override
	public void navigateToQueryPayDeposit() {
		Bundle bundle = new Bundle();
		bundle.putInt("fromType", 5);
		startActivityBase(QueryPayDepositActivity.class, bundle);
	}

	@Override
	public void navigateToHealthArchive() {
		Bundle bundle = new Bundle();
		// The favorites screen is also started with page_mode 0.
		bundle.putInt("page_mode", 0);
		startActivityBase(HealthRecordActivity.class, bundle);
	}

	@Override
	public void navigateToFavorite() {
		Bundle bundle = new Bundle();
		bundle.putInt("page_mode", 0);
		startActivityBase(FavoriteActivity.class, bundle);
	}

	@Override
	public void navigateToHospitalHelper() {
		startActivityBase(HospitalHelperActivity.class, null);
	}

	@Override
	public void navigateToTijianInfo() {
		startActivityBase(TijianInfoActivity.class, null);
	}

	@Override
	public void navigateToHosDetail() {
		// Only works if another component has set the static callback beforehand.
		if (gotoZonghefuzuCallback != null) {
			gotoZonghefuzuCallback.go();
		}
	}

	@Override
	public void navigateToMyCurrentAppointment() {
		if (PatientHelper.checkIsLoging(this)) {
			startActivityBase(CurrentAppointmentTabActivity.class, null);
		}
	}

	@Override
	public void navigateToMyRegistrationCardList() {
		//挂号卡
		if (PatientHelper.checkIsLoging(this)) {
			// Passes null as the second argument to the card list.
			IntentUtils.gotoRegistrationCardListUI(this, null);
		}
	}

	@Override
	public void navigateToSatisfaction() {
		// The previous timestamp is reported before being replaced, so the first report after
		// creation passes 0. Satisfaction, feedback and video diagnosis share this field, and it
		// updates even when the login check below fails.
		StatisticsUtils.reportEnterSatisfactionEvent(this, mLastTime);
		mLastTime = System.currentTimeMillis();
		if (PatientHelper.checkIsLoging(this)) {
			String targetUrl = SystemFunction.getSatisfactionUrl();
			PatientUiUtils.gotoWebViewActivity(this,
					this.getString(R.string.label_satisfaction), targetUrl);
		}
	}

	@Override
	public void navigateToFeedback() {
		// Same timestamp handling as navigateToSatisfaction, but with no login gate.
		StatisticsUtils.reportEnterFeedbackEvent(this, mLastTime);
		mLastTime = System.currentTimeMillis();
		startActivityBase(FeedbackActivity.class, null);
	}

	@Override
	public void navigateToAbout() {
		this.startActivityBase(AboutActivity.class, null);
	}

	@Override
	public void navigateToConsultation() {
		IntentUtils.gotoConsultation(this);
	}

	@Override
	public boolean isLoginState() {
		return PatientHelper.checkIsLoging(this);
	}

	@Override
	public void openLinkUrl(String itemName, String targetUrl) {
		PatientUiUtils.gotoWebViewActivity(this, itemName, targetUrl, false);
	}

	protected boolean isItemSkipLogin() {
		// Answered by the presenter, based on the item it last handled.
		return mNavigationPresenter.isItemSkipLogin();
	}

	@Override
	public void navigateToWaitingQueueActivity() {
		startActivityBase(WaitingQueueActivity.class, null);
	}

	@Override
	public void navigateToReceiptNotPrintListActivity() {
		startActivityBase(ReceiptNotPrintListActivity.class, null);
	}

	@Override
	public void navigateToNurseReservation() {
		Bundle bd = new Bundle();
		// "4" picks the nurse-reservation entry on the shared inpatient screen.
		bd.putString("from_type", "4");
		this.startActivityBase(InpatientAppoinmentActivity.class, bd);
	}

	@Override
	public void navigateToPsychologicalCase() {
		Bundle bd = new Bundle();
		// Case and knowledge share one activity, told apart by TYPE 1 here and 2 in the next
		// method.
		bd.putInt("TYPE", 1);
		startActivityBase(SimpleInformationActivity.class, bd);
	}

	@Override
	public void navigateToPsychologicalKnowledge() {
		Bundle bd = new Bundle();
		bd.putInt("TYPE", 2);
		startActivityBase(SimpleInformationActivity.class, bd);
	}

	@Override
	public void navigateToPayDeposit() {
		startActivityBase(PayDepositActivity.class, null);
	}

	@Override
	public void navigateToQuestDescribe() {
		Class<AddAskActivity> c = AddAskActivity.class;
		Bundle bd = new Bundle();
		startActivityBase(c, bd);
	}

	@Override
	public void navigateToVideoDiagnosis() {
		// The previous click time is reported, then replaced with now before the video screen
		// opens.
		StatisticsUtils.reportVDClickFromHomePageEvent(this, mLastTime);
		mLastTime = System.currentTimeMillis();
		PatientVideoDiagnosisActivity.start(this);
	}

	@Override
	public void navigateToPregnantAssistant() {

	}

	@Override
	public void navigateToMembershipRights() {

	}

	@Override
	public void navigateToPersonalInformation() {

	}

	@Override
	public void navigateToOutpatientPrescriptionListActivity() {
		PatientUiUtils.gotoOutpatientPrescriptionListActivity(this);
	}

	@Override
	public void navigateToBJ114Register() {
	}

	@Override
	public void navigateToBJ114RegisterRecords() {
		// Opens the record list with argument 2.
		AppointmentRecordActivity.start(this, 2);
	}

	@Override
	public void navigateToMedicationReminder() {
		MedicationReminderListActivity.startActivity(this);
	}

	@Override
	public void navigateToTodaySteps() {
		TodayStepsActivity.start(this);
	}

	@Override
	public void navigateAssociatedAccount(String title) {
		AssociateThirdPartActivity.startActivity(this, title);
	}

	@Override
	public void navigateToDialerUIV2() {
		// The number comes from stored preferences and goes through navigateToDialerUI, so an
		// empty value is only logged.
		String telephone = AppSharedPreferencesHelper.getEmergencyTelephone();
		navigateToDialerUI(telephone);
	}

	@Override
	public void navigateToVaccineManager() {
		VaccineManagerActivity.start(this);
	}

	@Override
	public void navigateToBHMyMembershipCards() {

	}

	@Override
	public void navigateToGhAndYy() {
		if (PatientHelper.checkIsLoging(this)) {
			startActivityBase(AppointmentListActivity.class, null);
		}
	}

	@Override
	public void navigateToBingyouquan() {
		IntentUtils.gotoSufferersCircleActivity(this);
	}

	@Override
	public void navigateToBoxExamination() {
        BoxExaminationActivity.start(this);
	}

	@Override
	public void navigateToMedicalCardRechargeInfo() {
		// Passes null as the second argument.
		MedicalCardRechargeInfoActivity.start(this, null);
	}

	@Override
	public void navigateToHealthQuest() {
		String url = null;
		String title = null;

		// Reads the "healthQuestActivity" config; an entry "healthQuest_v2" switches to the newer
		// page.
		List<String> mActivityConfigs = PatientUtil.getActivityConfigs(
				this, "healthQuestActivity");

		if (mActivityConfigs.contains("healthQuest_v2")){
			// Only the v2 path requires login; if the user is not logged in, url stays null and
			// nothing opens.
			if (PatientHelper.checkIsLoging(this)) {
				url = SystemFunction.getHealthQuestUrlV2();
				title = this.getString(
						R.string.first_page_title_department_choose);
			}
		}
		else
		{
			// The older page opens with no login check, under the health-quest title.
			url = SystemFunction.getHealthQuestUrl();
			title = this.getString(
					R.string.first_page_title_health_quest);
		}
		if (url != null) {
			PatientUiUtils.gotoWebViewActivity(this, title, url);
		}
	}

	@Override
	public void navigateToCopyMedicalRecord() {
		if (PatientHelper.checkIsLoging(this)) {
			String url = SystemFunction.getCopyMedicalRecordUrl();
			String title = this.getString(R.string.first_page_title_copy_medical_record);
			// Uses the four-argument web view call with false, like openLinkUrl; the other web
			// pages use the three-argument form.
			PatientUiUtils.gotoWebViewActivity(this, title, url, false);
		}
	}

	@Override
	public void navigateToNetHospitalList() {
		DiseaseOrderListActivity.start(this);
	}
}
