package com.health.patient.healthcard.create;

import java.io.File;

/**
 * The photo page: the picture taken and what was read from it.
 */
public interface INotification {
    void updateImg(File file);

    /**
     * Same fields as createCard, in the same order, less the phone.
     */
    void updateInfo(String name, String gender, String nation, String id, String address);
}
