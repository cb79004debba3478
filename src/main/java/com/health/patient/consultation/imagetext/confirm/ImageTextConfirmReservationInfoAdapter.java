/*
 * Shows the confirm-reservation details for an image-text consultation with the
 * telephone-consultation adapter's behaviour, changing only the layout resource it inflates.
 */
package com.health.patient.consultation.imagetext.confirm;

import android.content.Context;

import com.health.patient.consultation.telephone.TelephoneConsultationOrder;
import com.health.patient.consultation.telephone.confirm.TCConfirmReservationInfoAdapter;
import com.galberex.center.R;

/**
 * The adapter class implementation for displaying and updating order information.
 * （图文咨询）
 */
public class ImageTextConfirmReservationInfoAdapter extends TCConfirmReservationInfoAdapter {


    public ImageTextConfirmReservationInfoAdapter(final Context context,
                                              TelephoneConsultationOrder consultationOrder) {
        super(context, consultationOrder);
        this.context = context;
        this.consultationOrder = consultationOrder;
        // This is set after the superclass constructor has run, so this layout replaces whatever
        // value the parent left in the field.
        layoutResId = R.layout.imagetext_confirm_reservation_info;
    }
}
