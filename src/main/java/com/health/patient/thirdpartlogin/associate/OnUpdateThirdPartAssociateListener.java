/*
 * Result callback that both the associate and disassociate data sources report into.
 */
package com.health.patient.thirdpartlogin.associate;

public interface OnUpdateThirdPartAssociateListener {
    void onUpdateThirdPartAssociateSuccess(UpdateThirdPartAssociateResult result);

    void onUpdateThirdPartAssociateFailure(String error);
}
