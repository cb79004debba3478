/*
 * What a countdown updates: the remaining seconds as text, then clearing.
 */
package com.evtario.mvp.counter;

public interface CounterView {
    void setCounterProgress(String progress);

    void clearCounter();
}
