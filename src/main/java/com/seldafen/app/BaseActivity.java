package com.seldafen.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.SystemTitle;

import de.greenrobot.event.EventBus;

/**
 * The maker's screen base: the title bar (R.id.system_title), the back action, a loading
 * indicator and the event bus (every screen receives posted events in onEventMainThread).
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Named after the subclass, so logs show the real screen.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;

    private ProgressDialog mLoadingDialog;

    protected View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backEvent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // EventBus throws when one subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the screen is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        dismissLoadingView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Events posted on the bus; screens handle theirs and pass the rest here.
     */
    public void onEventMainThread(Object event) {
        Logger.v(TAG, "onEventMainThread, unhandled event " + event);
    }

    /**
     * Binds the screen's @BindView and @OnClick members (its X$$ViewBinder) once its layout is set.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView, so the views are bound only once the layout exists.
        ButterKnife.bind(this);
    }

    protected void postEventBus(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * The back button of the title bar.
     */
    protected void backEvent() {
        finish();
    }

    protected SystemTitle getSystemTitle() {
        // Null when the layout has no such id or that view is not a SystemTitle; the callers below
        // then do nothing.
        View view = findViewById(R.id.system_title);
        return view instanceof SystemTitle ? (SystemTitle) view : null;
    }

    /**
     * Shows the title (or the one the opening screen passed) with the opening screen's title as
     * the back label.
     */
    protected void decodeSystemTitle(String title, View.OnClickListener backListener) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle == null) {
            Logger.e(TAG, "decodeSystemTitle, no title bar in the layout");
            // Falls back to the window title so the screen still has one.
            setTitle(title);
            return;
        }
        UiUtils.decodeSystemTitle(systemTitle, getIntent(), "", title, backListener);
    }

    protected void decodeSystemTitle(int titleResId, View.OnClickListener backListener) {
        decodeSystemTitle(getString(titleResId), backListener);
    }

    protected void setHighlightTitle(String title) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setHighlightTitle(title);
        }
    }

    protected void setShowTitlePrompt(boolean show) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setShowTitlePrompt(show);
        }
    }

    /**
     * A text action at the right of the title bar.
     */
    protected void overrideTitleActionBtn(String text, View.OnClickListener listener) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setRightBtn(text, listener);
        }
    }

    protected void overrideTitleActionBtn(int textResId, View.OnClickListener listener) {
        overrideTitleActionBtn(getString(textResId), listener);
    }

    /**
     * An image action at the right of the title bar.
     */
    protected void overrideRightActionImageBtn(int imageResId, View.OnClickListener listener) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setRightImage(imageResId, listener);
        }
    }

    /**
     * Passes this screen's title to the screen the intent opens, as its back label.
     */
    public static Intent encodeSystemTitle(Context context, Intent intent) {
        // The title bar text comes first, then the activity title; with neither, no back label is
        // put.
        String title = null;
        if (context instanceof BaseActivity) {
            SystemTitle systemTitle = ((BaseActivity) context).getSystemTitle();
            if (systemTitle != null) {
                title = systemTitle.getTitle();
            }
        }
        if (TextUtils.isEmpty(title) && context instanceof Activity && ((Activity) context).getTitle() != null) {
            title = ((Activity) context).getTitle().toString();
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(UiUtils.EXTRA_SYSTEM_TITLE_BACK, title);
        }
        return intent;
    }

    protected Intent encodeSystemTitle(Intent intent) {
        return encodeSystemTitle(this, intent);
    }

    /**
     * Also sets the title that the opened screen shows.
     */
    protected Intent encodeSystemTitle(Intent intent, int titleResId) {
        // The title goes in before the back label is added, on the same intent.
        intent.putExtra(UiUtils.EXTRA_SYSTEM_TITLE, getString(titleResId));
        return encodeSystemTitle(this, intent);
    }

    protected void startActivityBase(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Every screen opened this way gets this one's title as its back label.
        startActivity(encodeSystemTitle(intent));
    }

    public void showLoadingView() {
        showLoadingView("加载中...");
    }

    public void showLoadingView(String message) {
        // No dialog is shown over a screen that is closing.
        if (isFinishing()) {
            return;
        }
        // One dialog is reused; a later call only changes its message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            // Touching outside does not hide it; the back key still can.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingView() {
        // Safe to call when nothing was ever shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
