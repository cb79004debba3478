/*
 * Hub screen for video consultations: a search bar, shortcuts to appointments and the waiting
 * room, and a tab strip of schedule dates backed by a view pager. Dagger injects the presenter in
 * initData, which then attaches this view. syncData asks the presenter for data, and the refresh
 * methods are the view callbacks through which the results arrive: search hint, service agreement
 * button, tabs and empty state. Click handlers report a statistics event with mLastTime, reset it,
 * then open the matching screen. Events on onEventMainThread either reload schedule data or close
 * the screen.
 */
package com.health.patient.videodiagnosis;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.health.patient.videodiagnosis.common.CustomOnTabSelectedListener;
import com.health.patient.videodiagnosis.schedule.DaggerVideoDiagnosisInfoComponent;
import com.health.patient.videodiagnosis.schedule.VDIntroductionPopWindow;
import com.health.patient.videodiagnosis.schedule.VideoDiagnosisFragmentPagerAdapter;
import com.health.patient.videodiagnosis.schedule.VideoDiagnosisInfoContract;
import com.health.patient.videodiagnosis.schedule.VideoDiagnosisInfoPresenter;
import com.health.patient.videodiagnosis.search.SearchVideoDiagnosisDoctorsActivity;
import com.health.patient.videodiagnosis.waitingroom.VideoDiagnosisWaitingRoomActivity;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PatientVideoDiagnosisActivity extends AbsPatientParentActivity implements VideoDiagnosisInfoContract.View {
	public static final String FUNCTION_ID = "videodiagnosis";

	@BindView(com.galberex.center.R.id.search_text_view)
	TextView searchTextView;

	@BindView(com.galberex.center.R.id.video_diagnosis_tab_layout)
	TabLayout tabLayout;
	@BindView(com.galberex.center.R.id.video_diagnosis_view_pager)
	ViewPager viewPager;
	@BindView(com.galberex.center.R.id.system_title)
	SystemTitle systemTitle;
	@BindView(R.id.content_layout)
	View contentView;
	@BindView(com.galberex.center.R.id.doctor_schedule_ll)
	LinearLayout doctorSchedulingLl;
	@BindView(com.galberex.center.R.id.doctor_scheduling_empty_view)
	PageNullOrErrorView doctorSchedulingEmptyView;

	@BindView(com.galberex.center.R.id.item_prescription_check)
	LinearLayout itemPrescriptionCheck;
	@BindView(com.galberex.center.R.id.prescription_check_icon)
	ImageView prescriptionCheckIcon;
	@BindView(com.galberex.center.R.id.prescription_check_name)
	TextView prescriptionCheckName;


	@Inject
	VideoDiagnosisInfoPresenter videoDiagnosisInfoPresenter;

	/**
	 * Keeps the hint actually shown, including the fallback string, so the search screen opens
	 * with the same hint.
	 */
	private String searchHint;
	/**
	 * Empty string when no agreement is offered; the click listener checks for that before opening
	 * the web view.
	 */
	private String serviceAgreementUrl;


	private final String TAG = getClass().getSimpleName();

	private View.OnClickListener serviceAgreementClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The previous mLastTime is passed to the report before it is overwritten, so each
			// report sees the time of the prior reported click.
			StatisticsUtils.reportVDProtocolClickEvent(PatientVideoDiagnosisActivity.this, mLastTime);
			mLastTime = System.currentTimeMillis();

			if(TextUtils.isEmpty(serviceAgreementUrl)){
				Logger.e(TAG, "serviceAgreementUrl is empty!");
			}else{
				PatientUiUtils.gotoWebViewActivity(PatientVideoDiagnosisActivity.this, "", serviceAgreementUrl);
			}
		}
	};

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Checked on every focus gain rather than once at creation. The flag is cleared only when
		// the pop-up is dismissed, so the pop-up can appear again on later focus gains until then.
		if(hasFocus && AppSharedPreferencesHelper.isVideoDiagnosisFirstOpen(true)){
			showInteractionView();
		}
	}

	private void showInteractionView() {
		final VDIntroductionPopWindow popWindow = new VDIntroductionPopWindow(this);
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				AppSharedPreferencesHelper.setVideoDiagnosisFirstOpen(false);
			}
		});
		popWindow.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.END, 0, 0);
	}

	@Override
	protected int getMainLayoutResId() {
		return com.galberex.center.R.layout.activity_video_diagnosis;
	}

	@Override
	protected int getTitleResId() {
		return com.galberex.center.R.string.title_video_diagnosis;
	}

	@Override
	protected void initView() {
		super.initView();
		// The schedule area starts invisible and the prescription check item starts disabled.
		// refreshDoctorSchedulingEmptyView later shows either the schedule or the empty view.
		doctorSchedulingLl.setVisibility(View.INVISIBLE);
		itemPrescriptionCheck.setEnabled(false);
		prescriptionCheckIcon.setEnabled(false);
		prescriptionCheckName.setEnabled(false);
	}

	@Override
	protected void initData() {
		// Injection must finish before attachViewToPresenter, since videoDiagnosisInfoPresenter is
		// null until inject runs.
		DaggerVideoDiagnosisInfoComponent.builder()
				.activityContextModule(new ActivityContextModule(this))
				.build()
				.inject(this);
		videoDiagnosisInfoPresenter.attachViewToPresenter(this);
	}

	@Override
	protected void syncData(boolean isForceUpdate) {
		videoDiagnosisInfoPresenter.getVideoDiagnosisInfo(true);
	}

	@Override
	protected View getContentView() {
		return contentView;
	}

	@Override
	public void detachViewFromPresenter() {
		videoDiagnosisInfoPresenter.detachViewFromPresenter();
	}

	@Override
	public void refreshDoctorSchedulingEmptyView(boolean isEmpty) {
		if (isEmpty) {
			doctorSchedulingLl.setVisibility(View.GONE);
			PageNullOrErrorView.showResponseEmptyDataView(doctorSchedulingEmptyView,
					getString(com.galberex.center.R.string.prompt_doctor_scheduling_empty), "");
		} else {
			doctorSchedulingLl.setVisibility(View.VISIBLE);
			doctorSchedulingEmptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void refreshVideoDiagnosisUI(List<AppointmentTime> dateList) {
		// A null or empty date list leaves any existing tabs untouched; the empty state is handled
		// separately through refreshDoctorSchedulingEmptyView.
		if(dateList == null || dateList.isEmpty()){
			Logger.e(TAG, "Schedule date list is empty!");
			return;
		}

		buildTabs(dateList);
	}

	@Override
	public void refreshSearchUI(String hint) {
		searchHint = hint;
		// A blank hint from the presenter is replaced by the local default, so the search screen
		// still receives a hint.
		if (TextUtils.isEmpty(searchHint)) {
			searchHint = getString(com.galberex.center.R.string.search_department_expert);
		}

		searchTextView.setHint(searchHint);
	}

	@Override
	public void refreshServiceAgreementUI(String serviceAgreementUrl){
		if(TextUtils.isEmpty(serviceAgreementUrl)){
			this.serviceAgreementUrl = "";
			// With no URL the right title image is hidden. With one, the agreement icon and
			// serviceAgreementClickListener take over the right action.
			systemTitle.getRightImage().setVisibility(View.GONE);
		}else{
			this.serviceAgreementUrl = serviceAgreementUrl;
			overrideRightActionImageBtn(com.galberex.center.R.mipmap.icon_service_agreement, serviceAgreementClickListener);
		}
	}

	private void buildTabs(List<AppointmentTime> titleList) {
		List<Pair<String, String>> tabTitleList = buildTabTitleData(titleList);
		VideoDiagnosisFragmentPagerAdapter pagerAdapter = new VideoDiagnosisFragmentPagerAdapter(getSupportFragmentManager(), tabTitleList, this);
		viewPager.setAdapter(pagerAdapter);
		// Tab selection drives the pager through CustomOnTabSelectedListener, and page swipes
		// drive tab selection through TabLayoutOnPageChangeListener, keeping the two in step.
		tabLayout.setOnTabSelectedListener(new CustomOnTabSelectedListener<>(viewPager, pagerAdapter));
		tabLayout.setTabsFromPagerAdapter(pagerAdapter);
		TabLayout.TabLayoutOnPageChangeListener pageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
		viewPager.addOnPageChangeListener(pageListener);
		// A tab without a title view keeps the default look set by setTabsFromPagerAdapter, and
		// the case is only logged.
		for (int index = 0; index < tabLayout.getTabCount(); index++) {
			TabLayout.Tab tab = tabLayout.getTabAt(index);
			View view = pagerAdapter.getTitleView(index);
			if (tab != null && view != null) {
				tab.setCustomView(pagerAdapter.getTitleView(index));
			} else {
				Logger.d(TAG, "tab or tabTitleView is null!");
			}
		}
	}

	private List<Pair<String, String>> buildTabTitleData(List<AppointmentTime> dateList) {
		// Each pair holds getDisplayTime first and getRealTime second, in list order; for example,
		// three dates give three pairs in the same order.
		List<Pair<String, String>> tabTitleList = new ArrayList<>(dateList.size());
		for (AppointmentTime timeModel : dateList) {
			tabTitleList.add(new Pair<>(timeModel.getDisplayTime(), timeModel.getRealTime()));
		}
		return tabTitleList;
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, PatientVideoDiagnosisActivity.class);
		context.startActivity(intent);
	}

	@OnClick(com.galberex.center.R.id.search_ll)
	public void onSearchBarClick() {
		// Same reporting pattern as the agreement click: report with the old mLastTime, then stamp
		// the current time.
		StatisticsUtils.reportVDSearchClickEvent(this, mLastTime);
		mLastTime = System.currentTimeMillis();
		SearchVideoDiagnosisDoctorsActivity.start(this, searchHint);
	}

	@OnClick(com.galberex.center.R.id.item_my_appointment)
	public void onMyAppointmentClick() {
		StatisticsUtils.reportVDMyAppointmentClickEvent(this, mLastTime);
		mLastTime = System.currentTimeMillis();
		VDAppointmentListActivity.start(this);
	}

	@OnClick(com.galberex.center.R.id.item_waiting_room)
	public void onWaitingRoomClick() {
		StatisticsUtils.reportVDWaitingRoomEvent(this, mLastTime);
		mLastTime = System.currentTimeMillis();
		VideoDiagnosisWaitingRoomActivity.start(this);
	}

	/**
	 * 处理视频会诊事件
	 * @param object 事件对象
	 */
	@Override
	public void onEventMainThread(Object object) {
		// Non-VideoDiagnosisEvent objects go to the superclass. A reselect-doctor event reloads
		// data through syncData, a close-process event finishes this screen, and an event with
		// neither flag is ignored.
		if(object instanceof VideoDiagnosisEvent){
			VideoDiagnosisEvent event = (VideoDiagnosisEvent)object;
			if(event.isReselectDoctor()){
				syncData(true);
			}else if(event.isCloseVDProcess()){
				finish();
			}
		}else{
			super.onEventMainThread(object);
		}
	}

}
