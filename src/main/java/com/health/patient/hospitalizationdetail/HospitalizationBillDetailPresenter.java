/*
 * Requests the detail of one bill item and turns the reply's "array" into a list of text lines for
 * the view. Progress is shown when the request starts and hidden on either outcome. Success always
 * delivers a list, and failure delivers the message.
 */
package com.health.patient.hospitalizationdetail;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail lines ("key:value") of one item of an inpatient's bill.
 */
public class HospitalizationBillDetailPresenter {

    public interface View {
        void showProgress();

        void hideProgress();

        void showDetail(List<String> lines);

        void showError(String error);
    }

    private final View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public HospitalizationBillDetailPresenter(Context context, View view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    /**
     * billId may be null; it is passed to the request unchanged.
     */
    public void getDetail(String billId) {
        mView.showProgress();
        mRequest.getHospitalBillItemDetail(billId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                JSONArray array = data == null ? null : data.getJSONArray("array");
                // The list is always non-null: when data or "array" is missing the view gets an
                // empty list, which clears its rows.
                List<String> lines = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        // Each element is taken as text, in the order of the reply.
                        lines.add(array.getString(i));
                    }
                }
                mView.showDetail(lines);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // The message is passed on as received.
                mView.showError(strMsg);
                return true;
            }
        });
    }
}
