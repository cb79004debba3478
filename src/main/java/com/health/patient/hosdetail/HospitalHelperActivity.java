/*
 * Fills the category navigation screen with the hospital_helper_title string as its title and with
 * the items that getRefreshedItem returns for the "zhuyuanzhushou" key.
 */
package com.health.patient.hosdetail;

import com.health.patient.navigation.CategoryNavigationActivity;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.galberex.center.R;

import java.util.List;

/**
 * 住院助手：列出配置中"zhuyuanzhushou"分类的住院相关功能
 */
public class HospitalHelperActivity extends CategoryNavigationActivity {

    @Override
    protected String getNavTitle() {
        return getString(R.string.hospital_helper_title);
    }

    @Override
    protected List<FirstPageItemListModel> loadItems() {
        return getRefreshedItem("zhuyuanzhushou");
    }
}
