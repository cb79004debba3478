/*
 * Builds the "mine" tab as a pull-to-refresh list of MineAdapterData rows: the user-info row
 * first, then the configured "mine" page items grouped with dividers. The user-info rows are kept
 * in step with profile data loaded by MyInfoPresenter. A click on an item that needs login while
 * logged out stores the item and its function id and opens login. onLoginCompleted then reloads
 * the profile and replays that click, unless it is a personal-information item. dataList is shared
 * with subclasses and the adapter: initData clears it, initNavigationItems appends to it, and
 * initAdapter binds it.
 */
package com.health.patient.tabmine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.minedetail.MineDetailInfoActivity;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.galberex.center.R;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的"页签：用户信息行和配置("mine"分类)中的导航条目。需要登录的条目在未登录时先去登录，登录完成后继续打开。
 */
public abstract class MineParentActivity extends NavigationActivity implements
        PullToRefreshBase.OnRefreshListener2<RecyclerView>, MyInfoView, UserInfoView.Callback {
    private static final String PAGE_CATEGORY = "mine";

    /**
     * This is the same list object the adapter is given in initAdapter, so changes here show once
     * mineAdapter is notified.
     */
    protected final List<MineAdapterData> dataList = new ArrayList<>();
    protected MineAdapter mineAdapter;
    protected PullToRefreshRecyclerView pullToRefreshRecyclerView;
    protected PatientInfoModel patientInfoModel;
    /**
     * 触发登录的条目的功能ID，登录完成后据此继续跳转
     */
    protected String loginItemType = "";
    protected long mLastTime;

    private MyInfoPresenter myInfoPresenter;
    private FirstPageItemInfo loginItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_parent);
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.mine_recycler_view);
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        myInfoPresenter = new MyInfoPresenter(this, this);
        mLastTime = System.currentTimeMillis();
        initTitle();
        initData();
    }

    protected void initTitle() {
        decodeSystemTitle(getString(R.string.mine_title), null);
    }

    protected void initData() {
        dataList.clear();
    }

    /**
     * 用户信息行、分隔和配置中的条目
     */
    protected void initNavigationItems() {
        // Appends without clearing, so call initData first or the rows repeat. For example, two
        // groups [A, B] and [C] give: user info, 10dp, A, 1px, B, 10dp, C. The user-info row takes
        // whatever patientInfoModel holds now, which is null until refreshMyInfo has run.
        dataList.add(new MineAdapterData(patientInfoModel));
        List<FirstPageItemListModel> models = PatientUtil.loadPageItem(this, PAGE_CATEGORY);
        for (FirstPageItemListModel model : models) {
            List<FirstPageItemInfo> items = model.getFirst_page_array();
            // A group with no items adds nothing, not even its 10dp divider.
            if (items == null || items.isEmpty()) {
                continue;
            }
            dataList.add(MineAdapterData.divider10dp());
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    dataList.add(MineAdapterData.divider1px());
                }
                dataList.add(new MineAdapterData(items.get(i)));
            }
        }
    }

    protected void initAdapter() {
        mineAdapter = new MineAdapter(this, dataList);
        mineAdapter.setUserInfoCallback(this);
        RecyclerView recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mineAdapter);
    }

    protected void loadAccountInfo() {
        myInfoPresenter.getMyInfo();
    }

    @Override
    public void refreshMyInfo(PatientInfoModel infoModel) {
        patientInfoModel = infoModel;
        // Every user-info row is updated. Before initAdapter has run only the data changes, and
        // the adapter shows it once it binds the list.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getItemType() == MineAdapterData.TYPE_USER_INFO) {
                dataList.get(i).setPatientInfoModel(infoModel);
                if (mineAdapter != null) {
                    mineAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void setHttpException(String info) {
        ToastUtil.getInstance(this).makeText(info);
    }

    @Override
    public void onLoginClick() {
        // A login started from the user-info row isn't tied to an item. Clearing the id makes
        // onLoginCompleted skip the replay even if loginItem is still set.
        loginItemType = "";
    }

    protected void handleNavigationClickEvent(FirstPageItemInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }
        if (itemInfo.isNeedLogin() && !isLoggedIn()) {
            loginItem = itemInfo;
            loginItemType = itemInfo.getFuncionid();
            IntentUtils.gotoLoginActivity(this, false);
            return;
        }
        // When gotoItemTarget returns false, the item goes to doPageNavigation instead.
        if (!gotoItemTarget(itemInfo.getFuncionid(), FirstPageItemInfo.getTitle(this, itemInfo.getTitle()))) {
            doPageNavigation(itemInfo);
        }
    }

    private boolean isLoggedIn() {
        return !IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid());
    }

    protected void gotoDetail() {
        if (isLoggedIn()) {
            MineDetailInfoActivity.start(this, patientInfoModel, true);
        } else {
            IntentUtils.gotoLoginActivity(this, false);
        }
    }

    /**
     * 登录完成：重新读取个人信息；由条目触发的登录，继续打开该条目(个人信息条目在信息到达后打开)
     */
    @Override
    protected void onLoginCompleted(String result) {
        loadAccountInfo();
        // loginItem is taken and cleared before the replay, so one login replays a pending click
        // at most once. A replay that finds the user still logged out stores the item and opens
        // login again.
        FirstPageItemInfo pending = loginItem;
        loginItem = null;
        if (pending != null && !TextUtils.isEmpty(loginItemType)
                && !com.health.patient.ConstantDef.isPersonalInformation(loginItemType)) {
            loginItemType = "";
            handleNavigationClickEvent(pending);
        }
        // super runs last, after the profile reload has started and any replay has been
        // dispatched.
        super.onLoginCompleted(result);
    }

    protected void handleRefreshRedPointEvent(RefreshRedPointEvent event) {
        if (mineAdapter != null) {
            mineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEventMainThread(Object obj) {
        // Only red-point events are handled here; any other event goes to the parent.
        if (obj instanceof RefreshRedPointEvent) {
            handleRefreshRedPointEvent((RefreshRedPointEvent) obj);
        } else {
            super.onEventMainThread(obj);
        }
    }
}
