package com.evtario.mvp.base;

public interface NetworkRequestListener {
}
