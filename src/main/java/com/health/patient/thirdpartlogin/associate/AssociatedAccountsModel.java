/*
 * Wraps the server's list of bound channel codes and turns it into one AssociatedAccountInfo per
 * known channel. Each object is new and is marked bound only when its code appears in the list.
 */
package com.health.patient.thirdpartlogin.associate;

import java.util.List;

/**
 * 服务器返回的已关联渠道列表
 */
public class AssociatedAccountsModel {
    private List<String> relate_list;

    public List<String> getRelate_list() {
        return relate_list;
    }

    public void setRelate_list(List<String> relate_list) {
        this.relate_list = relate_list;
    }

    public AssociatedAccountInfo getWeiXinAssociatedInfo() {
        return build(AssociatedAccountInfo.getWeChatType());
    }

    public AssociatedAccountInfo getQQAssociatedInfo() {
        return build(AssociatedAccountInfo.getQQType());
    }

    public AssociatedAccountInfo getWeiBoAssociatedInfo() {
        return build(AssociatedAccountInfo.getWeiboType());
    }

    private AssociatedAccountInfo build(String type) {
        AssociatedAccountInfo info = new AssociatedAccountInfo();
        info.setChannel_type(type);
        // A null list leaves the channel not bound. With a list of ["wx"], only the getWeChatType
        // channel comes back bound and the other two stay not bound.
        if (relate_list != null && relate_list.contains(type)) {
            info.setBoundStatus();
        }
        return info;
    }
}
