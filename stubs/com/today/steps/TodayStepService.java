// Stands in for the TodayStepCounter library's TodayStepService (the step sensor service is not
// rebuilt): counts the steps the device's step detector reports, if it has one, and answers a bound
// client over a Messenger: what 100 gives 200 with "today_steps"; what 101 (data "history_days") gives
// 201 with "history_steps", a JSON list of TodayStepData for today and the days before that have
// steps (days without any are left out).
package com.today.steps;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.today.steps.model.TodayStepData;

import java.util.ArrayList;
import java.util.List;

public class TodayStepService extends Service implements SensorEventListener {

    private Messenger mMessenger;
    private SensorManager mSensorManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mMessenger = new Messenger(new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                answer(msg);
                return true;
            }
        }));
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (detector != null) {
            mSensorManager.registerListener(this, detector, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            TodayStepManager.addSteps(this, event.values.length);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void answer(Message msg) {
        if (msg.replyTo == null) {
            return;
        }
        Message reply;
        Bundle data = new Bundle();
        if (msg.what == 100) {
            reply = Message.obtain(null, 200);
            data.putLong("today_steps", StepStore.get(this, TodayStepDateUtils.getCurrentDate(StepStore.DATE_PATTERN)));
        } else if (msg.what == 101) {
            reply = Message.obtain(null, 201);
            int days = msg.getData().getInt("history_days", 7);
            List<TodayStepData> history = new ArrayList<>();
            for (int i = 0; i < days; i++) {
                String date = TodayStepDateUtils.getPastDate(i, StepStore.DATE_PATTERN);
                TodayStepData day = new TodayStepData();
                day.setDateYmd(date);
                day.setStep(StepStore.get(this, date));
                if (day.getStep() > 0) {
                    history.add(day);
                }
            }
            data.putString("history_steps", JSON.toJSONString(history));
        } else {
            return;
        }
        reply.setData(data);
        try {
            msg.replyTo.send(reply);
        } catch (RemoteException e) {
            // the client is gone
        }
    }
}
