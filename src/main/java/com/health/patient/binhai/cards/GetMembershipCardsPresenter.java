/*
 * Fetches the membership cards for one doctor and reports them to an attached view. Callers attach
 * a view, call getMembershipCards, and detach when the screen goes away. The reply arrives later,
 * so both reply paths check the view again, since it may be gone or finishing by then. With no
 * network, the request is skipped and an error prompt is shown instead.
 */
package com.health.patient.binhai.cards;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import javax.inject.Inject;
import javax.inject.Named;

public class GetMembershipCardsPresenter {
    private final Context context;
    private final EvtarioHttpRequestUtil request;
    private GetMembershipCardsContract.View view;

    @Inject
    public GetMembershipCardsPresenter(@Named("activityContext") Context context) {
        this.context = context;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    public void attachViewToPresenter(GetMembershipCardsContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    /**
     * Returns silently when there is no view or it is finishing. When showProgress is false, both
     * reply paths also skip hideProgress, so show and hide stay paired.
     */
    public void getMembershipCards(final boolean showProgress, final String doctorGuid) {
        if (view == null || view.isFinishing()) {
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.showErrorResponsePrompt(context.getString(R.string.network_error_doctors));
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        request.getBHMembershipCards(doctorGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                if (view == null || view.isFinishing()) {
                    return;
                }
                if (showProgress) {
                    view.hideProgress();
                }
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // An answer without a data object still yields an empty model rather than null, so
                // the view always receives a model on success.
                BHMembershipCardsModel model = data == null ? new BHMembershipCardsModel()
                        : JSON.toJavaObject(data, BHMembershipCardsModel.class);
                // Falls back to the requested id. For example, a reply with cards but no
                // doctorGuid is tagged with the doctorGuid that was passed in.
                if (model.getDoctorGuid() == null) {
                    model.setDoctorGuid(doctorGuid);
                }
                view.onGetMembershipCardsFinish(model);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view != null && !view.isFinishing()) {
                    if (showProgress) {
                        view.hideProgress();
                    }
                    view.showErrorResponsePrompt(strMsg);
                }
                // Returns true whether or not a view was still there to show the message.
                return true;
            }
        });
    }
}
