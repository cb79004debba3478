package com.health.patient.dongdali.detail;

import com.health.patient.dongdali.detail.record.VaccineCountRecords;

public interface Contract {

    interface VaccineRecordView {
        void onGetVaccineTurnsSuccess(VaccineCountRecords records);

        void onGetVaccineTurnsFailure(String msg);

        /** @param msg the dose's new date as shown */
        void onUpgradeVaccineTurnSuccess(String msg);

        void onUpgradeVaccineTurnFailure(String msg);
    }

    interface VaccineRecordPresenter {
        /**
         * Call this before upgradeVaccineTurn: the update goes to the vaccine that was last loaded
         * here.
         */
        void getVaccineTurns(String vaccineId);

        /**
         * @param dateString the new date of the dose, in seconds
         */
        void upgradeVaccineTurn(String type, String turnId, String dateString);
    }
}
