/*
 * Shows the patient name and mobile from a search result and hosts a SearchDrugOrdersFragment that
 * lists that result's drug orders. start packs the model into the intent. Once the layout is set,
 * onContentChanged sets the title, and initData unpacks the model, fills both text views and adds
 * the fragment.
 */
package com.health.patient.mydrugorder.v2.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class SearchDrugOrdersResultActivity extends PatientBaseActivity {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * start writes the model under this key and initData reads it back.
     */
    private static final String INTENT_PARAM_DATA = "data";

    @BindView(R.id.name) TextView nameTextView;
    @BindView(R.id.mobile) TextView mobileTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_drug_orders_result);
    }

    @Override
    public void onContentChanged() {
        // Runs after setContentView, so the layout, including drug_orders_view, is in place when
        // initData uses it.
        super.onContentChanged();
        initView();
        initData();
    }

    // 初始化页面
    private void initView() {
        initTitle();
    }

    //初始化TitleBar
    private void initTitle() {
        decodeSystemTitle(R.string.title_my_drug_order_list, backClickListener);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras or a model, the screen keeps its title but shows no name, number or order
        // list.
        if (bundle == null) {
            Logger.e(TAG + ": bundle is null!");
            return;
        }

        SearchDrugOrdersModel searchDrugOrdersModel = bundle.getParcelable(INTENT_PARAM_DATA);
        if (searchDrugOrdersModel == null) {
            Logger.e(TAG + ": SearchDrugOrdersModel is null!");
            return;
        }

        nameTextView.setText(searchDrugOrdersModel.getPatientName());
        mobileTextView.setText(searchDrugOrdersModel.getMobile());

        if (getSupportFragmentManager().findFragmentById(R.id.drug_orders_view) == null) {
            SearchDrugOrdersFragment fragment = SearchDrugOrdersFragment.newInstance(searchDrugOrdersModel);
            // The fragment is added only when drug_orders_view holds none, so a restored copy is
            // kept as the single instance.
            getSupportFragmentManager().beginTransaction().add(R.id.drug_orders_view, fragment).commit();
        }
    }

    public static void start(Context context, SearchDrugOrdersModel searchDrugOrdersModel) {
        Intent intent = new Intent(context, SearchDrugOrdersResultActivity.class);
        // The capacity of 1 only sizes the bundle for its single entry.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable(INTENT_PARAM_DATA, searchDrugOrdersModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
