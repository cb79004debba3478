/*
 * Books a consultation from one vlayout list whose rows are delegate adapters. initData reads the
 * doctor guid and attaches a FaceConsultationPresenter. syncData asks that presenter for the info
 * of getConsultType and getDoctorGuid, which subclasses override. onGetConsultationInfoFinish
 * stores the answer in basicInfoModel and rebuilds every row from it. selectedAppointTimeIndex is
 * shared by the reservation row, the scheduling popup and the submit button, and submit opens the
 * confirm screen only once a phone and a time are set.
 */
package com.health.patient.consultation.telephone;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.evtario.appbase.common.CommonDividerViewAdapter;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.patient.consultation.face.FaceBasicInfoModel;
import com.health.patient.consultation.face.FaceConsultationContract;
import com.health.patient.consultation.face.FaceConsultationPresenter;
import com.health.patient.consultation.telephone.confirm.TCConfirmOrderActivity;
import com.health.patient.videodiagnosis.AppointmentTime;
import com.health.patient.videodiagnosis.appointment.VDDoctorSchedulingPopWindow;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.multi_image_selector.ImagePickerSelection;
import com.multi_image_selector.MultiImageSelectorActivity;
import com.peachvalley.http.VideoDiagnosisApi;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Books a telephone consultation with a doctor (extra "doctor_guid"): the doctor, the fee, the
 * phone to call back and the time, a description with pictures and the tips; submitting goes to
 * the order's confirmation. Subclasses book the other kinds of consultation the same way.
 */
public class TelephoneConsultationActivity extends AbsPatientParentActivity implements FaceConsultationContract.View,
        VDDoctorSchedulingPopWindow.SchedulingPopWindowListener, AddImagesAdapter.PicturePickHelper {

    /**
     * Both the picker and the preview use this code, so onActivityResult handles a result from
     * either one the same way.
     */
    private static final int REQUEST_CODE_PICK_PICTURES = 20001;

    /**
     * Rebuilt on each info answer. The order of this list is the order of the rows on screen.
     */
    protected final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    protected DelegateAdapter delegateAdapter;
    protected AddImagesAdapter imagesAdapter;
    protected VDDoctorSchedulingPopWindow schedulingPopupWindow;
    protected TextView phoneAppointmentTime;

    private FaceConsultationPresenter presenter;
    private FaceBasicInfoModel basicInfoModel;
    private TcReservationInfoAdapter reservationInfoAdapter;
    /**
     * -1 means no bookable time is selected. Any other value is an index into basicInfoModel's
     * appointment time list.
     */
    private int selectedAppointTimeIndex = -1;
    private String doctorGuid;

    @Override
    protected int getMainLayoutResId() {
        return R.layout.activity_telephone_consultation;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_telephone_consultation;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(com.health.im.R.id.recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // With true, the view types returned by the sub-adapters are used as they are across the
        // whole list, so they must not collide. SingleButtonAdapter returns its layout id for that
        // reason.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // Subclasses that read the guid from another extra override getDoctorGuid, so for them
        // this field may stay null.
        doctorGuid = getIntent().getStringExtra(TelephoneConsultationConfigs.INTENT_PARAMS_DOCTOR_GUID);
        presenter = new FaceConsultationPresenter(new VideoDiagnosisApi(this));
        // Attaching before any syncData lets the presenter's answers reach this view;
        // detachViewFromPresenter undoes it.
        presenter.attachViewToPresenter(this);
    }

    /** The kind of consultation booked here. */
    protected String getConsultType() {
        return FaceConsultationPresenter.CONSULT_TYPE_TELEPHONE;
    }

    protected String getDoctorGuid() {
        return doctorGuid;
    }

    @Override
    protected void syncData(boolean showProgress) {
        // getConsultType and getDoctorGuid are overridable, so this one request serves each kind
        // of consultation.
        presenter.getConsultationInfo(showProgress, getConsultType(), getDoctorGuid());
    }

    @Override
    protected View getContentView() {
        return findViewById(com.health.im.R.id.recycler_view);
    }

    @Override
    public void detachViewFromPresenter() {
        // The presenter is still null if detach runs before initData.
        if (presenter != null) {
            presenter.detachViewFromPresenter();
        }
    }

    @Override
    public void onGetConsultationInfoFinish(FaceBasicInfoModel model) {
        basicInfoModel = model;
        // Clearing first makes a repeated answer replace the rows instead of appending a second
        // copy of them.
        adapters.clear();
        addHigherDividerView();
        DoctorInfoAdapter doctorInfoAdapter = new DoctorInfoAdapter(this, R.layout.telephone_consultation_doctor_view);
        DoctorInfo doctorInfo = new DoctorInfo();
        doctorInfo.setDoctor_guid(getDoctorGuid());
        doctorInfo.setAvatar(model.getAvatar());
        doctorInfo.setDoctor_name(model.getDoctorName());
        doctorInfo.setTitle(model.getTitle());
        doctorInfo.setDepartment_name(model.getDepartmentName());
        doctorInfo.setHospital_name(model.getHospitalName());
        doctorInfoAdapter.setDoctorInfo(doctorInfo);
        adapters.add(doctorInfoAdapter);
        addHigherDividerView();
        int index = model.getDefaultAppointTimeIndex();
        List<AppointmentTime> times = model.getAppointTimeList();
        // Example: a default index of 1 with three times shows the second time and selects 1. An
        // index of 3, a negative index or a null list selects -1 and shows the no-source text.
        boolean hasTime = times != null && index >= 0 && index < times.size();
        selectedAppointTimeIndex = hasTime ? index : -1;
        reservationInfoAdapter = new TcReservationInfoAdapter(this, model.getConsultFee(), model.getPatientMobile(),
                hasTime ? times.get(index).getDisplayTime() : getString(R.string.no_source));
        // The click passes in the row's holder. Its time TextView is kept so that a later choice
        // in the popup can write into it.
        reservationInfoAdapter.getAppointmentTimeOnClick(new TcReservationInfoAdapter.AppointmentTimeOnClick() {
            @Override
            public void onClick(TcReservationInfoAdapter.ViewHolder viewHolder) {
                phoneAppointmentTime = (TextView) viewHolder.itemView.findViewById(R.id.phone_appointment_time);
                showSchedulingView();
            }
        });
        adapters.add(reservationInfoAdapter);
        addImagesUI();
        addTipsUI(model.getPaymentDesc(), model.getTipsText(), model.getTipsMobile());
        addBottomFixedLocationButton();
        addPlaceHolderView();
        // The adapters are handed over only once the whole list is built.
        delegateAdapter.setAdapters(adapters);
    }

    public void addHigherDividerView() {
        adapters.add(new CommonDividerViewAdapter.Builder(this).build());
    }

    public void addImagesUI() {
        imagesAdapter = new AddImagesAdapter(this);
        imagesAdapter.setPicturePickHelper(this);
        adapters.add(imagesAdapter);
    }

    public void addTipsUI(String paymentInstructions, String tipsText, String tipsValue) {
        adapters.add(new TCTipsAdapter(this, paymentInstructions, tipsText, tipsValue));
    }

    public void addBottomFixedLocationButton() {
        SingleButtonAdapter buttonAdapter = new SingleButtonAdapter(this, new FixLayoutHelper(FixLayoutHelper.BOTTOM_LEFT, 0, 0),
                R.layout.bottom_large_button_view, getString(com.health.im.R.string.text_submit));
        buttonAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked before the time, so a patient missing both sees the phone
                // prompt first.
                if (TextUtils.isEmpty(reservationInfoAdapter.getAnswerPhone())) {
                    ToastUtil.getInstance(TelephoneConsultationActivity.this).makeText(R.string.confirmation_bill_hit_phone);
                } else if (selectedAppointTimeIndex < 0) {
                    // With no time selected, the model's tips text is shown instead of opening the
                    // confirmation.
                    ToastUtil.getInstance(TelephoneConsultationActivity.this).makeText(basicInfoModel.getTips());
                } else {
                    gotoConfirmOrderActivity();
                }
            }
        });
        adapters.add(buttonAdapter);
    }

    /** Room below the list for the button fixed over it. */
    public void addPlaceHolderView() {
        adapters.add(new CommonDividerViewAdapter.Builder(this).build());
    }

    /**
     * Only reached from submit after the time check. A non-negative index comes from the
     * range-checked default or from indexOf, so it is a valid index into the current list here.
     */
    public void gotoConfirmOrderActivity() {
        TelephoneConsultationOrder order = new TelephoneConsultationOrder();
        order.setCost(reservationInfoAdapter.getCost());
        order.setDescription(reservationInfoAdapter.getDescription());
        order.setImageList(imagesAdapter.getUserSelectPictures());
        order.setAnswerPhone(reservationInfoAdapter.getAnswerPhone());
        // The schedule id is read from the model's list at the selected index, not from the row's
        // text.
        order.setScheduleId(basicInfoModel.getAppointTimeList().get(selectedAppointTimeIndex).getScheduleId());
        order.setDisplayTime(reservationInfoAdapter.getAppointmentTime());
        TelephoneConsultationOrder.Doctor doctor = new TelephoneConsultationOrder.Doctor();
        doctor.setId(getDoctorGuid());
        doctor.setAvatar(basicInfoModel.getAvatar());
        doctor.setName(basicInfoModel.getDoctorName());
        doctor.setJobTitle(basicInfoModel.getTitle());
        doctor.setDepartmentName(basicInfoModel.getDepartmentName());
        doctor.setHospitalName(basicInfoModel.getHospitalName());
        order.setDoctor(doctor);
        TCConfirmOrderActivity.start(this, order);
    }

    public void showSchedulingView() {
        // One popup is made lazily and then reused. Its data and listener are set again on every
        // call so it always shows the current model's times.
        if (schedulingPopupWindow == null) {
            schedulingPopupWindow = new VDDoctorSchedulingPopWindow(this);
        }
        schedulingPopupWindow.setNewData(basicInfoModel.getAppointTimeList());
        schedulingPopupWindow.setSchedulingPopWindowListener(this);
        // Anchored to the content view and shown at the bottom, centred horizontally.
        schedulingPopupWindow.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onSchedulingItemClick(AppointmentTime appointmentTime) {
        // Null until the time row has been clicked once, because it is taken from the clicked
        // holder.
        if (phoneAppointmentTime != null) {
            phoneAppointmentTime.setText(appointmentTime.getDisplayTime());
        }
        // indexOf uses equals against this same list. If the chosen time is not found the index
        // becomes -1, and submit then shows the tips instead of booking.
        selectedAppointTimeIndex = basicInfoModel.getAppointTimeList().indexOf(appointmentTime);
    }

    @Override
    public void openMultiImageSelectorActivity(int userSelectPicCount) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // Asks only for the room that is left. With a cap of 9 and 3 pictures already chosen, the
        // picker would allow 6.
        intent.putExtra("max_select_count", AddImagesAdapter.PICTURE_MAX_SELECT_COUNT - userSelectPicCount);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_CODE_PICK_PICTURES);
    }

    @Override
    public void previewPicture(int clickIndex, List<String> selectPictureList) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra("max_select_count", AddImagesAdapter.PICTURE_MAX_SELECT_COUNT);
        // Copied into an ArrayList because the extra needs a concrete Serializable list.
        intent.putExtra("all_source", new ArrayList<>(selectPictureList));
        intent.putExtra("preview_index", clickIndex);
        intent.putExtra("hide_check_button", true);
        // The implicit action is limited to this app's package. If nothing there handles it, the
        // exception message is shown as a toast.
        intent.setPackage(getPackageName());
        try {
            startActivityForResult(intent, REQUEST_CODE_PICK_PICTURES);
        } catch (ActivityNotFoundException e) {
            ToastUtil.getInstance(this).makeText(e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // imagesAdapter is null until the first info answer builds the rows. The picker passes its
        // choice through the ImagePickerSelection singleton, which is emptied after the pictures
        // are added so the next result starts fresh.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_PICTURES && imagesAdapter != null) {
            imagesAdapter.addSDCardPathImages(ImagePickerSelection.getInstance().getList());
            ImagePickerSelection.getInstance().discard();
        }
    }

    @Override
    protected void onDestroy() {
        // A popup that is still showing is dismissed first so its window does not outlive the
        // activity.
        if (schedulingPopupWindow != null && schedulingPopupWindow.isShowing()) {
            schedulingPopupWindow.dismiss();
        }
        super.onDestroy();
    }
}
