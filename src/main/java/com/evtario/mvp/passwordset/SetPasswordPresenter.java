package com.evtario.mvp.passwordset;

public interface SetPasswordPresenter {
}
