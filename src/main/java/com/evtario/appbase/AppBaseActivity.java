package com.evtario.appbase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seldafen.app.BaseActivity;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.Logger;

/**
 * The app library's screen base: adds the network check and the sign-in hook to the maker's base.
 */
public class AppBaseActivity extends BaseActivity {

    /**
     * Whether a connected network is there.
     */
    public boolean isNetworkAvailable() {
        // getSystemService can return null, so a missing service counts as no network instead of
        // throwing.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo is null when no network is active. A network that is present but
        // still connecting also counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only OnLoginEvent is handled here. Every other event goes on to the base class, so its
        // handling stays in place.
        if (event instanceof OnLoginEvent) {
            onLoginCompleted(((OnLoginEvent) event).getResult());
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Called once the user has signed in (an OnLoginEvent was posted), with the server's result.
     */
    protected void onLoginCompleted(String result) {
        // By default this only logs. Override it to react to the sign-in result.
        Logger.d(getClass().getSimpleName(), "onLoginCompleted");
    }
}
