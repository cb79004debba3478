package com.health.patient.videodiagnosis.appointment;

import com.health.patient.videodiagnosis.AppointmentTime;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;

import java.util.List;

public interface VDAppointmentInfoContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponseView();

        void showContentView();

        void refreshDoctorInfo(VDDoctorInfo doctorInfo);

        /**
         * @param defaultAppointTimeIndex the time chosen at first, -1 when there is none
         */
        void refreshAppointmentTime(int defaultAppointTimeIndex, List<AppointmentTime> appointTimeList);

        void refreshPrice(String priceAmount, String priceUnit);

        /** The text shown when there is no time to choose. */
        void refreshTips(String tips);

        /**
         * Receives null when the response has no treatPeopleInfo.
         */
        void refreshTreatPeople(TreatPeopleInfo treatPeopleInfo);

        /**
         * Called last, after every refresh above.
         */
        void onDataLoaded();
    }
}
