/*
 * Shows a booking form for an in-person appointment with one doctor, built on the telephone
 * consultation screen it extends. The doctor id comes from the launch extras. The injected
 * presenter loads the doctor's data, and when it arrives the screen stacks its rows into the
 * shared adapter list. The selected slot index is shared between the reservation row, the
 * scheduling popup and the submit button. Submitting checks the phone and the slot, then packs
 * everything into an order for the confirmation screen.
 */
package com.health.patient.consultation.telephone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.health.patient.consultation.face.FaceBasicInfoModel;
import com.health.patient.consultation.face.FaceConsultationContract;
import com.health.patient.consultation.face.FaceConsultationPresenter;
import com.health.patient.consultation.face.confirm.FaceConfirmOrderActivity;
import com.health.patient.consultation.face.detail.DaggerFaceConsultationComponent;
import com.health.patient.videodiagnosis.AppointmentTime;
import com.health.patient.videodiagnosis.appointment.VDDoctorSchedulingPopWindow;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import javax.inject.Inject;

public class FaceConsultationActivity extends TelephoneConsultationActivity implements FaceConsultationContract.View {

    /**
     * Filled by the Dagger component in initData, so it is null until that call has run.
     */
    @Inject
    FaceConsultationPresenter faceConsultationPresenter;

    private TcReservationInfoAdapter reservationInfoAdapter;
    private FaceBasicInfoModel faceBasicInfoModel;
    private String doctorGuid;

    /**
     * Index into the model's appointment list, or -1 when no slot is chosen or none is available.
     * Submission is refused while it is negative.
     */
    private int selectedAppointTimeIndex;

    @Override
    protected int getTitleResId() {return R.string.face_appointment;}

    /**
     * The extras are read before injection and attaching, so doctorGuid is already set for any
     * later load. If the bundle is missing, doctorGuid stays null and is still passed to the
     * presenter.
     */
    @Override
    protected void initData() {
        analysisBundle();
        DaggerFaceConsultationComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(FaceConsultationActivity.this);
        faceConsultationPresenter.attachViewToPresenter(this);
    }

    @Override
    public void detachViewFromPresenter() {
        faceConsultationPresenter.detachViewFromPresenter();
    }

    @Override
    protected void syncData(boolean isPlaceholder) {
        // The placeholder flag is ignored. Each sync asks the presenter for this doctor's data,
        // with true as its first argument.
        faceConsultationPresenter.getFaceConsultationInfo(true, doctorGuid);
    }

    /**
     * Keeps the model for the click handlers, then adds rows in display order: doctor card,
     * reservation row, images, tips, fixed submit button, placeholder. The rows stay off screen
     * until the list is handed to the delegate adapter on the last line.
     */
    @Override
    public void onGetConsultationInfoFinish(FaceBasicInfoModel faceBasicInfoModel) {
        this.faceBasicInfoModel = faceBasicInfoModel;
        addHigherDividerView();
        refreshAppointmentDoctorUI(faceBasicInfoModel);
        addHigherDividerView();
        refreshReservationInfoUI(faceBasicInfoModel);
        addImagesUI();
        addTipsUI(faceBasicInfoModel.getPaymentDesc(), faceBasicInfoModel.getTipsText(),
                faceBasicInfoModel.getTipsMobile());
        addBottomFixedLocationButton();
        addPlaceHolderView();
        delegateAdapter.setAdapters(adapters);
    }

    private void analysisBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
            return;
        }
        doctorGuid = bundle.getString("FaceConsultationActivity:doctorGuid");
    }

    /**
     * Wraps the doctor fields from the model in a single card row and adds it to the list.
     */
    public void refreshAppointmentDoctorUI(FaceBasicInfoModel faceBasicInfoModel){
        DoctorInfoAdapter doctorInfoAdapter = new DoctorInfoAdapter(FaceConsultationActivity.this,
                R.layout.telephone_consultation_doctor_view);
        doctorInfoAdapter.setDoctorInfo(getDoctorInfo(faceBasicInfoModel));
        adapters.add(doctorInfoAdapter);
    }

    /**
     * Sets the starting slot from the model's default index. For example, an index of 2 with three
     * slots selects 2 and shows that slot's time. An index of -1, or 3 with three slots, shows the
     * no-source text and leaves the selection at -1.
     */
    public void refreshReservationInfoUI(FaceBasicInfoModel faceBasicInfoModel){
        String appointmentTime = null;
        if (faceBasicInfoModel.getDefaultAppointTimeIndex() == -1) {
            selectedAppointTimeIndex = -1;
            appointmentTime = getString(R.string.no_source);
        } else if (faceBasicInfoModel.getDefaultAppointTimeIndex() >= 0
                && faceBasicInfoModel.getDefaultAppointTimeIndex() < faceBasicInfoModel.getAppointTimeList().size()) {
            selectedAppointTimeIndex = faceBasicInfoModel.getDefaultAppointTimeIndex();
            appointmentTime = faceBasicInfoModel.getAppointTimeList().get(faceBasicInfoModel.
                    getDefaultAppointTimeIndex()).getDisplayTime();
        } else {
            appointmentTime = getString(R.string.no_source);
            selectedAppointTimeIndex = -1;
        }
        reservationInfoAdapter = new TcReservationInfoAdapter(
                FaceConsultationActivity.this, faceBasicInfoModel.getConsultFee(),
                faceBasicInfoModel.getPatientMobile(), appointmentTime);
        adapters.add(reservationInfoAdapter);
        // Tapping the time row stores that row's time text view, which onSchedulingItemClick later
        // writes to, and then opens the scheduling popup.
        reservationInfoAdapter.getAppointmentTimeOnClick(new TcReservationInfoAdapter.AppointmentTimeOnClick() {
            @Override
            public void onClick(TcReservationInfoAdapter.ViewHolder viewHolder) {
                phoneAppointmentTime = (TextView) viewHolder.itemView.findViewById(R.id.phone_appointment_time);
                showSchedulingView();
            }
        });
    }

    /**
     * Pins a submit button at a fixed position with zero offsets, outside the scrolling rows, and
     * wires it to submitOrderListener.
     */
    @Override
    public void addBottomFixedLocationButton() {
        FixLayoutHelper fixLayoutHelper = new FixLayoutHelper(2, 0, 0);
        SingleButtonAdapter singleButtonAdapter = new SingleButtonAdapter(
                FaceConsultationActivity.this, fixLayoutHelper,
                R.layout.bottom_large_button_view, getString(com.health.im.R.string.text_submit));
        singleButtonAdapter.setOnClickListener(submitOrderListener);
        adapters.add(singleButtonAdapter);
    }

    /**
     * Builds the doctor entity shown on the card, using the guid from the extras and the rest from
     * the loaded model.
     */
    private DoctorInfo getDoctorInfo(FaceBasicInfoModel faceBasicInfoModel) {
        DoctorInfo doctorInfo = new DoctorInfo();
        doctorInfo.setDoctor_guid(doctorGuid);
        doctorInfo.setAvatar(faceBasicInfoModel.getAvatar());
        doctorInfo.setDoctor_name(faceBasicInfoModel.getDoctorName());
        doctorInfo.setTitle(faceBasicInfoModel.getTitle());
        doctorInfo.setDepartment_name(faceBasicInfoModel.getDepartmentName());
        doctorInfo.setHospital_name(faceBasicInfoModel.getHospitalName());
        return doctorInfo;
    }

    /**
     * Checks in order: a phone must be typed, then a slot must be selected. If the model's default
     * index is -1, submission stays blocked even after a slot is picked in the popup. The toast
     * for that case shows the model's tips text.
     */
    private View.OnClickListener submitOrderListener =
            new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(reservationInfoAdapter.getAnswerPhone())) {
                        ToastUtil.getInstance(FaceConsultationActivity.this).makeText(
                                R.string.confirmation_bill_hit_phone);
                        return;
                    }
                    if (faceBasicInfoModel.getDefaultAppointTimeIndex() == -1 || selectedAppointTimeIndex < 0) {
                        ToastUtil.getInstance(FaceConsultationActivity.this).makeText(
                                faceBasicInfoModel.getTips());
                        return;
                    }
                    gotoConfirmOrderActivity();
                }
            };

    /**
     * Copies the edited phone back into the model before it is used as the answer phone. The
     * schedule id is looked up by the selected index, which the submit listener has already
     * checked is not negative. Cost, description and display time are read from the reservation
     * row's views, not from the model.
     */
    @Override
    public void gotoConfirmOrderActivity() {
        faceBasicInfoModel.setPatientMobile(reservationInfoAdapter.getAnswerPhone());
        TelephoneConsultationOrder telephoneConsultationOrder = new TelephoneConsultationOrder();
        telephoneConsultationOrder.setCost(reservationInfoAdapter.getCost());
        telephoneConsultationOrder.setDescription(reservationInfoAdapter.getDescription());
        telephoneConsultationOrder.setImageList(imagesAdapter.getUserSelectPictures());
        telephoneConsultationOrder.setAnswerPhone(faceBasicInfoModel.getPatientMobile());
        telephoneConsultationOrder.setScheduleId(faceBasicInfoModel.getAppointTimeList().
                    get(selectedAppointTimeIndex).getScheduleId());
        telephoneConsultationOrder.setDisplayTime(reservationInfoAdapter.getAppointmentTime());
        TelephoneConsultationOrder.Doctor doctor = new TelephoneConsultationOrder.Doctor();
        doctor.setId(doctorGuid);
        doctor.setAvatar(faceBasicInfoModel.getAvatar());
        doctor.setName(faceBasicInfoModel.getDoctorName());
        doctor.setJobTitle(faceBasicInfoModel.getTitle());
        doctor.setDepartmentName(faceBasicInfoModel.getDepartmentName());
        doctor.setHospitalName(faceBasicInfoModel.getHospitalName());
        telephoneConsultationOrder.setDoctor(doctor);
        FaceConfirmOrderActivity.start(FaceConsultationActivity.this, telephoneConsultationOrder);
    }

    @Override
    public void showSchedulingView() {
        // The popup is built once and reused. Its data and listener are set again on every open,
        // so it always shows the model's current list.
        if (schedulingPopupWindow == null) {
            schedulingPopupWindow = new VDDoctorSchedulingPopWindow(FaceConsultationActivity.this);
        }
        schedulingPopupWindow.setNewData(faceBasicInfoModel.getAppointTimeList());
        schedulingPopupWindow.setSchedulingPopWindowListener(this);
        schedulingPopupWindow.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The tapped slot's time goes into the row stored by the last tap. Its position comes from
     * indexOf, which uses equals. A slot not found in the list gives -1, and that blocks
     * submission.
     */
    @Override
    public void onSchedulingItemClick(AppointmentTime appointmentTime) {
        phoneAppointmentTime.setText(appointmentTime.getDisplayTime());
        selectedAppointTimeIndex = faceBasicInfoModel.getAppointTimeList().indexOf(appointmentTime);
    }
}
