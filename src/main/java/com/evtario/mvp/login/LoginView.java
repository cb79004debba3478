package com.evtario.mvp.login;

public interface LoginView {
}
