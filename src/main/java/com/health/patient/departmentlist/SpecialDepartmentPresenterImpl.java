/*
 * Loads the hospital's special-department list and has the view build one card per entry, in
 * response order. Without a network, the no-internet page shows and nothing is requested. A
 * missing or empty list shows the empty page; otherwise the old cards are cleared and rebuilt.
 * Clicks go straight to the view's navigation, with a department passing its id as text and its
 * name.
 */
package com.health.patient.departmentlist;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.SpecialDepartmentInfo;
import com.health.patient.util.PatientHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;

/**
 * Each entry of "data.list" has a "type": "search" (the search card) or "grid" (a titled group
 * of departments).
 */
public class SpecialDepartmentPresenterImpl implements SpecialDepartmentContract.SpecialDepartmentPresenter {

    private final SpecialDepartmentContract.SpecialDepartmentView mView;
    private final Context mContext;
    private final EvtarioHttpRequestUtil mRequest;

    public SpecialDepartmentPresenterImpl(SpecialDepartmentContract.SpecialDepartmentView view, Context context) {
        mView = view;
        mContext = context;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getSpecialDepartmentList() {
        if (!Utils.isNetworkAvailable(mContext)) {
            mView.showNoInternetView();
            return;
        }
        mView.showProgress();
        mRequest.getSpecialDepartments(PatientHelper.getHospitalGuid(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A response without a data object counts as an empty list.
                JSONArray list = data == null ? null : data.getJSONArray("list");
                if (list == null || list.isEmpty()) {
                    mView.printNullOrEmptyDataLog("list");
                    mView.showEmptyDataView();
                    return;
                }
                mView.hidePageNullOrErrorView();
                // Clearing happens only after a non-empty list arrives; the empty and error paths
                // do not clear the old cards.
                mView.clearAll();
                for (int i = 0; i < list.size(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    // For example, entries search, grid with three departments, grid with an empty
                    // info_list, and "banner" give a search card, one grid card, an "info_list"
                    // log and an unknown-type log for "banner"; a missing type is logged as null.
                    String type = item.getString("type");
                    if ("search".equals(type)) {
                        mView.buildSearchCard();
                    } else if ("grid".equals(type)) {
                        SpecialDepartmentInfo info = item.toJavaObject(SpecialDepartmentInfo.class);
                        if (info.getInfo_list() == null || info.getInfo_list().isEmpty()) {
                            mView.printNullOrEmptyDataLog("info_list");
                        } else {
                            mView.buildTitleAndGridCard(info);
                        }
                    } else {
                        mView.printUnknownTypeError(type);
                    }
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // Any failure shows the error page, not the server's message.
                mView.hideProgress();
                mView.showErrorResponseView();
                return true;
            }
        });
    }

    @Override
    public void handleSearchViewClickedEvent() {
        mView.gotoSearchDepartmentActivity();
    }

    @Override
    public void handleDepartmentClickedEvent(DepartmentInfo data) {
        if (data == null) {
            mView.printNullOrEmptyDataLog("department");
        } else {
            // The id goes through String.valueOf, so a number such as 12 is sent as "12".
            mView.gotoDepartmentDetailActivity(String.valueOf(data.getId()), data.getName());
        }
    }
}
