package com.evtario.mvp.passwordset;

public interface SetPasswordView {
}
