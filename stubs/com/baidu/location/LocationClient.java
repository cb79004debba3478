// Stands in for the Baidu location SDK's LocationClient (the Baidu location service is not rebuilt).
// A fix comes from a setting, the system property "baidu.location" ("latitude,longitude"), or else
// from the device's last known position (Android LocationManager). Without either, no fix is reported.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    static final String LOCATION_PROPERTY = "baidu.location";

    private final Context mContext;
    /**
     * Stored but never read, so a coordinate type set on the option has no effect here, whereas
     * the Baidu client converts its fixes to that type.
     */
    private final LocationClientOption mOption;
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;
    private boolean mRequested;

    public LocationClient(Context context, LocationClientOption option) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    /** Asks for one fix; it is delivered once the client has started. */
    public void requestLocation() {
        mRequested = true;
        if (mStarted) {
            deliver();
        }
    }

    public void start() {
        mStarted = true;
        if (mRequested) {
            deliver();
        }
    }

    public void stop() {
        mStarted = false;
        mRequested = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void deliver() {
        mRequested = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                if (location == null || !mStarted) {
                    // Without a fix no listener is called here; the Baidu client instead reports
                    // the failed fix to its listeners.
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation locate() {
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting != null && setting.contains(",")) {
            String[] parts = setting.split(",");
            try {
                return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return best == null ? null : new BDLocation(best.getLatitude(), best.getLongitude());
    }
}
