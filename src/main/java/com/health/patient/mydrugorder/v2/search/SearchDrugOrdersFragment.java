/*
 * Lists the drug orders found by a search, taken from the SearchDrugOrdersModel passed in the
 * fragment's arguments, on top of the shared drug order list base fragment. newInstance stores the
 * model and onCreate reads it back. initData builds the presenter with the model's phone number,
 * and syncData hands the model to the presenter to parse.
 */
package com.health.patient.mydrugorder.v2.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.health.patient.mydrugorder.v2.common.DrugOrdersBaseContract;
import com.health.patient.mydrugorder.v2.common.DrugOrdersBaseFragment;
import com.evtario.patientbase.event.PaymentSuccessfulEvent;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

public class SearchDrugOrdersFragment extends DrugOrdersBaseFragment implements SearchDrugOrdersContract.View {

    private static final String PARAM_DATA = "data";

    private SearchDrugOrdersModel searchDrugOrdersModel;
    private SearchDrugOrdersContract.Presenter presenter;

    public static SearchDrugOrdersFragment newInstance(SearchDrugOrdersModel searchDrugOrdersModel) {
        Bundle bundle = new Bundle();
        // The model is stored as a Parcelable, so it comes back with the fragment's arguments
        // after recreation.
        bundle.putParcelable(PARAM_DATA, searchDrugOrdersModel);
        SearchDrugOrdersFragment drugOrdersFragment = new SearchDrugOrdersFragment();
        drugOrdersFragment.setArguments(bundle);
        return drugOrdersFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchDrugOrdersModel = getArguments().getParcelable(PARAM_DATA);
        }
    }

    @Override
    protected void registerEventBus() {
        // Priority 100 makes this subscriber receive events before lower-priority ones, which
        // onEvent relies on when it cancels delivery to them.
        EventBus.getDefault().register(this, 100);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_drug_order_list;
    }

    @Override
    protected void initData() {
        // Falls back to an empty number when no model arrived or its number is empty, so the
        // presenter never receives null.
        String mobile = "";
        if (searchDrugOrdersModel != null && !TextUtils.isEmpty(searchDrugOrdersModel.getMobile())) {
            mobile = searchDrugOrdersModel.getMobile();
        }
        presenter = new SearchDrugOrdersPresenterImpl(this, getContext(), mobile);
    }

    @Override
    protected void syncData() {
        // searchDrugOrdersModel stays null when the arguments were missing.
        presenter.parseModel(searchDrugOrdersModel);
    }

    @Override
    protected DrugOrdersBaseContract.BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onEvent(PaymentSuccessfulEvent event) {
        if (event.isDrugOrderV2Event()) {
            Logger.i(TAG, "receive PaymentSuccessfulEvent and cancel delivery");
            refreshUI();
            // 已在此处理, 不再分发给优先级更低的订阅者
            EventBus.getDefault().cancelEventDelivery(event);
        }
    }
}
