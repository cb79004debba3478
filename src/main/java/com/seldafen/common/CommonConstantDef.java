package com.seldafen.common;

public final class CommonConstantDef {

    /** Whether chats may carry prescriptions (the doctor app checks this too). */
    private static final boolean SHOW_PRESCRIPTION = true;

    private CommonConstantDef() {
    }

    /**
     * Fixed at build time; nothing changes it while the app runs.
     */
    public static boolean isShowPrescription() {
        return SHOW_PRESCRIPTION;
    }
}
