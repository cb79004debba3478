/*
 * Callbacks the disassociate presenter drives: progress is shown before the request and hidden
 * before the result arrives.
 */
package com.health.patient.thirdpartlogin.associate;

public interface DisassociateThirdPartAccountContract {
    interface View {
        void showProgress();

        void hideProgress();

        void onDisassociateThirdPartAccountFinish(UpdateThirdPartAssociateResult result);
    }
}
