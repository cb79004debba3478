/*
 * Wraps one untyped object given at construction; each receiver must cast it itself.
 */
package com.seldafen.event;

public class RefreshReferralEvent {

    private final Object mMoInfoModel;

    public RefreshReferralEvent(Object moInfoModel) {
        mMoInfoModel = moInfoModel;
    }

    public Object getmMoInfoModel() {
        return mMoInfoModel;
    }
}
