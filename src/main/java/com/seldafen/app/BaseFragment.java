package com.seldafen.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * The maker's fragment base: the host screen, its loading indicator and the event bus.
 */
public class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    protected Activity mActivity;

    /**
     * The loading indicator while it is shown over the fragment's content.
     */
    protected View loadingView;

    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null for a context that is no Activity, so its users check for null.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            registerEventBus();
        }
    }

    /** Binds the fragment's ButterKnife fields and listeners to its view (subclasses then use them). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /** Subscribes this fragment to events; a subclass may subscribe with a priority. */
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, not with the view, so events still arrive after
        // onDestroyView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every posted event is an Object, so this receives all of them, including those a subclass
     * handles.
     */
    public void onEventMainThread(Object event) {
        Logger.v(TAG, "onEventMainThread, unhandled event " + event);
    }

    public boolean isNetworkAvailable() {
        return mActivity != null && Utils.isNetworkAvailable(mActivity);
    }

    protected void postEventBus(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Shows a spinner over the given view, leaving its content visible behind it; where the view
     * can't hold an overlay, a loading dialog is shown instead.
     */
    public void showLoadingView(View parent) {
        // Removes any earlier overlay or dialog, so at most one indicator is shown.
        dismissLoadingView();
        // Only these layouts can stack a child over the content; other parents would place it
        // beside it.
        if (parent instanceof FrameLayout || parent instanceof RelativeLayout) {
            FrameLayout overlay = new FrameLayout(parent.getContext());
            // Swallows touches so the content behind cannot be used while loading.
            overlay.setClickable(true);
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            overlay.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ((ViewGroup) parent).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView = overlay;
        } else if (mActivity != null && !mActivity.isFinishing()) {
            mLoadingDialog = new ProgressDialog(mActivity);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingView() {
        // Can be called when nothing is shown; both references are cleared either way.
        if (loadingView != null && loadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        loadingView = null;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }
}
