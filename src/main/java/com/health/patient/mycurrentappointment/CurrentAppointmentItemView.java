/*
 * Renders one appointment row by inflating the row layout into itself. init looks up the child
 * views once, and setUI fills them from mAppointment. The three-argument constructor binds an
 * appointment and a finished flag, and setAppointment later rebinds a new appointment to the same
 * views while the flag stays fixed. When the flag is set the payment area is hidden; otherwise it
 * shows either a pay prompt or a paid label.
 */
package com.health.patient.mycurrentappointment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.Appointment;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.StringUtil;

public class CurrentAppointmentItemView extends SNSItemView {

    private TextView doctor_department;
    private TextView doctor_name;
    private TextView time_value;
    private TextView status_tv;
    private ImageView doctor_image_iv;
    private TextView doctor_title_tv;
    private RelativeLayout layout_pay_status;
    private TextView txt_pay_status;

    private Appointment mAppointment;
    /**
     * Fixed at construction; true hides the payment area for the view's whole life.
     */
    private boolean mIsFinished;

    public CurrentAppointmentItemView(Context context) {
        super(context);
    }

    public CurrentAppointmentItemView(Context context, Appointment appointment, boolean isFinished) {
        super(context);
        mAppointment = appointment;
        mIsFinished = isFinished;

        init();
    }

    public void setAppointment(Appointment appointment) {
        mAppointment = appointment;

        setUI();
    }

    public Appointment getAppointment() {
        return mAppointment;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        init();
    }

    private void init() {
        // Clears earlier children so that reaching init from both the constructor and
        // onFinishInflate never stacks two copies of the layout.
        this.removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_my_appointment_item, null);
        convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.addView(convertView);
        doctor_department = (TextView) convertView.findViewById(R.id.doctor_department);
        doctor_name = (TextView) convertView.findViewById(com.health.im.R.id.doctor_name);
        time_value = (TextView) convertView.findViewById(R.id.time_value);
        // These lookups search this view rather than convertView, and they still find the children
        // because convertView was just added to it.
        doctor_image_iv = (ImageView) findViewById(R.id.doctor_image_iv);
        status_tv = (TextView) findViewById(com.health.im.R.id.status_tv);
        doctor_title_tv = (TextView) findViewById(R.id.doctor_title_tv);
        layout_pay_status = (RelativeLayout) findViewById(R.id.layout_pay_status);
        txt_pay_status = (TextView) findViewById(R.id.txt_pay_status);
        setUI();
    }

    private void setUI() {
        // With no appointment bound, every view keeps its layout default.
        if (mAppointment != null) {

            doctor_department.setText(mAppointment.getDepartment_name());
            doctor_name.setText(mAppointment.getDoctor_name());
            time_value.setText(mAppointment.getTime());
            doctor_title_tv.setText(mAppointment.getDoctor_title());

            // The status text is hidden for every appointment. INVISIBLE, unlike GONE, keeps its
            // space in the layout.
            status_tv.setVisibility(View.INVISIBLE);

            String doctorAcatarUrl = mAppointment.getDoctor_avatar();
            if (StringUtil.isEmpty(doctorAcatarUrl)) {
                doctor_image_iv.setImageResource(com.evtario.appbase.R.drawable.pro_default_160);
            } else {
                // Half of the avatar header dimension in pixels, so a 120 px size gives 60. It is
                // passed to the rounded avatar loader along with the fallback drawable.
                int pix = mContext.getResources().getDimensionPixelSize(R.dimen.round_header_size) / 2;
                ImageUtils.setRoundAvatar(doctorAcatarUrl, doctor_image_iv, com.evtario.appbase.R.drawable.pro_default_160, pix);
            }

            if (mIsFinished) {
                layout_pay_status.setVisibility(View.GONE);
            } else {
                layout_pay_status.setVisibility(View.VISIBLE);

                // Status 0 shows an enabled white-on-highlight pay badge with 10 px horizontal and
                // 5 px vertical padding. Status 1 shows a disabled paid label on a transparent
                // background. Any other value changes neither.
                if (mAppointment.getPayment_status() == 0) {
                    txt_pay_status.setText(R.string.appointment_status_pay);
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
            }
        }
    }
}
