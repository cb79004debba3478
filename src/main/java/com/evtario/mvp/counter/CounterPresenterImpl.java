package com.evtario.mvp.counter;

public class CounterPresenterImpl {
}
