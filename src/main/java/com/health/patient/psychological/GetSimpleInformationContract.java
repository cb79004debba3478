package com.health.patient.psychological;

/**
 * Screen and presenter for one kind of simple information.
 */
public interface GetSimpleInformationContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showEmptyDataView();

        void showErrorResponseView();

        void showNoInternetView();

        void showErrorResponsePrompt(String message);

        void showContentView();

        /**
         * Called right after showContentView, and only with a non-empty list.
         */
        void onGetConsultationSuccess(SimpleInformationModel data);
    }

    interface Presenter {
        /**
         * @param operation which information, e.g. "psychological_case"
         */
        void getSimpleInformation(boolean showProgress, String operation);

        /** Drops the answer of the request under way. */
        void unsubscribe();
    }
}
