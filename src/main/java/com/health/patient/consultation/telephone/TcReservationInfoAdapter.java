/*
 * Shows one reservation row with the fee, an editable answer phone with a clear button, an
 * appointment-time entry and a description box with a remaining-characters counter. The adapter
 * keeps the holder from the last bind. Its getters read the user's current input straight from
 * that holder's views, so they work only after the row has been bound. Taps on the time entry go
 * to a callback the host registers.
 */
package com.health.patient.consultation.telephone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.google.common.base.Strings;
import com.galberex.center.R;

public class TcReservationInfoAdapter extends DelegateAdapter.Adapter<TcReservationInfoAdapter.ViewHolder>{
    /**
     * Maximum length used by the counter, which shows this number minus the current description
     * length.
     */
    private static final int INPUT_LIMIT = 200;

    /**
     * Set in onBindViewHolder and read by every getter, so it stays null until the row is first
     * bound.
     */
    private ViewHolder viewHolder;
    private final Context context;
    private final int layoutResId;
    private final String cost;
    /**
     * Initial phone text put into the field on each bind. Edits are read back through
     * getAnswerPhone, not stored here.
     */
    private String answerPhone;
    /**
     * A null value hides the whole time row, while any other value is shown as its text.
     */
    private String appointmentTime;
    private AppointmentTimeOnClick appointmentTimeOnClick;

    public interface AppointmentTimeOnClick {
        void onClick(ViewHolder viewHolder);
    }

    public TcReservationInfoAdapter(Context context, String cost, String answerPhone,
                                    String appointmentTime) {
        this.context = context;
        this.cost = cost;
        this.answerPhone = answerPhone;
        this.appointmentTime = appointmentTime;
        layoutResId = R.layout.telephone_consultation_reservation_info;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    /**
     * Keeps the holder for the getters and fills the views. The click listener looks up the
     * callback when the tap happens, so a callback registered after binding still receives taps.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        viewHolder = holder;
        holder.refreshUI(cost, answerPhone, appointmentTime);
        holder.phoneDiagnosisAppointmentTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appointmentTimeOnClick != null) {
                    appointmentTimeOnClick.onClick(holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView costTv;
        private EditText answerPhoneEt;
        private ImageView deleteAnswerPhoneIv;
        private TextView descriptionLimitTv;
        private EditText descriptionEt;
        private LinearLayout phoneDiagnosisAppointmentTimeLl;
        private TextView phoneAppointmentTime;

        /**
         * Clears the phone field. An empty field then makes the host refuse submission.
         */
        private View.OnClickListener deleteAnswerPhoneListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerPhoneEt.setText("");
            }
        };

        private TextWatcher InputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence,
                                          int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence,
                                      int start, int before, int count) {
            }

            // Updates the counter after each edit. For example, 15 characters typed shows 185
            // remaining.
            @Override
            public void afterTextChanged(Editable editable) {
                refreshInputLimitUI(INPUT_LIMIT - editable.toString().length());
            }
        };

        /**
         * The clear button and the description watcher are attached once here, not in bind, so
         * rebinding does not add duplicate watchers.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            costTv = ButterKnife.findById(itemView, R.id.cost_tv);
            answerPhoneEt = ButterKnife.findById(itemView, R.id.answer_phone_et);
            deleteAnswerPhoneIv = ButterKnife.findById(itemView, R.id.delete_answer_phone_iv);
            deleteAnswerPhoneIv.setOnClickListener(deleteAnswerPhoneListener);
            descriptionEt = ButterKnife.findById(itemView, com.health.im.R.id.description_et);
            descriptionEt.addTextChangedListener(InputTextWatcher);
            descriptionLimitTv = ButterKnife.findById(itemView, com.health.im.R.id.description_limit);
            phoneDiagnosisAppointmentTimeLl = ButterKnife.findById(itemView,
                    R.id.phone_diagnosis_appointment_time_ll);
            phoneAppointmentTime = ButterKnife.findById(itemView, R.id.phone_appointment_time);
        }

        /**
         * Resets the fee and phone to the constructor values on each bind. The description is left
         * as typed, and the counter is worked out again from it.
         */
        private void refreshUI(String cost, String answerPhone, String appointmentTime) {
            costTv.setText(Strings.nullToEmpty(cost));
            answerPhoneEt.setText(Strings.nullToEmpty(answerPhone));
            if (appointmentTime == null) {
                phoneDiagnosisAppointmentTimeLl.setVisibility(View.GONE);
            } else {
                phoneAppointmentTime.setText(Strings.nullToEmpty(appointmentTime));
            }
            refreshInputLimitUI(INPUT_LIMIT - descriptionEt.getText().toString().length());
        }

        /**
         * Puts the number into the input_limit_hint format string as text.
         */
        private void refreshInputLimitUI(int input){
            descriptionLimitTv.setText(
                    descriptionLimitTv.getContext().getString(R.string.input_limit_hint,
                            String.valueOf(input)));
        }
    }

    /**
     * These getters return the views' current text, so they reflect the user's edits and any time
     * set by the host, not the constructor values.
     */
    public String getAnswerPhone() {return viewHolder.answerPhoneEt.getText().toString();}

    public String getDescription() {return viewHolder.descriptionEt.getText().toString();}

    public String getCost() { return viewHolder.costTv.getText().toString();}

    public String getAppointmentTime() { return viewHolder.phoneAppointmentTime.getText().toString();}

    /**
     * Despite its name, this stores the tap callback. Passing null turns tap handling off.
     */
    public void getAppointmentTimeOnClick(AppointmentTimeOnClick appointmentTimeOnClick) {
        this.appointmentTimeOnClick = appointmentTimeOnClick;
    }

}
