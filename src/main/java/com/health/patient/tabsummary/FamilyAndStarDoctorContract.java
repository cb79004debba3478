/*
 * Declares the three roles of the family and star doctor section: the view shows progress, error
 * text and the two doctor cards, the presenter loads both lists and converts between doctor types,
 * and the interactor issues the request for one patient GUID and reports to a
 * NetworkRequestListener.
 */
package com.health.patient.tabsummary;

import android.support.annotation.NonNull;

import com.health.patient.mydoctor.DoctorItemViewData;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;

import java.util.List;

public interface FamilyAndStarDoctorContract {
    interface View {
        void showProgress();

        void hideProgress();

        /**
         * Lets the presenter ask whether the view can still be updated.
         */
        boolean isActive();

        void showErrorResponsePrompt(String error);

        void buildFamilyDoctorCard(List<FamilyDoctorInfo> familyDoctorList);

        void removeFamilyDoctorCard();

        void buildStarDoctorCard(List<DoctorInfo> starDoctorList);

        void removeStarDoctorCard();
    }

    interface Presenter {
        void getStarAndFamilyDoctors(boolean withProgressDialog);

        List<DoctorItemViewData> translateToSimpleDoctorDataList(List<? extends DoctorInfo> doctorList);

        DoctorInfo translateToDoctorInfo(@NonNull DoctorItemViewData doctor);
    }

    interface Interactor {
        void getStarAndFamilyDoctors(String patientGuid, NetworkRequestListener listener);
    }
}
