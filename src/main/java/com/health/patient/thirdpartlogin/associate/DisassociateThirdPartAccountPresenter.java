/*
 * Coordinates one disassociate request between a view and the data source: attach, then
 * disassociateThirdPartAccount, then one of the listener callbacks. Detach may happen at any time.
 * Each callback checks the view first, so a reply after detach changes nothing on screen.
 */
package com.health.patient.thirdpartlogin.associate;

import android.content.Context;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;

import javax.inject.Inject;
import javax.inject.Named;

public class DisassociateThirdPartAccountPresenter implements OnUpdateThirdPartAssociateListener {
    private final DisassociateThirdPartAccountDataSource dataSource;
    private final Context context;
    private DisassociateThirdPartAccountContract.View view;
    /**
     * Receives failure messages; set and cleared together with the view.
     */
    private AssociateManager.Callback callback;

    @Inject
    public DisassociateThirdPartAccountPresenter(ThirdPartLoginApi thirdPartLoginApi, @Named("activityContext") Context context) {
        this.dataSource = new DisassociateThirdPartAccountDataSource(thirdPartLoginApi);
        this.context = context;
    }

    public void attachViewToPresenter(DisassociateThirdPartAccountContract.View view, AssociateManager.Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void detachViewFromPresenter() {
        view = null;
        callback = null;
    }

    public void disassociateThirdPartAccount(String channelType) {
        // With no view attached the request is not sent at all.
        if (view != null) {
            view.showProgress();
            dataSource.update(channelType, this);
        }
    }

    @Override
    public void onUpdateThirdPartAssociateSuccess(UpdateThirdPartAssociateResult result) {
        if (view != null) {
            view.hideProgress();
            // Progress is hidden before the result is handed to the view.
            view.onDisassociateThirdPartAccountFinish(result);
        }
    }

    @Override
    public void onUpdateThirdPartAssociateFailure(String error) {
        if (view != null) {
            view.hideProgress();
            // The failure goes to the manager callback, since the view contract has no error
            // method.
            callback.showError(error);
        }
    }
}
