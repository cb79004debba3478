/*
 * Pairs the reminder list screen with its presenter. The presenter starts the load, delete and
 * on/off requests. The view gets progress calls plus one success or failure callback per request.
 */
package com.health.patient.medicationreminder.list;

public interface MedicationReminderListContact {

    interface View {
        void showProgress();

        void hideProgress();

        void setHttpException(String msg);

        /**
         * result is null when the response carried no data object.
         */
        void onGetMedicationReminderListSuccess(MedicationReminderListBean result);

        void onGetMedicationReminderFailure(String errMsg);

        /**
         * The id is the one the delete was requested for, echoed back.
         */
        void onDeleteReminderSuccess(String id);

        void onDeleteReminderFailure(String errMsg);

        void onSwitchReminderSuccess(String id);

        void onSwitchReminderFailure(String errMsg);
    }

    interface Presenter {
        /**
         * @param index offset of the first reminder, starting at 1
         */
        void getMedicationReminderList(int index, int pageNum);

        void deleteMedicationReminder(String id);

        /**
         * @param operator 1 switches the reminder on, 0 off
         */
        void switchMedicationReminder(String id, int operator);
    }
}
