package com.health.patient.binhai.cards;

/**
 * Gets the user's membership cards that can sign a doctor in charge.
 */
public interface GetMembershipCardsContract {
    interface View {
        /**
         * This is checked before the request and again when it answers, so no callback reaches a
         * closing screen.
         */
        boolean isFinishing();

        boolean isNetworkAvailable();

        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String messagePrompt);

        void onGetMembershipCardsFinish(BHMembershipCardsModel bhMembershipCardsModel);
    }
}
