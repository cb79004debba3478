/*
 * Hosts two list fragments in a ViewPager, with pending appointments at index 0 and finished ones
 * at index 1, under two tab labels. Tapping a label moves the pager to that index, and each page
 * selection recolors the labels through refreshTitleUi. Back handling returns to the main activity
 * when the screen was reached from the unified result flow.
 */
package com.health.patient.myappointmenttab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.health.patient.util.UnifiedResultActivity;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;

public class AppointmentTabActivity extends PatientBaseActivity {

	private ViewPager mPager;// 页卡内容
	private int offset = 0;// 动画图片偏移量
	/**
	 * Index of the selected page, updated in onPageSelected after the animation has read the old
	 * value.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	private TextView my_waiting_appointment;
	private TextView my_appointment_end;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_tab);
		initTitle();
		my_waiting_appointment = (TextView) findViewById(R.id.my_waiting_appointment);
		my_appointment_end = (TextView) findViewById(R.id.my_appointment_end);
		// The indices passed here must match the order in which fragments are added in
		// initViewPager.
		my_waiting_appointment.setOnClickListener(new TxListener(0));
		my_appointment_end.setOnClickListener(new TxListener(1));
		initViewPager();

	}
	private void initTitle() {
		decodeSystemTitle(R.string.summary_my_appointment_guahao_title,
				backClickListener);
	}

	private void initViewPager() {
	
		mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);

		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

		Fragment firstFragment = AppointmentpeddingFragment.newInstance();
		fragmentList.add(firstFragment);

		Fragment secondFragment = AppointmentEndFragment.newInstance();
		fragmentList.add(secondFragment);

		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
				fragmentList));
		// The page-change listener is attached after this call, so no selection event fires for
		// page 0 and the labels are styled directly by refreshTitleUi(0).
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		refreshTitleUi(0);

	}

	public class TxListener implements View.OnClickListener {
		private int index = 0;

		public TxListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// A change of page fires onPageSelected, which restyles the labels; tapping the label
			// of the page already shown changes nothing.
			mPager.setCurrentItem(index);
		}
	};

	/**
	 * The parameter shadows the field of the same name, and only the passed index is used. Indices
	 * other than 0 or 1 are logged and leave the labels unchanged.
	 */
	private void refreshTitleUi(int currIndex) {
		if (currIndex == 0) {
			my_waiting_appointment.setTextColor(getResources().getColor(
					com.health.im.R.color.primary));
			my_waiting_appointment
					.setBackgroundResource(R.drawable.fragment_pager_title_selected);
			my_appointment_end.setTextColor(getResources().getColor(
					com.seldafen.R.color.tab_normal_font_color));
			my_appointment_end
					.setBackgroundResource(com.evtario.appbase.R.color.transparent);
		} else if (currIndex == 1) {
			my_waiting_appointment
					.setTextColor(getResources()
							.getColor(com.seldafen.R.color.tab_normal_font_color));
			my_waiting_appointment
					.setBackgroundResource( com.evtario.appbase.R.color.transparent);
			my_appointment_end.setTextColor(getResources().getColor(
					com.health.im.R.color.primary));
			my_appointment_end
					.setBackgroundResource(R.drawable.fragment_pager_title_selected);
		} else {
			Logger.e("have no this current index " + currIndex);
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Computed once, when the listener is constructed, from offset and bmpW as they are at
		 * that moment.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Runs from the previous currIndex to the new one, which is why currIndex is
			// reassigned only afterwards.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);
			animation.setDuration(200);
			refreshTitleUi(arg0);
		}
	}
	
	public void onBackPressed() {
		// When the screen was opened from the unified result flow, back goes to the main activity
		// instead of the previous screen.
		if (UnifiedResultActivity.isFromUnifiedResultActivity(this)) {
			UnifiedResultActivity.back2MainActivity(this);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void backEvent() {
		onBackPressed();
	}

}
