/*
 * Looks up inpatient exam appointment data through a presenter built once the content view is set.
 * The presenter hands the raw result string back to navigateToInpatientAppointmentActivity, which
 * forwards it in a Bundle with "from_type" set to "1".
 */
package com.health.patient.query.check;

import android.os.Bundle;

import com.health.patient.inpatientappoinment.InpatientAppoinmentActivity;
import com.health.patient.query.AbstractQueryHospitalInfoActivity;
import com.galberex.center.R;

public class ReservationCheckActivity extends AbstractQueryHospitalInfoActivity implements InpatientAppoinmentExamContact.InpatientAppoinmentView {

    private InpatientAppoinmentExamContact.GetInpatientExamInfoPresenter mGetInpatientExamInfoPresenter;

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        initPresenter();
    }

    private void initPresenter() {
        this.mGetInpatientExamInfoPresenter = new GetInpatientExamInfoPresenterImpl(this, this);
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.title_exam_appointment);
    }

    @Override
    public void query() {
        // mQueryType is passed as the raw string, unlike the bill screen, which parses it to an
        // int.
        mGetInpatientExamInfoPresenter.getInpatientExamInfo(mCardId, mHospitalNumber, mSerialNumber, mPhoneNumber, mQueryType);
    }

    @Override
    public void navigateToInpatientAppointmentActivity(String result) {
        Bundle bd = new Bundle();
        bd.putString("from_type", "1");
        bd.putString("result", result);
        startActivityBase(InpatientAppoinmentActivity.class, bd);
    }
}
