/*
 * Gives the shared issued-list screen its column path from the "idPath" extra and its title from
 * the "TITLE" extra; either is null when its extra is absent.
 */
package com.health.patient.hosarticle;

import android.os.Bundle;

import com.health.patient.commonlistissued.CommonListIssueActivity;

/**
 * 医院文章列表：由"hospital_id"、"TITLE"和"idPath"指定医院、标题和栏目
 */
public class HosArticleListActivity extends CommonListIssueActivity {

    @Override
    protected String getIdPath(Bundle extras) {
        return extras.getString("idPath");
    }

    @Override
    protected String getListTitle(Bundle extras) {
        return extras.getString("TITLE");
    }
}
