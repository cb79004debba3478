/*
 * Carries one avatar url, set at construction and read back unchanged.
 */
package com.seldafen.event;

public class RefreshAccountAvatarEvent {

    private final String mAvatarUrl;

    public RefreshAccountAvatarEvent(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }
}
