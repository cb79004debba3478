/*
 * Started service that makes one red-point request per start. On success it saves each count from
 * the response's "items" object in shared preferences and posts the counts as a
 * RefreshRedPointEvent; on failure it only logs. Either way it stops itself for that start id.
 */
package com.evtario.appbase.redpoint;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.base.EvtarioApi;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the red-point counts of the user's unread items, stores them and posts
 * RefreshRedPointEvent; then stops.
 */
public class PullMsgServive extends Service {
    private static final String TAG = PullMsgServive.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; it runs only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new EvtarioApi(this).getRedPoints(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data or items object still posts the event, with an empty map.
                JSONObject items = data == null ? null : data.getJSONObject("items");
                Map<String, Integer> counts = new HashMap<>();
                if (items != null) {
                    for (String key : items.keySet()) {
                        // fastjson's getIntValue gives 0 for a missing or null value.
                        int count = items.getIntValue(key);
                        AppSharedPreferencesHelper.setRedPointCount(key, count);
                        counts.put(key, count);
                    }
                }
                EventBus.getDefault().post(new RefreshRedPointEvent(counts));
                // stopSelf(startId) stops only if no newer start has come in, so overlapping
                // starts each let their own request finish.
                stopSelf(startId);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                Logger.e(TAG, "red points: " + strMsg);
                stopSelf(startId);
                return true;
            }
        });
        // Not sticky: if the process is killed, the service is not restarted, and the counts wait
        // for the next start.
        return START_NOT_STICKY;
    }
}
