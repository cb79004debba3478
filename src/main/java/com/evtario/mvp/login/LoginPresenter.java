package com.evtario.mvp.login;

public interface LoginPresenter {
}
