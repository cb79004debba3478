package com.health.patient.healthcard.create;

/**
 * The create-card screen, as its input pages see it.
 */
public interface ICreateCardRequest {
    /**
     * Same arguments, in the same order, as the type 1 constructor of
     * CreateHealthCardActivityRequest.
     */
    void createCard(String name, String gender, String nation, String id, String phone, String address);

    /** Takes a photo of the ID card. */
    void pickCardImg();
}
