package com.evtario.mvp.counter;

/**
 * Drives the resend countdown shown by a CounterView.
 */
public interface CounterPresenter {
    /**
     * Counts down the given seconds, showing each remaining second, then clears the counter.
     */
    void count(int seconds);
}
