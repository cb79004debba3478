/*
 * Shows today's step count, a seven-day step chart and the daily average by talking to
 * TodayStepService through Messengers. initData binds the service, and on connect the activity
 * sends code 100 for today's steps and 101 for history, with replies routed to handlerCallback. A
 * 200 reply updates the count and schedules another 100 on mDelayHandler after 500 ms. That
 * delayed 100 reaches the same callback and sends the next request, which forms a polling loop. A
 * 201 reply carries JSON history, which becomes chart points, axis labels, a y-axis maximum and
 * the average.
 */
package com.health.patient.steps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.steps.records.StepHistoryRecordsActivity;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.peachvalley.utils.ImageUtils;
import com.today.steps.SaveStepRecordsService;
import com.today.steps.TodayStepDateUtils;
import com.today.steps.TodayStepManager;
import com.today.steps.TodayStepService;
import com.today.steps.model.TodayStepData;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;

/**
 * Today's Steps Data Activity
 *
 */
public class TodayStepsActivity extends AbsPatientParentActivity {
    private final String TAG = getClass().getSimpleName();
    public static final String DATE_FORMAT_MM_DD = "MM月dd日";
    public static final String DATE_FORMAT_DD = "dd";

    /**
     * This is the delay between a today-steps reply and the next request, so while replies keep
     * coming the count is re-requested about twice a second.
     */
    private long TIME_INTERVAL_REFRESH = 500;// 刷新步数数据的时间间隔：0.5秒
    /**
     * Sets the number of chart points and x-axis labels and is the divisor for the average;
     * getHistorySteps asks the service for 7 days through its own literal.
     */
    private int SHOW_HISTORY_DAYS = 7;      // 展示历史步数的天数：7天的历史步数数据

    /**
     * It shares handlerCallback with the reply handler, so a delayed 100 on this handler is
     * handled exactly like a poll request.
     */
    private Handler mDelayHandler;          // 为了定时刷新数据，采用当前Activity的Handler来处理
    /**
     * Starts at -1 so that the first reply differs from it, which triggers the first UI update and
     * reveals the content.
     */
    private long stepSum = -1;              // 记录当前的总步数

    private Messenger messengerFromService; // Service给的信使，跟TodayStepService交互
    private Messenger getReplayMessenger;   // 获取TodayStepService回复的信使

    /**
     * The connection callbacks set and clear this flag; refresh and onResume check it because
     * messengerFromService is assigned only on connect.
     */
    private boolean isStepServiceConnected = false; // 是否已连接上服务

    @BindView(com.galberex.center.R.id.user_avatar_iv)
    ImageView userAvatarIv;
    @BindView(com.galberex.center.R.id.today_steps_tv)
    TextView todayStepsTv;
    @BindView(com.galberex.center.R.id.daily_average_tv)
    TextView dailyAverageTv;
    @BindView(com.galberex.center.R.id.last_updated_date_tv)
    TextView lastUpdatedDateTv;
    @BindView(com.galberex.center.R.id.step_history_view)
    StepHistoryChatView stepHistoryView;

    @BindView(R.id.content_layout)
    ScrollView contentLayout;

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_today_steps;
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.step_counter;
    }

    @Override
    protected void initView() {
        super.initView();
        overrideRightActionImageBtn(com.galberex.center.R.drawable.icon_refresh, refreshListener);
        // The content stays hidden until the first today-steps reply, and the chart until the
        // first history reply.
        contentLayout.setVisibility(View.INVISIBLE);
        stepHistoryView.setVisibility(View.INVISIBLE);
        todayStepsTv.setText(getString(com.galberex.center.R.string.daily_average, ""));
        lastUpdatedDateTv.setText(getString(com.galberex.center.R.string.last_updated_date,
                TodayStepDateUtils.getCurrentDate("yy/MM/dd")));
        setUserAvatar();
    }

    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Without a connection there is no messenger to send through, so the tap does nothing.
            if (isStepServiceConnected) {
                getHistorySteps();
            }
        }
    };

    private void setUserAvatar() {
        String userAvatarUrl = AppSharedPreferencesHelper.getCurrentUserPicture();
        // With no stored picture, it falls back to a value built from the default avatar drawable,
        // so one loading call serves both cases.
        if (TextUtils.isEmpty(userAvatarUrl)) {
            userAvatarUrl = ImageUtils.translateDrawableToUrl(UiUtils.getUserDefaultAvatar(this));
        }
        ImageUtils.setCircleAvatar(userAvatarUrl, userAvatarIv, UiUtils.getUserDefaultAvatar(this));
    }

    @Override
    protected void initData() {
        // 初始化步数管理器TodayStepManager
        initStepManager();
        // 开启后台运行的步数统计服务（TodayStepService）
        startStepService();
        // 开启步数存储服务
        SaveStepRecordsService.startSaveRecords(this, true);
    }

    @Override
    protected void syncData(boolean showProgress) {
        // empty
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first fetch after binding happens in onServiceConnected; this call reloads history
        // each time the screen comes back to the foreground once connected.
        if (isStepServiceConnected) {
            // 获取历史步数数据并刷新页面UI
            getHistorySteps();
        }
    }

    @Override
    protected View getContentView() {
        return contentLayout;
    }

    @Override
    public void detachViewFromPresenter() {
        // empty
    }

    /**
     * 初始化步数管理器
     */
    private void initStepManager() {
        TodayStepManager.init(getApplication());
    }

    /**
     * 开启后台运行的步数统计服务
     */
    private void startStepService() {
        // The timer handler and the reply messenger's handler both use handlerCallback, so timer
        // ticks and service replies are handled in one place.
        mDelayHandler = new Handler(handlerCallback);
        getReplayMessenger = new Messenger(new Handler(handlerCallback));
        Intent stepService = new Intent(this, TodayStepService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the result arrives
        // asynchronously in stepServiceConnection.
        bindService(stepService, stepServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection stepServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The today-steps request starts the polling loop, and the history request fills the
            // chart and the average.
            isStepServiceConnected = true;
            // 获取到系统返回的IBinder之后，我们为服务创建一个信使
            messengerFromService = new Messenger(iBinder);
            // 向服务请求获取步数数据
            getTodaySteps();
            getHistorySteps();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The flag stops refresh and onResume from sending; messengerFromService keeps its old
            // value.
            isStepServiceConnected = false;
            Logger.i(TAG, "onServiceDisconnected, componentName=" + componentName.getShortClassName());
        }
    };

    /**
     * 向步数统计服务请求当天步数(使用信使)
     */
    private void getTodaySteps() {
        // 创建信息
        Message sendMsgToService = Message.obtain(null, 100);
        // replyTo routes the answer to handlerCallback, which expects code 200 with a long under
        // today_steps.
        sendMsgToService.replyTo = getReplayMessenger;
        try {
            // 通过服务端给的信使来发信息
            messengerFromService.send(sendMsgToService);
        } catch (RemoteException e) {
            // A failed send is only logged, and because the next poll is scheduled only from a 200
            // reply, the loop does not continue after this.
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 向步数统计服务请求最近7天的历史步数(使用信使)
     */
    private void getHistorySteps() {
        Message sendMsgToService = Message.obtain(null, 101);
        Bundle requestDataBundle = new Bundle(1);
        // The day count goes under history_days, and handlerCallback expects the answer as code
        // 201 with a JSON string under history_steps.
        requestDataBundle.putInt("history_days", 7);
        sendMsgToService.setData(requestDataBundle);
        sendMsgToService.replyTo = getReplayMessenger;
        try {
            messengerFromService.send(sendMsgToService);
        } catch (RemoteException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive once the activity is finishing are ignored, so no views are
            // updated during teardown; every message is reported as handled.
            if (!isFinishing()) {
                switch (msg.what) {
                    case 100:// 定时请求获取今日步数
                        handleRequestTodaySteps();
                        break;

                    case 200:// 服务返回的今日步数数据
                        handleResponseTodaySteps(msg);
                        break;

                    case 201:// 服务返回的历史步数数据
                        handleResponseHistorySteps(msg);
                        break;

                    default:
                        break;
                }
            }
            return true;
        }
    };

    /**
     * 处理定时轮询：获取当前步数数据
     */
    private void handleRequestTodaySteps() {
        // 向服务请求当天步数
        getTodaySteps();
    }

    /**
     * 处理来自服务的最新当天步数
     */
    private void handleResponseTodaySteps(Message msg) {
        // Any pending tick is removed before the next one is scheduled, so at most one poll stays
        // queued even when replies arrive back to back.
        mDelayHandler.removeMessages(100);
        long todayStep = msg.getData().getLong("today_steps");
        // The text is rewritten only when the count changes, but the next poll is scheduled either
        // way.
        if (stepSum != todayStep) {
            // 更新page UI
            stepSum = todayStep;
            updateStepCount(stepSum);
        }
        // 定时轮询向步数统计服务请求当天步数(使用handler)
        mDelayHandler.sendEmptyMessageDelayed(100, TIME_INTERVAL_REFRESH);
    }

    /**
     * 处理来自服务的历史数据
     */
    private void handleResponseHistorySteps(Message msg) {
        String historySteps = msg.getData().getString("history_steps");
        // A null or empty result is handled by the helpers below, which then produce seven zero
        // points and a maximum of 0.
        List<TodayStepData> stepDataList = JSONObject.parseArray(historySteps, TodayStepData.class);

        // 更新UI
        LineChartViewParams lineChartViewParams = generateChartViewData(stepDataList);
        stepHistoryView.setData(lineChartViewParams);
        stepHistoryView.setVisibility(View.VISIBLE);

        // The average is taken over the seven chart points, so days without a record count as
        // zero.
        int stepsAverage = getStepsAverageValue(lineChartViewParams.getPointValueList());
        dailyAverageTv.setText(getString(com.galberex.center.R.string.daily_average, String.valueOf(stepsAverage)));
    }

    /**
     * 更新 当前步数(如：2345)
     */
    private void updateStepCount(long stepSum) {
        if (todayStepsTv != null) {
            todayStepsTv.setText(String.valueOf(stepSum));
        }
        if (contentLayout != null) {
            // The first count shown reveals the scroll content that initView hid.
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private LineChartViewParams generateChartViewData(List<TodayStepData> stepDataList) {
        LineChartViewParams lineChartViewParams = new LineChartViewParams();
        lineChartViewParams.setShape(ValueShape.CIRCLE);
        lineChartViewParams.setFilled(true);
        lineChartViewParams.setHasLabels(true);
        lineChartViewParams.setHasPoints(true);
        lineChartViewParams.setHasXAxes(true);
        lineChartViewParams.setXAxesNames("");
        lineChartViewParams.setYAxesNames("");
        // The axis labels and the points both put today at x=6 and six days ago at x=0, so each
        // label sits under its point.
        lineChartViewParams.setXAxisValues(getXAxisValue());
        // The y maximum is the largest of the seven daily counts, or 0 when there is no data.
        lineChartViewParams.setYAxisMaxValue(getMaxSteps(stepDataList));
        lineChartViewParams.setHasPoints(true);
        lineChartViewParams.setHasLabelForSelected(false);
        lineChartViewParams.setPointValueList(getPointData(stepDataList));
        lineChartViewParams.setColor(getResources().getColor(com.health.im.R.color.color_bbd8ef));
        lineChartViewParams.setPointColor(getResources().getColor(com.health.im.R.color.color_bbd8ef));
        return lineChartViewParams;
    }

    private List<PointValue> getPointData(List<TodayStepData> stepDataList) {
        List<PointValue> pointData = new ArrayList<>();
        // 默认全为0
        if (stepDataList == null || stepDataList.isEmpty()) {
            for (int index = 0; index < SHOW_HISTORY_DAYS; index++) {
                pointData.add(new PointValue(index, 0));
            }
        } else {
            // 有值情况
            for (int index = 0; index < SHOW_HISTORY_DAYS; index++) {
                String dateYMD = TodayStepDateUtils.getPastDate(index, "yyyy-MM-dd");
                TodayStepData findData = new TodayStepData();
                findData.setDateYmd(dateYMD);
                // indexOf uses equals, so this probe, which holds only the date, finds a record
                // only as far as TodayStepData's equality matches on the date.
                int existsIndex = stepDataList.indexOf(findData);
                // A day with no matching record plots as 0.
                long stepCount = -1 == existsIndex ? 0 : stepDataList.get(existsIndex).getStepsByDateYMD(dateYMD);
                // 顺序逆反转
                pointData.add(new PointValue(SHOW_HISTORY_DAYS - 1 - index, stepCount));
            }
        }
        return pointData;
    }

    private int getStepsAverageValue(List<PointValue> pointDataList) {
        float sum = 0.0f;
        if (pointDataList == null || pointDataList.isEmpty()) {
            sum = 0.0f;
        } else {
            for (PointValue point : pointDataList) {
                sum += point.getY();
            }
        }
        // The cast applies to sum before the division, so this is integer division by 7: points
        // totalling 7003.0 give 7003 / 7 = 1000, and the remainder is dropped.
        return (int) sum / SHOW_HISTORY_DAYS;
    }

    private List<AxisValue> getXAxisValue() {
        List<AxisValue> xAxisValue = new ArrayList<>();
        for (int index = 0; index < SHOW_HISTORY_DAYS; index++) {
            String xValue;
            // Only the leftmost label, six days ago at x=0, uses the month-and-day pattern; every
            // other label shows only the day.
            if (index == SHOW_HISTORY_DAYS - 1) {
                xValue = TodayStepDateUtils.getPastDate(index, DATE_FORMAT_MM_DD);
            } else {
                xValue = TodayStepDateUtils.getPastDate(index, DATE_FORMAT_DD);
            }
            xAxisValue.add(new AxisValue(SHOW_HISTORY_DAYS - 1 - index).setLabel(xValue));
        }
        return xAxisValue;
    }

    private long getMaxSteps(List<TodayStepData> stepDataList) {
        // Because it starts at 0, the result is never negative and stays 0 when no day has a
        // record.
        long max = 0;
        // 默认全为0
        if (stepDataList == null || stepDataList.isEmpty()) {
            max = 0L;
        } else {
            // 有值情况
            for (int index = 0; index < SHOW_HISTORY_DAYS; index++) {
                String dateYMD = TodayStepDateUtils.getPastDate(index, "yyyy-MM-dd");
                TodayStepData findData = new TodayStepData();
                findData.setDateYmd(dateYMD);
                int existsIndex = stepDataList.indexOf(findData);
                // This uses the same date lookup as getPointData, so the maximum matches the
                // tallest plotted point.
                long stepCount = -1 == existsIndex ? 0 : stepDataList.get(existsIndex).getStepsByDateYMD(dateYMD);
                if (stepCount > max) {
                    max = stepCount;
                }
            }
        }
        return max;
    }

    @OnClick(com.galberex.center.R.id.see_more_records_tv)
    public void gotoStepsHistoryActivity() {
        StepHistoryRecordsActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any pending poll tick so the timer sends no request after destruction.
        mDelayHandler.removeCallbacksAndMessages(null);
        if (stepServiceConnection != null) {
            // Ends the binding that startStepService made.
            unbindService(stepServiceConnection);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TodayStepsActivity.class);
        context.startActivity(intent);
    }
}
