/*
 * Base for avatar-change delegates: it holds the activity, the listener for the new avatar URL and
 * the loading callbacks that subclasses use. Subclasses start the pick in showDialog and receive
 * the outcome in onActivityResult, which the host activity has to forward.
 */
package com.health.patient.tabmine;

import android.app.Activity;
import android.content.Intent;

/**
 * 更换头像：选择图片后上传，上传过程中显示加载，成功后把新头像地址交给监听者
 */
public abstract class UpdateAvatarDelegateBase {

    public interface LoadingDelegate {
        void showLoading();

        void hideLoading();
    }

    public interface UpdateAvatarListener {
        void updateByUrl(String url);
    }

    protected final Activity activity;
    protected final UpdateAvatarListener updateAvatarListener;
    protected final LoadingDelegate loadingDelegate;

    protected UpdateAvatarDelegateBase(Activity activity, UpdateAvatarListener updateAvatarListener, LoadingDelegate loadingDelegate) {
        this.activity = activity;
        this.updateAvatarListener = updateAvatarListener;
        this.loadingDelegate = loadingDelegate;
    }

    public abstract void showDialog();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
