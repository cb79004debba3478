package com.health.patient.query.questionnaire;

public interface GetHospitalStateContract {

    interface View {
        void showProgress();

        void hideProgress();

        /** The visiting person has stayed in hospital: the questionnaire opens for the card. */
        void startHospitalQuestionnaire(String cardId);

        void showPromptDialog(String message);

        /**
         * False makes the presenter drop server answers without touching the view.
         */
        boolean isActive();
    }

    interface Presenter {
        void getHospitalState(String personId);
    }
}
