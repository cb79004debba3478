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

    /**
     * From the associated-account statuses of the three channels (1 bound, 0 not bound).
     */
    public UpdateThirdPartAssociateEvent(int qqStatus, int wxStatus, int wbStatus) {
        // Only a status of exactly 1 counts as bound; 0, -1 or any other value gives false.
        // Example: (1, 0, 2) means QQ is bound and WeChat and Weibo are not.
        this(qqStatus == 1, wxStatus == 1, wbStatus == 1);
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
