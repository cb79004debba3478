package com.evtario.patientbase.createappointmentorderid;

import android.content.Context;

public class CreateAppointmentOrderIdPresenterImpl implements CreateAppointmentOrderIdPresenter {

    private final CreateAppointmentOrderIdView mView;

    private final Context mContext;

    public CreateAppointmentOrderIdPresenterImpl(CreateAppointmentOrderIdView view, Context context) {
        mView = view;
        mContext = context;
    }
}
