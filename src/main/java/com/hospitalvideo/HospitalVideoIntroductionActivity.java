/*
 * Screen that shows one hospital's introduction from the HospitalInfo passed in the extras. The
 * title is set first. If no info came, the screen closes; otherwise it shows the image, the name
 * and the introduction paragraphs joined by blank lines.
 */
package com.hospitalvideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.peachvalley.utils.ImageUtils;
import com.seldafen.app.BaseActivity;

import java.util.List;

/**
 * The hospital's introduction for hospitals that have a video one: its picture (the video's
 * poster), name and introduction text. Opened with "activity_title" and the parcelable
 * "hospital_info".
 */
public class HospitalVideoIntroductionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_video_introduction_modules);
        Bundle bd = getIntent().getExtras();
        String title = bd == null ? null : bd.getString("activity_title");
        // A missing or empty title is shown as an empty string.
        decodeSystemTitle(TextUtils.isEmpty(title) ? "" : title, backClickListener);
        HospitalInfo info = bd == null ? null : (HospitalInfo) bd.getParcelable("hospital_info");
        if (info == null) {
            finish();
            return;
        }
        ImageView image = (ImageView) findViewById(R.id.hospital_video_poster_modules);
        // With no image URL, the image view keeps whatever its layout sets.
        if (!TextUtils.isEmpty(info.getImage())) {
            ImageUtils.setHospitalImage(info.getImage(), image);
        }
        ((TextView) findViewById(R.id.hospital_video_name_modules)).setText(info.getName());
        StringBuilder text = new StringBuilder();
        List<String> content = info.getContent();
        if (content != null) {
            for (String paragraph : content) {
                // The separator goes only between paragraphs: ["A","B"] gives "A\n\nB" with
                // nothing trailing. A null content list leaves the text empty.
                if (text.length() > 0) {
                    text.append("\n\n");
                }
                text.append(paragraph);
            }
        }
        ((TextView) findViewById(R.id.hospital_video_content_modules)).setText(text);
    }
}
