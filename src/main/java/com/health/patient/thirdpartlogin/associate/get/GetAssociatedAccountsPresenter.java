/*
 * Fetches the list of bound channels for the attached view, parses the data object into an
 * AssociatedAccountsModel and hands it over. Failures are routed to the manager callback as a
 * message. The view and callback are set by attach and cleared by detach, and the request start
 * and both callbacks check the view first.
 */
package com.health.patient.thirdpartlogin.associate.get;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;
import com.health.patient.thirdpartlogin.associate.AssociateManager;
import com.health.patient.thirdpartlogin.associate.AssociatedAccountsModel;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.alibaba.fastjson.JSONObject;
import com.seldafen.http.HttpRequestListener;

import javax.inject.Inject;

/**
 * 查询当前账号已关联的第三方渠道
 */
public class GetAssociatedAccountsPresenter {
    private final ThirdPartLoginApi thirdPartLoginApi;
    private GetAssociatedAccountsContract.View view;
    private AssociateManager.Callback callback;

    @Inject
    public GetAssociatedAccountsPresenter(ThirdPartLoginApi thirdPartLoginApi) {
        this.thirdPartLoginApi = thirdPartLoginApi;
    }

    public void attachViewToPresenter(GetAssociatedAccountsContract.View view, AssociateManager.Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void detachViewFromPresenter() {
        view = null;
        callback = null;
    }

    /**
     * Passing false lets a quiet refresh skip showing progress; hideProgress is still called on
     * both outcomes.
     */
    public void getAssociatedAccounts(boolean showProgress) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        thirdPartLoginApi.getAssociatedAccounts(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The view may have been detached while the request was in flight.
                if (view == null) {
                    return;
                }
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                AssociatedAccountsModel model = data == null ? null
                        : JSonUtils.parseObjectWithoutException(data.toJSONString(), AssociatedAccountsModel.class);
                // A missing data object or one that fails to parse yields an empty model, so the
                // view always gets a non-null model whose channels all read as not bound.
                view.onGetAssociatedAccountsFinish(model == null ? new AssociatedAccountsModel() : model);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view == null) {
                    // Returns false when no view is attached, instead of the true returned after
                    // the error is shown.
                    return false;
                }
                view.hideProgress();
                callback.showError(strMsg);
                return true;
            }
        });
    }
}
