/*
 * Drives identity verification. It shows progress and asks VerifyIdentityInteractorImpl to check
 * the name, passing itself as the listener. When a reply arrives, it hides progress and turns the
 * response into a VerifyIdentity, or into an error message for the view. Both listener paths hide
 * progress before reporting.
 */
package com.health.patient.verifyidentity.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.verifyidentity.VerifyIdentityContract;
import com.health.patient.verifyidentity.m.VerifyIdentity;
import com.health.patient.verifyidentity.m.VerifyIdentityInteractorImpl;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.galberex.center.R;

public class VerifyIdentityPresenterImpl implements VerifyIdentityContract.VerifyIdentityPresenter,
        VerifyIdentityContract.OnVerifyIdentityListener {
    private final VerifyIdentityContract.VerifyIdentityView view;
    private final VerifyIdentityContract.VerifyIdentityInteractor interactor;
    private final Context context;

    public VerifyIdentityPresenterImpl(VerifyIdentityContract.VerifyIdentityView view, Context context) {
        this.view = view;
        this.context = context;
        this.interactor = new VerifyIdentityInteractorImpl(context);
    }

    @Override
    public void verifyIdentity(String name) {
        view.showProgress();
        interactor.verifyIdentity(name, this);
    }

    @Override
    public void onVerifyIdentitySuccess(String result) {
        view.hideProgress();
        // parseDataObject extracts the data object from the response. If either this step or the
        // parse below yields null, the view gets the verify_identity_failed string instead, so
        // getVerifyIdentitySuccess never receives null.
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        VerifyIdentity verifyIdentity = data == null ? null
                : JSonUtils.parseObjectWithoutException(data.toJSONString(), VerifyIdentity.class);
        if (verifyIdentity == null) {
            view.getVerifyIdentityFailure(context.getString(R.string.verify_identity_failed));
        } else {
            view.getVerifyIdentitySuccess(verifyIdentity);
        }
    }

    @Override
    public void onVerifyIdentityFailure(String error) {
        view.hideProgress();
        view.getVerifyIdentityFailure(error);
    }
}
