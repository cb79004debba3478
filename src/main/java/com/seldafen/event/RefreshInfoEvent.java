/*
 * Wraps one untyped object given at construction; each receiver casts it itself.
 */
package com.seldafen.event;

public class RefreshInfoEvent {

    private final Object mMoInfoModel;

    public RefreshInfoEvent(Object moInfoModel) {
        mMoInfoModel = moInfoModel;
    }

    public Object getmMoInfoModel() {
        return mMoInfoModel;
    }
}
