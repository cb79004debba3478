/*
 * Builds a new bottom sheet on each showSheetBase call. There is one row per item, made by the
 * helper when one is given or as a plain centred TextView otherwise, followed by a fixed cancel
 * row. Each item row's handler dismisses the dialog held in mDialog and then reports the row's
 * index and string. The cancel row and outside taps only close the sheet, so the listener is never
 * told about a cancel.
 */
package com.seldafen.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A choice sheet at the bottom of the screen: one row per item and a cancel row. Tapping a row
 * closes the sheet and reports the row to the listener.
 */
public class SheetDialog {

    public interface Listener {
        /**
         * position is the item's index in the list passed to showSheetBase, and string is that
         * item.
         */
        void select(int position, String string);
    }

    /**
     * Makes and fills the rows when they are not plain text.
     */
    public interface BuilderHelper {
        /**
         * For each row, createItemView is called first and updateItemView then fills the view it
         * returned. The sheet then sets its own click listener on that view, replacing any the
         * helper set.
         */
        View createItemView(Context context, int position, ViewGroup parent);

        void updateItemView(int position, String string, View itemView);
    }

    private static final int TEXT_COLOR = Color.rgb(37, 37, 37);
    private static final int CANCEL_COLOR = Color.rgb(43, 168, 244);

    private final Context mContext;
    private final Listener mListener;
    private final BuilderHelper mHelper;
    /**
     * Set on each showSheetBase call and read by the row handlers at tap time.
     */
    private Dialog mDialog;

    public SheetDialog(Context context, Listener listener) {
        this(context, listener, null);
    }

    public SheetDialog(Context context, Listener listener, BuilderHelper helper) {
        mContext = context;
        mListener = listener;
        mHelper = helper;
    }

    public Dialog showSheet(List<String> items) {
        // The cancel text is blue and the background behind the rows is white.
        return showSheetBase(items, CANCEL_COLOR, Color.WHITE);
    }

    /**
     * @param cancelTextColor colour of the cancel row's text
     * @param backgroundColor colour behind the rows
     */
    public Dialog showSheetBase(final List<String> items, int cancelTextColor, int backgroundColor) {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(backgroundColor);

        // A null or empty list yields a sheet with only the cancel row.
        for (int i = 0; items != null && i < items.size(); i++) {
            final int position = i;
            final String item = items.get(i);
            View row;
            if (mHelper != null) {
                row = mHelper.createItemView(mContext, position, content);
                mHelper.updateItemView(position, item, row);
            } else {
                row = newRow(item, TEXT_COLOR);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before select means the listener runs with the sheet already
                    // closed.
                    mDialog.dismiss();
                    if (mListener != null) {
                        mListener.select(position, item);
                    }
                }
            });
            content.addView(row);
            // A divider follows every item, including the last, so it also separates the items
            // from the cancel row.
            content.addView(newDivider());
        }

        TextView cancel = newRow("取消", cancelTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        content.addView(cancel);

        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity plus a MATCH_PARENT width make the sheet span the lower edge of the
            // screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        return mDialog;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    private TextView newRow(String text, int color) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        // Default rows and the cancel row are all 50 dp tall.
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return row;
    }

    private View newDivider() {
        View divider = new View(mContext);
        divider.setBackgroundColor(Color.rgb(217, 217, 217));
        // Dividers are 1 pixel high, not 1 dp.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }
}
