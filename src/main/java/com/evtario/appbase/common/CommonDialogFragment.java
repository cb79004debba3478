/*
 * Builds a two-button dialog through chained setters that only store values; onCreateView then
 * reads them all at once, so every setter must run before the dialog's view is created. A button
 * whose text is empty is hidden, and a shown button carries its action type as an Integer tag for
 * its listener to read.
 */
package com.evtario.appbase.common;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evtario.appbase.R;

/**
 * A dialog with a title, a message and two buttons. Each button carries its action type as its
 * tag, so one click listener can tell the buttons apart.
 */
public class CommonDialogFragment extends DialogFragment {
    private String title;
    private String message;
    private String leftStr;
    private String rightStr;
    private int leftActionType;
    private int rightActionType;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    public static CommonDialogFragment newInstance() {
        return new CommonDialogFragment();
    }

    /**
     * The two types are only used as tags on the buttons; one listener given to both sides can
     * read v.getTag() to know which was clicked.
     */
    public CommonDialogFragment setActonType(int leftActionType, int rightActionType) {
        this.leftActionType = leftActionType;
        this.rightActionType = rightActionType;
        return this;
    }

    public CommonDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialogFragment setLeftStr(String leftStr) {
        this.leftStr = leftStr;
        return this;
    }

    public CommonDialogFragment setRightStr(String rightStr) {
        this.rightStr = rightStr;
        return this;
    }

    public CommonDialogFragment setLeftClickLister(View.OnClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    public CommonDialogFragment setRightClickLister(View.OnClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is used as an embedded view rather than shown as a
        // dialog; requesting no title has to happen before the window's content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View root = inflater.inflate(R.layout.dialog_common_appbase, container, false);
        TextView titleView = (TextView) root.findViewById(R.id.appbase_dialog_title);
        TextView messageView = (TextView) root.findViewById(R.id.appbase_dialog_message);
        titleView.setText(title);
        // A null or empty title hides the title view entirely, so no blank line is left; the
        // message follows the same rule.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        initButton((Button) root.findViewById(R.id.appbase_dialog_left), leftStr, leftActionType, leftClickListener);
        initButton((Button) root.findViewById(R.id.appbase_dialog_right), rightStr, rightActionType, rightClickListener);
        return root;
    }

    private void initButton(Button button, String text, int actionType, View.OnClickListener listener) {
        // An empty text hides the button and returns early, so no tag or listener is set on it.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setTag(actionType);
        button.setOnClickListener(listener);
    }
}
