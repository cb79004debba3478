package com.seldafen.messagecenter.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Posted when red-point counts change; maps each red-point item key to its new count.
 */
public class RefreshRedPointEvent {

    private final Map<String, Integer> mRedPointData = new HashMap<>();

    public RefreshRedPointEvent(Map<String, Integer> redPointData) {
        // Copied, so the poster's later changes don't reach subscribers; null gives no counts.
        if (redPointData != null) {
            mRedPointData.putAll(redPointData);
        }
    }

    public Map<String, Integer> getRedPointData() {
        return mRedPointData;
    }
}
