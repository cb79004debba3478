/*
 * Dagger module that keeps the payment-result view and context given at construction and builds
 * PaymentResultPresenterImpl from them.
 */
package com.health.patient.util.dagger;

import android.content.Context;

import com.health.patient.paymentresult.PaymentResultContract;
import com.health.patient.paymentresult.p.PaymentResultPresenterImpl;

import dagger.Provides;

@dagger.Module
public class UnifiedResultActivityModule {
    private final PaymentResultContract.PaymentResultView view;
    private final Context context;

    public UnifiedResultActivityModule(PaymentResultContract.PaymentResultView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Builds a new presenter on each call; nothing is scoped or cached here.
     */
    @Provides
    public PaymentResultPresenterImpl providePaymentResultPresenter() {
        return new PaymentResultPresenterImpl(view, context);
    }
}
