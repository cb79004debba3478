/*
 * Edits one field of the patient's profile, chosen by the update_type extra: name, sex, birthday
 * or invitation code. onCreate reads the model and type and shows only the matching input. The
 * save button writes the input back into the model and sends it through UpdateInfoPresenter. The
 * presenter's callbacks then show a toast, post a refresh event carrying the changed model and
 * close the screen. Invitation codes use their own request and event; the other three fields go
 * through one update that resends name, gender and birthday string together.
 */
package com.health.patient.updateInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.health.patient.minedetail.UpdateInfoView;
import com.galberex.center.R;
import com.seldafen.event.RefreshInfoEvent;
import com.seldafen.event.RefreshReferralEvent;
import com.seldafen.util.ToastUtil;

import java.util.Locale;

/**
 * 修改一项个人信息："update_type"为update_name、update_sex、update_birthday或update_invitation_code
 */
public class MineDetailInfoUpdateActivity extends PatientBaseActivity implements UpdateInfoView {
    private static final String TYPE_NAME = "update_name";
    private static final String TYPE_SEX = "update_sex";
    private static final String TYPE_BIRTHDAY = "update_birthday";
    private static final String TYPE_INVITATION_CODE = "update_invitation_code";

    /**
     * Edited in place by save and posted in the refresh events, so listeners receive the new
     * values.
     */
    private PatientInfoModel mModel;
    /**
     * Expected to be one of the four TYPE constants; any other value is handled like a name edit
     * in both initUI and save.
     */
    private String mType;
    private EditText mInput;
    private RadioGroup mGenderGroup;
    private DatePicker mDatePicker;
    private UpdateInfoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_detail_info_update);
        Bundle bd = getIntent().getExtras();
        // Without extras, or with either extra missing, the screen falls back to an empty model
        // and the name editor.
        if (bd != null) {
            mModel = bd.getParcelable("patientModel");
            mType = bd.getString("update_type");
        }
        // From here on mModel is never null, which initUI and save both rely on.
        if (mModel == null) {
            mModel = new PatientInfoModel();
        }
        if (mType == null) {
            mType = TYPE_NAME;
        }
        mInput = (EditText) findViewById(R.id.update_info_input);
        mGenderGroup = (RadioGroup) findViewById(R.id.update_info_gender);
        mDatePicker = (DatePicker) findViewById(R.id.update_info_birthday);
        // initUI needs the three views found above and a non-null mModel, so it must run after
        // them.
        initUI();
        // The presenter is built after the UI and is used only from save, which runs only on
        // click.
        mPresenter = new UpdateInfoPresenterImpl(this, this);
        findViewById(R.id.update_info_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void initUI() {
        // All three inputs start hidden, and only the one for the current type is shown again.
        mInput.setVisibility(View.GONE);
        mGenderGroup.setVisibility(View.GONE);
        mDatePicker.setVisibility(View.GONE);
        if (TYPE_SEX.equals(mType)) {
            decodeSystemTitle(R.string.update_info_title_sex, backClickListener);
            mGenderGroup.setVisibility(View.VISIBLE);
            // Gender 1 checks man and 2 checks woman; any other value leaves the group unchecked,
            // which save then rejects until the user picks one.
            if (mModel.getGender() == 1) {
                mGenderGroup.check(R.id.update_info_gender_man);
            } else if (mModel.getGender() == 2) {
                mGenderGroup.check(R.id.update_info_gender_woman);
            }
        } else if (TYPE_BIRTHDAY.equals(mType)) {
            decodeSystemTitle(R.string.update_info_title_birthday, backClickListener);
            mDatePicker.setVisibility(View.VISIBLE);
            TimeInfo time = mModel.getBirthdate();
            if (time != null) {
                // The stored year is offset by 1900, so 90 shows as 1990; the month goes in
                // unchanged because DatePicker months also run from 0 to 11. With no stored date,
                // the picker keeps its default date.
                mDatePicker.updateDate(time.getYear() + 1900, time.getMonth(), time.getDate());
            }
        } else if (TYPE_INVITATION_CODE.equals(mType)) {
            decodeSystemTitle(R.string.update_info_title_invitation_code, backClickListener);
            mInput.setVisibility(View.VISIBLE);
            mInput.setHint(R.string.update_info_hint_invitation_code);
            // The name and invitation-code editors share one EditText; only the hint and starting
            // text differ.
            mInput.setText(mModel.getReferral());
        } else {
            decodeSystemTitle(R.string.update_info_title_name, backClickListener);
            mInput.setVisibility(View.VISIBLE);
            mInput.setHint(R.string.update_info_hint_name);
            mInput.setText(mModel.getName());
        }
    }

    private void save() {
        // Invitation codes take a separate path: the code is stored in the model and sent on its
        // own, skipping the combined update at the end.
        if (TYPE_INVITATION_CODE.equals(mType)) {
            String code = mInput.getText().toString().trim();
            // After trimming, a blank code shows the hint as a toast and nothing is sent.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.getInstance(this).makeText(getString(R.string.update_info_hint_invitation_code));
                return;
            }
            mModel.setReferral(code);
            mPresenter.updateInvitationCode(code);
            return;
        }
        if (TYPE_SEX.equals(mType)) {
            int checked = mGenderGroup.getCheckedRadioButtonId();
            // -1 is what RadioGroup returns when nothing is checked; the sex title doubles as the
            // prompt.
            if (checked == -1) {
                ToastUtil.getInstance(this).makeText(getString(R.string.update_info_title_sex));
                return;
            }
            // Any checked button other than man maps to 2.
            mModel.setGender(checked == R.id.update_info_gender_man ? 1 : 2);
        } else if (TYPE_BIRTHDAY.equals(mType)) {
            TimeInfo time = new TimeInfo();
            // Worked example: picking 5 March 1990 gives getMonth 2, so TimeInfo holds year 90,
            // month 2 and date 5, the inverse of what initUI reads.
            time.setYear(mDatePicker.getYear() - 1900);
            time.setMonth(mDatePicker.getMonth());
            time.setDate(mDatePicker.getDayOfMonth());
            mModel.setBirthdate(time);
            // The month needs +1 here, so the same pick becomes "1990-03-05"; Locale.US keeps the
            // digits ASCII whatever the device locale.
            mModel.setBrithdayStr(String.format(Locale.US, "%04d-%02d-%02d", mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth()));
        } else {
            String name = mInput.getText().toString().trim();
            // A blank name after trimming is rejected with the hint as a toast.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.getInstance(this).makeText(getString(R.string.update_info_hint_name));
                return;
            }
            mModel.setName(name);
        }
        // Name, gender and birthday string are always sent together, so fields not being edited go
        // out with the values the model arrived with.
        mPresenter.updateInfo(mModel.getName(), mModel.getGender(), mModel.getBrithdayStr());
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
    public void updateInfoFinish(String result) {
        ToastUtil.getInstance(this).makeText(getString(R.string.update_info_success));
        // The event carries mModel with the edits save made, so other screens can refresh without
        // a new fetch.
        postEventBus(new RefreshInfoEvent(mModel));
        finish();
    }

    @Override
    public void updateInvitationCodeSuccess(String result) {
        ToastUtil.getInstance(this).makeText(getString(R.string.update_info_success));
        // referral_status is set to 1 only on success, so a failed request leaves the model's
        // status unchanged.
        mModel.setReferral_status(1);
        postEventBus(new RefreshReferralEvent(mModel));
        finish();
    }

    @Override
    public void updateInvitationCodeFailure(String error) {
        // Failures stay on screen as a toast, so the user can correct the code and save again.
        setHttpException(error);
    }

    @Override
    public void setHttpException(String error) {
        // Every error path in this activity ends here as a toast.
        ToastUtil.getInstance(this).makeText(error);
    }
}
