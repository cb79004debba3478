/*
 * Holds one channel code and a bound flag stored as an int, which starts as not bound. Channel
 * codes are private constants exposed through static getters and checked by the isType methods.
 * Equality and hash depend only on the channel, so a fresh instance with just its channel set
 * matches the list row for that channel whatever its status.
 */
package com.health.patient.thirdpartlogin.associate;

import android.text.TextUtils;

/**
 * 一个第三方渠道(QQ、微信、微博)及其与当前账号的关联状态
 */
public class AssociatedAccountInfo {
    private static final String TYPE_QQ = "qq";
    private static final String TYPE_WECHAT = "wx";
    private static final String TYPE_WEIBO = "wb";
    private static final int STATUS_NOT_BOUND = 0;
    private static final int STATUS_BOUND = 1;

    private String channel_type;
    /**
     * Only 0 and 1 are named: setStatues accepts any int, and isBound is true only for 1.
     */
    private int statues = STATUS_NOT_BOUND;

    public static String getQQType() {
        return TYPE_QQ;
    }

    public static String getWeChatType() {
        return TYPE_WECHAT;
    }

    public static String getWeiboType() {
        return TYPE_WEIBO;
    }

    /**
     * Shortcut for an instance of the getWeChatType channel in the not-bound state.
     */
    public static AssociatedAccountInfo wxInstance() {
        AssociatedAccountInfo info = new AssociatedAccountInfo();
        info.setChannel_type(TYPE_WECHAT);
        return info;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public int getStatues() {
        return statues;
    }

    public void setStatues(int statues) {
        this.statues = statues;
    }

    /**
     * Instance method returning the constant 0, for comparing against getStatues.
     */
    public int getNotBoundStatus() {
        return STATUS_NOT_BOUND;
    }

    public void setBoundStatus() {
        statues = STATUS_BOUND;
    }

    public void setNotBoundStatus() {
        statues = STATUS_NOT_BOUND;
    }

    public boolean isBound() {
        return statues == STATUS_BOUND;
    }

    public boolean isTypeQQ() {
        // Calling equals on the constant keeps these checks false rather than failing when
        // channel_type is null.
        return TYPE_QQ.equals(channel_type);
    }

    public boolean isTypeWeiXin() {
        return TYPE_WECHAT.equals(channel_type);
    }

    public boolean isTypeWeiBo() {
        return TYPE_WEIBO.equals(channel_type);
    }

    /**
     * 按渠道比较，列表中用只含渠道的对象即可查到对应的行
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AssociatedAccountInfo)) {
            return false;
        }
        // TextUtils.equals treats two null channels as equal, which matches hashCode returning 0
        // for null.
        return TextUtils.equals(channel_type, ((AssociatedAccountInfo) o).channel_type);
    }

    @Override
    public int hashCode() {
        return channel_type == null ? 0 : channel_type.hashCode();
    }
}
