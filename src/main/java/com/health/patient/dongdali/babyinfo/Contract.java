/*
 * Callbacks through which the baby info presenter reports its loading state and the outcome of
 * reading and of saving the vaccine baby information.
 */
package com.health.patient.dongdali.babyinfo;

import com.health.patient.dongdali.vaccinemanage.bean.VaccineBabyInfo;

public interface Contract {

    interface View {
        void showLoading();

        void hideLoading();

        /** A null baby: none entered yet. */
        void onGetVaccineBabyInfoSuccess(VaccineBabyInfo vaccineBabyInfo);

        void onGetVaccineBabyInfoFailure(String message);

        void onModifyVaccineBabyInfoSuccess();

        void onModifyVaccineBabyInfoFailure(String message);
    }
}
