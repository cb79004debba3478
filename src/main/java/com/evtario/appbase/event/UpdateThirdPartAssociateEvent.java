package com.evtario.appbase.event;

/**
 * Posted when the third-party accounts bound to the user changed: QQ, WeChat, Weibo.
 */
public class UpdateThirdPartAssociateEvent {
    private final boolean qqAssociate;
    private final boolean wxAssociate;
    private final boolean wbAssociate;

    public UpdateThirdPartAssociateEvent(boolean qqAssociate, boolean wxAssociate, boolean wbAssociate) {
        this.qqAssociate = qqAssociate;
        this.wxAssociate = wxAssociate;
        this.wbAssociate = wbAssociate;
    }

    public boolean isQQAssociate() {
        return qqAssociate;
    }

    public boolean isWXAssociate() {
        return wxAssociate;
    }

    public boolean isWBAssociate() {
        return wbAssociate;
    }
}
