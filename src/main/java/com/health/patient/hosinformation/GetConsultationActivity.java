/*
 * Gives the shared issued-list screen its column path and its title from the two extras; a missing
 * extra yields null.
 */
package com.health.patient.hosinformation;

import android.os.Bundle;

import com.health.patient.commonlistissued.CommonListIssueActivity;

/**
 * 医院会诊资讯：栏目由"get:consultation:type"指定
 */
public class GetConsultationActivity extends CommonListIssueActivity {

    @Override
    protected String getIdPath(Bundle extras) {
        return extras.getString("get:consultation:type");
    }

    @Override
    protected String getListTitle(Bundle extras) {
        return extras.getString("get:consultation:title");
    }
}
