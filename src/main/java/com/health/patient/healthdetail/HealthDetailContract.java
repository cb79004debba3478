/*
 * Pairs the health detail screen with its presenter, which fetches one record by id and type and
 * drives the view's progress and result callbacks.
 */
package com.health.patient.healthdetail;

import com.health.patient.healthdetail.m.HealthDetail;

public interface HealthDetailContract {

    interface HealthDetailView {
        void showProgress();

        void hideProgress();

        void getHealthDetailSuccess(HealthDetail data);

        void getHealthDetailFailure(String msg);
    }

    interface HealthDetailPresenter {
        void getHealthDetail(String id, String type);
    }
}
