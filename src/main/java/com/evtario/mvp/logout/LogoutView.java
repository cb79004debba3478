package com.evtario.mvp.logout;

public interface LogoutView {
}
