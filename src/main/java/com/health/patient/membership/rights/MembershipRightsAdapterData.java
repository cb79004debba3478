/*
 * Wraps one row of the multi-type rights list: getItemType gives the row's layout type, and either
 * the membership or the item data is set, never both.
 */
package com.health.patient.membership.rights;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.patient.membership.MembershipInfoModel;

/**
 * A row of the rights list: 1 membership card, 2 discount, 3 group title, 4 right, 5 level
 * description, 6 gap between groups.
 */
public class MembershipRightsAdapterData implements MultiItemEntity {

    private static final int TYPE_MEMBERSHIP = 1;
    /**
     * Gap rows carry no item data, only this type.
     */
    private static final int TYPE_SPLIT = 6;

    private final int itemType;
    private MembershipInfoModel membership;
    private MembershipItemData membershipItemData;

    /**
     * The type is fixed to 1, so a membership row always holds the card model.
     */
    public MembershipRightsAdapterData(MembershipInfoModel membership) {
        this.itemType = TYPE_MEMBERSHIP;
        this.membership = membership;
    }

    /**
     * The caller picks the type, so any value can come in; only 1 and 6 have constants here.
     */
    public MembershipRightsAdapterData(int itemType, MembershipItemData membershipItemData) {
        this.itemType = itemType;
        this.membershipItemData = membershipItemData;
    }

    public static MembershipRightsAdapterData generateSplitGroupsData() {
        return new MembershipRightsAdapterData(TYPE_SPLIT, null);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MembershipInfoModel getMembership() {
        return membership;
    }

    public MembershipItemData getMembershipItemData() {
        return membershipItemData;
    }
}
