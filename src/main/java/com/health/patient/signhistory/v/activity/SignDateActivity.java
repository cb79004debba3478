/*
 * Shows one month as a display-only calendar that highlights the dates returned by the sign
 * history request, with controls to step to the previous or next month. The selected month is held
 * in mTime as a yyyy-MM string. initData starts it at the current month, and every change goes
 * through syncData, which asks the presenter for that month. getSignHistoryListSuccess parses the
 * returned yyyy-MM-dd strings and re-initialises the calendar from the month's first day,
 * selecting those dates.
 */
package com.health.patient.signhistory.v.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.health.patient.signhistory.SignHistoryContract;
import com.health.patient.signhistory.m.SignDate;
import com.health.patient.signhistory.p.SignHistoryPresenterImpl;
import com.squareup.timessquare.CalendarPickerView;
import com.timessquare.CalendarUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SignDateActivity extends PatientBaseActivity implements SignHistoryContract.SignHistoryView,
        View.OnClickListener {

    @BindView(R.id.sign_title)
    TextView mSignTitle;
    @BindView(R.id.sign)
    CalendarPickerView mCalendarPickerView;
    @BindView(R.id.front_month)
    TextView mFrontMonth;
    @BindView(R.id.back_month)
    TextView mBackMonth;
    private SignHistoryContract.SignHistoryPresenter mPresenter;
    /**
     * Cleared at the start of every response, so dates from a previously shown month are never
     * carried over.
     */
    private final List<Date> mGetDateFromServer = new ArrayList<>();
    private final static String TAG = SignDateActivity.class.getSimpleName();
    private final static String DATA_FORMAT_STR = "yyyy-MM-dd";
    /**
     * Parses and formats mTime in the yyyy-MM form that the title split and the month arithmetic
     * depend on.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    private String mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_history);

    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        initView();
        initData();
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
    public void getSignHistoryListSuccess(SignDate date) {

        initSignTitle();
        mCalendarPickerView.setVisibility(View.VISIBLE);
        mGetDateFromServer.clear();
        if (null != date && !date.getHistory_list().isEmpty()) {
            for (String d : date.getHistory_list()) {

                mGetDateFromServer.add(CalendarUtil.getDate(d, DATA_FORMAT_STR));
            }
        }

        // One day is added to the last day of the month so that the last day falls inside the
        // picker's range, whose end bound is exclusive. For a 30-day month, the bound becomes the
        // first of the next month.
        Date maxDate = getLastDayOfMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(maxDate);
        calendar.add(Calendar.DATE, 1);
        maxDate = calendar.getTime();


        // When nothing is returned, the month is still shown, just without any selected dates.
        if (mGetDateFromServer.isEmpty()) {
            mCalendarPickerView
                    .init(getFirstDayOfMonth(), maxDate)
                    .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                    .displayOnly();
        } else {

            mCalendarPickerView
                    .init(getFirstDayOfMonth(), maxDate)
                    .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                    .withSelectedDates(mGetDateFromServer)
                    .displayOnly();
        }
    }

    @Override
    public void getSignHistoryFailure(String err) {
        ToastUtil.getInstance(this).makeText(err);
    }

    @Override
    public void onClick(View v) {

        // Clicks on any other id leave increment at 0, so no request is made.
        int increment = 0;
        switch (v.getId()) {
            case R.id.front_month:
                increment = -1;
                break;
            case R.id.back_month:
                increment = 1;
                break;
        }

        if (0 != increment) {
            mTime = getCalculationMoth(increment);
            syncData();
        }
    }

    private void initTitle() {
        decodeSystemTitle(getString(R.string.sign_history), backClickListener);
    }

    private void initView() {
        mFrontMonth.setOnClickListener(this);
        mBackMonth.setOnClickListener(this);
    }

    private void initData() {

        // The month is set only when none is held yet, and the title is drawn at once, before the
        // first response arrives.
        if (TextUtils.isEmpty(mTime)) {
            mTime = getCurrentDate();
            initSignTitle();
        }

        mPresenter = new SignHistoryPresenterImpl(this, this);

        syncData();
    }

    private void syncData() {
        mPresenter.getSignHistory(mTime);
    }

    /**
     * 获取当前月份
     *
     * @return 当前月份
     */
    private String getCurrentDate() {
        return mSimpleDateFormat.format(new Date());
    }

    /**
     * 获取相对当前所选月份偏移后的月份
     *
     * @param number 偏移的月数
     * @return 偏移后的月份
     */
    private String getCalculationMoth(int number) {

        // Calendar.add rolls the year over: the twelfth month plus one gives the first month of
        // the next year, and the first month minus one gives the twelfth of the year before. If
        // mTime cannot be parsed, the method returns null, and that null becomes the new mTime.
        String time = null;

        try {
            Date date = mSimpleDateFormat.parse(mTime);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, number);
            Date temp = calendar.getTime();
            time = mSimpleDateFormat.format(temp);
        } catch (ParseException e) {
            Logger.e(TAG, "date is exception");
        }

        return time;
    }

    private void initSignTitle() {

        if (!TextUtils.isEmpty(mTime)) {

            // Splitting yyyy-MM gives the year and the month as the two arguments of the title
            // format.
            String[] time = mTime.split("-");
            mSignTitle.setText(String.format(getString(R.string.sign_history_title), time[0], time[1]));
        }

    }

    /**
     * 获取当月的第一天
     *
     * @return 第一天
     */
    private Date getFirstDayOfMonth() {

        Date firstDay = null;

        try {
            Date date = mSimpleDateFormat.parse(mTime);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            firstDay = calendar.getTime();
        } catch (ParseException e) {
            Logger.e(TAG, "date is exception");
        }
        return firstDay;
    }

    /**
     * 获取当月的最后一天
     *
     * @return 最后一天
     */
    private Date getLastDayOfMonth() {

        Date lastDay = null;

        try {
            Date date = mSimpleDateFormat.parse(mTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The actual maximum depends on the month and on leap years, giving 28 to 31.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            lastDay = calendar.getTime();
        } catch (ParseException e) {
            Logger.e(TAG, "date is exception");
        }

        return lastDay;
    }
}
