/*
 * Loads one medication reminder for the edit screen and saves it back. Each request shows progress
 * on the view first and hides it in both callbacks before the outcome is passed on. Loading turns
 * the response's data object into a MedicationReminderBean. Saving flattens the bean's fields into
 * the request's text parameters.
 */
package com.health.patient.medicationreminder.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.medicationreminder.list.MedicationReminderBean;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class Presenter implements MedicationReminderContact.Presenter {

    private final MedicationReminderContact.View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public Presenter(Context context, MedicationReminderContact.View view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMedicationReminder(String id) {
        mView.showProgress();
        mRequest.getMedicationReminder(id, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // A response without a data object reaches the view as a load failure with a fixed
                // message, never as an empty bean.
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                if (data == null) {
                    mView.onGetMedicationReminderFailure("数据异常");
                } else {
                    // fastjson fills the bean's fields by matching names in the data object, so
                    // keys the bean lacks are dropped.
                    mView.onGetMedicationReminderSuccess(data.toJavaObject(MedicationReminderBean.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.onGetMedicationReminderFailure(strMsg);
                return true;
            }
        });
    }

    @Override
    public void submintMedicationReminder(MedicationReminderBean info) {
        mView.showProgress();
        // Example: times 08:00 and 20:00 go out as "08:00,20:00", and open 1 goes out as "1". The
        // time list must be non-null here, because TextUtils.join iterates it.
        mRequest.saveMedicationReminder(info.getRemindId(), info.getName(), info.getDate(),
                TextUtils.join(",", info.getTime()), info.getCycle(), String.valueOf(info.getOpen()),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        mView.onSaveMedicationReminderSuccess();
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        mView.hideProgress();
                        mView.onSaveMedicationReminderFailure(strMsg);
                        return true;
                    }
                });
    }
}
