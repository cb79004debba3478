/*
 * Draws one row of the appointment list: department, doctor name and title, time, status text, the
 * doctor's avatar, and an optional payment badge. The row layout is inflated into this view by
 * init, either from the three-argument constructor or from onFinishInflate when the view comes
 * from XML. setAppointment lets an existing row be refilled with another appointment.
 */
package com.health.patient.myappointment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.StringUtil;

import java.util.List;

public class AppointmentItemView extends SNSItemView {
	private TextView doctor_title_tv;
	private RelativeLayout layout_pay_status;
	private TextView txt_pay_status;

	private TextView doctor_department;
	private TextView doctor_name;
	private TextView status_tv;
	private TextView time_value;
	private ImageView doctor_image_iv;
	/**
	 * Read from the configuration for "ScheduleAppointmentDetailActivity"; only the three-argument
	 * constructor sets it, and setUI checks it for "PayWithCard".
	 */
	private List<String> mActivityConfigs;
	
	/**
	 * Changes both the status wording and whether the payment badge can appear.
	 */
	private boolean mIsFinished;
	private Appointment mAppointment;
	
	public AppointmentItemView(Context context) {
		super(context);
	}
	
	public AppointmentItemView(Context context, Appointment appontment, boolean isFinished) {
		super(context);
		this.mAppointment = appontment;
		this.mIsFinished = isFinished;
		mActivityConfigs = PatientUtil.getActivityConfigs(context, "ScheduleAppointmentDetailActivity");
		init();
	}

	public void setAppointment(Appointment appontment){
		this.mAppointment = appontment;
		setUI();
	}

	public Appointment getAppointment(){
		return mAppointment;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}
	
	private void init() {
		// Clearing old children first means calling init again replaces the row instead of
		// stacking a second copy.
		removeAllViews();
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_my_appointment_item, null);
		convertView.setLayoutParams(new LinearLayout.LayoutParams(  
				LinearLayout.LayoutParams.MATCH_PARENT,  
				LinearLayout.LayoutParams.WRAP_CONTENT  
				));  
		addView(convertView);
		
		doctor_department = (TextView) convertView.findViewById(R.id.doctor_department);
		doctor_name = (TextView) convertView.findViewById(com.health.im.R.id.doctor_name);
		time_value = (TextView) convertView.findViewById(R.id.time_value);
		// The inflated row has already been added as a child, so findViewById on this view finds
		// the same widgets as on convertView.
		doctor_image_iv = (ImageView) findViewById(R.id.doctor_image_iv);
		status_tv = (TextView)findViewById(com.health.im.R.id.status_tv);
		doctor_title_tv = (TextView) findViewById(R.id.doctor_title_tv);
		layout_pay_status = (RelativeLayout) findViewById(R.id.layout_pay_status);
		txt_pay_status = (TextView) findViewById(R.id.txt_pay_status);
		setUI();

	}
	
	private void setUI(){
		// With no appointment the views keep whatever they showed before.
		if (mAppointment != null) {
			doctor_department.setText(mAppointment.getDepartment_name());
			doctor_name.setText(mAppointment.getDoctor_name());
			time_value.setText(mAppointment.getTime());
			doctor_title_tv.setText(mAppointment.getDoctor_title());
			status_tv.setText(BasePatientUtil.getScheduleStatus(mAppointment.getStatus(), mIsFinished));
			String doctorAcatarUrl = mAppointment.getDoctor_avatar();
			if (StringUtil.isEmpty(doctorAcatarUrl)) {
				doctor_image_iv.setImageResource(com.evtario.appbase.R.drawable.pro_default_160);
			} else {
				// Half the header size is used as the corner radius, so a square avatar of that
				// size is drawn as a circle.
				int pix = mContext.getResources().getDimensionPixelSize(R.dimen.round_header_size) /2;
				ImageUtils.setRoundAvatar(doctorAcatarUrl, doctor_image_iv, com.evtario.appbase.R.drawable.pro_default_160, pix);
			}

			// The badge appears only for unfinished appointments when payment by card is
			// configured. Status 0 shows a highlighted, enabled "not paid" label and status 1 a
			// muted, disabled "paid" label. Any other status keeps the previous text and style,
			// which matters when setAppointment reuses the row.
			if (!mIsFinished && mActivityConfigs.contains("PayWithCard")) {
				layout_pay_status.setVisibility(VISIBLE);
				if (mAppointment.getPayment_status() == 0) {
					txt_pay_status.setText(R.string.appointment_status_not_pay);
					txt_pay_status.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
					txt_pay_status.setTextColor(Color.WHITE);
					txt_pay_status.setPadding(10, 5, 10, 5);
					txt_pay_status.setEnabled(true);
				} else if (mAppointment.getPayment_status() == 1) {
					txt_pay_status.setText(R.string.appointment_status_paid);
					txt_pay_status.setBackgroundResource(com.evtario.appbase.R.color.transparent);
					txt_pay_status.setTextColor(getResources().getColor(com.health.im.R.color.second_text_color));
					txt_pay_status.setEnabled(false);
				}
			} else {
				layout_pay_status.setVisibility(GONE);
			}
		}
	}
}
