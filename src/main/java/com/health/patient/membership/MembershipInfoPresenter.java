/*
 * Fetches a card's membership for an attached view and reports it back. The caller attaches and
 * detaches the view. A request is skipped when no view is attached. Each callback checks again and
 * drops the answer if the view was detached meanwhile. Progress appears only when the caller asks
 * for it, while onRefreshComplete follows success and failure alike.
 */
package com.health.patient.membership;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The membership of a visiting card (the default card when none is given).
 */
public class MembershipInfoPresenter {

    private final EvtarioHttpRequestUtil request;
    private MembershipInfoContract.View view;

    @Inject
    public MembershipInfoPresenter(@Named("activityContext") Context context) {
        request = new EvtarioHttpRequestUtil(context);
    }

    public void attachViewToPresenter(MembershipInfoContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    /**
     * The same showProgress flag controls both the show here and the hide in the callbacks, so the
     * two always pair up.
     */
    public void getMembershipInfo(final boolean showProgress, String cardId) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        request.getMembershipInfo(cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                if (showProgress) {
                    view.hideProgress();
                }
                // onRefreshComplete is called before the model is delivered on success, and before
                // the error message on failure.
                view.onRefreshComplete();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // The card sits under data.membership. A missing data object and a missing
                // membership object both reach the view as null.
                JSONObject info = data == null ? null : data.getJSONObject("membership");
                view.refreshMembershipInfo(info == null ? null : info.toJavaObject(MembershipInfoModel.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view == null) {
                    return true;
                }
                if (showProgress) {
                    view.hideProgress();
                }
                view.onRefreshComplete();
                view.setHttpException(strMsg);
                return true;
            }
        });
    }
}
