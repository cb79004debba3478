/*
 * Fetches one page of a person's billed hospital stays and reports it to its View as a list. The
 * four-argument getList runs without the loading indicator, while the five-argument form shows it
 * before the request and hides it on either outcome. Success and failure each end in exactly one
 * View callback.
 */
package com.health.patient.hospitalizationbills.hospitalbilllist;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a visiting person's stays in hospital that have bills.
 */
public class HospitalBillV2Presenter {

    public interface View {
        void onLoadListSuccess(List<HosBillListModel.HosBillListModelItem> list);

        void onLoadListFailure(String error);

        void showLoading();

        void hideLoading();
    }

    private final View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public HospitalBillV2Presenter(Context context, View view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    public void getList(String personId, String healthCardId, int pageIndex, int pageCount) {
        getList(personId, healthCardId, pageIndex, pageCount, false);
    }

    /**
     * pageIndex and pageCount are passed through unchanged; their numbering is set by the request.
     */
    public void getList(String personId, String healthCardId, int pageIndex, int pageCount,
                        final boolean showLoading) {
        if (showLoading) {
            mView.showLoading();
        }
        mRequest.getHospitalBillList(personId, healthCardId, pageIndex, pageCount, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Loading is hidden only if it was shown, keeping show and hide paired.
                if (showLoading) {
                    mView.hideLoading();
                }
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                HosBillListModel model = data == null ? null : data.toJavaObject(HosBillListModel.class);
                // The view always gets a non-null list: a missing data object, model or array
                // yields an empty one rather than a failure, so an empty reply looks like a page
                // with no stays.
                List<HosBillListModel.HosBillListModelItem> list = new ArrayList<>();
                if (model != null && model.getArray() != null) {
                    list.addAll(model.getArray());
                }
                mView.onLoadListSuccess(list);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (showLoading) {
                    mView.hideLoading();
                }
                // The error text is passed on as received.
                mView.onLoadListFailure(strMsg);
                return true;
            }
        });
    }
}
