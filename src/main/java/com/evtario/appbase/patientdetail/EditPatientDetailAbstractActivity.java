/*
 * Base screen for editing a prescription patient's details. onCreate sets the subclass layout and
 * inserts the shared fields into it. It then lets the subclass read its intent, which may finish
 * the screen, and only then sets the title and loads data. Subclasses fill
 * prescriptionPatientInfo, call refreshUI to show it and recordOldModel to snapshot it. isChanged
 * compares the fields with that snapshot, and savePatientDetailInfo sends the fields to the
 * server, snapshots the saved result and hands it to onSavePrescriptionPatientSuccess.
 */
package com.evtario.appbase.patientdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.AppBaseActivity;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.evtario.appbase.event.UpdateAgeEvent;
import com.evtario.appbase.weidget.wheelview.BottomWheelMenu;
import com.evtario.mvp.base.EvtarioApi;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * Edits the patient details a prescription needs (name, gender, birth date, address, chronic
 * disease). The screen's layout gets the editing fields under it; leaving with changes saves them
 * on the server first.
 */
public abstract class EditPatientDetailAbstractActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * Gender codes as stored in PrescriptionPatientInfo; refreshUI leaves the radio group
     * unchecked for any other value.
     */
    private static final int GENDER_MAN = 1;
    private static final int GENDER_WOMAN = 2;

    protected String patientXBid;
    protected PrescriptionPatientInfo prescriptionPatientInfo = new PrescriptionPatientInfo();
    /**
     * JSON snapshot of the details as last loaded or saved; while it is null, isChanged compares
     * against an empty object.
     */
    private String oldModel;

    private EditText nameView;
    private RadioGroup genderView;
    private TextView birthdateView;
    private TextView mobileView;
    private EditText addressView;
    private CheckBox chronicView;
    private EditText chronicDiseaseView;

    public abstract int getMainLayoutResId();

    protected abstract void parseIntent();

    protected abstract void initTitle();

    protected abstract String getDoctorGuid();

    protected abstract void onSavePrescriptionPatientSuccess(PrescriptionPatientInfo info);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getMainLayoutResId());
        // The fields are added before parseIntent, so every later subclass step can already use
        // refreshUI and readFields.
        addDetailFields();
        parseIntent();
        // If parseIntent finished the screen, the title and data steps are skipped.
        if (isFinishing()) {
            return;
        }
        initTitle();
        initData();
    }

    private void addDetailFields() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // Uses the layout's root if the first child of the content frame is a ViewGroup, else the
        // content frame itself.
        ViewGroup root = content.getChildAt(0) instanceof ViewGroup ? (ViewGroup) content.getChildAt(0) : content;
        View fields = LayoutInflater.from(this).inflate(R.layout.view_patient_detail_fields_appbase, root, false);
        // Inserts at index 3, or at the end when the root has fewer than three children; e.g. a
        // root with 2 children gets the fields last.
        root.addView(fields, Math.min(root.getChildCount(), 3));
        nameView = (EditText) fields.findViewById(R.id.appbase_patient_name);
        genderView = (RadioGroup) fields.findViewById(R.id.appbase_patient_gender);
        birthdateView = (TextView) fields.findViewById(R.id.appbase_patient_birthdate);
        mobileView = (TextView) fields.findViewById(R.id.appbase_patient_mobile);
        addressView = (EditText) fields.findViewById(R.id.appbase_patient_address);
        chronicView = (CheckBox) fields.findViewById(R.id.appbase_patient_chronic);
        chronicDiseaseView = (EditText) fields.findViewById(R.id.appbase_patient_chronic_disease);
        birthdateView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == birthdateView) {
            // Opens the date picker at the field's current text; the chosen date comes back as an
            // UpdateAgeEvent handled in onEventMainThread.
            BottomWheelMenu.createDatePickerV2(this, 0, birthdateView.getText().toString(), null, null);
        }
    }

    /**
     * Empty hook for subclasses to load the details.
     */
    protected void initData() {
    }

    /**
     * Shows the details in the fields.
     */
    protected void refreshUI() {
        PrescriptionPatientInfo info = prescriptionPatientInfo;
        nameView.setText(info.getName());
        if (info.getGender() == GENDER_MAN) {
            genderView.check(R.id.appbase_patient_gender_man);
        } else if (info.getGender() == GENDER_WOMAN) {
            genderView.check(R.id.appbase_patient_gender_woman);
        } else {
            genderView.clearCheck();
        }
        birthdateView.setText(info.getBirthdate());
        mobileView.setText(info.getMobile());
        addressView.setText(info.getAddress());
        // Only "1" checks the box; null or any other value leaves it unchecked.
        chronicView.setChecked("1".equals(info.getHas_chronic_disease()));
        chronicDiseaseView.setText(info.getChronic_disease());
    }

    /**
     * Remembers the details as loaded, to tell later whether they were changed.
     */
    protected void recordOldModel() {
        oldModel = JSON.toJSONString(prescriptionPatientInfo);
    }

    private void readFields() {
        PrescriptionPatientInfo info = prescriptionPatientInfo;
        info.setName(nameView.getText().toString().trim());
        int checked = genderView.getCheckedRadioButtonId();
        // With no radio checked, the model keeps its previous gender instead of clearing it.
        if (checked == R.id.appbase_patient_gender_man) {
            info.setGender(GENDER_MAN);
        } else if (checked == R.id.appbase_patient_gender_woman) {
            info.setGender(GENDER_WOMAN);
        }
        info.setBirthdate(birthdateView.getText().toString());
        info.setAddress(addressView.getText().toString().trim());
        info.setHas_chronic_disease(chronicView.isChecked() ? "1" : "0");
        // An unchecked box saves empty disease text, so text typed before unchecking is dropped.
        info.setChronic_disease(chronicView.isChecked() ? chronicDiseaseView.getText().toString().trim() : "");
    }

    /**
     * Treats null and "" alike, so a value loaded as null and read back from an empty field counts
     * as unchanged.
     */
    private static String emptyToNull(String text) {
        return TextUtils.isEmpty(text) ? null : text;
    }

    /**
     * Whether the fields now differ from the details as loaded.
     */
    protected boolean isChanged() {
        // readFields writes the fields into prescriptionPatientInfo, so this check also updates
        // the model.
        readFields();
        // Both sides are compared as JSON objects on the six editable keys only; mobile is shown
        // but not editable. Example: old name null and field empty gives null against null,
        // unchanged; old gender 1 and now 2 gives "2" against "1", changed.
        JSONObject now = JSON.parseObject(JSON.toJSONString(prescriptionPatientInfo));
        JSONObject old = oldModel == null ? new JSONObject() : JSON.parseObject(oldModel);
        for (String key : new String[]{"name", "gender", "birthdate", "address", "has_chronic_disease", "chronic_disease"}) {
            if (!TextUtils.equals(emptyToNull(now.getString(key)), emptyToNull(old.getString(key)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the details on the server; a missing name stops with a prompt.
     */
    protected void savePatientDetailInfo() {
        readFields();
        final PrescriptionPatientInfo info = prescriptionPatientInfo;
        // The name was trimmed by readFields, so a name of only spaces is rejected too.
        if (TextUtils.isEmpty(info.getName())) {
            ToastUtil.getInstance(this).makeText(getString(R.string.appbase_patient_name_empty));
            return;
        }
        showLoadingView();
        new EvtarioApi(this).savePrescriptionPatientInfo(getDoctorGuid(), patientXBid, info.getName(), info.getGender(),
                info.getBirthdate(), info.getAddress(), info.getHas_chronic_disease(), info.getChronic_disease(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // Without a data object in the response, the locally read details are
                        // taken as saved; otherwise the server's copy is used.
                        PrescriptionPatientInfo saved = data == null ? info : data.toJavaObject(PrescriptionPatientInfo.class);
                        // Re-snapshots, so isChanged returns false right after a successful save.
                        recordOldModelOf(saved);
                        onSavePrescriptionPatientSuccess(saved);
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        dismissLoadingView();
                        ToastUtil.getInstance(EditPatientDetailAbstractActivity.this).makeText(strMsg);
                        return true;
                    }
                });
    }

    /**
     * Public wrappers over the loading view.
     */
    public void showProgress() {
        showLoadingView();
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    private void recordOldModelOf(PrescriptionPatientInfo info) {
        oldModel = JSON.toJSONString(info);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Date picker result goes into the birth-date field; every other event goes to the base
        // handler.
        if (event instanceof UpdateAgeEvent) {
            birthdateView.setText(((UpdateAgeEvent) event).getmBirthdayStr());
        } else {
            super.onEventMainThread(event);
        }
    }
}
