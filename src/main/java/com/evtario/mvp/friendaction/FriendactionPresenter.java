package com.evtario.mvp.friendaction;

public interface FriendactionPresenter {
}
