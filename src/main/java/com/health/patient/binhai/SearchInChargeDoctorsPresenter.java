/*
 * Pages through in-charge doctors for a keyword and privilege, 20 per request, and pushes the
 * results into an attached view. A view must be attached first: a load with no view does nothing,
 * and answers that arrive after detach are dropped. Each successful answer also updates type,
 * membership and the agreement address that the getters return. The current page advances only
 * when a page arrives, so a failed request leaves it unchanged.
 */
package com.health.patient.binhai;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Pages of in-charge doctors ("data.doctor_array") for the keyword and privilege; the answer
 * also says which service the privilege opens ("type"), whether the user is a member and where
 * the service agreement is.
 */
public class SearchInChargeDoctorsPresenter {
    private static final int PAGE_SIZE = 20;

    private final Context context;
    private final EvtarioHttpRequestUtil request;
    private SearchInChargeDoctorsContract.View view;
    /**
     * Holds the last page that loaded successfully. It starts at 1, so loadNextPage asks for page
     * 2 even before any page has loaded.
     */
    private int page = 1;
    private Integer type;
    private boolean membership;
    private String serviceAgreementAddress;

    @Inject
    public SearchInChargeDoctorsPresenter(@Named("activityContext") Context context) {
        this.context = context;
        request = new EvtarioHttpRequestUtil(context);
    }

    public void attachViewToPresenter(SearchInChargeDoctorsContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    /**
     * loadFirstPage and reload both request page 1, and the answer to page 1 replaces the list
     * instead of appending to it.
     */
    public void loadFirstPage(boolean showProgress, String keyword, String privilegeId) {
        load(1, showProgress, keyword, privilegeId);
    }

    public void loadNextPage(boolean showProgress, String keyword, String privilegeId) {
        load(page + 1, showProgress, keyword, privilegeId);
    }

    public void reload(boolean showProgress, String keyword, String privilegeId) {
        load(1, showProgress, keyword, privilegeId);
    }

    private void load(final int wanted, final boolean showProgress, final String keyword, String privilegeId) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        request.getInChargeDoctors(keyword, privilegeId, wanted, PAGE_SIZE, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The view may have been detached while the request ran; in that case the answer
                // is dropped and no state changes.
                if (view == null) {
                    return;
                }
                if (showProgress) {
                    view.hideProgress();
                }
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data object leaves page, type and the other fields as they were,
                // although progress has already been hidden.
                if (data == null) {
                    return;
                }
                // type stays null if the key is absent, and getBooleanValue gives false for a
                // missing membership.
                type = data.getInteger("type");
                membership = data.getBooleanValue("membership");
                serviceAgreementAddress = data.getString("agreement_url");
                view.refreshServiceAgreementUI(!TextUtils.isEmpty(serviceAgreementAddress));
                List<InChargeDoctor> doctors = JSON.parseArray(data.getString("doctor_array"), InChargeDoctor.class);
                view.setFilterStr(keyword);
                // Page 1 either replaces the list or shows the empty view. Later pages only
                // append, and an empty later page changes nothing on screen but still becomes the
                // current page.
                if (wanted == 1) {
                    if (doctors == null || doctors.isEmpty()) {
                        view.showEmptyDataView();
                    } else {
                        view.showContentView();
                        view.setNewData(doctors);
                    }
                } else if (doctors != null && !doctors.isEmpty()) {
                    view.addData(doctors);
                }
                // page is set only here, so a failed request for page 3 leaves page at 2, and the
                // next loadNextPage asks for page 3 again.
                page = wanted;
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // Failures appear as a toast only while a view is attached, and page is not
                // changed.
                if (view != null) {
                    if (showProgress) {
                        view.hideProgress();
                    }
                    ToastUtil.getInstance(context).makeText(strMsg);
                }
                return true;
            }
        });
    }

    /** The service of the privilege: 3 telephone, 4 face consultation (null before the first page). */
    public Integer getType() {
        return type;
    }

    public boolean isMembership() {
        return membership;
    }

    public String getServiceAgreementAddress() {
        return serviceAgreementAddress;
    }
}
