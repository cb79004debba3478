/*
 * Shows a list of box examinations. On creation it sets the layout and title, injects a presenter
 * through a generated Dagger component, and asks that presenter for the list. The presenter
 * answers through the View callbacks: they toggle the loading view, fill a ListView on success, or
 * show the message as a toast on failure.
 */
package com.health.patient.boxexamination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

public class BoxExaminationActivity extends PatientBaseActivity implements Presenter.View {

    @Inject
    Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_examination_layout);
        decodeSystemTitle(getString(R.string.box_examination_title), backClickListener);
        // Injection must finish before the presenter field is read below. This activity is passed
        // twice to the module. If the field stays null, the list is never requested and the screen
        // stays empty.
        DaggerBoxExaminationActivityComponent.builder()
                .boxExaminationModule(new BoxExaminationModule(this, this))
                .build().inject(this);
        if (presenter != null) {
            presenter.getExaminationList();
        }

    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }

    @Override
    public void onLoadExaminationListSuccess(List<BoxExaminationBean> data) {
        // The list view id comes from the com.health.im R class. If the inflated layout has no
        // such view, the result is null and the data is dropped.
        ListView listView = ButterKnife.findById(this, com.health.im.R.id.list_view);
        if (listView != null) {
            // A fresh adapter is built on each successful load, so a later load replaces the shown
            // list.
            Adapter listAdapter = new Adapter(this);
            listAdapter.setDatas(data);
            listView.setAdapter(listAdapter);
        }
    }

    @Override
    public void onLoadExaminationListFailure(String message) {
        ToastUtil.getInstance(this).makeText(message);
    }

    /**
     * No extras are needed, because onCreate asks the presenter for its own data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BoxExaminationActivity.class);
        context.startActivity(intent);
    }
}
