/*
 * Models one row of the "mine" list for a multi-type adapter: the constructor used fixes the row
 * type, and only the model field matching that type is set. Divider rows come from the two factory
 * methods and carry no data, so all three model getters return null for them.
 */
package com.health.patient.tabmine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.patient.membership.MembershipInfoModel;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.patientbase.bean.PatientInfoModel;

/**
 * "我的"列表的一行：1会员信息，2导航条目，3 10dp分隔，4 1px分隔，5用户信息
 */
public class MineAdapterData implements MultiItemEntity {
    public static final int TYPE_MEMBERSHIP = 1;
    public static final int TYPE_NAVIGATION_ITEM = 2;
    public static final int TYPE_DIVIDER_10DP = 3;
    public static final int TYPE_DIVIDER_1PX = 4;
    public static final int TYPE_USER_INFO = 5;

    /**
     * Final, so a row never changes type; only its model can be swapped through the two setters,
     * as refreshMyInfo does for user-info rows.
     */
    private final int itemType;
    private MembershipInfoModel membershipInfoModel;
    private FirstPageItemInfo firstPageItemInfo;
    private PatientInfoModel patientInfoModel;

    public MineAdapterData(MembershipInfoModel membershipInfoModel) {
        this.itemType = TYPE_MEMBERSHIP;
        this.membershipInfoModel = membershipInfoModel;
    }

    public MineAdapterData(FirstPageItemInfo firstPageItemInfo) {
        this.itemType = TYPE_NAVIGATION_ITEM;
        this.firstPageItemInfo = firstPageItemInfo;
    }

    public MineAdapterData(PatientInfoModel patientInfoModel) {
        this.itemType = TYPE_USER_INFO;
        this.patientInfoModel = patientInfoModel;
    }

    /**
     * Private, so outside this class rows without data can only be made as the two divider types.
     */
    private MineAdapterData(int itemType) {
        this.itemType = itemType;
    }

    public static MineAdapterData divider10dp() {
        return new MineAdapterData(TYPE_DIVIDER_10DP);
    }

    public static MineAdapterData divider1px() {
        return new MineAdapterData(TYPE_DIVIDER_1PX);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MembershipInfoModel getMembershipInfoModel() {
        return membershipInfoModel;
    }

    public void setMembershipInfoModel(MembershipInfoModel membershipInfoModel) {
        this.membershipInfoModel = membershipInfoModel;
    }

    public FirstPageItemInfo getFirstPageItemInfo() {
        return firstPageItemInfo;
    }

    public PatientInfoModel getPatientInfoModel() {
        return patientInfoModel;
    }

    public void setPatientInfoModel(PatientInfoModel patientInfoModel) {
        this.patientInfoModel = patientInfoModel;
    }
}
