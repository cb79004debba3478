/*
 * Saves the patient's condition through the data source, as an RxJava Single. The picture lists
 * and the disease history are turned into JSON arrays with fastjson before the call, new local
 * files and earlier urls apart. Results and errors reach the view only while it is attached.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Saves the patient's condition: the description, the pictures (new ones uploaded, earlier ones
 * kept) and the disease history.
 */
public class SaveConditionPresenter {
    /**
     * Typed by the contract, while the constructor takes the concrete SaveConditionDataSource that
     * injection supplies.
     */
    private final SaveConditionContract.DataSource<SaveConditionResultModel> dataSource;
    private SaveConditionContract.View view;

    @Inject
    public SaveConditionPresenter(SaveConditionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void attachViewToPresenter(SaveConditionContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void savePatientInfo(boolean showProgress, String personId, String description, List<String> uploadFiles,
                                List<String> networkPicUrls, List<PatientDiseaseInfoItem> diseaseInfoList) {
        // Without an attached view nothing is saved.
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        // A null list is sent as the JSON text "[]" rather than "null", so the data source always
        // receives an array.
        dataSource.savePatientInfo(personId, description,
                JSON.toJSONString(uploadFiles == null ? new ArrayList<String>() : uploadFiles),
                JSON.toJSONString(networkPicUrls == null ? new ArrayList<String>() : networkPicUrls),
                JSON.toJSONString(diseaseInfoList == null ? new ArrayList<PatientDiseaseInfoItem>() : diseaseInfoList))
                .subscribe(model -> {
                    if (view != null) {
                        view.hideProgress();
                        view.onSavePatientInfoSuccess(model);
                    }
                }, error -> {
                    // The view gets the throwable's message, which may be null.
                    if (view != null) {
                        view.hideProgress();
                        view.showErrorResponsePrompt(error.getMessage());
                    }
                });
    }
}
