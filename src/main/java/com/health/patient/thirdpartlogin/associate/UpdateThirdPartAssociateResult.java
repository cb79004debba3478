/*
 * Immutable outcome of an associate or disassociate request. Both data sources build it only on
 * success, with success true and the requested channel type.
 */
package com.health.patient.thirdpartlogin.associate;

/**
 * 关联或解除关联的结果
 */
public class UpdateThirdPartAssociateResult {
    private final boolean success;
    private final String accountType;

    public UpdateThirdPartAssociateResult(boolean success, String accountType) {
        this.success = success;
        this.accountType = accountType;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getAccountType() {
        return accountType;
    }
}
