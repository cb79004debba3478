/*
 * Fetches one page of health records. The progress flag decides only whether showProgress runs
 * before the request; hideProgress runs on every reply. A parsed HealthRecordModel goes to
 * getHealthRecordSuccess, while null data and server errors both go to getHealthRecordFailure.
 */
package com.health.patient.healthrecord.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.healthrecord.HealthRecordContract;
import com.healthrecord.m.HealthRecordModel;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HealthRecordPresenterImpl implements HealthRecordContract.HealthRecordPresenter {

    private final HealthRecordContract.HealthRecordView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public HealthRecordPresenterImpl(Context context, HealthRecordContract.HealthRecordView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHealthRecordList(final boolean progress, int page, int pageSize, String personId,
                                    String healthCardId) {
        if (progress) {
            mView.showProgress();
        }
        mRequest.getHealthRecordList(page, pageSize, personId, healthCardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Runs even when progress was false, so the view's hideProgress must cope with a
                // progress display that was never shown.
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                if (data == null) {
                    // Null parsed data is reported as a failure with this fixed message rather
                    // than as an empty success.
                    mView.getHealthRecordFailure("数据异常");
                } else {
                    mView.getHealthRecordSuccess(data.toJavaObject(HealthRecordModel.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.getHealthRecordFailure(strMsg);
                return true;
            }
        });
    }
}
