/*
 * Runs a paged search for drug orders by mobile number. loadFirstPage or reload stores the number,
 * and loadData checks the network before the interactor is called with this presenter as its
 * listener. The answer arrives in onSuccess or onFailure. getModel turns a successful body into a
 * model, and parseModel hands it to the view only when it names a patient with both a mobile
 * number and a name.
 */
package com.health.patient.mydrugorder.v2.search;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class SimpleSearchDrugOrdersPresenter implements SearchDrugOrdersContract.SimplePresenter, NetworkRequestListener {

    private final String TAG = getClass().getSimpleName();

    private final SearchDrugOrdersContract.SimpleView view;
    private final SearchDrugOrdersContract.Interactor interactor;
    private Context context;

    /**
     * One-based page sent with each request; loadFirstPage resets it to 1 and reload leaves it as
     * it is.
     */
    private int pageIndex = 1;
    private static final int PAGE_SIZE = 20;
    private String mobile;

    public SimpleSearchDrugOrdersPresenter(SearchDrugOrdersContract.SimpleView view, Context context) {
        this.view = view;
        this.context = context;
        interactor = new SearchDrugOrdersInteractorImpl(context);
    }

    @Override
    public void loadFirstPage(boolean showProgress, String mob) {
        this.mobile = mob;
        pageIndex = 1;
        loadData(showProgress);
    }


    @Override
    public void reload(boolean showProgress, String mob) {
        this.mobile = mob;
        loadData(showProgress);
    }

    private void loadData(boolean showProgress) {
        // Without network no request is made, and the view shows its no-internet state instead.
        if (view.isNetworkAvailable()) {
            view.showContentView();
            if (showProgress) {
                view.showProgress();
            }
            sendNetworkRequest();
        } else {
            view.showNoInternetView();
        }
    }

    @Override
    public void onSuccess(String data) {
        // Skips all view updates once the view is finishing, because the response can arrive while
        // the screen is closing.
        if (view.isFinishing()) {
            Logger.d(TAG, "View is finishing!");
            return;
        }
        view.hideProgress();
        parseModel(data);
    }

    @Override
    public void onFailure(String data) {
        if (view.isFinishing()) {
            Logger.d(TAG, "View is finishing!");
            return;
        }
        view.showErrorResponseView();
        view.showErrorResponsePrompt(data);
        view.hideProgress();
    }


    private void sendNetworkRequest() {
        // A null or empty number ends the load here without calling the interactor, so neither
        // onSuccess nor onFailure follows.
        if (TextUtils.isEmpty(mobile)) {
            Logger.e(getClass().getSimpleName() + ": Mobile is empty!");
            return;
        }
        interactor.searchDrugOrders(mobile, pageIndex, PAGE_SIZE, this);
    }


    private void parseModel(String data) {
        parseModel(getModel(data));
    }

    private void parseModel(SearchDrugOrdersModel searchDrugOrdersModel) {
        // Null covers both an unparseable body and a body without a usable data object, because
        // getModel returns null for both.
        if (searchDrugOrdersModel == null) {
            view.showErrorResponseView();
            Logger.e(TAG, "Invalid data,drugOrdersModel is null!");
            return;
        }
        // 患者存在时，需手机号和姓名都不为空
        if (searchDrugOrdersModel.hasPaitent()) {
            // This local shadows the field, so the number being searched for is left unchanged.
            String mobile = searchDrugOrdersModel.getMobile();
            String patientName = searchDrugOrdersModel.getPatientName();
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(patientName)) {
                view.showErrorResponseView();
                return;
            }
            view.onSearchDrugOrdersSuccess(searchDrugOrdersModel);
        } else {
            // When no patient is found only a prompt is shown, and the view is not told of
            // success.
            view.showErrorResponsePrompt(context.getString(R.string.query_patient_failed));
        }
    }

    private SearchDrugOrdersModel getModel(String data) {
        SearchDrugOrdersModel vo = null;
        try {
            JSONObject object = JSONObject.parseObject(data);
            // A body without a data object makes dataObject null, so the next line throws and the
            // catch blocks below make the method return null.
            JSONObject dataObject = object.getJSONObject("data");
            vo = JSonUtils.parseObjectWithoutException(dataObject.toJSONString(), SearchDrugOrdersModel.class);
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }
        return vo;
    }

}
