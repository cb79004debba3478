/*
 * Fetches a card's rights for the rights view, showing progress while the request runs and hiding
 * it on both outcomes before reporting. A data object is mapped to MembershipRightsModel and
 * delivered. A missing one becomes a failure with a fixed message, and a request failure passes
 * the listener's message on.
 */
package com.health.patient.membership.rights;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class MembershipRightsPresenterImpl implements MembershipRightsContract.Presenter {

    private final MembershipRightsContract.View view;
    private final EvtarioHttpRequestUtil request;

    public MembershipRightsPresenterImpl(Context context, MembershipRightsContract.View view) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMembershipRights(String cardId) {
        view.showProgress();
        // cardId may be null when the activity was opened without one; it is passed on unchanged.
        request.getMembershipRights(cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                if (data == null) {
                    view.onGetMembershipRightsFailure("数据异常");
                } else {
                    view.onGetMembershipRightsSuccess(data.toJavaObject(MembershipRightsModel.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.onGetMembershipRightsFailure(strMsg);
                return true;
            }
        });
    }
}
