/*
 * Shows one list of drug orders, with its order type taken from the fragment arguments, and offers
 * a pay-for-others entry that opens the order search screen. newInstance stores the type, onCreate
 * reads it back, and initData passes it to a new presenter. Page loading and the rest of the list
 * behaviour come from the base fragment, through syncData and getPresenter. The presenter reports
 * through refreshPayForOthersUI whether the bottom button bar is shown.
 */
package com.health.patient.mydrugorder.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.health.patient.mydrugorder.v2.common.DrugOrdersBaseContract;
import com.health.patient.mydrugorder.v2.common.DrugOrdersBaseFragment;
import com.health.patient.mydrugorder.v2.search.SearchDrugOrdersActivity;
import com.galberex.center.R;

/**
 * Drug orders fragment.
 */

public class DrugOrdersFragment extends DrugOrdersBaseFragment implements DrugOrdersContract.View,
        View.OnClickListener {

    /**
     * newInstance writes this Bundle key and onCreate reads it, so the two must use the same key.
     */
    private static final String PARAM_ORDER_TYPE = "type";

    /**
     * This tag marks the pay-for-others view in initView, and onClick matches it to decide what a
     * click does.
     */
    private final int VIEW_TAG_PAY_ORDERS_FOR_OTHERS = 1;

    @BindView(R.id.bottom_btn_layout)
    LinearLayout bottomBtnLayout;

    @BindView(R.id.pay_orders_for_others_view)
    TextView payForOthersView;

    private DrugOrdersContract.Presenter presenter;
    private int type;

    public DrugOrdersFragment() {
        super();
    }

    public static DrugOrdersFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(PARAM_ORDER_TYPE, type);
        DrugOrdersFragment fragment = new DrugOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is built without arguments, for example through the public
        // constructor, type keeps its default of 0.
        if(null != getArguments()){
            type = getArguments().getInt(PARAM_ORDER_TYPE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_drug_order_list;
    }

    @Override
    protected void initView() {
        super.initView();

        payForOthersView.setTag(VIEW_TAG_PAY_ORDERS_FOR_OTHERS);
        payForOthersView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A new presenter is built each time this runs, using the type read in onCreate.
        presenter = new DrugOrdersPresenterImpl(this, getContext(), type);
    }

    @Override
    protected void syncData() {
        loadFirstPage(true);
    }

    @Override
    protected DrugOrdersBaseContract.BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View view) {
        Object obj = view.getTag();

        // Views whose tag is not an Integer are ignored. Integer tags other than 1 fall into the
        // default case and do nothing.
        if(obj instanceof Integer){
            switch ((Integer) obj){
                case VIEW_TAG_PAY_ORDERS_FOR_OTHERS:
                    //click on pay orders for others text view.
                    gotoSearchDrugOrdersActivity();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Start SearchDrugOrdersActivity.
     */
    private void gotoSearchDrugOrdersActivity(){
        Intent i = new Intent();
        // Setting the package keeps the intent inside this app, and setClass names
        // SearchDrugOrdersActivity as the explicit target.
        i.setPackage(getContext().getPackageName());
        i.setClass(getContext(), SearchDrugOrdersActivity.class);
        getContext().startActivity(i);
    }

    @Override
    public void refreshPayForOthersUI(boolean isOnClick) {
        // true shows the bottom bar. false uses GONE, so the bar also gives up its space in the
        // layout.
        if(isOnClick)
            bottomBtnLayout.setVisibility(View.VISIBLE);
        else
            bottomBtnLayout.setVisibility(View.GONE);
    }
}
