/*
 * Renders each drug order as one list row: the drug summaries joined one per line, the price label
 * and amount, the time, the status text, and a payment area whose visibility the order decides.
 * The adapter starts with an empty list and is filled later through the base adapter's data
 * methods. Taps on the payment view go to whatever item-child click listener the owner registers.
 */
package com.health.patient.mydrugorder.v2.common;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.patient.mydrugorder.v2.DrugOrderData;
import com.health.patient.mydrugorder.v2.DrugSummary;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DrugOrdersAdapter extends BaseQuickAdapter<DrugOrderData, BaseViewHolder> {

    public DrugOrdersAdapter() {
        super(R.layout.fragment_drug_order_list_item_view, new ArrayList<DrugOrderData>());
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugOrderData drugOrderData) {
        // A null item only logs, so the recycled row keeps the texts it showed before.
        if (drugOrderData == null) {
            Logger.e("drugOrderData is null");
            return;
        }

        helper.setText(R.id.drug_info, getDrugInfo(drugOrderData.getDrugList()))
                .setText(R.id.price_key, drugOrderData.getPriceText())
                .setText(R.id.price_value, drugOrderData.getPrice())
                .setText(R.id.time_info, drugOrderData.getTime())
                .setText(R.id.status_info, drugOrderData.getStatusText())
                .setVisible(com.health.im.R.id.payment_layout, drugOrderData.showPaymentView())
                .addOnClickListener(R.id.payment_view);
    }

    /**
     * Puts a newline only between entries, never at the end, so summaries "A" and "B" give "A\nB";
     * an empty list gives an empty string.
     */
    private String getDrugInfo(List<DrugSummary> drugInfoList) {
        String drugInfo = "";
        if (!drugInfoList.isEmpty()) {
            StringBuilder drugInfoBuilder = new StringBuilder();
            for (DrugSummary item : drugInfoList) {
                if (drugInfoBuilder.length() > 0) {
                    drugInfoBuilder.append("\n");
                }
                drugInfoBuilder.append(item.getDrugInfo());
            }

            drugInfo = drugInfoBuilder.toString();
        }

        return drugInfo;
    }
}
