/*
 * Declares two update requests: profile name, gender and birthday, and an invitation code.
 */
package com.health.patient.updateInfo;

public interface UpdateInfoPresenter {
    void updateInfo(String name, int gender, String birthday);

    void updateInvitationCode(String invitationCode);
}
