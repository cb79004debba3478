package com.evtario.mvp.passwordset;

public class SetPasswordPresenterImpl {
}
