package com.mining.app.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.galberex.center.R;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.UiUtils;

/**
 * The code scanner. Stands in for the camera scanner (the camera is a device this host does not
 * have): the scanned text is the system property {@value #PROPERTY_SCAN_TEXT}, else the key
 * {@value #KEY_SCAN_TEXT} of the shared preferences {@value #PREFS}. With a text the screen answers
 * at once with RESULT_OK and the text in "result"; a QR code that lacks the keyword it was asked
 * for also carries the missing-keyword error in "api_result". Without a text it shows the
 * description and waits for the user to go back.
 */
public class MipcaActivityCaptureActivity extends BaseActivity {

    public static final String PREFS = "scanner_settings";
    public static final String KEY_SCAN_TEXT = "scan_text";
    public static final String PROPERTY_SCAN_TEXT = "health.scan.text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_modules);
        decodeSystemTitle(R.string.capture_title_modules, backClickListener);
        Intent intent = getIntent();
        String description = intent.getStringExtra(UiUtils.EXTRA_SCAN_DESCRIPTION);
        // Without a description the layout's own text stays.
        if (!TextUtils.isEmpty(description)) {
            ((TextView) findViewById(R.id.capture_description_modules)).setText(description);
        }
        String text = scannedText();
        if (!TextUtils.isEmpty(text)) {
            // The text is trimmed before it is returned and checked. A text of spaces only still
            // answers at once, with an empty "result".
            answer(text.trim(), intent);
        }
    }

    private String scannedText() {
        // The system property wins over the preference. An empty property counts as unset.
        String text = System.getProperty(PROPERTY_SCAN_TEXT);
        if (TextUtils.isEmpty(text)) {
            text = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SCAN_TEXT, null);
        }
        return text;
    }

    private void answer(String text, Intent request) {
        Bundle bundle = new Bundle();
        bundle.putString("result", text);
        String keywordValue = request.getStringExtra(UiUtils.EXTRA_SCAN_KEYWORD_VALUE);
        boolean qrCode = TextUtils.equals("request_type_qr_code", request.getStringExtra(UiUtils.EXTRA_SCAN_REQUEST_TYPE));
        // Only a QR-code request that names a keyword is checked. The check is a case-sensitive
        // substring match on the trimmed text. Other requests never get "api_result".
        if (qrCode && !TextUtils.isEmpty(keywordValue) && !text.contains(keywordValue)) {
            String error = request.getStringExtra(UiUtils.EXTRA_SCAN_MISSING_KEYWORD_ERROR);
            // The caller's own error text is used first, else the built-in invalid-code message.
            bundle.putString("api_result", TextUtils.isEmpty(error) ? getString(R.string.capture_invalid_code_modules) : error);
        }
        Intent data = new Intent();
        data.putExtras(bundle);
        // RESULT_OK even when the keyword is missing, so callers have to look for "api_result".
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
