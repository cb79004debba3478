package com.health.stubserver;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.seldafen.http.HttpRequestUtil;
import com.today.steps.TodayStepService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in API server on a free local port and points the HTTP layer at it, and binds
 * the app's step service as a device does.
 * Requests answer on the main looper, which Robolectric keeps paused: call
 * {@link #awaitResponses()} after starting one.
 */
public class StubServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer();
        // Port 0 takes any free port; the chosen one is read back through getBaseUrl.
        server.start(0);
        System.setProperty(HttpRequestUtil.PROPERTY_HOST, server.getBaseUrl());
        // The queue is rebuilt after the host property is set, so that requests go to the stub
        // server.
        HttpRequestUtil.reInitNetQueue();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric binds no service on its own; bindService for TodayStepService gets this
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class),
                Robolectric.setupService(TodayStepService.class).onBind(null));
    }

    @Override
    protected void after() {
        HttpRequestUtil.reInitNetQueue();
        System.clearProperty(HttpRequestUtil.PROPERTY_HOST);
        server.stop();
    }

    /**
     * Runs the main looper until every request (and any that the callbacks start) has answered;
     * fails after about 10 s.
     */
    public static void awaitResponses() {
        // 1000 rounds with a 10 ms sleep each make about 10 s, plus the time spent idling.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!HttpRequestUtil.hasPendingRequests()) {
                // Callbacks run by the first idle may start new requests, so the looper is idled
                // and checked a second time.
                shadowOf(Looper.getMainLooper()).idle();
                if (!HttpRequestUtil.hasPendingRequests()) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no response from the stand-in server");
    }
}
