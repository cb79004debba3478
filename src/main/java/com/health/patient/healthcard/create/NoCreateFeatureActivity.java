/*
 * Screen opened by CreateHealthCardActivity.start in place of the creation flow. It sets the title
 * and fills a tips text view with colored HTML. The text tells the user that cards are created by
 * scanning a QR code and following the steps it names.
 */
package com.health.patient.healthcard.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

public class NoCreateFeatureActivity extends PatientBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_health_card_no_create_feature_layout);
        decodeSystemTitle("建卡", backClickListener);

        TextView tips = ButterKnife.findById(this, com.health.im.R.id.tips);
        if (null != tips) {
            // Html.fromHtml turns the font color tags into colored spans: grey for plain text and
            // blue for the names the user must find.
            String textSource = "<font color='#585858'>APP暂不支持线上建卡功能，如需创建居民电子健康卡，请微信扫描上方二维码</font>" +
                    "<font color='#35abf5'>[示例健康平台]</font>" +
                    "<font color='#585858'>公众号进入</font>" +
                    "<font color='#35abf5'>“个人中心”-“居民健康卡”</font>" +
                    "<font color='#585858'>完成卡片创建。</font>";
            tips.setText(Html.fromHtml(textSource));
        }
    }

    public static void start(Context context) {
        // Starts with a plain Intent that has no extras.
        Intent intent = new Intent(context, NoCreateFeatureActivity.class);
        context.startActivity(intent);
    }
}
