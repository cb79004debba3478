package com.evtario.patientbase;

import android.text.TextUtils;

import com.evtario.appbase.BaseWebViewActivity;

/**
 * The patient app's web screen. A title passed in the intent ("title") is shown in the title bar;
 * without one the page's own title is shown.
 */
public class WebViewActivity extends BaseWebViewActivity {

    public static final String EXTRA_TITLE = "title";

    /**
     * True means the title bar was set from the intent. False leaves it to the page's own title.
     */
    @Override
    protected boolean initTitleBar() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        setTitle(title);
        decodeSystemTitle(title, backClickListener);
        return true;
    }
}
