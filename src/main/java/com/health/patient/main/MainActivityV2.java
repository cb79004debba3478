/*
 * Extends MainActivity by colouring the tab titles. After the parent has built the tabs, it sets a
 * tab bar background for the GuangYao version and recolours the titles now and on every tab
 * change. getMainClass picks, from configuration, which of the two classes MainActivity.start
 * opens.
 */
package com.health.patient.main;

import android.content.Context;
import android.os.Bundle;
import android.widget.TabWidget;
import android.widget.TextView;

import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.util.PatientUtil;
import com.galberex.center.R;

/**
 * 主界面的第二版：底部页签带颜色，选中的页签文字用主题色
 */
public class MainActivityV2 extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (VersionHelper.isGuangYaoMainActivity()) {
            getTabWidget().setBackgroundResource(R.color.main_tab_bar_bg);
        }
        refreshTabColors();
        getTabHost().setOnTabChangedListener(new android.widget.TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                refreshTabColors();
            }
        });
    }

    private void refreshTabColors() {
        TabWidget tabWidget = getTabWidget();
        // For example, with current tab 1, tab 1 gets the selected colour and tabs 0 and 2 the
        // normal one.
        int current = getTabHost().getCurrentTab();
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            TextView title = (TextView) tabWidget.getChildTabViewAt(i).findViewById(android.R.id.title);
            // Tab views without an android.R.id.title TextView are skipped.
            if (title != null) {
                title.setTextColor(getResources().getColor(i == current ? R.color.main_tab_text_selected : R.color.main_tab_text_normal));
            }
        }
    }

    /**
     * LoadingActivity等打开的主界面：配置"MainActivity"含"MainActivityV2"时用第二版
     */
    public static Class<?> getMainClass(Context context) {
        return PatientUtil.getActivityConfigs(context, "MainActivity").contains("MainActivityV2") ? MainActivityV2.class : MainActivity.class;
    }
}
