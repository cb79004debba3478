/*
 * Hosts two pages in a ViewPager, with the pending appointments fragment at index 0 and the
 * finished appointments fragment at index 1. Tapping a tab title or swiping both end in
 * onPageSelected when the page changes; it records the new index and recolours the titles through
 * refreshTitleUi. The hardware back key and the title bar's back action share one path, which
 * returns to the main screen when the activity was opened from UnifiedResultActivity.
 */
package com.health.patient.mycurrentappointment;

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

public class CurrentAppointmentTabActivity extends PatientBaseActivity {
    private ViewPager mPager;//页卡内容
    /**
     * Tab titles whose TxListener indexes must match the order in which initViewPager adds the
     * fragments.
     */
    private TextView my_waiting_appointment, my_appointment_end;
    private int offset = 0;
    /**
     * Index of the page last reported by onPageSelected. It is read as the animation's starting
     * point before being overwritten.
     */
    private int currIndex = 0;
    private int bmpW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_tab);
        initTitle();
        my_waiting_appointment = (TextView) findViewById(R.id.my_waiting_appointment);
        my_appointment_end = (TextView) findViewById(R.id.my_appointment_end);
        my_waiting_appointment.setOnClickListener(new TxListener(0));
        my_appointment_end.setOnClickListener(new TxListener(1));
        initViewPager();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.summary_my_current_appointment_title, backClickListener);
    }

    /**
     * 初始化ViewPager(index :默认从第一页开始)
     */
    private void initViewPager() {
        mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        //   CurrentAppointmentpeddingFragment
        Fragment firstFragment = CurrentAppointmentpeddingFragment.newInstance();
        fragmentList.add(firstFragment);
        //  CurrentAppointmentEndFragment
        Fragment secondFragment = CurrentAppointmentEndFragment.newInstance();
        fragmentList.add(secondFragment);

        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Page 0 is shown first. refreshTitleUi(0) is called directly because the page-change
        // listener is attached only on the next line and so reports no initial selection.
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        refreshTitleUi(0);
    }

    /**
     * 头标点击监听
     */
    public class TxListener implements View.OnClickListener {
        private final int index;

        public TxListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Changing the page makes the pager call onPageSelected, which updates the titles;
            // nothing else is changed here.
            mPager.setCurrentItem(index);
        }
    }

    /**
     * 页卡切换监听
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Computed once, when the listener is constructed, from the values offset and bmpW hold at
         * that moment.
         */
        private final int one = offset * 2 + bmpW;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Runs from the old currIndex to the new position, before currIndex is updated. Moving
            // from page 0 to page 1, for example, translates from 0 to one.
            Animation animation = new TranslateAnimation(one * currIndex, one * position, 0, 0);
            currIndex = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(200);

            refreshTitleUi(position);
        }
    }


    /**
     * Uses its argument, not the field of the same name. A value of 0 highlights the pending
     * title, 1 highlights the finished title, and any other value is only logged.
     */
    private void refreshTitleUi(int currIndex) {
        if (currIndex == 0) {
            my_waiting_appointment.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            my_waiting_appointment.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            my_appointment_end.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            my_appointment_end.setBackgroundResource(com.evtario.appbase.R.color.transparent);
        } else if (currIndex == 1) {
            my_waiting_appointment.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            my_waiting_appointment.setBackgroundResource(com.evtario.appbase.R.color.transparent);
            my_appointment_end.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            my_appointment_end.setBackgroundResource(R.drawable.fragment_pager_title_selected);
        } else {
            Logger.e("have no this current index " + currIndex);
        }
    }

    @Override
    public void onBackPressed() {
        // When reached from the unified result flow, back goes to the main screen instead of just
        // closing this activity.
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
