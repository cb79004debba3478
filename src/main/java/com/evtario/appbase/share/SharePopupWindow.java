/*
 * Bottom popup built from a ShareConfigModel with three buttons: share through the system chooser,
 * copy the link, or cancel. Each button closes the popup after acting. The shared text joins
 * title, content and URL, skipping empty parts.
 */
package com.evtario.appbase.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evtario.appbase.R;
import com.seldafen.util.ToastUtil;

/**
 * The share panel at the bottom of the screen: share through the apps of the device, copy the
 * link, or cancel. (The WeChat and QQ share SDKs are not part of this build.)
 */
public class SharePopupWindow extends PopupWindow {
    private final Activity activity;
    private final ShareConfigModel model;

    public SharePopupWindow(Activity activity, ShareConfigModel model) {
        // Full width and wrapped height; the last argument makes the popup focusable so it takes
        // key and touch input.
        super(activity.getLayoutInflater().inflate(R.layout.popup_share_appbase, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.model = model;
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        View root = getContentView();
        root.findViewById(R.id.appbase_share_system).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBySystem();
                dismiss();
            }
        });
        root.findViewById(R.id.appbase_share_copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLink();
                dismiss();
            }
        });
        root.findViewById(R.id.appbase_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Example: title "A", empty content and URL "u" give "A\nu"; only a title gives "A", since the
     * final trim drops the trailing newline; all empty gives "".
     */
    private String shareText() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(model.getTitle())) {
            text.append(model.getTitle()).append('\n');
        }
        if (!TextUtils.isEmpty(model.getContent())) {
            text.append(model.getContent()).append('\n');
        }
        if (!TextUtils.isEmpty(model.getUrl())) {
            text.append(model.getUrl());
        }
        return text.toString().trim();
    }

    private void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is null when the model has no title.
        intent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareText());
        // A chooser lets the user pick the target app each time.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.appbase_share_title)));
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no URL nothing is copied and no toast shows, but the click handler still closes the
        // popup.
        if (clipboard != null && !TextUtils.isEmpty(model.getUrl())) {
            // The title is used as the clip's label.
            clipboard.setPrimaryClip(ClipData.newPlainText(model.getTitle(), model.getUrl()));
            ToastUtil.getInstance(activity).makeText(activity.getString(R.string.appbase_share_link_copied));
        }
    }
}
