/*
 * Loads the current user's profile over HTTP, caches it in MyInfoDB under the current uid, then
 * hands it to the MyInfoView. The request is asynchronous, so results and errors come back only
 * through the view's two callbacks.
 */
package com.health.patient.tabmine;

import android.content.ContentValues;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.seldafen.http.HttpRequestListener;

/**
 * 读取当前用户的个人信息，并写入本地缓存(MyInfoDB)
 */
public class MyInfoPresenter {
    private final Context context;
    private final MyInfoView view;
    private final EvtarioHttpRequestUtil request;

    public MyInfoPresenter(MyInfoView view, Context context) {
        this.view = view;
        this.context = context;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    public void getMyInfo() {
        request.getMyInfo(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A reply with no data object, or one that doesn't parse into PatientInfoModel,
                // ends here silently: nothing is cached and the view gets neither callback.
                PatientInfoModel model = data == null ? null
                        : JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientInfoModel.class);
                if (model != null) {
                    saveMyInfo(model);
                    view.refreshMyInfo(model);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.setHttpException(strMsg);
                return true;
            }
        });
    }

    private void saveMyInfo(PatientInfoModel model) {
        ContentValues values = new ContentValues();
        values.put(MyInfoDB.Columns.PATIENT_NAME.getName(), model.getName());
        // Gender is written through String.valueOf, so the column holds its text form.
        values.put(MyInfoDB.Columns.GENDER.getName(), String.valueOf(model.getGender()));
        values.put(MyInfoDB.Columns.BIRTHDATE.getName(), model.getBrithdayStr());
        values.put(MyInfoDB.Columns.MOBILE.getName(), model.getMobile());
        values.put(MyInfoDB.Columns.AVATAR.getName(), model.getAvatar());
        values.put(MyInfoDB.Columns.CARD_NO.getName(), model.getCard_no());
        values.put(MyInfoDB.Columns.ADDRESS.getName(), model.getAddress());
        // The uid is read at save time, not when the request was sent; the row for that uid gets
        // these seven columns.
        MyInfoDB.getInstance(context).insertOrReplace(AppSharedPreferencesHelper.getCurrentUid(), values);
    }
}
