/*
 * Renders a single block of appointment details as one vlayout cell: patient name, gender, age,
 * department, doctor, appointment time and completion time. The constructor captures the detail
 * bean and onCreateViewHolder inflates the row layout. onBindViewHolder hands the bean to the
 * holder, which puts a label in front of each value and hides each row whose value is empty. The
 * bean is final and has no setter, so showing different details needs a new adapter.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.galberex.center.R;

/**
 * 视频诊疗-预约信息Adpater
 *
 */
public class VDAppointmentInfoAdapter extends DelegateAdapter.Adapter<VDAppointmentInfoAdapter.ViewHolder> {
    private final Context context;
    private final VDAppointmentDetailModel.AppointInfoBean appointInfoBean;
    private final int layoutResId;

    public VDAppointmentInfoAdapter(Context context, VDAppointmentDetailModel.AppointInfoBean appointInfoBean) {
        this.context = context;
        this.appointInfoBean = appointInfoBean;
        // The layout id also serves as this cell's view type in getItemViewType, so it differs
        // from sub-adapters that use other layouts.
        layoutResId = R.layout.video_diagnosis_appointment_info;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A SingleLayoutHelper lays out exactly one item, which matches getItemCount returning 1.
        return new SingleLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind re-applies all seven fields from the same bean, so rebinding a recycled holder
        // always gives the same result.
        holder.refreshUI(appointInfoBean,context);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView patientNameTv;
        private TextView genderTv;
        private TextView ageTv;
        private TextView departmentTv;
        private TextView doctorNameTv;
        private TextView appointmentTimeTv;
        private TextView completeTimeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            patientNameTv = ButterKnife.findById(itemView, R.id.name_tv);
            genderTv = ButterKnife.findById(itemView, R.id.gender_tv);
            ageTv = ButterKnife.findById(itemView, R.id.age_tv);
            departmentTv = ButterKnife.findById(itemView, R.id.department_tv);
            doctorNameTv = ButterKnife.findById(itemView, R.id.doctor_name_tv);
            appointmentTimeTv = ButterKnife.findById(itemView, R.id.appointment_time_tv);
            completeTimeTv = ButterKnife.findById(itemView, R.id.complete_time_tv);
        }

        private void refreshUI(VDAppointmentDetailModel.AppointInfoBean appointInfoBean,Context ctx){
            // Rows are filled in layout order. The appointment and completion labels come from the
            // com.health.im resources, while the others come from this module's R.
            refreshTextView(patientNameTv,appointInfoBean.getPatientName(),R.string.prefix_name,ctx);
            refreshTextView(genderTv,appointInfoBean.getGender(),R.string.prefix_gender,ctx);
            refreshTextView(ageTv,appointInfoBean.getAge(),R.string.prefix_age,ctx);
            refreshTextView(departmentTv,appointInfoBean.getDepartmentName(),R.string.department_label,ctx);
            refreshTextView(doctorNameTv,appointInfoBean.getDoctorName(),R.string.appointment_doctor,ctx);
            refreshTextView(appointmentTimeTv,appointInfoBean.getAppointTime(),com.health.im.R.string.order_details_outpatient_time,ctx);
            refreshTextView(completeTimeTv,appointInfoBean.getCompleteTime(),com.health.im.R.string.order_details_completion_time,ctx);
        }

        /**
         * A null or empty value sets the row to GONE, so it takes no space. Otherwise the label
         * resource is used as a format string with the value as its single argument; for example,
         * age "35" becomes getString(prefix_age, "35").
         */
        private void refreshTextView(TextView textView, String infoResult, int labelResId, Context ctx) {
            if (TextUtils.isEmpty(infoResult)) {
                textView.setVisibility(View.GONE);
            } else {
                // VISIBLE is set explicitly because a reused holder may still carry GONE from an
                // earlier bind.
                textView.setVisibility(View.VISIBLE);
                textView.setText(ctx.getString(labelResId, infoResult));
            }
        }
    }
}
