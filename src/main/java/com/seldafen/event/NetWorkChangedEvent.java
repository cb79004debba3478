/*
 * Carries whether the network is connected, fixed when the event is made.
 */
package com.seldafen.event;

public class NetWorkChangedEvent {

    public final boolean mNetWorkConnected;

    public NetWorkChangedEvent(boolean netWorkConnected) {
        mNetWorkConnected = netWorkConnected;
    }
}
