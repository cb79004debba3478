/*
 * Shows the patient home screen: two grids of function items, a hospital image and title, and a
 * scan button. It also routes the presenter's navigation callbacks to screens. onContentChanged
 * wires the grids, pull-to-refresh and presenter, fills the grids from local item lists, then asks
 * the presenter for the first-page model of the current hospital guid. The presenter answers
 * through refreshSummary, hideProgress, setHttpException and the navigate methods. A tapped item
 * that needs login is remembered so onLoginCompleted can open it again, and scan results go back
 * to the presenter.
 */
package com.health.patient.tabsummary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.discussiongroup.DiscussionGroupActivity;
import com.health.patient.hosdetail.HosDetailActivity;
import com.health.patient.hosdetail.news.HosDetailV3Activity;
import com.health.patient.hosdetail.news.NewHosDetailActivity;
import com.health.patient.hospitalizationbills.hospitalinfo.HospitalInfoActivity;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.summary.SummaryContact;
import com.health.patient.summary.SummaryPresenterImpl;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.peachvalley.utils.ImageUtils;
import com.today.steps.SaveStepRecordsService;
import com.today.steps.TodayStepManager;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.bean.PatientFirstPageModel;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.ExpandableHeightGridView;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

public class SummaryActivity extends NavigationActivity implements SummaryContact.SummaryView {
	private static final String TAG = SummaryActivity.class.getSimpleName();
	/**
	 * Column count for the lower grid only; the top grid keeps whatever its layout sets.
	 */
	private static final int GRID_COLUMN_NUM = 3;

	/**
	 * Request code checked in onActivityResult to pick out results of the scanner started by
	 * gotoScanZxingCode.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;

	@BindView(R.id.pull_refresh_scrollview)
	PullToRefreshScrollView mPullRefreshScrollView;
	@BindView(R.id.ptr_gridview)
	ExpandableHeightGridView mFirstPageItemGv;
	@BindView(R.id.top_gridview)
	ExpandableHeightGridView mTopFirstPageItemGv;

	@BindView(R.id.hospital_image)
	ImageView hospital_image;


	private MySummaryAdapter itemAdapter;
	private MySummaryAdapter mTopGridAdapter;
	/**
	 * Hospital guid read once in onContentChanged; syncData and the hospital info bundles use it,
	 * and an empty value stops syncData from querying.
	 */
	private String mHos_guid;

	/**
	 * Item whose page needs login, kept so onLoginCompleted can open it after login; cleared at
	 * the start of every grid tap.
	 */
	private FirstPageItemInfo mLoginItem;
	/**
	 * Time of the previous reported grid tap, passed to the statistics call; it is 0 before the
	 * first tap.
	 */
	private long mLastTime;
	private SummaryContact.SummaryPresenter presenter;
	/**
	 * Last non-null model from refreshSummary; until one arrives, hospital info bundles carry only
	 * the guid.
	 */
	private PatientFirstPageModel mFirstpageModel;
	/**
	 * Names from the activity config for this screen; navigateToHosDetail and gotoHosDetail pick
	 * the detail screen by which names it contains.
	 */
	private List<String> mActivityConfigs;

	/**
	 * Shared by both grids. Only MySummaryItemView rows holding an item navigate; any other tap
	 * just leaves mLoginItem null.
	 */
	private final AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// Reset first so an item from an earlier tap is not replayed after a later login.
			mLoginItem = null;
			if (MySummaryItemView.class.isInstance(view)) {
				MySummaryItemView itemView = (MySummaryItemView) view;
				if (itemView.getItem() == null) {
					Logger.d(TAG, "set mLoginItem null");
				} else {
					if (itemView.getItem().isNeedLogin()) {
						mLoginItem = itemView.getItem();
					}
					// Navigation runs even for login items; mLoginItem only lets onLoginCompleted
					// repeat it once the user has logged in.
					doPageNavigation(itemView.getItem());

					// Reports with the previous tap time before updating it, so each report sees
					// the time of the tap before it.
					StatisticsUtils.reportSummaryClickEvent(SummaryActivity.this, itemView.getItem().getFuncionid(), mLastTime);
					mLastTime = System.currentTimeMillis();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView triggers onContentChanged, where all view setup happens.
		setContentView(R.layout.activity_my_summary);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();

		mActivityConfigs = PatientUtil.getActivityConfigs(this, "SummaryActivity");
		initTitle();

		mFirstPageItemGv.setNumColumns(GRID_COLUMN_NUM);
		mFirstPageItemGv.setExpanded(true);

		itemAdapter = new MySummaryAdapter(SummaryActivity.this);
		mTopGridAdapter = new MySummaryAdapter(SummaryActivity.this);

		mTopFirstPageItemGv.setAdapter(mTopGridAdapter);
		mTopFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);

		mFirstPageItemGv.setAdapter(itemAdapter);
		mFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);
		mHos_guid = PatientHelper.getHospitalGuid();
		// Only pull-down reloads; pull-up does nothing.
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				syncData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

			}
		});
		presenter = new SummaryPresenterImpl(this, this);
		refreshPageItem();
		syncData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Red point counts are fetched on every resume, but only while the current user's login
		// has not expired.
		if(!IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())){
			IntentUtils.getRedPoint(this);
		}
	}

	private void syncData() {
		if (StringUtil.isEmpty(mHos_guid)) {
			Logger.e("hospital_guid is null");
		} else {
			presenter.getPatientFirstPage(mHos_guid);
		}
	}

	private void initTitle() {
		setHighlightTitle(AppSharedPreferencesHelper.getCurrentHospitalName());
		setShowTitlePrompt(true);
		overrideRightActionImageBtn(R.drawable.zxing_title_scan_icon, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoScanZxingCode();
			}
		});
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {
		// Ends the pull-to-refresh animation started by a pull-down.
		mPullRefreshScrollView.onRefreshComplete();
	}

	@Override
	public void setHttpException(String error) {
		// The error path also stops the refresh animation, then shows the message as a toast.
		mPullRefreshScrollView.onRefreshComplete();
		ToastUtil.getInstance(this).makeText(error);
	}

	@Override
	public void showNetWorkDisconnected(boolean showPrompt) {

	}

	@Override
	public void navigateToDoctorDetailActivity(String userId) {
		VersionHelper.go2DoctorDetailActivity(userId, this);
	}

	@Override
	public void navigateToHospitalizationInfoActivity(String qrCode, String invalidQRErrorMsg) {
		// Puts the code under "result" and, when non-empty, the error under "api_result", the keys
		// onActivityResult reads; the list starts only when PatientHelper.checkIsLoging returns
		// true.
		Bundle bundle = new Bundle();
		bundle.putString("result", qrCode);
		if (!TextUtils.isEmpty(invalidQRErrorMsg)) {
			bundle.putString("api_result", invalidQRErrorMsg);
		}
		//跳转住院信息列表
		if (PatientHelper.checkIsLoging(this))
			startActivityBase(HospitalInfoActivity.class, bundle);
	}

	@Override
	public void navigateToDiscussionGroupActivity(String qrCode, String invalidQRErrorMsg) {
		Bundle bundle = new Bundle();
		bundle.putString("result", qrCode);
		if (!TextUtils.isEmpty(invalidQRErrorMsg)) {
			bundle.putString("api_result", invalidQRErrorMsg);
		}
		startActivityBase(DiscussionGroupActivity.class, bundle);
	}

	@Override
	public void refreshSummary(PatientFirstPageModel firstpageModel) {
		// A null model is ignored, keeping the earlier model and views.
		if (firstpageModel == null) {
			Logger.e("invalid patient first page");
			return;
		}
		mFirstpageModel = firstpageModel;
		// Image and title are each updated only when non-empty, so a blank value keeps what is
		// already shown.
		refreshHosImage(mFirstpageModel.getHospital_image());
		refreshTitle(mFirstpageModel.getHospital_name());
	}

	private void refreshHosImage(String image) {
		if (!StringUtil.isEmpty(image)) {
			ImageUtils.setHospitalImage(image, hospital_image);
		}
	}

	private void refreshTitle(String title) {
		if (!StringUtil.isEmpty(title)) {
			// Looks up the title view on each call rather than caching it.
			SystemTitle mSystemTitle = (SystemTitle) findViewById(R.id.system_title);
			mSystemTitle.setTitle(title);
		}
	}

	private void refreshPageItem() {
		// Flattens each group's item array into one list per grid, in group order; groups of 2 and
		// 4 items give a 6-item grid.
		List<FirstPageItemInfo> list = new ArrayList<FirstPageItemInfo>();
		List<FirstPageItemListModel> pageList = getRefreshedItem();
		for (FirstPageItemListModel model : pageList) {
			list.addAll(model.getFirst_page_array());
		}
		itemAdapter.alertData(list);

		List<FirstPageItemListModel> topPageList = getTopRefreshedItem();
		List<FirstPageItemInfo> topList = new ArrayList<FirstPageItemInfo>();

		for (FirstPageItemListModel model : topPageList) {
			topList.addAll(model.getFirst_page_array());
		}

		mTopGridAdapter.alertData(topList);
	}

	private void gotoScanZxingCode() {
		Intent intent = new Intent();
		intent.setClass(SummaryActivity.this, MipcaActivityCaptureActivity.class);
		// With CLEAR_TOP, an existing scanner in the task is brought forward and activities above
		// it close instead of a second one stacking.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent = encodeSystemTitle(intent, R.string.title_scan_doctor_code);
		// Each helper's returned intent is kept, carrying description, error text, the hospital
		// guid as user_guid and the request type to the scanner.
		intent = UiUtils.setDescription(intent, AppSharedPreferencesHelper.getFirstPageScanNote());
		intent = UiUtils.setMissingKeywordError(intent, AppSharedPreferencesHelper.getInvalidQrCode());
		intent = UiUtils.setKeyword(intent, "user_guid", PatientHelper.getHospitalGuid());
		intent = UiUtils.setRequestType(intent, "request_type_qr_code");
		startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful scan with this request code is handled; cancelled scans and other
		// requests go straight to super.
		if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String qrCode = bundle.getString("result");
			String invalidQRErrorMsg = bundle.getString("api_result");

			presenter.handleQrScanResult(qrCode, invalidQRErrorMsg);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void navigateToHosDetail() {
		// Precedence is NewHosDetailActivity, then HosDetailActivity, then HosDetailV3Activity;
		// with none configured nothing opens.
		if (mActivityConfigs.contains("NewHosDetailActivity")) {
			gotoDetail(NewHosDetailActivity.class);
		} else if (mActivityConfigs.contains("HosDetailActivity")) {
			gotoDetail(HosDetailActivity.class);
		} else if (mActivityConfigs.contains("HosDetailV3Activity")) {
			gotoHosDetailV3Activity();
		}
	}

	/**
	 * Unlike gotoDetail, no activity_title extra is added.
	 */
	private void gotoHosDetailV3Activity() {
		HospitalInfo hospitalInfo = new HospitalInfo();
		hospitalInfo.setHospital_guid(mHos_guid);
		if (mFirstpageModel != null) {
			hospitalInfo.setName(mFirstpageModel.getHospital_name());
			hospitalInfo.setImage(mFirstpageModel.getHospital_image());
		}
		Bundle bd = new Bundle();
		bd.putParcelable("hospital_info", hospitalInfo);
		startActivityBase(HosDetailV3Activity.class, bd);
	}

	/**
	 * Same selection as navigateToHosDetail, with the public View-taking signature of a click
	 * handler.
	 */
	public void gotoHosDetail(View view) {
		if (mActivityConfigs.contains("NewHosDetailActivity")) {
			gotoDetail(NewHosDetailActivity.class);
		} else if (mActivityConfigs.contains("HosDetailActivity")) {
			gotoDetail(HosDetailActivity.class);
		} else if (mActivityConfigs.contains("HosDetailV3Activity")) {
			gotoHosDetailV3Activity();
		}

	}

	private void gotoDetail(Class<?> cls) {
		HospitalInfo hospitalInfo = getHospitalInfo();
		Bundle bd = new Bundle();
		bd.putString("activity_title", getString(R.string.galberex_title_hospital_detail));
		bd.putParcelable("hospital_info", hospitalInfo);
		startActivityBase(cls, bd);
	}

	@NonNull
	private HospitalInfo getHospitalInfo() {
		HospitalInfo hospitalInfo = new HospitalInfo();
		hospitalInfo.setHospital_guid(mHos_guid);
		if (mFirstpageModel != null) {
			hospitalInfo.setName(mFirstpageModel.getHospital_name());
			hospitalInfo.setImage(mFirstpageModel.getHospital_image());
		}
		return hospitalInfo;
	}

	@Override
	protected void onLoginCompleted(String uid) {
		syncData();
		if (mLoginItem != null) {
			if ("capture".equals(mLoginItem.getFuncionid())) {
				gotoScanZxingCode();
			} else {
				doPageNavigation(mLoginItem);
				Logger.d(TAG, "onLoginCompleted, with unknown type = " + mLoginItem.getFuncionid());
			}
		}

		super.onLoginCompleted(uid);
	}

	@Override
	public void onEventMainThread(Object event) {
		// A red point event redraws only the lower grid's adapter; every other event goes to the
		// base class.
		if(event instanceof RefreshRedPointEvent){
			itemAdapter.notifyDataSetChanged();
		}else {
			super.onEventMainThread(event);
		}
	}

	@Override
	public void navigateToHospitalProfile() {
		IntentUtils.gotoHospitalInfoActivity(this, getHospitalInfo());
	}

	@Override
	public void navigateToAdvisory(String title) {
		// Passes fixed arguments to IntentUtils.gotoCommonListIssued; the three list screens below
		// differ only in the id string and pass their given title.
		IntentUtils.gotoCommonListIssued(this, "9", 2, getString(R.string.title_advisory));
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
	public void startStepService() {
		// Initialises the step manager with the application before starting the record-saving
		// service.
		TodayStepManager.init(getApplication());
		SaveStepRecordsService.startSaveRecords(this,false);
	}
}
