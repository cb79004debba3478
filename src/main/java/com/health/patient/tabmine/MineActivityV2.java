/*
 * Drives the "mine" tab screen: a list whose first entry is a membership header, followed by
 * navigation entries that the parent activity builds. On start, the header is filled from the
 * membership JSON cached in preferences, or from an empty model when the login has expired. The
 * header is then refreshed through the injected presenter on resume, on pull-down, after login and
 * when a visit card is selected. `cardId` is shared state: cache, presenter results and
 * card-selection events set it, and every membership request and the rights screen read it.
 * Navigation clicks go to the parent's `gotoItemTarget`, except the membership-rights item, which
 * this class handles itself.
 */
package com.health.patient.tabmine;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.ConstantDef;
import com.health.patient.IntentUtils;
import com.health.patient.membership.DaggerMemberShipInfoComponent;
import com.health.patient.membership.MembershipInfoContract;
import com.health.patient.membership.MembershipInfoModel;
import com.health.patient.membership.MembershipInfoPresenter;
import com.health.patient.membership.MineActivityV2HeaderView;
import com.health.patient.membership.rights.MembershipRightsActivity;
import com.health.patient.thirdpartlogin.associate.AssociatedAccountInfo;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.event.UpdateThirdPartAssociateEvent;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.db.MyInfoDB;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.event.RefreshAccountAvatarEvent;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.Logger;
import com.seldafen.widget.SystemTitle;

import java.util.List;

import javax.inject.Inject;

public class MineActivityV2 extends MineParentActivity implements MembershipInfoContract.View,
        BaseQuickAdapter.OnItemClickListener, MineActivityV2HeaderView.Callback {
    private final String TAG = getClass().getSimpleName();

    /**
     * Index of the membership entry in `dataList`. `addMembershipInfo` inserts at it, and
     * `refreshMembershipInfo` reads and redraws the same index, so nothing may later be inserted
     * ahead of it.
     */
    private final int MEMBERSHIP_DATA_POSITION = 0;
    /**
     * Card sent with each membership request and passed to the rights screen. It is empty when the
     * login has expired, when the cache is missing or when the presenter returns null.
     */
    private String cardId;

    @Inject
    MembershipInfoPresenter membershipInfoPresenter;

    @Override
    protected void initTitle() {
        super.initTitle();
        ((SystemTitle) findViewById(R.id.system_title)).setBottomSpanLineColor(android.R.color.transparent);
    }

    @Override
    protected void initData() {
        super.initData();

        // Injection must finish before the presenter is used on the next line, or
        // `membershipInfoPresenter` would still be null.
        DaggerMemberShipInfoComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        membershipInfoPresenter.attachViewToPresenter(this);

        // Runs before `initNavigationItems` and `initAdapter`, so the header entry is already at
        // index 0 of `dataList` when they run.
        initMembershipData();
        initNavigationItems();
        initAdapter();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();

        mineAdapter.setOnItemClickListener(this);
        mineAdapter.setHeaderViewCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A valid login triggers a membership fetch on every resume, using whatever `cardId`
        // currently holds.
        if (IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            Logger.i(TAG, "Login expired!");
        } else {
            loadMembershipInfo();
        }
    }

    /**
     * With an expired login, an empty model is used. Otherwise account info is loaded, the patient
     * comes from the local DB, and the last cached membership JSON gives both the model and the
     * `cardId` for the first network request.
     */
    private void initMembershipData() {
        MembershipInfoModel membershipInfoModel = new MembershipInfoModel();

        if (IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            Logger.i(TAG, "Login expired!");
            cardId = "";
        } else {
            loadAccountInfo();

            patientInfoModel = PatientInfoModel.parseDoctorModel(MyInfoDB.getInstance(this).query(AppSharedPreferencesHelper.getCurrentUid()));

            String membershipInfoStr = AppSharedPreferencesHelper.getMembershipInformation("");
            MembershipInfoModel cacheData = getModel(membershipInfoStr);

            if (cacheData == null) {
                cardId = "";
                Logger.i(TAG, "cacheData is null!");
            } else {
                cardId = cacheData.getCardId();
                membershipInfoModel = cacheData;
            }
        }

        // Every branch reaches this line, so index 0 always holds a membership entry.
        addMembershipInfo(membershipInfoModel);
    }

    private void addMembershipInfo(MembershipInfoModel membershipInfoModel) {
        dataList.add(MEMBERSHIP_DATA_POSITION, new MineAdapterData(membershipInfoModel));
    }

    private void loadMembershipInfo() {
        membershipInfoPresenter.getMembershipInfo(true, cardId);
    }

    @Override
    public void refreshMembershipInfo(MembershipInfoModel model) {
        if (model == null) {
            cardId = "";
            Logger.e(TAG, "model is null");
        } else {
            cardId = model.getCardId();
            AppSharedPreferencesHelper.setMembershipInformation(JSONObject.toJSONString(model));
            dataList.get(MEMBERSHIP_DATA_POSITION).setMembershipInfoModel(model);
            mineAdapter.notifyItemChanged(MEMBERSHIP_DATA_POSITION);
        }
    }

    @Override
    public void onRefreshComplete() {
        pullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadMembershipInfo();
    }

    /**
     * Returns null for null or empty input, and when parsing throws. Both catches log the raw
     * string, so a malformed cache entry becomes a null model instead of an exception.
     */
    private MembershipInfoModel getModel(String result) {
        MembershipInfoModel viewModel = null;
        if (TextUtils.isEmpty(result)) {
            com.seldafen.util.Logger.i(TAG, "result is empty!");
        } else {
            try {
                viewModel = JSON.parseObject(result, MembershipInfoModel.class);
            } catch (JSONException ex) {
                com.seldafen.util.Logger.e(TAG, "JSONException:" + ex.getMessage() + ",result=" + result);
            } catch (Exception e) {
                com.seldafen.util.Logger.e(TAG, "Exception:" + e.getMessage() + ",result=" + result);
            }
        }

        return viewModel;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks on the header, dividers and user-info rows are ignored.
        MineAdapterData data = mineAdapter.getItem(position);
        // 2 is the navigation item type
        if (2 == data.getItemType()) {
            handleNavigationClickEvent(data.getFirstPageItemInfo());
        }
    }

    @Override
    protected void onLoginCompleted(String result) {
        // The membership reload is started before the parent handles the login result.
        loadMembershipInfo();
        super.onLoginCompleted(result);
    }

    @Override
    protected void handleRefreshRedPointEvent(RefreshRedPointEvent event) {
        // Only the drug-order red-point key causes a redraw. The adapter reads that count from
        // preferences at bind time, so a full notify shows the new value.
        if (event.getRedPointData().containsKey(AppSharedPreferencesHelper.getRedPointItemDrugOrderKey()) && mineAdapter != null) {
            mineAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null card leaves `cardId` untouched. An empty id still overwrites `cardId` with the empty
     * string but triggers no reload.
     */
    public void onEventMainThread(SelectVisitCardEvent selectVisitCardEvent) {
        RegistrationCard registrationCard = selectVisitCardEvent.mCard;
        if (registrationCard == null) {
            Logger.e(TAG, "Select card is null!");
        } else {
            cardId = registrationCard.getCard_id();
            if (TextUtils.isEmpty(cardId)) {
                Logger.e(TAG, "Select card id is empty!");
            } else {
                loadMembershipInfo();
            }
        }
    }

    /**
     * Changes the avatar on the shared patient model object in place.
     */
    public void onEventMainThread(RefreshAccountAvatarEvent refreshAccountAvatarEvent) {
        if (patientInfoModel != null) {
            patientInfoModel.setAvatar(refreshAccountAvatarEvent.getAvatarUrl());
        }
    }

    @Override
    protected boolean gotoItemTarget(String funcId, String key) {
        boolean executeOutTarget = false;
        if (ConstantDef.isMembershipRights(funcId)) {
            executeOutTarget = true;
            navigateToMembershipRights();
        } else {
            executeOutTarget = super.gotoItemTarget(funcId, key);
        }

        return executeOutTarget;
    }

    @Override
    public void navigateToMembershipRights() {
        MembershipRightsActivity.start(this, cardId);
        reportEvent("I_Memberzone");
    }

    @Override
    public void navigateToPersonalInformation() {
        gotoDetail();
    }

    @Override
    public void refreshMyInfo(PatientInfoModel infoModel) {
        super.refreshMyInfo(infoModel);

        if (ConstantDef.isPersonalInformation(loginItemType)) {
            navigateToPersonalInformation();
        }

        List<String> associate = infoModel.getRelateList();
        if (associate != null) {
            boolean showQQIcon = false;
            if (associate.contains(AssociatedAccountInfo.getQQType())) {
                showQQIcon = true;
            }
            boolean showWxIcon = false;
            if (associate.contains(AssociatedAccountInfo.getWeChatType())) {
                showWxIcon = true;
            }
            boolean showWbIcon = false;
            if (associate.contains(AssociatedAccountInfo.getWeiboType())) {
                showWbIcon = true;
            }
            mineAdapter.setAssociateAccountsData(showQQIcon, showWxIcon, showWbIcon);

            mineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoginClick() {
        // Clears the pending item type, so the `refreshMyInfo` that follows a header login does
        // not navigate as it would after an item-triggered login.
        loginItemType = "";
    }

    @Override
    public void onMembershipRechargeClick() {
        reportEvent("I_Recharge");
    }

    @Override
    public void onMembershipLevelDesClick(boolean isMembership) {
        // Only clicks from non-members are reported.
        if (!isMembership) {
            reportEvent("I_PrivilegeNotice");
        }
    }

    private void reportEvent(String activityName) {
        // Reports the time elapsed since `mLastTime`, then resets it, so the next reported event
        // measures from this one.
        StatisticsUtils.reportDurationEvent(this, activityName, mLastTime, true);
        mLastTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the view so the presenter no longer holds this destroyed activity.
        membershipInfoPresenter.detachViewFromPresenter();
    }

    @Override
    public void onEventMainThread(Object obj) {
        // The parent handles every event first. An association update then sets the adapter's icon
        // flags directly from the event, without fetching account info.
        super.onEventMainThread(obj);

        if (obj instanceof UpdateThirdPartAssociateEvent) {
            UpdateThirdPartAssociateEvent updateThirdPartAssociateEvent =
                    (UpdateThirdPartAssociateEvent) obj;
            mineAdapter.setAssociateAccountsData(
                    updateThirdPartAssociateEvent.isQQAssociate(),
                    updateThirdPartAssociateEvent.isWXAssociate(),
                    updateThirdPartAssociateEvent.isWBAssociate());
            mineAdapter.notifyDataSetChanged();
        }
    }
}
