/*
 * Builds each confirm dialog entirely in code. Every public overload fills in defaults and reaches
 * either the message version, which makes a centred TextView with id tv_msg, or the custom-view
 * version. Both lead to show(), which stacks a white rounded card: optional title, content, a
 * hairline, then the button row. The dialog is shown before it is returned, so callers can dismiss
 * it or find the message view later.
 */
package com.seldafen.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's confirm dialogs: an optional title, the message and up to two buttons. A button
 * without text is left out; a tap on a button closes the dialog, then runs its listener. A
 * colour of 0 keeps the default.
 */
public final class MyDialogFactory {

    /**
     * The factory has no fields that change, so one instance serves every caller.
     */
    private static final MyDialogFactory INSTANCE = new MyDialogFactory();

    /**
     * These are the button text colours used when the caller passes 0 as the colour resource.
     */
    private static final int LEFT_COLOR = Color.rgb(119, 119, 119);
    private static final int RIGHT_COLOR = Color.rgb(43, 168, 244);

    private MyDialogFactory() {
    }

    public static MyDialogFactory getDialogFactory() {
        return INSTANCE;
    }

    /**
     * Cancel and confirm buttons.
     */
    public Dialog showCommonDialog(Context context, String content, View.OnClickListener leftListener,
                                   View.OnClickListener rightListener) {
        // No title, the default cancel and confirm labels, and default colours.
        return showCommonDialog(context, null, content, "取消", "确定", leftListener, rightListener, 0, 0);
    }

    public Dialog showCommonDialog(Context context, String content, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener) {
        return showCommonDialog(context, null, content, leftText, rightText, leftListener, rightListener, 0, 0);
    }

    public Dialog showCommonDialog(Context context, String title, String content, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener) {
        return showCommonDialog(context, title, content, leftText, rightText, leftListener, rightListener, 0, 0);
    }

    /**
     * @param leftColorRes  colour resource of the left button text, or 0
     * @param rightColorRes colour resource of the right button text, or 0
     */
    public Dialog showCommonDialog(Context context, String content, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener,
                                   int leftColorRes, int rightColorRes) {
        return showCommonDialog(context, null, content, leftText, rightText, leftListener, rightListener,
                leftColorRes, rightColorRes);
    }

    /**
     * A new message view is made on each call, so no view is shared between dialogs.
     */
    public Dialog showCommonDialog(Context context, String title, String content, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener,
                                   int leftColorRes, int rightColorRes) {
        TextView contentView = new TextView(context);
        // Callers that reuse the dialog find the message by this id to rewrite it.
        contentView.setId(com.seldafen.R.id.tv_msg);
        contentView.setText(content);
        contentView.setTextColor(Color.rgb(88, 88, 88));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(dp(context, 16), dp(context, 20), dp(context, 16), dp(context, 20));
        return show(context, title, contentView, leftText, rightText, leftListener, rightListener,
                leftColorRes, rightColorRes);
    }

    /**
     * The same dialog around a view of its own (a list of details) instead of a message.
     */
    public Dialog showCommonDialog(Context context, View contentView, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener,
                                   int leftColorRes, int rightColorRes) {
        return show(context, null, contentView, leftText, rightText, leftListener, rightListener,
                leftColorRes, rightColorRes);
    }

    private Dialog show(Context context, String title, View contentView, String leftText, String rightText,
                        View.OnClickListener leftListener, View.OnClickListener rightListener,
                        int leftColorRes, int rightColorRes) {
        final Dialog dialog = new Dialog(context);
        // This must come before setContentView. It removes the platform title bar, so only the
        // title built below can show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 6));
        // The rounded corners only show because the window background is made transparent further
        // down.
        root.setBackground(background);
        root.setMinimumWidth(dp(context, 270));

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.rgb(37, 37, 37));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(dp(context, 16), dp(context, 16), dp(context, 16), 0);
            root.addView(titleView);
        }

        if (contentView != null) {
            // A view can have only one parent. Detaching it first lets a caller pass a view that
            // already sits in a layout or an earlier dialog; otherwise addView throws
            // IllegalStateException.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            root.addView(contentView);
        }

        View line = new View(context);
        line.setBackgroundColor(Color.rgb(217, 217, 217));
        // The separator height is 1 pixel, not 1 dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 46)));

        boolean hasLeft = !TextUtils.isEmpty(leftText);
        boolean hasRight = !TextUtils.isEmpty(rightText);
        if (hasLeft) {
            // Width 0 with weight 1 splits the row evenly between the buttons. A single button
            // takes the whole row.
            buttons.addView(newButton(context, dialog, leftText, leftListener, leftColorRes, LEFT_COLOR),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // The vertical divider is added only between two buttons.
        if (hasLeft && hasRight) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.rgb(217, 217, 217));
            buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (hasRight) {
            buttons.addView(newButton(context, dialog, rightText, rightListener, rightColorRes, RIGHT_COLOR),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window frame is made transparent so only the rounded white card is visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
        return dialog;
    }

    private static TextView newButton(Context context, final Dialog dialog, String text,
                                      final View.OnClickListener listener, int colorRes, int defaultColor) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // A non-zero value is resolved as a colour resource. A value that is not one throws
        // Resources.NotFoundException.
        button.setTextColor(colorRes == 0 ? defaultColor : context.getResources().getColor(colorRes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so a listener that opens another
                // dialog or finishes the screen sees this one already gone. The isShowing check
                // skips dismiss when the dialog is already closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    // The listener receives the tapped button view, not the dialog.
                    listener.onClick(v);
                }
            }
        });
        return button;
    }

    private static int dp(Context context, int value) {
        // The cast truncates the scaled value. For example, 6 dp at density 2.75 is 16.5, which
        // becomes 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
