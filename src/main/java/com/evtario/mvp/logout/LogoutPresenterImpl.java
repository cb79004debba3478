package com.evtario.mvp.logout;

public class LogoutPresenterImpl {
}
