/*
 * Fetches the user's appointments filtered by status and reports them to a VirtualView.
 * showLoading runs before the request and dismissLoading runs in both callbacks, followed by
 * either the list or the failure message. A missing data object or a missing "list" key gives an
 * empty list, so the view never receives null on success.
 */
package com.health.patient.appointmentlist;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's appointments (all states) for the appointment list.
 */
public class Presenter {

    private final VirtualView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public Presenter(Context context, VirtualView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    /**
     * @param status 0 for all, else one status of AppointmentInfo
     */
    public void getAppointmentList(int status) {
        mView.showLoading();
        // The status is sent as a decimal string, so 0 becomes "0".
        mRequest.getMyAppointments(String.valueOf(status), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.dismissLoading();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A null data object or an absent "list" string leaves list null, and the next
                // step replaces that with an empty ArrayList.
                List<AppointmentInfo> list = data == null || data.getString("list") == null ? null
                        : JSON.parseArray(data.getString("list"), AppointmentInfo.class);
                mView.onGetAppointmentsSuccess(list == null ? new ArrayList<AppointmentInfo>() : list);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.dismissLoading();
                mView.onGetAppointmentsFailure(strMsg);
                return true;
            }
        });
    }

    /**
     * These are the callbacks the presenter drives: showLoading and dismissLoading bracket each
     * request, and one of the two result methods follows.
     */
    public interface VirtualView {
        void showLoading();

        void dismissLoading();

        void onGetAppointmentsSuccess(List<AppointmentInfo> list);

        void onGetAppointmentsFailure(String message);
    }
}
