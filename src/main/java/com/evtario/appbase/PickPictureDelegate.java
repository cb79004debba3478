/*
 * Runs a one-shot gallery pick for a screen. selectImg stores the callback and launches the
 * picker. The host screen must forward its own onActivityResult here, so the chosen picture can be
 * copied into the cache directory and reported. The stored callback is cleared before any result
 * is handled, so each pick answers at most once and any later result is ignored.
 */
package com.evtario.appbase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.seldafen.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets a screen pick one picture from the gallery; the picture is copied into the app's cache and
 * its file url handed to the callback.
 */
public class PickPictureDelegate {
    private static final String TAG = PickPictureDelegate.class.getSimpleName();
    /**
     * onActivityResult only handles results carrying this code and leaves all others to the host
     * screen.
     */
    static final int REQUEST_CODE_PICK_PICTURE = 0x5a1;

    public interface Callback {
        void success(String url);

        void failure(String msg);

        void loading();

        void hideLoading();
    }

    private final Activity mActivity;
    private Callback mCallback;

    public PickPictureDelegate(Activity activity) {
        mActivity = activity;
    }

    public void selectImg(Callback callback) {
        // A second call before a result arrives replaces the first callback.
        mCallback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            mActivity.startActivityForResult(intent, REQUEST_CODE_PICK_PICTURE);
        } catch (Exception e) {
            Logger.e(TAG, "selectImg: " + e.getMessage());
            callback.failure(mActivity.getString(R.string.appbase_pick_picture_failed));
            mCallback = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK_PICTURE || mCallback == null) {
            return;
        }
        Callback callback = mCallback;
        mCallback = null;
        // A cancelled pick or an empty result returns here without calling any callback method,
        // not even failure.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        callback.loading();
        try {
            File file = copyToCache(data.getData());
            callback.hideLoading();
            callback.success(Uri.fromFile(file).toString());
        } catch (Exception e) {
            Logger.e(TAG, "onActivityResult: " + e.getMessage());
            callback.hideLoading();
            callback.failure(mActivity.getString(R.string.appbase_pick_picture_failed));
        }
    }

    private File copyToCache(Uri uri) throws Exception {
        // The current millis in the name give picks made at different milliseconds different
        // files. The .jpg suffix is used whatever the picked type.
        File file = new File(mActivity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IllegalStateException("no picture at " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream, and the > 0 test ends the copy there.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
