/*
 * Prescription detail screen. start puts the id under KEY_ID and opens the screen; onCreate sets
 * the title and calls load. load shows a loading view, requests the prescription by id, parses the
 * data object into PrescriptionInfo on success and hands it to show. show rebuilds the drug rows
 * and fills in the total and the notes. Any failure dismisses the loading view and only shows a
 * toast, so the screen stays open without details.
 */
package com.net_hospital.prescription.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.galberex.center.R;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.app.BaseActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * An outpatient electronic prescription: its drugs (name, unit, number, price), the total and
 * the doctor's notes, loaded from the server by the prescription's id.
 */
public class PrescriptionDetailV2Activity extends BaseActivity {

    /**
     * The class name prefix keeps this key apart from extras named by other classes.
     */
    private static final String KEY_ID = PrescriptionDetailV2Activity.class.getName() + "_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_detail_modules);
        decodeSystemTitle(R.string.prescription_detail_title_modules, backClickListener);
        // With no id extra, null is passed to the request unchanged.
        load(getIntent().getStringExtra(KEY_ID));
    }

    private void load(String id) {
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getPrescriptionDetail(id, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The loading view is dismissed before parsing, so it also goes away when parsing
                // fails.
                dismissLoadingView();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                PrescriptionInfo info = null;
                // A data object that cannot be converted to PrescriptionInfo is treated like
                // missing data and ends in the same toast.
                try {
                    info = data == null ? null : JSON.toJavaObject(data, PrescriptionInfo.class);
                } catch (RuntimeException e) {
                    info = null;
                }
                if (info == null) {
                    ToastUtil.getInstance(PrescriptionDetailV2Activity.this).makeText(R.string.prescription_detail_invalid_modules);
                } else {
                    show(info);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                dismissLoadingView();
                // The server's message is shown as the error text unchanged.
                ToastUtil.getInstance(PrescriptionDetailV2Activity.this).makeText(strMsg);
                return true;
            }
        });
    }

    private void show(PrescriptionInfo info) {
        LinearLayout drugs = (LinearLayout) findViewById(R.id.prescription_drugs_modules);
        // Clears earlier rows, so a second call to show does not append duplicates.
        drugs.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        // A prescription without a medicine list shows no rows but still shows the total and the
        // notes.
        if (info.getMedicine() != null) {
            for (DrugInfo drug : info.getMedicine()) {
                // Inflated with drugs as parent only for layout params; addView below attaches it.
                View row = inflater.inflate(R.layout.prescription_drug_item_modules, drugs, false);
                ((TextView) row.findViewById(R.id.prescription_drug_name_modules)).setText(drug.getName());
                ((TextView) row.findViewById(R.id.prescription_drug_spec_modules)).setText(drug.getUnit());
                ((TextView) row.findViewById(R.id.prescription_drug_count_modules)).setText(
                        getString(R.string.prescription_drug_count_modules, nonNull(drug.getNumber())));
                ((TextView) row.findViewById(R.id.prescription_drug_price_modules)).setText(
                        getString(R.string.prescription_money_modules, nonNull(drug.getPrice())));
                drugs.addView(row);
            }
        }
        ((TextView) findViewById(R.id.prescription_total_modules)).setText(
                getString(R.string.prescription_total_modules, nonNull(info.getTotalMoney())));
        TextView tips = (TextView) findViewById(R.id.prescription_tips_modules);
        // An empty or missing note hides the tips view.
        tips.setVisibility(TextUtils.isEmpty(info.getTips()) ? View.GONE : View.VISIBLE);
        tips.setText(info.getTips());
    }

    /**
     * Keeps format arguments non-null, so a missing price or number prints as empty text rather
     * than the word null.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Sets the id extra under KEY_ID, which onCreate reads.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, PrescriptionDetailV2Activity.class);
        intent.putExtra(KEY_ID, id);
        activity.startActivity(intent);
    }
}
