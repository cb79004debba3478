/*
 * Pairs the health record list view with its presenter. The presenter fetches one page, by page
 * number and size, for a person and a health card, and can optionally show progress.
 */
package com.health.patient.healthrecord;

import com.healthrecord.m.HealthRecordModel;

public interface HealthRecordContract {

    interface HealthRecordView {
        void showProgress();

        void hideProgress();

        void getHealthRecordSuccess(HealthRecordModel data);

        void getHealthRecordFailure(String error);
    }

    interface HealthRecordPresenter {
        void getHealthRecordList(boolean progress, int page, int pageSize, String personId, String healthCardId);
    }
}
