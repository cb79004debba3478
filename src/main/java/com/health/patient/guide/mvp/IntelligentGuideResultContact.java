/*
 * Declares the guide result screen. The presenter stores the departments and symptom in init,
 * loads the suggestion, and routes taps on a doctor or on the self-check entry. The view renders
 * the card and the empty, error and no-network pages, and logs the name of any value that was null
 * or empty.
 */
package com.health.patient.guide.mvp;

import com.evtario.patientbase.bean.DoctorInfo;
import com.health.patient.guide.IntelligentGuideResultData;

/**
 * The department, doctors and schedules the guide suggests for the symptoms.
 */
public interface IntelligentGuideResultContact {

    interface IntelligentGuideResultView {
        void showProgress();

        void hideProgress();

        void buildCard(IntelligentGuideResultData data);

        void gotoDoctorDetailActivity(DoctorInfo data);

        void gotoDiseaseSelfActivity(String url);

        void showEmptyDataView();

        void showErrorResponseView();

        void showErrorResponsePrompt(String error);

        void showNoInternetView();

        void hidePageNullOrErrorView();

        void printNullOrEmptyDataLog(String variableName);
    }

    interface GetIntelligentGuideResultPresenter {
        void init(String deptIds, String symptom);

        void getIntelligentGuideResult();

        void handleDoctorClickEvent(DoctorInfo doctor);

        void handleDiseaseSelfClickEvent();
    }
}
