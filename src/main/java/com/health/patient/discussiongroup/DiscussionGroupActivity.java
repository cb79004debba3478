/*
 * Reads a scanned code from the "result" extra, shows the group name it carries, and lets the user
 * join that group over HTTP. On success the screen closes. When the code parses as JSON,
 * "group_id" and "group_name" are read from it; otherwise the whole text is used as the group id.
 */
package com.health.patient.discussiongroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * 扫码加入讨论组：显示二维码对应的讨论组，确认后加入
 */
public class DiscussionGroupActivity extends PatientBaseActivity {
    private String mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_group);
        decodeSystemTitle(R.string.discussion_group_title, backClickListener);
        Bundle extras = getIntent().getExtras();
        String qrCode = extras == null ? null : extras.getString("result");
        JSONObject data = null;
        if (!TextUtils.isEmpty(qrCode)) {
            // fastjson throws a runtime exception on text that is not JSON, and catching it turns
            // such codes into the plain-id case.
            try {
                data = JSON.parseObject(qrCode);
            } catch (RuntimeException e) {
                data = null;
            }
        }
        // Example: {"group_id":"7","group_name":"Ward A"} gives id "7" and name "Ward A"; JSON
        // without "group_id" gives a null id and a disabled join button.
        mGroupId = data == null ? qrCode : data.getString("group_id");
        TextView nameView = (TextView) findViewById(R.id.discussion_group_name);
        String name = data == null ? null : data.getString("group_name");
        nameView.setText(TextUtils.isEmpty(name) ? getString(R.string.discussion_group_unknown) : name);
        View join = findViewById(R.id.discussion_group_join);
        // The button is disabled when the id is empty, so joinGroup only runs with an id.
        join.setEnabled(!TextUtils.isEmpty(mGroupId));
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinGroup();
            }
        });
    }

    private void joinGroup() {
        showLoadingView();
        // The loading view stays up until one of the two callbacks dismisses it.
        new EvtarioHttpRequestUtil(this).joinDiscussionGroup(mGroupId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                ToastUtil.getInstance(DiscussionGroupActivity.this).makeText(getString(R.string.discussion_group_joined));
                finish();
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                dismissLoadingView();
                ToastUtil.getInstance(DiscussionGroupActivity.this).makeText(strMsg);
                return true;
            }
        });
    }
}
