/*
 * Shows three counts for one person (appointment, jiancha and jianyan), each inside a formatted
 * sentence with the number in an accent color. The user can then leave or go on to identity
 * verification. Work starts in onContentChanged: the person id is read from the extras, a
 * presenter is created and asked for the counts, and the result returns through the view
 * callbacks. Tapping see starts VerifyIdentityActivity for a result. A returned person id equal to
 * mPersonId opens the health record; any non-OK result closes this screen.
 */
package com.health.patient.medicalfootprint.v;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.patient.IntentUtils;
import com.health.patient.medicalfootprint.MedicalFootprintContract;
import com.health.patient.medicalfootprint.m.MedicalFootprint;
import com.health.patient.medicalfootprint.p.MedicalFootprintPresenterImpl;
import com.health.patient.verifyidentity.v.VerifyIdentityActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

/**
 * 医技足迹
 */
public class MedicalFootprintActivity extends PatientBaseActivity
        implements MedicalFootprintContract.MedicalFootprintView {

    private static final String TAG = MedicalFootprintActivity.class.getSimpleName();
    /**
     * Request code that onActivityResult matches to route the verification result.
     */
    private static final int REQUEST_VERIFY_IDENTITY = 1;
    private MedicalFootprintContract.MedicalFootprintPresenter mPresenter;
    /**
     * Sent to the presenter and to verification, then compared with the id verification returns.
     */
    private String mPersonId;

    @BindView(R.id.register)
    TextView mRegister;
    @BindView(R.id.inspect)
    TextView mInspect;
    @BindView(R.id.criterion)
    TextView mCriterion;

    @OnClick(R.id.ignore)
    void onIgnoreClick() {
        finish();
    }

    @OnClick(R.id.see)
    void onSeeClick() {
        gotoVerifyIdentityActivity();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_footprint);
    }

    /**
     * Activity calls onContentChanged from setContentView, so the layout is in place before the
     * ids are read and the fetch starts.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundle();
        initData();
        getMedicalFootprint();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void getMedicalFootprintSuccess(final MedicalFootprint date) {
        updateMedicalFootprint(date);
    }

    @Override
    public void getMedicalFootprintFailure(final String error) {
        // The counts keep their layout text; only a toast reports the error.
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as a cancel, closes this screen; OK results with other request
        // codes go to the base class.
        if(resultCode == RESULT_OK) {
            if(REQUEST_VERIFY_IDENTITY == requestCode) {
                gotoHealthRecordActivity(data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            Logger.d(TAG, "resultCode="+resultCode);
            finish();
        }
    }

    private void gotoHealthRecordActivity(Intent data) {
        // Null data or extras keep the screen open. An empty or different person id closes it
        // without opening the record.
        if(data != null && data.getExtras() != null) {
            String personId = data.getExtras().getString("person_id");
            if(!TextUtils.isEmpty(personId) && TextUtils.equals(mPersonId, personId)) {
                IntentUtils.gotoHealthRecordActivity(this, mPersonId);
            }
            finish();
        }
    }

    private void updateMedicalFootprint(final MedicalFootprint medicalFootprint) {
        if(medicalFootprint != null) {
            String appointmentCount = medicalFootprint.getAppointment_count();
            generateDisplayForTextView(mRegister, String.format(
                    getString(R.string.dialog_item_register_count),
                    appointmentCount), appointmentCount);
            String jianchaCount = medicalFootprint.getJiancha_count();
            generateDisplayForTextView(mInspect, String.format(
                    getString(R.string.dialog_item_inspect_count),
                    jianchaCount), jianchaCount);
            String jianyanCount = medicalFootprint.getJianyan_count();
            generateDisplayForTextView(mCriterion, String.format(
                    getString(R.string.dialog_item_criterion_count),
                    jianyanCount), jianyanCount);
        }
    }

    private void analysisBundle() {
        Bundle bundle = getIntent().getExtras();
        if(bundle == null) {
            Logger.e(TAG, "bundle is null");
            finish();
        } else {

            // Null when the extras lack "person_id".
            mPersonId = bundle.getString("person_id");
        }
    }

    private void initData() {
        mPresenter = new MedicalFootprintPresenterImpl(this, this);
    }

    private void getMedicalFootprint() {
        mPresenter.getMedicalFootprint(mPersonId);
    }

    private void generateDisplayForTextView(final TextView view,
                                            final String text,
                                            final String mark) {
        // A null view, empty text or empty count leaves the view's existing text unchanged.
        if(view == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(mark)) {
            return;
        }

        int color = Color.parseColor("#ed761c");
        // indexOf finds the first match, so text "3 of 3" with mark "3" colors range 0 to 1, the
        // first digit.
        int start = text.indexOf(mark);
        int end = start + mark.length();
        SpannableStringBuilder builder = getSpannableStringBuilder(text, start, end, color);
        view.setText(builder);
    }

    private SpannableStringBuilder getSpannableStringBuilder(final String wholeStr,
                                                             int start,
                                                             int end,
                                                             int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(wholeStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // With EXCLUSIVE_INCLUSIVE, text later inserted at the span's end takes the color and text
        // inserted at its start does not.
        builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    private void gotoVerifyIdentityActivity() {
        Intent intent = new Intent(this, VerifyIdentityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("person_id", mPersonId);
        intent.putExtras(bundle);
        // The result comes back to onActivityResult under REQUEST_VERIFY_IDENTITY.
        this.startActivityForResult(intent, REQUEST_VERIFY_IDENTITY);
    }
}
