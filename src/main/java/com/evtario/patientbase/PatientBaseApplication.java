/*
 * Base application that, on start, runs the app's build settings, binds the shared chat listener
 * manager, lets the app set the listening status and records the screen that chat notifications
 * open. The order in onCreate matters: the manager field is assigned before setChatListenerStatus
 * runs, so the app's implementation can use it. Most other members are abstract hooks through
 * which this library asks the app for ids, tokens and navigation.
 */
package com.evtario.patientbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtario.appbase.AppBaseApplication;
import com.evtario.patientbase.bean.Order;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The patient library's application. On creation it applies the app's build settings, sets up the
 * chat listener and where chat notifications lead; the rest are the hooks the app fills in.
 */
public abstract class PatientBaseApplication extends AppBaseApplication {

    /**
     * The single ChatListenerManager instance, assigned in onCreate and null before that.
     */
    protected ChatListenerManager mChatListenerManager;

    /**
     * Set from getMainActivityClass in onCreate; it may be replaced later through
     * setXBIMJumpMainActivity.
     */
    private Class mXBIMJumpMainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        setDebugConfig();
        mChatListenerManager = ChatListenerManager.getInstance(this);
        // Runs after the field above is assigned; if the two lines were swapped, an implementation
        // reading mChatListenerManager here would get null.
        setChatListenerStatus();
        // getMainActivityClass is called during onCreate, so the app must be able to answer it
        // that early; a null class is accepted and logged as null.
        setXBIMJumpMainActivity(getMainActivityClass());
    }

    /**
     * Sets the screen that a chat notification opens.
     */
    protected void setXBIMJumpMainActivity(Class cls) {
        mXBIMJumpMainActivity = cls;
        Logger.d(TAG, "setXBIMJumpMainActivity, " + (cls == null ? null : cls.getName()));
    }

    /**
     * The names of the conversations kept at the top of the chat list; the app adds its own.
     */
    public List<String> getTopConversationNameList() {
        // Returns a new empty list on each call, so callers may add to it; an app that overrides
        // this supplies its own names.
        return new ArrayList<>();
    }

    /**
     * Called when the waiting-in-line details are asked for; the app opens the page.
     */
    public void gotoWaitingInLineDetailsActivity(String title, String targetUrlParams) {
        // Only logs here; the page opens only when the app overrides this.
        Logger.d(TAG, "gotoWaitingInLineDetailsActivity, title = " + title + ", params = " + targetUrlParams);
    }

    public abstract void setDebugConfig();

    protected abstract void setChatListenerStatus();

    public abstract void goToBabyInfo(Context context);

    public abstract void goToOutpatientPrescriptionDetailActivity(Activity theActivity, String id);

    public abstract void goToMedicationReminderListActivity(Activity theActivity);

    public abstract String getWXId();

    public abstract String getWXSecret();

    public abstract String getQQId();

    public abstract String getWBId();

    public abstract String getLoginAction();

    public abstract void startScheduleAppointmentDetailActivity(String id);

    public abstract void startCurrentAppointmentDetailActivity(String id);

    public abstract Intent getMainActivityIntent();

    public abstract String getCurrentUid();

    public abstract String getAppToken();

    public abstract String getUserGuid();

    public abstract void gotoLogin(Activity theActivity);

    public abstract void gotoLogin(Bundle bundle);

    public abstract void deleteAccount();

    public abstract void restartApplication();

    public abstract Intent createToMainActivityIntent();

    public abstract boolean isNeedLoadGroupMsg();

    public abstract void gotoResendSelectPeople(Activity activity, String resendFromChatId);

    public abstract List<String> getActivityConfigs(Context context, String clsName);

    public abstract void onRemindMsgClick(Activity activity, String id, String msgType);

    public abstract void gotoDrugOrderPayActivity(Activity activity, Bundle extras);

    public abstract void gotoDrugOrderSubmitActivity(Activity activity, Bundle extras);

    public abstract boolean isOnlyShowCards(Context context);

    public abstract void gotoPaymentProcessorActivity(Order order);

    public abstract void gotoPaymentProcessorActivity2(Order order);

    public abstract Class getMainActivityClass();

    public abstract Class getAppLauncherClass();

    public abstract boolean hasLoggedIn();

    public abstract String kmk1();

    public abstract String tmk1();

    public abstract void gotoHealthCardListActivity(Context context);

    public abstract void gotoCreateHealthCardActivity(Context context);
}
