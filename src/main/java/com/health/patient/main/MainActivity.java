/*
 * Builds a TabActivity with three tabs whose contents are activities: a summary tab whose class
 * comes from configuration through getSummaryClass, a message tab and a mine tab. The tab shown
 * comes from the intent, both at creation and when start reaches a running instance through
 * onNewIntent. A ConversationTabSwitchEvent on the EventBus also switches to the message tab. The
 * registration made in onCreate is undone in onDestroy.
 */
package com.health.patient.main;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.example.xbcxim_demo.activity.Message_TabActivity;
import com.health.patient.tabmine.MineActivityV2;
import com.health.patient.tabsummary.GuangYaoSanYuanSummaryActivity;
import com.health.patient.tabsummary.RecyclerSummaryActivity;
import com.health.patient.tabsummary.RecyclerSummaryNetHosActivity;
import com.health.patient.tabsummary.SummaryActivity;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.event.ConversationTabSwitchEvent;
import com.galberex.center.R;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 主界面：首页、消息、我的三个页签
 */
public class MainActivity extends TabActivity {
    /**
     * These tags join addTab to setCurrentTabByTag; a tag that matches no tab selects nothing.
     */
    public static final String TAB_SUMMARY = "tab_summary";
    public static final String TAB_MESSAGE = "tab_message";
    public static final String TAB_MINE = "tab_mine";
    private static final String EXTRA_SHOW_MESSAGE_TAB = "show_message_tab";

    private TabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so that any version marks it sets are already in place when
        // VersionHelper.getMainActivityLayout is read.
        Class<?> summaryClass = getSummaryClass(this);
        setContentView(VersionHelper.getMainActivityLayout());

        mTabHost = getTabHost();
        addTab(TAB_SUMMARY, getString(R.string.main_tab_summary), summaryClass);
        addTab(TAB_MESSAGE, getString(R.string.main_tab_message), Message_TabActivity.class);
        addTab(TAB_MINE, getString(R.string.main_tab_mine), MineActivityV2.class);
        // Tabs must exist before they can be selected by tag, so this runs after the three addTab
        // calls.
        selectTabFromIntent(getIntent());

        EventBus.getDefault().register(this);
    }

    private void addTab(String tag, String label, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(label).setContent(intent));
    }

    /**
     * 首页的样式由配置决定，"summary_net_hos"和"summary_guangyao"同时标记版本，影响首页与主界面布局
     */
    static Class<?> getSummaryClass(Context context) {
        // Checked in priority order. Configs holding both "summary_list" and "summary_guangyao"
        // give the GuangYao summary and set both marks. Configs holding none of the three give
        // RecyclerSummaryActivity.
        List<String> configs = PatientUtil.getActivityConfigs(context, "SummaryActivity");
        if (configs.contains("summary_guangyao")) {
            VersionHelper.markNetHosSummary();
            VersionHelper.markGuangYaoSummary();
            return GuangYaoSanYuanSummaryActivity.class;
        } else if (configs.contains("summary_net_hos")) {
            VersionHelper.markNetHosSummary();
            return RecyclerSummaryNetHosActivity.class;
        } else if (configs.contains("summary_list")) {
            return SummaryActivity.class;
        }
        return RecyclerSummaryActivity.class;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see its extras rather than the first
        // ones.
        setIntent(intent);
        selectTabFromIntent(intent);
    }

    private void selectTabFromIntent(Intent intent) {
        // A null intent or a missing extra selects the summary tab.
        boolean showMessage = intent != null && intent.getBooleanExtra(EXTRA_SHOW_MESSAGE_TAB, false);
        mTabHost.setCurrentTabByTag(showMessage ? TAB_MESSAGE : TAB_SUMMARY);
    }

    /**
     * greenrobot EventBus calls an onEventMainThread method on the main thread, so touching the
     * TabHost here is allowed.
     */
    public void onEventMainThread(ConversationTabSwitchEvent event) {
        mTabHost.setCurrentTabByTag(TAB_MESSAGE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 回到主界面，关闭其上的界面
     *
     * @param showMessageTab true时显示消息页签，否则显示首页
     */
    public static void start(Context context, boolean showMessageTab) {
        // The target class comes from MainActivityV2.getMainClass, so it may be the subclass.
        Intent intent = new Intent(context, MainActivityV2.getMainClass(context));
        intent.putExtra(EXTRA_SHOW_MESSAGE_TAB, showMessageTab);
        // When an instance is already in the task, the screens above it are closed and it receives
        // onNewIntent instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
