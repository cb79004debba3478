/*
 * Lists the doctors the patient may sign with as family doctor, and signs with the one the user
 * confirms. load fetches the candidates and parses the "doctor_array" string into DoctorInfo
 * objects for a MyDoctorAdapter. It then shows either the list or the empty or error page. Tapping
 * a row reads the doctor back from its MyDoctorItemView and opens a confirm dialog. Confirming
 * starts a SignFamilyDoctorPresenterImpl with this activity as its view. Progress, error text and
 * the sign result come back through this activity's SignFamilyDoctorContract.View methods. On a
 * successful sign the activity posts a RefreshFamilyDoctorStateEvent and closes.
 */
package com.health.patient.familydoctor;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.event.RefreshFamilyDoctorStateEvent;
import com.galberex.center.R;
import com.health.patient.familydoctor.sign.SignFamilyDoctorContract;
import com.health.patient.familydoctor.sign.SignFamilyDoctorModel;
import com.health.patient.familydoctor.sign.SignFamilyDoctorPresenterImpl;
import com.health.patient.mydoctor.MyDoctorAdapter;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

/**
 * 签约家庭医生：列出可签约的医生，确认后签约
 */
public class AddFamilyDoctorActivity extends PatientBaseActivity implements SignFamilyDoctorContract.View {

    private MyDoctorAdapter mAdapter;
    private ListView mListView;
    private PageNullOrErrorView mPageView;
    /**
     * The dialog is kept in a field so that its own button listeners can dismiss it. Each call to
     * confirmSign replaces it.
     */
    private Dialog mConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list_doctors);
        decodeSystemTitle(R.string.add_family_doctor_title_doctors, backClickListener);
        mListView = (ListView) findViewById(R.id.simple_list);
        mPageView = (PageNullOrErrorView) findViewById(R.id.page_status_view);
        mAdapter = new MyDoctorAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The doctor is taken from the row view rather than from the position. A tap on a
                // row that is not a MyDoctorItemView does nothing.
                if (view instanceof MyDoctorItemView) {
                    confirmSign(((MyDoctorItemView) view).getDoctor());
                }
            }
        });
        load();
    }

    private void load() {
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getFamilyDoctorCandidates(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // "doctor_array" is read as a string and parsed again with JSON.parseArray. A
                // missing data object or a missing key gives null, not an empty list.
                List<DoctorInfo> doctors = data == null || data.getString("doctor_array") == null ? null
                        : JSON.parseArray(data.getString("doctor_array"), DoctorInfo.class);
                // The list goes to the adapter, null included, before the empty check, so the
                // adapter is updated on every successful load.
                mAdapter.alertData(doctors);
                if (doctors == null || doctors.isEmpty()) {
                    PageNullOrErrorView.showResponseNullDataView(mPageView,
                            getString(R.string.add_family_doctor_empty_doctors));
                    mListView.setVisibility(View.GONE);
                } else {
                    PageNullOrErrorView.hide(mPageView, mListView);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                dismissLoadingView();
                PageNullOrErrorView.showResponseErrorView(mPageView);
                mListView.setVisibility(View.GONE);
                return true;
            }
        });
    }

    private void confirmSign(final DoctorInfo doctor) {
        // The first listener only closes the dialog. The second closes it and then starts the sign
        // request for this doctor.
        mConfirmDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                getString(R.string.confirm_sign_dialog, doctor.getDoctor_name()),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConfirmDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConfirmDialog.dismiss();
                        // A fresh presenter is built for each confirmation, with this activity as
                        // both context and view. Its progress, error and result callbacks
                        // therefore arrive in the methods below.
                        new SignFamilyDoctorPresenterImpl(AddFamilyDoctorActivity.this, AddFamilyDoctorActivity.this)
                                .signFamilyDoctor(doctor.getUserGuid(), true);
                    }
                });
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        // A null or empty error text shows no toast.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.getInstance(this).makeText(error);
        }
    }

    @Override
    public void onSignFamilyDoctorFinish(SignFamilyDoctorModel result) {
        // The result text is shown as a toast whether or not signing succeeded.
        if (!TextUtils.isEmpty(result.getResult_text())) {
            ToastUtil.getInstance(this).makeText(result.getResult_text());
        }
        // Only a successful sign posts the refresh event and closes the screen. After a failure
        // the user stays on the list and can pick again.
        if (result.isSuccessful()) {
            // The event is posted before finish, so subscribers learn of the new family doctor
            // state while this screen is closing.
            postEventBus(new RefreshFamilyDoctorStateEvent());
            finish();
        }
    }
}
