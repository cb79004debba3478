/*
 * Hosts the hospitalization bill screen: start() packs the query parameters and bill list model
 * into the launch intent, and onCreate sets the layout and a title with a back action. It then
 * picks one fragment version from HospitalBillConfigs and hands it the intent extras unchanged.
 * The fragment is placed in the content_view container only while that container is still empty.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class HospitalBillActivity extends PatientBaseActivity {
    private final static String TAG = HospitalBillActivity.class.getSimpleName();
    protected static final String BUNDLE_MODEL = "model";
    protected static final String BUNDLE_QUERY_PARAMS = "query_params";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_bill);

        initTitle();
        initView();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.hospitalization_bill_title, backClickListener);
    }


    private void initView() {
        final HospitalBillConfigs hospitalBillConfigs = new HospitalBillConfigs(this);

        Fragment hospitalBillFragment = null;
        // Version 1 is checked first, so if both flags are on, the V1 fragment wins; with neither
        // set, nothing is shown and only an error is logged.
        if (hospitalBillConfigs.isVersion1()) {
            hospitalBillFragment = HospitalBillFragmentV1.newInstance(getIntent().getExtras());
        } else if (hospitalBillConfigs.isVersion2()) {
            hospitalBillFragment = HospitalBillFragmentV2.newInstance(getIntent().getExtras());
        } else {
            Logger.e(TAG, "Hospital bill version is incorrectly configured");
        }

        if (hospitalBillFragment != null
                && getSupportFragmentManager().findFragmentById(com.health.im.R.id.content_view) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(com.health.im.R.id.content_view, hospitalBillFragment)
                    .commit();
        }
    }

    public static void start(Context context, QueryHospitalBillsParams params, PatientBillListModel billListModel) {
        final Intent intent = new Intent(context, HospitalBillActivity.class);
        // With null params no extras are attached at all, so billListModel is dropped as well and
        // the fragment receives null arguments.
        if (params == null) {
            Logger.d(TAG, "QueryHospitalBillsParams is null");
        } else {
            final Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_MODEL, billListModel);
            bundle.putParcelable(BUNDLE_QUERY_PARAMS, params);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
