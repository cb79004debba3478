/*
 * Shows the pregnancy assistant's intro page, naming the assistant from the DiscoveryEntity passed
 * in the "pregancy_info" extra. The start button opens a chat with that assistant. The entity is
 * read once in onCreate and kept in mEntity, which startConsult later needs for the assistant's id
 * and name.
 */
package com.health.patient.tabdiscovery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.appbase.bean.DiscoveryEntity;
import com.evtario.patientbase.PatientBaseActivity;
import com.xbcx.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

/**
 * 孕期助手介绍(首次进入时显示)：说明服务内容，点击"开始咨询"后与孕期助手对话，以后直接进入对话
 */
public class PregancyInfoActivity extends PatientBaseActivity {
    private DiscoveryEntity mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregancy_info);
        decodeSystemTitle(R.string.pregancy_info_title, backClickListener);
        Bundle extras = getIntent().getExtras();
        // Null when the intent has no extras; the name view then keeps its layout text, and
        // startConsult shows the unavailable toast.
        mEntity = extras == null ? null : (DiscoveryEntity) extras.getParcelable("pregancy_info");
        TextView nameView = (TextView) findViewById(R.id.pregancy_info_name);
        if (mEntity != null && !TextUtils.isEmpty(mEntity.getPregnant_assistant_name())) {
            nameView.setText(mEntity.getPregnant_assistant_name());
        }
        findViewById(R.id.pregancy_info_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startConsult();
            }
        });
    }

    private void startConsult() {
        String assistantId = mEntity == null ? null : mEntity.getPregnant_assistant_xbkp();
        if (TextUtils.isEmpty(assistantId)) {
            ToastUtil.getInstance(this).makeText(getString(R.string.pregancy_info_unavailable));
            return;
        }
        // Cleared only once a consult can really start; an empty assistant id returns above and
        // leaves the flag as it was.
        AppSharedPreferencesHelper.setPlanPregancyFirst(false);
        Bundle bundle = new Bundle();
        bundle.putString("src", "2");
        ActivityType.launchChatActivity(this, 1, assistantId, mEntity.getPregnant_assistant_name(), bundle);
        // Closing the intro means going back from the chat doesn't return here.
        finish();
    }
}
