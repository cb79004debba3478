/*
 * Shows one doctor's schedule slot and lets the patient either register for it and pay, or book an
 * appointment, once a visit card is chosen. onCreate reads the doctor, the schedule and an
 * optional time slot from the intent extras, fills the views and asks the server for a default
 * card. A card can also come from a health-card dialog or from a card-selection screen, whose
 * choice arrives as an event. Whichever way a card arrives, it is stored in mRegistrationCard and
 * refreshVisit decides whether the next button is enabled. scheduleClick then branches on the
 * schedule's isCurrent flag: 1 leads to registration and payment, any other value to a
 * confirmation dialog and an appointment request, and the results come back through the view
 * callbacks.
 */
package com.health.patient.doctorscheduleinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.health.patient.healthcard.list.SelectHealthCardDialog;
import com.health.patient.util.PatientUtil;
import com.health.patient.util.UnifiedResultActivity;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenter;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenterImpl;
import com.evtario.patientbase.createappointment.CreateAppointmentView;
import com.evtario.patientbase.createregistration.CreatePatientRegistrationContract;
import com.evtario.patientbase.createregistration.p.CreatePatientRegistrationPresenterImpl;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardPresenter;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardPresenterImpl;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardView;
import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.http.ServerResponseErrorAlert;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;


/**
 * Acts as the view for three presenters: default-card lookup, appointment creation and
 * registration creation. Their results come back through the overridden callbacks below.
 */
public class SpecialDoctorScheduleInfoActivity extends PatientBaseActivity implements GetAppointmentDefaultCardView, CreateAppointmentView, CreatePatientRegistrationContract.CreatePatientRegistrationView {

    private static final String TAG = DoctorScheduleInfoActivity.class.getSimpleName();
    private DoctorInfo mInfo;

    /**
     * The chosen visit card, read by scheduleClick, the dialog and the registration callback. All
     * of these are reached through next_btn, and refreshVisit, which enables that button, is only
     * called right after this field is assigned.
     */
    private RegistrationCard mRegistrationCard;
    private DoctorSchedule mScheduleInfo;
    /**
     * Optional time slot within the schedule. When it is null, times are shown without a start-end
     * range and the appointment request sends null start, end and slot values.
     */
    private DoctorScheduleTime mDoctorScheduleTime;
    private CreateAppointmentPresenter mCreateAppointmentPresenter;

    private TextView tv_time_desc, tv_schedule_doctor_desc, tv_doctor_type, tv_fee, tv_cost, tv_time, tv_doctor_name
            , tv_doctor_hos, tv_visit, next_btn;

    private Dialog mAppointmentDialog;

    protected CreatePatientRegistrationContract.CreatePatientRegistrationPresenter mCreatePatientRegistrationPresenter;

    /**
     * Patient count from the default-card response, or -1 until that response or a user selection
     * arrives. A value of 0 stops the default card from being applied, and any selection raises
     * the count to at least 1.
     */
    private int mTotalNumber = -1;
    /**
     * Set once the user picks a card, so that a default-card response arriving later does not
     * overwrite that choice.
     */
    private boolean isAreadySelectCard = false;
    private SelectHealthCardDialog selectHealthCardDialog;

    /**
     * Chosen in initConfig. When true, registration goes through the registration presenter and
     * the payment processor instead of the cashier screen.
     */
    private boolean isNewPayment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mInfo = bd.getParcelable("doctor_info");
            mScheduleInfo = bd.getParcelable("schedule_info");
            mDoctorScheduleTime = bd.getParcelable("schedule_time_info");
            // A missing doctor or schedule ends the activity before any layout is set, since every
            // later step reads both.
            if (mInfo == null || mScheduleInfo == null) {
                Logger.e("doctor info or schedule info is null");
                finish();
                return;
            }
        }

        // initView must run before refreshUI, because refreshUI writes into the views that
        // initView looks up.
        setContentView(R.layout.activity_special_doctor_schedule_info);
        initConfig();
        initTitle();
        initView();
        refreshUI();

        GetAppointmentDefaultCardPresenter mPresenter = new GetAppointmentDefaultCardPresenterImpl(this, this);
        mCreateAppointmentPresenter = new CreateAppointmentPresenterImpl(this, this);
        mCreatePatientRegistrationPresenter = new CreatePatientRegistrationPresenterImpl(this, this);
        // The default card is only requested when the doctor has a user GUID. Otherwise the user
        // must pick a card before the next button is enabled.
        if (!StringUtil.isEmpty(mInfo.getUserGuid())) {
            mPresenter.registerSpecialAppointmentDefaultCardGet(mInfo.getUserGuid());
        }
        selectHealthCardDialog = new SelectHealthCardDialog(this);
    }

    private void initConfig() {
        // Reads the activity config list stored under DoctorSchedulingFragment. The presence of
        // new_payment alone switches the registration path.
        if (PatientUtil.getActivityConfigs(this, "DoctorSchedulingFragment").contains("new_payment")) {
            isNewPayment = true;
        } else {
            isNewPayment = false;
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_schedule_info, backClickListener);
    }

    private void initView() {
        tv_time_desc = (TextView) findViewById(R.id.tv_time_desc);
        tv_schedule_doctor_desc = (TextView) findViewById(R.id.tv_schedule_doctor_desc);
        tv_doctor_type = (TextView) findViewById(R.id.tv_doctor_type);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        tv_cost = (TextView) findViewById(R.id.tv_cost);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
        tv_doctor_hos = (TextView) findViewById(R.id.tv_doctor_hos);
        tv_visit = (TextView) findViewById(R.id.tv_visit);
        // next_btn is looked up in the library's resource package and starts disabled, so no
        // action can run before a card is chosen.
        next_btn = (TextView) findViewById(com.seldafen.R.id.next_btn);
        next_btn.setEnabled(false);

    }

    private void refreshUI() {
        // An isCurrent value of 1 gives the registration layout: registration labels, a visible
        // fee and a register button. Any other value gives appointment labels and hides the fee.
        if (1 == mScheduleInfo.isCurrent()) {
            tv_time_desc.setText(R.string.register_time_label);
            tv_schedule_doctor_desc.setText(R.string.register_doctor_label);
            tv_fee.setVisibility(View.VISIBLE);
            tv_cost.setVisibility(View.VISIBLE);
            String cost = mScheduleInfo.getRegCost();
            // The cost is shown with two decimals, so "12.5" becomes "12.50". A value that fails
            // to parse, including null, falls into the catch and is shown unchanged.
            try {
                DecimalFormat fnum = new DecimalFormat("0.00");
                cost = fnum.format(Float.parseFloat(cost));
            } catch (Exception e) {
                // not a number: show the cost as given
            }
            tv_cost.setText("¥ " + cost);
            next_btn.setText(R.string.btn_register);
        } else {
            tv_time_desc.setText(R.string.schedule_time_label);
            tv_schedule_doctor_desc.setText(R.string.schedule_doctor_label);
            tv_fee.setVisibility(View.GONE);
            tv_cost.setVisibility(View.GONE);
            next_btn.setText(R.string.btn_commit_appointment);
        }

        // With a time slot, its start and end are appended to the date text, for example the date
        // followed by " 08:00-08:30".
        if (mDoctorScheduleTime == null) {
            tv_time.setText(BasePatientUtil.getScheduleTime(mScheduleInfo));
        } else {
            tv_time.setText(BasePatientUtil.getScheduleTime(mScheduleInfo) + " " + mDoctorScheduleTime.getStartTime() + "-" + mDoctorScheduleTime.getEndTime());
        }


        if (StringUtil.isEmpty(mInfo.getDoctor_name())) {
            tv_doctor_name.setVisibility(View.GONE);
        } else {
            tv_doctor_name.setText(mInfo.getDoctor_name());
            tv_doctor_name.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(mInfo.getDepartment_name())) {
            tv_doctor_hos.setText("");
        } else {
            tv_doctor_hos.setText(mInfo.getDepartment_name());
        }
        if (StringUtil.isEmpty(mScheduleInfo.getRegClass())) {
            tv_doctor_type.setText("");
        } else {
            tv_doctor_type.setText(mScheduleInfo.getRegClass());
        }

    }

    /**
     * Click handler for next_btn. Registration either creates an order on the server (new payment)
     * or opens the cashier screen with the card id, the schedule id, the flag "1", the cost, the
     * card's money value and the schedule time.
     */
    public void scheduleClick(View v) {
        if (1 == mScheduleInfo.isCurrent()) {
            if (isNewPayment) {
                mCreatePatientRegistrationPresenter.createPatientRegistration(mScheduleInfo.getInfoId(), mRegistrationCard.getCard_id(), mRegistrationCard.getHealth_card_id());
            } else {
                IntentUtils.gotoCashierActivity(SpecialDoctorScheduleInfoActivity.this, mRegistrationCard.getCard_id(),
                        mScheduleInfo.getInfoId(), "1", mScheduleInfo.getRegCost(), mRegistrationCard.getCard_money(), BasePatientUtil.getScheduleTime(mScheduleInfo));
            }
        } else {
            showAppointmentDialog();
        }

    }

    private void showAppointmentDialog() {

        // Cancel only dismisses the dialog. Commit dismisses it and sends the appointment request,
        // whose answer arrives in createAppointmentFinish.
        mAppointmentDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                ViewUtil.createListView(this, getString(R.string.title_schedule_info)
                        , null, getAppointmentMsg(), ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT)
                , getString(R.string.dailog_btn_cancle)
                , getString(R.string.dailog_btn_commit)
                , new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mAppointmentDialog.dismiss();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mAppointmentDialog.dismiss();
                        String startTime = null, endTime = null, timeSlot = null;
                        if (mDoctorScheduleTime != null) {
                            startTime = mDoctorScheduleTime.getStartTime();
                            endTime = mDoctorScheduleTime.getEndTime();
                            timeSlot = mDoctorScheduleTime.getTimeSlotSeq();
                        }
                        // Null time fields are sent when no slot was chosen, and the last argument
                        // is an empty string.
                        mCreateAppointmentPresenter.registerAppointmentCreatePT(mScheduleInfo.getDeptIdFromHIS(), mInfo.getUserGuid(),
                                mRegistrationCard.getCard_id(), mRegistrationCard.getHealth_card_id(), mScheduleInfo.getRegDate(),
                                String.valueOf(mScheduleInfo.getRegTimeType()), startTime, endTime, timeSlot, mScheduleInfo.getInfoId(), "");

                    }
                }, 0, 0);

    }

    /**
     * Builds the three dialog rows by formatting a title and a value through json_formate. The
     * rows are the time (with the slot range on a new line), the doctor name under the department
     * label, and the visit card's name.
     */
    private List<String> getAppointmentMsg() {
        List<String> list = new ArrayList<>();
        String title = getString(R.string.schedule_time_label);
        String value;
        String item;
        if (mDoctorScheduleTime == null) {
            value = BasePatientUtil.getScheduleTime(mScheduleInfo);
        } else {
            value = BasePatientUtil.getScheduleTime(mScheduleInfo) + " \n" + mDoctorScheduleTime.getStartTime() + "-" + mDoctorScheduleTime.getEndTime();
        }
        item = String.format(getString(R.string.json_formate), title, value);
        list.add(item);
        title = getString(R.string.reservation_department);
        if (StringUtil.isEmpty(mInfo.getDoctor_name())) {
            value = "";
        } else {
            value = mInfo.getDoctor_name();
        }
        item = String.format(getString(R.string.json_formate), title, value);
        list.add(item);


        title = getString(R.string.schedule_visit_label);
        value = mRegistrationCard.getName();
        item = String.format(getString(R.string.json_formate), title, value);
        list.add(item);
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The health-card dialog is passed the resume call as well.
        if (selectHealthCardDialog != null) {
            selectHealthCardDialog.onResume();
        }
    }

    public void selectVisit(View v) {
        // There are two card sources. With health cards enabled, a dialog returns the card through
        // its callback. Otherwise a separate selection screen is opened, preset with the current
        // card if there is one, and its choice comes back as a SelectVisitCardEvent.
        if (HttpRequestUtil.useHealthCard()) {
            selectHealthCardDialog.show(new SelectHealthCardDialog.CallBack() {
                @Override
                public void callBack(RegistrationCard card) {

                    if (mTotalNumber < 1) {
                        mTotalNumber = 1;
                    }
                    mRegistrationCard = card;
                    isAreadySelectCard = true;
                    refreshVisit();

                }
            }, new SelectHealthCardDialog.Loading() {

                @Override
                public void show() {
                    showProgress();
                }

                @Override
                public void hide() {
                    hideProgress();

                }
            });
        } else {
            Bundle bd = new Bundle();
            bd.putString("from_type", "selectvisittype");
            bd.putBoolean("is_start_from_appoint", true);
            if (mRegistrationCard != null) {
                bd.putParcelable("registerCard_info", mRegistrationCard);
            }
            IntentUtils.gotoSelectRegistrationCardUI(this, bd);
        }
    }


    @Override
    public void onEventMainThread(Object event) {
        // Both card-selection events are handled the same way, and any other event goes to the
        // base class. The instanceof checks also skip a null card.
        if (event instanceof SelectVisitCardEvent) {

            if (mTotalNumber < 1) {
                mTotalNumber = 1;
            }
            RegistrationCard dataModel = ((SelectVisitCardEvent) event).mCard;
            if (dataModel instanceof RegistrationCard) {
                mRegistrationCard = dataModel;
                isAreadySelectCard = true;
                refreshVisit();
            }
        } else if (event instanceof SelectHealthCardDialog.SelectedHealthCard) {
            if (mTotalNumber < 1) {
                mTotalNumber = 1;
            }
            RegistrationCard dataModel = ((SelectHealthCardDialog.SelectedHealthCard) event).convertToRegistrationCard();
            if (dataModel instanceof RegistrationCard) {
                mRegistrationCard = dataModel;
                isAreadySelectCard = true;
                refreshVisit();
            }
        } else {
            super.onEventMainThread(event);
        }

    }

    /**
     * Decides whether next_btn is enabled for the current card. For registration without health
     * cards, a card with no card number is rejected with a toast and the button stays disabled.
     * Appointments accept any card.
     */
    private void refreshVisit() {
        tv_visit.setText(BasePatientUtil.getRegistrationCardInfoStr(mRegistrationCard));
        if (1 == mScheduleInfo.isCurrent()) {

            if (HttpRequestUtil.useHealthCard()) {
                next_btn.setEnabled(true);
            } else {
                if (TextUtils.isEmpty(mRegistrationCard.getCard_no())) {
                    next_btn.setEnabled(false);
                    ToastUtil.getInstance(this).makeText(R.string.toast_just_support_card);
                } else {
                    next_btn.setEnabled(true);
                }
            }
        } else {
            next_btn.setEnabled(true);
        }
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
    public void createAppointmentFinish(String result) {
        // Success is judged by a non-empty appointment_guid inside data. The whole raw response is
        // then passed to the result screen.
        JSONObject jObj = JSONObject.parseObject(result);
        JSONObject jObjData = jObj.getJSONObject("data");
        String appointmentGuid = jObjData.getString("appointment_guid");
        if (StringUtil.isEmpty(appointmentGuid)) {
            ToastUtil.getInstance(this).makeText(getString(R.string.toast_msg_create_appointment_failed));
        } else {
            Bundle bd = new Bundle();
            bd.putString(UnifiedResultActivity.RESULT_STRING, result);
            startActivityBase(UnifiedResultActivity.class, bd);
        }

    }

    @Override
    public void getDefaultAppointmentFinish(String result) {
        // Applies the server's default card unless the user has already chosen one.
        JSONObject jObj = JSONObject.parseObject(result);
        JSONObject jObjData = jObj.getJSONObject("data");
        if (jObjData != null) {
            RegistrationCard cardInfo = JSonUtils.parseObjectWithoutException(jObjData.toJSONString(), RegistrationCard.class);
            // fastjson's getIntValue gives 0 when total_number is missing, so that case is treated
            // like no patient data and the card is left unset.
            this.mTotalNumber = jObjData.getIntValue("total_number");
            if (mTotalNumber == 0) {
                Logger.d("mTotalNumber is 0 means no actual patient data.");
                return;
            }

            // A default card without a card id is ignored.
            if (cardInfo != null && !StringUtil.isEmpty(cardInfo.getCard_id())) {
                // A card the user picked before the default-card response arrived is kept.
                // Because this callback is asynchronous, the user's choice can come first.
                if (isAreadySelectCard) {
                    Logger.d("user is already select card, no need refresh visit after response from server");
                } else {
                    mRegistrationCard = cardInfo;
                    refreshVisit();
                }
            }
        }
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);

    }

    @Override
    public void getCreatePatientRegistrationSuccess(Order order) {
        // The order from the server is given the chosen card's ids before the application opens
        // the payment flow.
        if (order == null) {
            Logger.e(TAG, "Order info is null!");
        } else {
            order.setCard_id(mRegistrationCard.getCard_id());
            order.setHealth_card_id(mRegistrationCard.getHealth_card_id());
            ((PatientBaseApplication) BaseApplication.getInstance()).gotoPaymentProcessorActivity(order);
        }
    }

    @Override
    public void getCreatePatientRegistrationFailure(String error) {
        // Shows the error as a toast unless ServerResponseErrorAlert reports that its standard
        // server-error alert should be shown instead.
        if (!ServerResponseErrorAlert.isShowErrorAlert()) {
            ToastUtil.getInstance(this).makeText(error);
        } else {
            ServerResponseErrorAlert.showAlert(this);
        }
    }

}
