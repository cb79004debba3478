/*
 * Turns a MembershipRightsModel into an ordered list of typed rows for a multi-type list adapter,
 * and binds each row to its layout. setNewData(model) rebuilds the shared dataList in a fixed
 * order: the membership header, the discount entry, the rights group title with its items, and the
 * level description. Each section after the header gets a divider row before it, but only when
 * that section has content. convert then picks one refresh method per view type. The callback
 * given to setMembershipInfoViewCallback is applied to the header view at bind time, so only binds
 * after it is set receive it.
 */
package com.health.patient.membership.rights;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.patient.membership.MembershipInfoModel;
import com.health.patient.membership.MembershipInfoView;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MembershipRightsAdapter extends BaseMultiItemQuickAdapter<MembershipRightsAdapterData, BaseViewHolder>{

    private final String TAG = getClass().getSimpleName();

    private MembershipInfoView.Callback membershipInfoViewCallback;

    /**
     * Reused buffer for building rows. It is cleared at the start of every setNewData(model) call,
     * and this same instance is then handed to the base adapter.
     */
    private List<MembershipRightsAdapterData> dataList = new ArrayList<>();

    public MembershipRightsAdapter(){
        super(new ArrayList<MembershipRightsAdapterData>());
        // View types 1 to 6 are the header, discount, group title, rights item, level description
        // and divider. Types 4 and 5 share one layout and differ only in how convert fills it.
        addItemType(1, R.layout.membership_info_view);
        addItemType(2, R.layout.membership_discount_view);
        addItemType(3, R.layout.membership_group_title_view);
        addItemType(4, R.layout.membership_navigation_item_view);
        addItemType(5, R.layout.membership_navigation_item_view);
        addItemType(6, R.layout.dividing_view_height_6dp);

    }

    /**
     * The build steps run in a fixed order because row order is list position. For example, a
     * model with a titled discount, a rights group of two items and no level description gives [1,
     * 6, 2, 6, 3, 4, 4].
     */
    public void setNewData(MembershipRightsModel membershipRightsModel){
        dataList.clear();
        addMembershipInfo(membershipRightsModel.getMembership());
        addMembershipDiscount(membershipRightsModel.getDiscountInfo());
        addMembershipRight(membershipRightsModel.getRightInfo());
        addLevelDescription(membershipRightsModel.getLevelDescription());
        // The argument is a List, so this calls the inherited List overload rather than this
        // method.
        setNewData(dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembershipRightsAdapterData item) {
        // A null row is logged and left unbound instead of throwing.
        if(item == null){
            Logger.e(TAG, "MembershipRightsAdapterData is null!");
            return;
        }
        switch (helper.getItemViewType()){
            case 1:
                refreshMembershipView(helper, item.getMembership());
                break;
            case 2:
                refreshDiscountView(helper, item.getMembershipItemData());
                break;
            case 3:
                refreshGroupTitleView(helper, item.getMembershipItemData());
                break;
            case 4:
                refreshNavigationItemView(helper, item.getMembershipItemData());
                break;
            case 5:
                refreshLevelDescription(helper, item.getMembershipItemData());
                break;
            case 6:
                // Divider rows carry no data, so there is nothing to bind.
                break;
            default:
                Logger.e(TAG, "Unknown view type.type=" + helper.getItemViewType());
                break;
        }
    }

    private void refreshMembershipView(BaseViewHolder helper, MembershipInfoModel membershipInfoModel){

        MembershipInfoView infoView = helper.getView(R.id.membership_info_layout);
        if(infoView == null){
            Logger.e(TAG, "membershipInfoView is null!");
            return;
        }

        // The callback is set again on every bind, so a reused holder picks up the current
        // callback.
        infoView.setCallback(membershipInfoViewCallback);
        // 会员权益页面隐藏
        infoView.setShowSwitchTreatmentCard(false);
        infoView.refreshUI(membershipInfoModel);
    }

    private void refreshDiscountView(BaseViewHolder helper, MembershipItemData membershipItemData){
        if(membershipItemData == null){
            Logger.e(TAG, "membershipItemData is null!");
            return;
        }
        // formatStr turns null or empty strings into "" before they reach the views.
        helper.setText(R.id.discount_title, formatStr(membershipItemData.getTitle()))
                .setText(R.id.discount_subtitle, formatStr(membershipItemData.getSubtitle()));
        ImageUtils.setHospitalImage(formatStr(membershipItemData.getIcon()), helper.<ImageView>getView(R.id.discount_icon));
    }

    private void refreshGroupTitleView(BaseViewHolder helper, MembershipItemData membershipItemData){
        if(membershipItemData == null){
            Logger.e(TAG, "membershipItemData is null!");
            return;
        }
        helper.setText(R.id.membership_group_title, formatStr(membershipItemData.getTitle()));
    }

    private void refreshNavigationItemView(BaseViewHolder helper, MembershipItemData membershipItemData){
        if(membershipItemData == null){
            Logger.e(TAG, "membershipItemData is null!");
            return;
        }
        // This layout is shared with the level-description row, which hides the subtitle, so the
        // subtitle is made visible explicitly here.
        helper.setText(R.id.item_title, formatStr(membershipItemData.getTitle()))
                .setVisible(R.id.item_subtitle, true)
                .setText(R.id.item_subtitle, formatStr(membershipItemData.getSubtitle()));
        // Unlike the discount and level rows, this image call passes a default loading drawable.
        ImageUtils.setImage(formatStr(membershipItemData.getIcon()), helper.<ImageView>getView(R.id.item_icon), com.health.im.R.drawable.default_loading_image);
    }
    private void refreshLevelDescription(BaseViewHolder helper, MembershipItemData membershipItemData){
        if(membershipItemData == null){
            Logger.e(TAG, "membershipItemData is null!");
            return;
        }
        // The level-description row shows only the title and icon.
        helper.setText(R.id.item_title, formatStr(membershipItemData.getTitle()))
                .setVisible(R.id.item_subtitle, false);
        ImageUtils.setHospitalImage(formatStr(membershipItemData.getIcon()), helper.<ImageView>getView(R.id.item_icon));
    }

    private void addMembershipInfo(MembershipInfoModel membershipInfoModel){
        // The header row is added unconditionally, even when the model's membership is null, so it
        // is always at position 0.
        dataList.add(new MembershipRightsAdapterData(membershipInfoModel));
    }
    private void addSplitGroupsData(){
        dataList.add(MembershipRightsAdapterData.generateSplitGroupsData());
    }
    private void addMembershipDiscount(MembershipItemData discountData){
        if(discountData == null){
            Logger.e(TAG, "discountData is null!");
            return;
        }

        // The discount is dropped only when both the title and the icon are empty. A subtitle
        // alone does not keep it.
        if(TextUtils.isEmpty(discountData.getTitle()) && TextUtils.isEmpty(discountData.getIcon())){
            Logger.e(TAG, "discountData is empty!");
            return;
        }

        // The divider goes before the section, so the list never ends with a divider.
        addSplitGroupsData();
        dataList.add(new MembershipRightsAdapterData(2, discountData));
    }
    private void addMembershipRight(MembershipGroupData membershipGroupData){
        if(membershipGroupData == null){
            Logger.e(TAG, "Membership rights info is null!");
            return;
        }
        addSplitGroupsData();
        // The title row is a new item holding only the group's title. It is added even when the
        // group's list turns out to be empty.
        MembershipItemData groupTitleData = new MembershipItemData();
        groupTitleData.setTitle(membershipGroupData.getTitle());
        dataList.add(new MembershipRightsAdapterData(3, groupTitleData));
        List<MembershipItemData> itemDataList = membershipGroupData.getList();
        if(itemDataList == null || itemDataList.isEmpty()){
            Logger.d(TAG, "itemDataList is null!");
            return;
        }
        for(MembershipItemData membershipItemData : itemDataList){
            dataList.add(new MembershipRightsAdapterData(4, membershipItemData));
        }
    }
    private void addLevelDescription(MembershipItemData membershipItemData){
        if(membershipItemData == null){
            Logger.d(TAG, "membershipItemData is null!");
            return;
        }

        if(TextUtils.isEmpty(membershipItemData.getIcon()) && TextUtils.isEmpty(membershipItemData.getTitle())){
            Logger.d(TAG, "membershipItemData is empty!");
            return;
        }

        addSplitGroupsData();
        dataList.add(new MembershipRightsAdapterData(5, membershipItemData));
    }

    /**
     * Maps null and "" to "", so the views never receive null text.
     */
    private String formatStr(String str){
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public void setMembershipInfoViewCallback(MembershipInfoView.Callback membershipInfoViewCallback) {
        this.membershipInfoViewCallback = membershipInfoViewCallback;
    }
}
