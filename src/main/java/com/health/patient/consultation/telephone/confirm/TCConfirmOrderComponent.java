/*
 * A Dagger component, scoped to one activity, that fills the confirm screen's presenters from the
 * activity context module.
 */
package com.health.patient.consultation.telephone.confirm;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;
import com.peachvalley.http.EvtarioRestClientUtil;
import dagger.Component;

@PerActivity
@Component(modules = ActivityContextModule.class)
public interface TCConfirmOrderComponent {
    void inject(TCConfirmOrderActivity tCConfirmOrderActivity);
}
