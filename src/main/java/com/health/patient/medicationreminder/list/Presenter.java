/*
 * Runs the three list requests: one page of reminders, deleting one, and switching one on or off.
 * Each request shows progress before the call and hides it in both callbacks before the view hears
 * the outcome. Delete and switch read nothing from the response body; on success they only echo
 * back the id they were given.
 */
package com.health.patient.medicationreminder.list;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class Presenter implements MedicationReminderListContact.Presenter {

    private final MedicationReminderListContact.View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public Presenter(Context context, MedicationReminderListContact.View view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMedicationReminderList(int index, int pageNum) {
        mView.showProgress();
        mRequest.getMedicationReminderList(index, pageNum, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // Unlike the detail screen, a missing data object is passed on as a null bean
                // rather than as a failure, so the view must handle null.
                mView.onGetMedicationReminderListSuccess(
                        data == null ? null : data.toJavaObject(MedicationReminderListBean.class));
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
    public void deleteMedicationReminder(final String id) {
        mView.showProgress();
        mRequest.deleteMedicationReminder(id, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.onDeleteReminderSuccess(id);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.onDeleteReminderFailure(strMsg);
                return true;
            }
        });
    }

    @Override
    public void switchMedicationReminder(final String id, int operator) {
        mView.showProgress();
        // The operator goes out as text; for example, 1 becomes "1" to switch the reminder on.
        mRequest.switchMedicationReminder(id, String.valueOf(operator), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.onSwitchReminderSuccess(id);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.onSwitchReminderFailure(strMsg);
                return true;
            }
        });
    }
}
