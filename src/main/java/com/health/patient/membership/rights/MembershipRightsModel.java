package com.health.patient.membership.rights;

import com.health.patient.membership.MembershipInfoModel;

/**
 * The rights screen of a card: its membership, the discount it gives, the rights of its level and
 * the description of the levels.
 */
public class MembershipRightsModel {

    /**
     * The activity takes its card id from membership when it is present.
     */
    private MembershipInfoModel membership;
    private MembershipItemData discountInfo;
    /**
     * Any part may be null when the reply leaves it out.
     */
    private MembershipGroupData rightInfo;
    private MembershipItemData levelDescription;

    public MembershipInfoModel getMembership() {
        return membership;
    }

    public void setMembership(MembershipInfoModel membership) {
        this.membership = membership;
    }

    public MembershipItemData getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(MembershipItemData discountInfo) {
        this.discountInfo = discountInfo;
    }

    public MembershipGroupData getRightInfo() {
        return rightInfo;
    }

    public void setRightInfo(MembershipGroupData rightInfo) {
        this.rightInfo = rightInfo;
    }

    public MembershipItemData getLevelDescription() {
        return levelDescription;
    }

    public void setLevelDescription(MembershipItemData levelDescription) {
        this.levelDescription = levelDescription;
    }
}
