package com.evtario.mvp.friendaction;

public class FriendactionPresenterImpl {
}
