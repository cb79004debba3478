/*
 * Builds one tappable row per consultation service of a doctor and turns taps into listener calls
 * chosen by the service's type and status. alertData rebuilds every row on each call and hides the
 * view when the list is null or empty. Taps read mListener when they happen, so the listener may
 * be set before or after the data. Family-doctor rows stay enabled in any status; other rows with
 * status 0 are disabled and their taps are ignored.
 */
package com.health.patient.doctordetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;

import java.util.List;

/**
 * The doctor's consultation services, one row each (name, price, state); a tap starts the
 * service. Types: "online", "telephone", "face", "family_doctor" (status 1: signed, a tap
 * cancels). Status 0 means the service is closed.
 */
public class ConsultationServiceView extends LinearLayout {

    public static final String TYPE_ONLINE = "online";
    public static final String TYPE_TELEPHONE = "telephone";
    public static final String TYPE_FACE = "face";
    public static final String TYPE_FAMILY_DOCTOR = "family_doctor";

    private ConsultationServiceListener mListener;

    public ConsultationServiceView(Context context) {
        this(context, null);
    }

    public ConsultationServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(ConsultationServiceListener listener) {
        mListener = listener;
    }

    public void alertData(List<DoctorInfo.ConsultationService> services) {
        // Old rows are removed first, so repeated calls replace the list instead of appending to
        // it.
        removeAllViews();
        setVisibility(services == null || services.isEmpty() ? GONE : VISIBLE);
        if (services == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final DoctorInfo.ConsultationService service : services) {
            View row = inflater.inflate(R.layout.consultation_service_item, this, false);
            ((TextView) row.findViewById(R.id.consultation_service_name)).setText(service.getName());
            TextView price = (TextView) row.findViewById(R.id.consultation_service_price);
            // The price cell is chosen in order: a signed family doctor shows the signed text, any
            // status 0 shows the closed text, otherwise the price or a blank. Example: a family
            // doctor with status 0 shows the closed text yet stays tappable, and a tap signs.
            if (TYPE_FAMILY_DOCTOR.equals(service.getType()) && service.getStatus() == 1) {
                price.setText(R.string.consultation_service_signed_doctors);
            } else if (service.getStatus() == 0) {
                price.setText(R.string.consultation_service_closed_doctors);
            } else {
                price.setText(TextUtils.isEmpty(service.getPrice()) ? "" : service.getPrice());
            }
            row.setEnabled(service.getStatus() != 0 || TYPE_FAMILY_DOCTOR.equals(service.getType()));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onServiceClick(service);
                }
            });
            addView(row);
        }
    }

    private void onServiceClick(DoctorInfo.ConsultationService service) {
        // Taps do nothing until a listener is set.
        if (mListener == null) {
            return;
        }
        String type = service.getType();
        if (TYPE_FAMILY_DOCTOR.equals(type)) {
            if (service.getStatus() == 1) {
                mListener.cancelFamilyDoctor();
            } else {
                mListener.signFamilyDoctor();
            }
        } else if (service.getStatus() == 0) {
            return;
        } else if (TYPE_ONLINE.equals(type)) {
            mListener.startOnlineConsultation();
        } else if (TYPE_TELEPHONE.equals(type)) {
            mListener.startTelephoneConsultation();
        } else if (TYPE_FACE.equals(type)) {
            mListener.startFaceConsultation();
        }
    }

    public interface ConsultationServiceListener {
        void signFamilyDoctor();

        void cancelFamilyDoctor();

        void startOnlineConsultation();

        void startFaceConsultation();

        void startTelephoneConsultation();
    }
}
