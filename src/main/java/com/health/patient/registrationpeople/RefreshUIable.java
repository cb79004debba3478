package com.health.patient.registrationpeople;

/**
 * A registration-people screen that can load its list again (after a reload tap).
 */
public interface RefreshUIable {
    /**
     * Called on a reload tap; takes no arguments.
     */
    void syncData();
}
