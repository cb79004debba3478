/*
 * Two callback-based hospital lookups, position by guid and config by type and guid, each answered
 * through its own listener.
 */
package com.health.patient.navigation;

public interface NavigationInteractor {
    void getHospitalPosition(String hospitalGuid, OnGetHospitalPositionFinishedListener listener);

    void getHospitalConfigInfo(String type, String guid, OnGetHospitalConfigInfoListener listener);
}
