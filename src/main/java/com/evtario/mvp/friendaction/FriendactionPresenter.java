/*
 * Sends one friend action; the arguments go to the server as given.
 */
package com.evtario.mvp.friendaction;

public interface FriendactionPresenter {
    void friend(String action, String fromUid, String toUid, String fromRole, String toRole,
                String message, String groupId, String source, String extra);
}
