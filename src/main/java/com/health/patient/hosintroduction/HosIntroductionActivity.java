/*
 * Renders a HospitalInfo from the intent into the name, image and content views. When that info
 * exists but has no content lines, it asks HospitalDetailV2PresenterImpl for the current
 * hospital's detail and renders the parsed data object again. It serves as that presenter's view:
 * it shows and hides the loading view and toasts errors, and it ignores department results.
 */
package com.health.patient.hosintroduction;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.hosdetail.news.HospitalDetailV2Contract;
import com.health.patient.hosdetail.news.HospitalDetailV2PresenterImpl;
import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

import java.util.List;

/**
 * 医院介绍：医院图片、名称和介绍条目；首页只给出名称和图片时，从医院详情读取介绍条目
 */
public class HosIntroductionActivity extends PatientBaseActivity implements HospitalDetailV2Contract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_introduction);
        Bundle extras = getIntent().getExtras();
        HospitalInfo info = extras == null ? null : (HospitalInfo) extras.getParcelable("hospital_info");
        String title = extras == null ? null : extras.getString("activity_title");
        decodeSystemTitle(TextUtils.isEmpty(title) ? getString(R.string.hos_introduction_title) : title, backClickListener);

        show(info);
        // No fetch happens when info is null, so the screen then keeps the empty-content text.
        if (info != null && (info.getContent() == null || info.getContent().isEmpty())) {
            // The presenter fetches by the stored current hospital guid, not by this info's guid.
            new HospitalDetailV2PresenterImpl(this, this).getHospital(true);
        }
    }

    private void show(HospitalInfo info) {
        TextView nameView = (TextView) findViewById(R.id.hos_introduction_name);
        TextView contentView = (TextView) findViewById(R.id.hos_introduction_content);
        ImageView imageView = (ImageView) findViewById(R.id.hos_introduction_image);
        // With no info only the empty text is set, and the name and image stay as laid out.
        if (info == null) {
            contentView.setText(R.string.hos_introduction_empty);
            return;
        }
        nameView.setText(info.getName());
        ImageUtils.setImage(info.getImage(), imageView, com.health.im.R.drawable.default_loading_image);
        List<String> content = info.getContent();
        if (content == null || content.isEmpty()) {
            contentView.setText(R.string.hos_introduction_empty);
        } else {
            StringBuilder builder = new StringBuilder();
            for (String line : content) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                // Each line loses every double quote and brace, then its first ASCII colon becomes
                // a full-width one; for example {"Beds":"500"} becomes Beds:500, then Beds：500.
                // Any later colons stay ASCII.
                builder.append(line.replaceAll("[\"{}]", "").replaceFirst(":", "："));
            }
            contentView.setText(builder.toString());
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshHosDetailInfo(String result) {
        // The response's data object is serialised again and parsed as a HospitalInfo, then shown
        // through the same path as the intent's info.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data != null) {
            show(JSON.parseObject(data.toJSONString(), HospitalInfo.class));
        }
    }

    @Override
    public void refreshHosDepartment(String result) {
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }
}
