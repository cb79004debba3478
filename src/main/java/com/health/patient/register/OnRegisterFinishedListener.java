/*
 * Interactor results: registration result, protocol URL, or failure message.
 */
package com.health.patient.register;

public interface OnRegisterFinishedListener {
    void onRegisterSuccess(String result);

    void onGetRegisterProtocolSuccess(String url);

    void onFailure(String error);
}
