package com.evtario.appbase.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.peachvalley.utils.ImageUtils;

import de.greenrobot.event.EventBus;

/**
 * Stands in place of a page's content when there is no network, the request failed or the answer
 * had no data. Reload posts a PageStatusReloadEvent unless the page set its own reload action.
 * It stays hidden until one of the show methods is called (unless its layout sets a visibility).
 */
public class PageNullOrErrorView extends LinearLayout {
    /**
     * The Android XML namespace, used to tell whether the layout set android:visibility.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final ImageView mIconView;
    private final TextView mMessageView;
    private final Button mReloadButton;
    private View.OnClickListener mReloadClickListener;

    public PageNullOrErrorView(Context context) {
        this(context, null);
    }

    public PageNullOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.view_page_null_or_error_appbase, this);
        mIconView = (ImageView) findViewById(R.id.appbase_page_status_icon);
        mMessageView = (TextView) findViewById(R.id.appbase_page_status_message);
        mReloadButton = (Button) findViewById(R.id.appbase_page_status_reload);
        // Hidden by default unless the XML set a visibility, which is then kept.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "visibility") == null) {
            setVisibility(GONE);
        }
        mReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A page's own reload action replaces the event bus post; it does not add to it.
                if (mReloadClickListener != null) {
                    mReloadClickListener.onClick(v);
                } else {
                    EventBus.getDefault().post(new PageStatusReloadEvent());
                }
            }
        });
    }

    public void setReloadClickListener(View.OnClickListener listener) {
        mReloadClickListener = listener;
    }

    public void setReloadBtnVisibility(int visibility) {
        mReloadButton.setVisibility(visibility);
    }

    /** Shows or hides the explaining message under the icon. */
    public void setExplainTvVisibility(int visibility) {
        mMessageView.setVisibility(visibility);
    }

    public String getMessage() {
        return mMessageView.getText().toString();
    }

    public boolean isReloadShown() {
        return mReloadButton.getVisibility() == VISIBLE;
    }

    /**
     * The message is made visible again here, even after setExplainTvVisibility hid it.
     */
    private void show(int iconRes, String message, boolean reload) {
        mIconView.setImageResource(iconRes);
        mMessageView.setText(message);
        mMessageView.setVisibility(VISIBLE);
        // Only network and request errors offer reload; the no-data views hide the button.
        mReloadButton.setVisibility(reload ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    /**
     * Hides the status view and shows the content again (content may be null).
     */
    public static void hide(PageNullOrErrorView view, View content) {
        if (view != null) {
            view.setVisibility(GONE);
        }
        if (content != null) {
            content.setVisibility(VISIBLE);
        }
    }

    public static void showNoInternetView(PageNullOrErrorView view) {
        if (view != null) {
            view.show(R.drawable.appbase_page_status_no_network,
                    view.getContext().getString(R.string.appbase_page_status_no_network), true);
        }
    }

    public static void showResponseErrorView(PageNullOrErrorView view) {
        if (view != null) {
            view.show(R.drawable.appbase_page_status_error,
                    view.getContext().getString(R.string.appbase_page_status_error), true);
        }
    }

    /**
     * No data: the message given, or the default one when it is empty.
     */
    public static void showResponseNullDataView(PageNullOrErrorView view, String message) {
        if (view != null) {
            // A null or empty message falls back to the default no-data text.
            String text = TextUtils.isEmpty(message)
                    ? view.getContext().getString(R.string.appbase_page_status_no_data) : message;
            view.show(R.drawable.appbase_page_status_empty, text, false);
        }
    }

    /**
     * No data, with the picture at imageUrl (the default picture when it is empty).
     */
    public static void showResponseEmptyDataView(PageNullOrErrorView view, String message, String imageUrl) {
        if (view != null) {
            // This runs first so the message, hidden reload button and default icon are set. The
            // url picture then replaces the icon, with the default one shown while it loads.
            showResponseNullDataView(view, message);
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageUtils.setImage(imageUrl, view.mIconView, R.drawable.appbase_page_status_empty);
            }
        }
    }
}
