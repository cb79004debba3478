/*
 * Opens the inpatient questionnaire web page for the patient chosen on the base query screen.
 * Dagger injects the presenter once the content view is set. query() asks it for the hospital
 * state by person id. The presenter then either calls startHospitalQuestionnaire with a card id or
 * showPromptDialog with a message.
 */
package com.health.patient.query.questionnaire;

import android.text.TextUtils;

import com.health.patient.query.AbstractQueryHospitalInfoActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

import javax.inject.Inject;

public class HospitalQuestionnaireActivity extends AbstractQueryHospitalInfoActivity
        implements GetHospitalStateContract.View {
    /**
     * Field is filled by the Dagger component in initPresenter, so it stays null until
     * onContentChanged has run.
     */
    @Inject
    GetHospitalStatePresenterImpl mGetHospitalStatePresenter;

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        initPresenter();
    }

    private void initPresenter() {
        DaggerGetHospitalStatePresenterComponent.builder()
                .getHospitalStatePresenterModule(
                        new GetHospitalStatePresenterModule(this, this))
                .build().inject(this);
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.title_hospital_questionnaire);
    }

    @Override
    public void query() {
        // With no person id the request is skipped and only logged; the user gets no toast or
        // dialog.
        if (TextUtils.isEmpty(mPersonId)) {
            Logger.e(TAG, "Person id is empty");
        } else {
            mGetHospitalStatePresenter.getHospitalState(mPersonId);
        }
    }

    @Override
    public void startHospitalQuestionnaire(String cardId) {
        String url = SystemFunction.getInpatientQuestionnaireUrl();
        String title = getString(R.string.title_hospital_questionnaire);
        gotoWebViewActivity(url, title, cardId);
    }

    @Override
    public void showPromptDialog(String message) {
        ToastUtil.getInstance(this).showPromptDialog(message);
    }

    private void gotoWebViewActivity(String url, String title, String cardId) {
        StringBuilder stringBuilder = new StringBuilder(url);
        // Example: card id "A1" gives url + "?card_id=A1"; an empty card id opens the bare url.
        if (!TextUtils.isEmpty(cardId)) {
            stringBuilder.append("?card_id=").append(cardId);
        }
        PatientUiUtils.gotoWebViewActivity(this, title, stringBuilder.toString());
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }
}
