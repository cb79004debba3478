/*
 * Lets the user change their avatar: showDialog offers the camera or the album, and the host
 * activity must pass its onActivityResult calls on to this delegate. The delegate turns the result
 * into a local file path and uploads it. Loading shows for the whole upload, and the avatar URL
 * from a successful reply goes to the UpdateAvatarListener; a failed pick or upload only shows a
 * toast. The camera branch saves the returned thumbnail as a JPEG in the cache directory, while
 * the album branch resolves the picked URI to a file path.
 */
package com.health.patient.tabmine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.http.EvtarioRestClientUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照或从相册选取头像，上传到服务器("updateAvatar")，返回的"data.avatar"即新头像地址
 */
public class UpdateAvatarDelegate extends UpdateAvatarDelegateBase {
    private static final String TAG = UpdateAvatarDelegate.class.getSimpleName();
    /**
     * These two request codes tell this delegate's results apart from the host activity's own;
     * onActivityResult ignores any other code.
     */
    private static final int REQUEST_CODE_CAMERA = 0x5101;
    private static final int REQUEST_CODE_ALBUM = 0x5102;
    private static final String UPLOAD_FUNCTION_ID = "updateAvatar";

    public UpdateAvatarDelegate(Activity activity, UpdateAvatarListener updateAvatarListener, LoadingDelegate loadingDelegate) {
        super(activity, updateAvatarListener, loadingDelegate);
    }

    @Override
    public void showDialog() {
        String[] items = {activity.getString(R.string.avatar_take_photo), activity.getString(R.string.avatar_from_album)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.avatar_change_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the camera entry; the only other entry, index 1, is the
                        // album.
                        if (which == 0) {
                            // No output URI is given, so the camera returns only a small thumbnail
                            // bitmap in the "data" extra.
                            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
                        }
                    }
                })
                .setNegativeButton(R.string.avatar_cancel, null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result with no intent, returns quietly with no toast.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CODE_ALBUM) {
            path = getPathFromUri(data.getData());
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // Anything other than a Bitmap under "data" leaves path null and ends in the
            // pick-failed toast.
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                path = saveBitmap((Bitmap) thumbnail);
            }
        } else {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            ToastUtil.getInstance(activity).makeText(activity.getString(R.string.avatar_pick_failed));
        } else {
            upload(path);
        }
    }

    private String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI already holds the path; any other URI is looked up in MediaStore's DATA
        // column, taking the first row.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // Query errors are logged and fall through to null, which the caller turns into the
            // pick-failed toast.
            Logger.e(TAG, "getPathFromUri: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private String saveBitmap(Bitmap bitmap) {
        // A millisecond timestamp in the name gives each capture its own file.
        File file = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Written as JPEG at quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.e(TAG, "saveBitmap: " + e.getMessage());
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void upload(String path) {
        // Shown here and hidden in both onSuccess and onFailure, so each upload pairs one show
        // with one hide.
        loadingDelegate.showLoading();
        List<String> files = new ArrayList<>();
        files.add(path);
        new EvtarioRestClientUtil(activity).uploadPictureWithParam(String.valueOf(SystemFunction.getAppId()),
                UPLOAD_FUNCTION_ID, files, "{}", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        loadingDelegate.hideLoading();
                        // The body is decoded as UTF-8 and must hold a data object with a
                        // non-empty "avatar" field; anything else shows the upload-failed toast.
                        String result = responseBody == null ? "" : new String(responseBody, Charset.forName("UTF-8"));
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        String url = data == null ? null : data.getString("avatar");
                        if (TextUtils.isEmpty(url)) {
                            ToastUtil.getInstance(activity).makeText(activity.getString(R.string.avatar_upload_failed));
                        } else {
                            // Only a non-empty URL reaches the listener.
                            updateAvatarListener.updateByUrl(url);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        loadingDelegate.hideLoading();
                        ToastUtil.getInstance(activity).makeText(activity.getString(R.string.avatar_upload_failed));
                    }
                });
    }
}
