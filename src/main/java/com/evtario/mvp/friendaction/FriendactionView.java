/*
 * Receives the raw result or the failure message of a friend action.
 */
package com.evtario.mvp.friendaction;

public interface FriendactionView {
    void refreshFriendAction(String result);

    void setHttpException(String error);
}
