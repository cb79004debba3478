/*
 * Shows the patient's weekly and monthly sign-in counts and records the day's sign-in when the
 * close button is tapped. Setting the layout triggers onContentChanged, which builds the presenter
 * and, for a logged-in user, asks it for sign-in info. The success callback fills the panel and
 * only then enables the close button. Tapping close asks the presenter to record attendance, and
 * either outcome of that request finishes the activity.
 */
package com.health.patient.dailyAttendance.v;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.dailyAttendance.DailyAttendanceContract;
import com.health.patient.dailyAttendance.p.DailyAttendancePresenterImpl;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.SignInfo;
import com.evtario.patientbase.bean.SignInfoModel;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class DailyAttendanceActivity extends PatientBaseActivity implements DailyAttendanceContract.DailyAttendanceView, View.OnClickListener {

    private static final String TAG = DailyAttendanceActivity.class.getSimpleName();

    @BindView(R.id.sign_date)
    TextView mSignDate;

    @BindView(R.id.sign_week_number)
    TextView mSignWeekNumber;

    @BindView(R.id.sign_month_number)
    TextView mSignMonthNumber;

    @BindView(R.id.close)
    TextView mClose;

    private DailyAttendanceContract.DailyAttendancePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_attendance);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // initData must come before signOnInfo, which calls into mPresenter.
        initData();
        signOnInfo();
    }

    private void updateSignPanel(SignInfo si) {
        if (!TextUtils.isEmpty(si.getToday())) {
            mSignDate.setText(si.getToday());
        }
        SpannableStringBuilder sp;
        String weekNumber;
        String mothNumber;
        int color = Color.parseColor("#ed761c");
        // An empty count leaves whatever text the layout gave the view.
        if (!TextUtils.isEmpty(si.getCurrent_week_num())) {
            weekNumber = String.format(getString(R.string.dialog_week_sign_number), si.getCurrent_week_num());
            // The colored span assumes the number starts at character 8 of the formatted string;
            // for a week count of "12" the span covers characters 8 to 10.
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the number take the color
            // too.
            sp = getSpannableStringBuilder(weekNumber, 8, 8 + si.getCurrent_week_num().length(), color);
            mSignWeekNumber.setText(sp);
        }
        if (!TextUtils.isEmpty(si.getCurrent_month_num())) {
            mothNumber = String.format(getString(R.string.dialog_moth_sign_number), si.getCurrent_month_num());
            sp = getSpannableStringBuilder(mothNumber, 8, 8 + si.getCurrent_month_num().length(), color);
            mSignMonthNumber.setText(sp);
        }
        // The close button gets its listener only here, so until sign-in info has loaded, a tap on
        // it does nothing.
        mClose.setOnClickListener(this);
    }

    private void initData() {
        mPresenter = new DailyAttendancePresenterImpl(this, this);
    }

    private SpannableStringBuilder getSpannableStringBuilder(String content, int start, int end, int color) {
        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        sp.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;
    }

    private void signOn() {
        // With an expired login nothing is requested and the activity stays open; only a debug
        // line is logged.
        if (IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            Logger.d(TAG, "Current user not logged in");
        } else {
            mPresenter.getDailyAttendance();
        }
    }

    private void signOnInfo() {
        if (IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            Logger.d(TAG, "Current user not logged in");
        } else {
            mPresenter.getSignOnInfo();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the close button is handled; it records the sign-in, and the activity then finishes
        // from the resulting callback.
        if (R.id.close == id) {
            signOn();
        } else {
            Logger.d(TAG, "Unknown event type");
        }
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
    public void getDailyAttendanceSuccess(String result) {
        finish();
    }

    @Override
    public void getDailyAttendanceFailure(String error) {
        // The error is shown as a toast, then the activity closes just as on success.
        ToastUtil.getInstance(this).makeText(error);
        finish();
    }

    @Override
    public void getSignOnInfoSuccess(String result) {
        // Without a "data" object, or with one that does not parse, the panel stays as it is.
        JSONObject json = JSONObject.parseObject(result);
        JSONObject obj = json.getJSONObject("data");
        SignInfoModel si = obj == null ? null : JSonUtils.parseObjectWithoutException(obj.toJSONString(), SignInfoModel.class);
        if (si != null && si.getSign_info() != null) {
            updateSignPanel(si.getSign_info());
        }
    }

    @Override
    public void getSignOnInfoFailure(String error) {
        // A failed info request keeps the activity open with the panel unchanged.
        ToastUtil.getInstance(this).makeText(error);
    }
}
