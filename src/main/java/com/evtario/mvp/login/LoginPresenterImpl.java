package com.evtario.mvp.login;

public class LoginPresenterImpl {
}
