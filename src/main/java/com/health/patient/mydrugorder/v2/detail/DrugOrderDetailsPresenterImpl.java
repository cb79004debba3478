/*
 * Loads one drug order's details and turns the answer into view updates. It fills in the pharmacy
 * number, a list of rows and the pay bar. buildRows walks the answer's basic_info, drugs,
 * cost_info and total_info sections in that fixed order. It puts a dividing line before every
 * section after the first that has content, and always ends with a spacer row. The pay bar is
 * shown only when show_payment is 1 and orderInfo parses to an order.
 */
package com.health.patient.mydrugorder.v2.detail;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.KeyValue;
import com.evtario.patientbase.bean.Order;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A drug order in detail: its basic info, its drugs, its costs and the total, separated by lines;
 * an unpaid order (show_payment 1) gets the pay bar.
 */
public class DrugOrderDetailsPresenterImpl implements DrugOrderDetailsContract.Presenter {

    private final DrugOrderDetailsContract.View mView;
    /**
     * Kept only to read the display density when sizing the bottom spacer.
     */
    private final Context mContext;
    private final EvtarioHttpRequestUtil mRequest;

    public DrugOrderDetailsPresenterImpl(DrugOrderDetailsContract.View view, Context context) {
        mView = view;
        mContext = context;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDrugOrderDetails(boolean showProgress, String drugOrderId) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getDrugOrderDetails(drugOrderId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing or empty data object shows the empty view and returns before the
                // content, rows or pay bar are touched.
                if (data == null || data.isEmpty()) {
                    mView.showEmptyDataView();
                    return;
                }
                // Content is shown before the number, rows and pay bar are filled in.
                mView.showContentView();
                mView.refreshMobileUI(data.getString("mobile"));
                mView.refreshDrugOrderDetailsUI(buildRows(data));
                Order order = data.getObject("orderInfo", Order.class);
                // Both conditions are needed; show_payment 1 without an orderInfo hides the bar,
                // because paying needs the order.
                boolean canPay = data.getIntValue("show_payment") == 1 && order != null;
                // The order is passed even when the bar is hidden, and may be null.
                mView.refreshPaymentUI(canPay ? View.VISIBLE : View.GONE, order);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // On failure the view gets both the full error view and a prompt with the server's
                // message.
                mView.hideProgress();
                mView.showErrorResponseView();
                mView.showErrorResponsePrompt(strMsg);
                return true;
            }
        });
    }

    /**
     * Example: 2 basic_info entries, 3 drugs, no cost_info and a total give 2 basic rows, a line,
     * 3 drug rows, a line, the total and the spacer, 9 rows in all.
     */
    private List<DrugOrderDetailsAdapterData> buildRows(JSONObject data) {
        List<DrugOrderDetailsAdapterData> rows = new ArrayList<>();
        // Basic info comes first and gets no dividing line above it; a null or empty array adds no
        // rows.
        addKeyValues(rows, data.getJSONArray("basic_info"), DrugOrderDetailsAdapterData.TYPE_BASIC_INFO);
        JSONArray drugs = data.getJSONArray("drugs");
        // The drug section, line included, is skipped when the array is null or empty, so no
        // dividing line is left without rows under it.
        if (drugs != null && !drugs.isEmpty()) {
            rows.add(new DrugOrderDetailsAdapterData(DrugOrderDetailsAdapterData.TYPE_DIVIDING_LINE));
            for (SimpleDrugInfo drug : drugs.toJavaList(SimpleDrugInfo.class)) {
                rows.add(new DrugOrderDetailsAdapterData(DrugOrderDetailsAdapterData.TYPE_DRUG_INFO).setDrugInfo(drug));
            }
        }
        JSONArray costs = data.getJSONArray("cost_info");
        if (costs != null && !costs.isEmpty()) {
            rows.add(new DrugOrderDetailsAdapterData(DrugOrderDetailsAdapterData.TYPE_DIVIDING_LINE));
            addKeyValues(rows, costs, DrugOrderDetailsAdapterData.TYPE_COST_INFO);
        }
        // A missing total_info leaves out both the line and the total row.
        KeyValue total = data.getObject("total_info", KeyValue.class);
        if (total != null) {
            rows.add(new DrugOrderDetailsAdapterData(DrugOrderDetailsAdapterData.TYPE_DIVIDING_LINE));
            rows.add(new DrugOrderDetailsAdapterData(DrugOrderDetailsAdapterData.TYPE_TOTAL_INFO).setKeyValuePair(total));
        }
        // Converts 60 dp to pixels; at density 2.0 this is 120, and the cast truncates, so at 1.33
        // the 79.8 becomes 79.
        int bottomSpace = (int) (60 * mContext.getResources().getDisplayMetrics().density);
        // Always the last row, even when every section is missing, so the list can scroll its last
        // rows clear of the bottom.
        rows.add(new DrugOrderDetailsAdapterData(DrugOrderDetailsAdapterData.TYPE_PLACE_HOLDER)
                .setPlaceHolderItemHeight(bottomSpace));
        return rows;
    }

    private static void addKeyValues(List<DrugOrderDetailsAdapterData> rows, JSONArray array, int type) {
        // A missing section adds nothing instead of failing.
        if (array == null) {
            return;
        }
        for (KeyValue keyValue : array.toJavaList(KeyValue.class)) {
            rows.add(new DrugOrderDetailsAdapterData(type).setKeyValuePair(keyValue));
        }
    }
}
