package com.evtario.mvp.counter;

public interface CounterPresenter {
}
