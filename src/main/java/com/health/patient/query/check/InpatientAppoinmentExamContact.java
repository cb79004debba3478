/*
 * Contract between the inpatient exam booking view and its presenter: progress, an error dialog,
 * and navigation carrying the server's raw result.
 */
package com.health.patient.query.check;

public interface InpatientAppoinmentExamContact {

    interface InpatientAppoinmentView {
        void showProgress();

        void hideProgress();

        void showPromptDialog(String message);

        /** result: the inpatient's exams to book, as the server sent them. */
        void navigateToInpatientAppointmentActivity(String result);
    }

    interface GetInpatientExamInfoPresenter {
        void getInpatientExamInfo(String cardId, String hospitalNumber, String serialNumber, String phoneNumber,
                                  String queryType);
    }
}
