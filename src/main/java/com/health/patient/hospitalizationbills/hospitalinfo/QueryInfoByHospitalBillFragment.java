/*
 * Shows a hospital bill for one hospitalization inside a patient's hospitalization-record details.
 * The hospitalization number arrives in the fragment arguments under "result". Once the activity
 * is created, the fragment builds a presenter and asks it for the bill. The presenter reports back
 * through refreshHospitalBillSuccess or refreshHospitalBillFailure. On success the parsed model is
 * handed to a child fragment, V1 or V2, chosen by HospitalBillConfigs and added into the content
 * container.
 */
package com.health.patient.hospitalizationbills.hospitalinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.hospitalizationbills.HospitalBillConfigs;
import com.health.patient.hospitalizationbills.HospitalBillFragmentV1;
import com.health.patient.hospitalizationbills.HospitalBillFragmentV2;
import com.health.patient.hospitalizationbills.QueryHospitalBillsParams;
import com.health.patient.query.bill.HospitalBillPresenterImpl;
import com.health.patient.query.bill.QueryHospitalBillContract;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Field;

/**
 * 住院单详情-住院账单
 */

public class QueryInfoByHospitalBillFragment extends BaseFragment implements QueryHospitalBillContract.View {

    private static final String TAG = "QueryInfoHospitalBillFr";
    /**
     * These are the keys under which initView stores the bill model and the query parameters in
     * the bundle handed to the chosen child fragment.
     */
    protected static final String BUNDLE_MODEL = "model";
    protected static final String BUNDLE_QUERY_PARAMS = "query_params";
    private QueryHospitalBillContract.Presenter mHospitalizationBillPresenter;
    private String mHospitalizationNumber;

    public static Fragment newInstance(Bundle bundle) {
        QueryInfoByHospitalBillFragment fragment = new QueryInfoByHospitalBillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the fragment has no arguments this stays null, and both parameter objects built
            // later then carry a null hospital number.
            mHospitalizationNumber = getArguments().getString("result");
        }
    }

    protected void initData() {
        mHospitalizationBillPresenter = new HospitalBillPresenterImpl(this, getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before openHospitalizationBill uses it, so initData has to run
        // first.
        initData();
        openHospitalizationBill();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hospitalbill, container, false);
        return rootView;
    }

    private void openHospitalizationBill() {
        QueryHospitalBillsParams params = new QueryHospitalBillsParams();
        // Parsing the constant always yields query type 3. initView sets the same type, so the
        // child fragment sees the same query that fetched the bill.
        params.setQueryType(Integer.parseInt("3"));

        params.setHospitalNumber(mHospitalizationNumber);
        // Passes the fixed values true, 0 and 20 to the presenter. The answer arrives later
        // through one of the refresh callbacks below.
        mHospitalizationBillPresenter.getHospitalBill(true, params, 0, 20);
    }

    public void initView(PatientBillListModel patientBillListModel) {
        HospitalBillConfigs configs = new HospitalBillConfigs(getContext());
        Bundle bd = new Bundle();
        bd.putSerializable(BUNDLE_MODEL, patientBillListModel);
        QueryHospitalBillsParams params = new QueryHospitalBillsParams();
        params.setQueryType(Integer.parseInt("3"));

        params.setHospitalNumber(mHospitalizationNumber);
        bd.putParcelable(BUNDLE_QUERY_PARAMS, params);
        Fragment fragment = null;
        // Version 1 is checked first, so it wins if both flags are set. If neither is set, only an
        // error is logged and no child fragment is shown.
        if (configs.isVersion1()) {
            fragment = HospitalBillFragmentV1.newInstance(bd);
        } else if (configs.isVersion2()) {
            fragment = HospitalBillFragmentV2.newInstance(bd);
        } else {
            Logger.e(TAG, "Hospital bill version is incorrectly configured");
        }
        if (fragment != null) {
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // for example when the network reply arrives late. The cost is that this transaction
            // is not kept if the state is restored.
            getChildFragmentManager().beginTransaction().add(com.health.im.R.id.content_view, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isFinishing() {
        // Always reports that the view is not finishing.
        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // The presenter is given no work in showProgress, and here the base class's loading view
        // is dismissed.
        dismissLoadingView();
    }

    @Override
    public void refreshHospitalBillSuccess(String response) {
        JSONObject jsonObject = JSONObject.parseObject(response);
        JSONObject dataJson = jsonObject.getJSONObject("data");
        // Only the "data" object is converted. If conversion fails, the model is null and nothing
        // is displayed, with no message to the user.
        PatientBillListModel patientBillListModel = JSonUtils.parseObjectWithoutException(dataJson.toJSONString(), PatientBillListModel.class);
        if (patientBillListModel != null) {
            initView(patientBillListModel);
        }
    }

    @Override
    public void refreshHospitalBillFailure(String reason) {
        // The presenter's failure reason is shown to the user as-is in a toast.
        ToastUtil.getInstance(getActivity()).makeText(reason);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            // Reflection clears Fragment's private child-manager field after the view is
            // destroyed. If the field is missing or cannot be written, the exception is rethrown
            // unchecked and crashes the app.
            final Field childFragmentManagerField = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManagerField.setAccessible(true);
            childFragmentManagerField.set(this, null);
        } catch (final NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (final IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
