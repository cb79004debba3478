/*
 * Shows the result of a successful appointment booking. onCreate reads four intent extras: the
 * server reply string, the doctor and schedule parcelables, and the card number. It then binds
 * views and fills them from the reply. refreshUI takes the reply's "data" object, shows or hides
 * the time and address rows, and picks a queue prompt. It also stores the chat user and doctor
 * name that sayHello later needs. initView must run before refreshUI, because refreshUI writes
 * into the views that initView looks up.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.util.BasePatientUtil;
import com.xbcx.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class ScheduleAppointmentSuccessActivity extends PatientBaseActivity {
    private LinearLayout mLinearLayoutAppointmentAddress;
    private LinearLayout mLinearLayoutAppointmentTime;
    private View mLineAppointmentAddress;
    private View mLineAppointmentTime;

    private DoctorSchedule mSchedule;
    private DoctorInfo mInfo;
    private String mServerResult;
    private String cardNo;
    private TextView appointment_time;
    private TextView appointment_address;
    private TextView appointment_prompt;

    /**
     * Set by refreshUI from the reply data; sayHello reads them.
     */
    private String xbkp_user;
    private String doctor_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_schedule_msg_success);
        Bundle bd = getIntent().getExtras();
        if (null != bd) {
            mServerResult = bd.getString("create_appointment_result");
            mInfo = bd.getParcelable("doctor_info");
            mSchedule = bd.getParcelable("schedule_info");
            cardNo = bd.getString("registerCard_info");
            // Both parcelables are required, so the screen closes before any view is touched. This
            // check runs only when extras were supplied.
            if (null == mInfo || null == mSchedule) {
                Logger.e("doctor info or schedule info is null");
                finish();
                return;
            }
        }
        initTitle();
        initView();
        refreshUI();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.appointment_title, backClickListener);
    }

    private void initView() {
        appointment_time = (TextView) findViewById(R.id.appointment_time);
        appointment_address = (TextView) findViewById(R.id.appointment_address);
        appointment_prompt = (TextView) findViewById(R.id.appointment_prompt);
        mLinearLayoutAppointmentAddress = (LinearLayout) findViewById(R.id.appointment_address_ll);
        mLinearLayoutAppointmentTime = (LinearLayout) findViewById(R.id.appointment_time_ll);
        mLineAppointmentAddress = findViewById(R.id.appointment_address_line);
        mLineAppointmentTime = findViewById(R.id.appointment_time_line);
    }

    public void sayHello(View v) {
        // Opens a chat only when refreshUI found both a chat user and a doctor name in the reply;
        // otherwise the tap is just logged.
        if (!TextUtils.isEmpty(xbkp_user) && !TextUtils.isEmpty(doctor_name)) {
            ActivityType.launchChatActivity(ScheduleAppointmentSuccessActivity.this, 1, xbkp_user, doctor_name);
        } else {
            Logger.e("xbkp_user or doctor_name is null");
        }
    }

    private void refreshUI() {
        // If the reply cannot yield a "data" object, the activity logs and closes rather than
        // showing empty rows.
        JSONObject reply = JSONObject.parseObject(mServerResult);
        JSONObject jsonObject = null == reply ? null : reply.getJSONObject("data");
        if (null == jsonObject) {
            Logger.e("create appointment result or its data is null");
            finish();
            return;
        }
        String location = jsonObject.getString("location");
        String waitingNum = jsonObject.getString("waitingNum");
        String startTime = jsonObject.getString("startTime");
        String endTime = jsonObject.getString("endTime");
        xbkp_user = jsonObject.getString("xbkp_user");
        doctor_name = jsonObject.getString("doctor_name");

        // When the schedule text is empty, the time row and its divider become INVISIBLE and keep
        // their space. Otherwise the start and end times are appended only if both are present, so
        // "X" with "08:00" and "09:00" becomes "X 08:00-09:00". With either time missing, only "X"
        // is shown.
        if (null != mSchedule) {
            String tmstr = BasePatientUtil.getScheduleTime(mSchedule);
            if (TextUtils.isEmpty(tmstr)) {
                mLinearLayoutAppointmentTime.setVisibility(View.INVISIBLE);
                mLineAppointmentTime.setVisibility(View.INVISIBLE);
            } else {
                mLinearLayoutAppointmentTime.setVisibility(View.VISIBLE);
                mLineAppointmentTime.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    tmstr = tmstr + " " + startTime + "-" + endTime;
                }
                appointment_time.setText(tmstr);
            }
        }
        // Same rule for the address row: INVISIBLE when the reply has no location.
        if (TextUtils.isEmpty(location)) {
            mLinearLayoutAppointmentAddress.setVisibility(View.INVISIBLE);
            mLineAppointmentAddress.setVisibility(View.INVISIBLE);
        } else {
            mLinearLayoutAppointmentAddress.setVisibility(View.VISIBLE);
            mLineAppointmentAddress.setVisibility(View.VISIBLE);
            appointment_address.setText(location);
        }
        // The prompt is set only when a card number extra was passed, even an empty one. A null
        // card number leaves the layout's own text. One of four strings is chosen by whether
        // waitingNum and cardNo are empty. For example, waitingNum "5" with a card number gives
        // the card-holder text formatted with 5 and the doctor's department name.
        if (null != cardNo) {
            String text = "";
            if (TextUtils.isEmpty(waitingNum)) {
                if (TextUtils.isEmpty(cardNo)) {
                    text = getString(R.string.appointment_no_visiting_card_no_num);
                } else {
                    // Only this branch turns an empty department name into "" before formatting.
                    text = String.format(getString(R.string.appointment_visiting_card_no_num), TextUtils.isEmpty(mInfo.getDepartment_name()) ? "" : mInfo.getDepartment_name());
                }
            } else {
                if (TextUtils.isEmpty(cardNo)) {
                    text = getString(R.string.appointment_no_visiting_card, waitingNum);
                } else {
                    text = String.format(getString(R.string.appointment_visiting_card), waitingNum, mInfo.getDepartment_name());
                }
            }

            appointment_prompt.setText(text);
        }
    }
}
