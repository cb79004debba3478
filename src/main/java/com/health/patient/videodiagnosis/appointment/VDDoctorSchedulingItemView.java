/*
 * Renders one time-slot row in the scheduling popup, showing the slot's time and its
 * remaining-places text. The constructor inflates the layout into the view itself, finds both text
 * views and renders once with no slot, so a new row starts blank. setData then stores a slot and
 * renders again.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.videodiagnosis.AppointmentTime;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

/**
 * 视诊预约选择用户排班时间的Item
 */

public class VDDoctorSchedulingItemView extends SNSItemView {

    private View mContentView;
    private AppointmentTime appointmentTime;
    private TextView scheduleTimeView;
    private TextView descriptionView;//显示是否可预约

    public VDDoctorSchedulingItemView(Context context) {
        super(context);
        init();
    }

    public void setData(AppointmentTime data){
        this.appointmentTime = data;
        setUI();
    }

    public AppointmentTime getData(){
        return appointmentTime;
    }

    private void init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.video_diagnosis_scheduling_item_view, this);
        scheduleTimeView = ButterKnife.findById(mContentView,com.health.im.R.id.schedule_time);
        descriptionView = ButterKnife.findById(mContentView,R.id.schedule_description);
        setUI();
    }

    private void setUI(){
        // With no slot, both texts are cleared and an error is logged; this also happens once
        // during construction.
        if (appointmentTime == null){
            Logger.e("appointmentTime is null");
            scheduleTimeView.setText("");
            descriptionView.setText("");
        }else {
            scheduleTimeView.setText(appointmentTime.getDisplayTime());
            descriptionView.setText(appointmentTime.getRemainingSourceDes());
            // Available slots get the list-item background and the secondary text colour.
            // Unavailable slots get a transparent background and grey text, so they look disabled.
            if (appointmentTime.isAvailable()){
                mContentView.setBackgroundResource(com.seldafen.R.drawable.list_item_no_top);
                scheduleTimeView.setTextColor(mContext.getResources().getColor(com.health.im.R.color.second_text_color));
                descriptionView.setTextColor(mContext.getResources().getColor(com.health.im.R.color.second_text_color));
            }else {
                mContentView.setBackgroundColor(mContext.getResources().getColor(com.evtario.appbase.R.color.transparent));
                scheduleTimeView.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.gray_low));
                descriptionView.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.gray_low));
            }
        }
    }

}
