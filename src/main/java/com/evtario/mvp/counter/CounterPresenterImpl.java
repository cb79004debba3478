/*
 * Drives a CounterView with an Android CountDownTimer that ticks every second and clears the view
 * at the end. A new count cancels any running one.
 */
package com.evtario.mvp.counter;

import android.os.CountDownTimer;

/**
 * The countdown of a "send the code again" button.
 */
public class CounterPresenterImpl implements CounterPresenter {
    private final CounterView counterView;
    private CountDownTimer timer;

    public CounterPresenterImpl(CounterView counterView) {
        this.counterView = counterView;
    }

    @Override
    public void count(int seconds) {
        if (timer != null) {
            // Without the cancel, two timers would update the same view at once.
            timer.cancel();
        }
        counterView.setCounterProgress(String.valueOf(seconds));
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: with 1,200 ms left it shows "2".
                counterView.setCounterProgress(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                timer = null;
                counterView.clearCounter();
            }
        };
        timer.start();
    }
}
