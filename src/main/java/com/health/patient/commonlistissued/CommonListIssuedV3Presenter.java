/*
 * Loads a hospital's issued article categories, in either the v3 or the v4 response form.
 */
package com.health.patient.commonlistissued;

public interface CommonListIssuedV3Presenter {
    void getCommonListIssuedV3(String hospitalGuid, boolean showProgress);

    void getCommonListIssuedV4(String hospitalGuid, boolean showProgress);
}
