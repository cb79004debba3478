/*
 * Callbacks the associate presenter drives: progress is shown before the request and hidden before
 * the result arrives.
 */
package com.health.patient.thirdpartlogin.associate;

public interface AssociateThirdPartAccountContract {
    interface View {
        void showProgress();

        void hideProgress();

        void onAssociateThirdPartAccountFinish(UpdateThirdPartAssociateResult result);
    }
}
