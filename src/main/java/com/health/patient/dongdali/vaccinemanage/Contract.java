/*
 * Callbacks for the vaccine plan screen: a loading indicator around the request, then either the
 * parsed plan or an error text.
 */
package com.health.patient.dongdali.vaccinemanage;

import com.health.patient.dongdali.vaccinemanage.bean.VaccineManagerInfo;

public interface Contract {

    interface View {
        void showLoading();

        void hideLoading();

        void onGetVaccineManagerInfoSuccess(VaccineManagerInfo info);

        void onGetVaccineManagerInfoFailure(String error);
    }
}
