/*
 * Sends an order-creation request with the booking's schedule arguments except the remark, then
 * forwards the raw answer or the error text to CreateAppointmentOrderIdView. Unlike the booking
 * and registration presenters, it calls no progress methods, so any loading state belongs to the
 * view.
 */
package com.evtario.patientbase.createappointmentorderid;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class CreateAppointmentOrderIdPresenterImpl implements CreateAppointmentOrderIdPresenter {

    private final CreateAppointmentOrderIdView mView;

    private final EvtarioHttpRequestUtil mRequest;

    public CreateAppointmentOrderIdPresenterImpl(CreateAppointmentOrderIdView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    /**
     * The answer's "data" is the order to pay (order_id, cost, deal_src, countdown).
     */
    @Override
    public void createAppointmentOrderId(String deptIdFromHis, String doctorGuid, String cardId, String healthCardId,
                                         String regDate, String regTimeType, String startTime, String endTime,
                                         String timeSlot, String infoId) {
        // Arguments go through unchecked and in declaration order; the result string is not parsed
        // here, so reading the data object is left to the view.
        mRequest.createAppointmentOrder(deptIdFromHis, doctorGuid, cardId, healthCardId, regDate, regTimeType,
                startTime, endTime, timeSlot, infoId, new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.createAppointmentOrderIdSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        mView.createAppointmentOrderIdFailure(strMsg);
                        // Returns true for every failure once the view has the message.
                        return true;
                    }
                });
    }
}
