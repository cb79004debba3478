/*
 * Reads and saves the baby information for the vaccine feature and shows the view's loading state
 * during each request. Results go back through Contract.View. getBabyInfo maps the answer's
 * data.babyInfo object to VaccineBabyInfo. modifyVaccineBabyInfo sends the name, the sex, the date
 * interval and the add-or-modify flag.
 */
package com.health.patient.dongdali.babyinfo;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.dongdali.vaccinemanage.bean.VaccineBabyInfo;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class Presenter {

    private final Contract.View view;
    private final EvtarioHttpRequestUtil request;

    public Presenter(Context context, Contract.View view) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    public void getBabyInfo() {
        view.showLoading();
        request.getVaccineBabyInfo(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data or babyInfo object is reported as success with a null baby, which
                // the view takes to mean that no baby has been entered yet.
                JSONObject baby = data == null ? null : data.getJSONObject("babyInfo");
                view.onGetVaccineBabyInfoSuccess(baby == null ? null : baby.toJavaObject(VaccineBabyInfo.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideLoading();
                view.onGetVaccineBabyInfoFailure(strMsg);
                return true;
            }
        });
    }

    /**
     * @param addOrModify 0 adds the baby, 1 changes the one entered
     */
    public void modifyVaccineBabyInfo(VaccineBabyInfo info, int addOrModify) {
        view.showLoading();
        // The flag and the date interval go out as text through String.valueOf, e.g. addOrModify 1
        // is sent as "1". info must not be null, because its fields are read at once.
        request.saveVaccineBabyInfo(info.getName(), info.getSex(), String.valueOf(info.getDateInterval()),
                String.valueOf(addOrModify), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        view.hideLoading();
                        view.onModifyVaccineBabyInfoSuccess();
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        view.hideLoading();
                        view.onModifyVaccineBabyInfoFailure(strMsg);
                        return true;
                    }
                });
    }
}
