package com.health.patient.medicationreminder.detail;

import com.health.patient.medicationreminder.list.MedicationReminderBean;

/**
 * Calls for the reminder detail screen: load one reminder, edit it and save it.
 */
public interface MedicationReminderContact {

    interface View {
        void showProgress();

        void hideProgress();

        void setHttpException(String msg);

        /**
         * Reached only with parsed data. A response without data arrives at
         * onGetMedicationReminderFailure instead.
         */
        void onGetMedicationReminderSuccess(MedicationReminderBean info);

        void onGetMedicationReminderFailure(String msg);

        void onSaveMedicationReminderSuccess();

        void onSaveMedicationReminderFailure(String msg);
    }

    interface Presenter {
        /**
         * @param id the reminder to edit; empty for a new one, which comes back blank with the
         *           choosable cycles and dates
         */
        void getMedicationReminder(String id);

        void submintMedicationReminder(MedicationReminderBean info);
    }
}
