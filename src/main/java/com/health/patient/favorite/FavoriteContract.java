/*
 * Declares loading favourite reports of one page mode, and how the view shows progress, the list
 * or an error text.
 */
package com.health.patient.favorite;

import java.util.List;

public interface FavoriteContract {
    interface View {
        void showProgress();

        void hideProgress();

        void refreshFavorites(List<FavoriteReport> list);

        void setHttpException(String error);
    }

    interface Presenter {
        void getFavorites(int pageMode);
    }
}
