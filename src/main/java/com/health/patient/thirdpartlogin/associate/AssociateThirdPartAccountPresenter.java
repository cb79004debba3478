/*
 * Coordinates one associate request between a view and the data source: attach first, then
 * associateThirdPartAccount, then the data source calls back into this listener. Detach may happen
 * at any time. Both callbacks check the view first, so a response that arrives after detach is
 * dropped without touching the UI.
 */
package com.health.patient.thirdpartlogin.associate;

import android.content.Context;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;

import javax.inject.Inject;
import javax.inject.Named;

public class AssociateThirdPartAccountPresenter implements OnUpdateThirdPartAssociateListener {
    private final AssociateThirdPartAccountDataSource dataSource;
    private final Context context;
    private AssociateThirdPartAccountContract.View view;
    /**
     * Receives failure messages; it is set and cleared together with the view.
     */
    private AssociateManager.Callback callback;

    @Inject
    public AssociateThirdPartAccountPresenter(ThirdPartLoginApi thirdPartLoginApi, @Named("activityContext") Context context) {
        this.dataSource = new AssociateThirdPartAccountDataSource(thirdPartLoginApi);
        this.context = context;
    }

    public void attachViewToPresenter(AssociateThirdPartAccountContract.View view, AssociateManager.Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void detachViewFromPresenter() {
        view = null;
        callback = null;
    }

    public void associateThirdPartAccount(String channelType, String thirdPartId) {
        // Nothing is sent while no view is attached, so a call before attach or after detach does
        // nothing.
        if (view != null) {
            view.showProgress();
            dataSource.update(channelType, thirdPartId, this);
        }
    }

    @Override
    public void onUpdateThirdPartAssociateSuccess(UpdateThirdPartAssociateResult result) {
        if (view != null) {
            view.hideProgress();
            // The view gets the result only after the progress indicator is hidden.
            view.onAssociateThirdPartAccountFinish(result);
        }
    }

    @Override
    public void onUpdateThirdPartAssociateFailure(String error) {
        if (view != null) {
            view.hideProgress();
            // Errors go to the manager callback rather than the view, because the view contract
            // has no error method.
            callback.showError(error);
        }
    }
}
