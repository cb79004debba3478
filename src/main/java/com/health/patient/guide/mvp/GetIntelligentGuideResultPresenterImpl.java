/*
 * Fetches the guide's suggestion for a set of departments and a symptom. It drives the view
 * through progress and then one of: an empty page, an error page, a no-network page, or the built
 * card. init must be called first, because the request sends the ids and symptom it stores,
 * together with the current hospital guid. The self-check url from the last successful answer is
 * kept so a later tap can open it. Doctor and self-check taps with a null or empty value are only
 * logged.
 */
package com.health.patient.guide.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DoctorInfo;
import com.health.patient.guide.IntelligentGuideResultData;
import com.health.patient.util.PatientHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;

public class GetIntelligentGuideResultPresenterImpl implements
        IntelligentGuideResultContact.GetIntelligentGuideResultPresenter {

    private final IntelligentGuideResultContact.IntelligentGuideResultView mView;
    private final Context mContext;
    private final EvtarioHttpRequestUtil mRequest;
    private String mDeptIds;
    private String mSymptom;
    private String mDiseaseSelfUrl;

    public GetIntelligentGuideResultPresenterImpl(IntelligentGuideResultContact.IntelligentGuideResultView view,
                                                  Context context) {
        mView = view;
        mContext = context;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void init(String deptIds, String symptom) {
        mDeptIds = deptIds;
        mSymptom = symptom;
    }

    @Override
    public void getIntelligentGuideResult() {
        // With no network, no request is made and progress is never shown.
        if (!Utils.isNetworkAvailable(mContext)) {
            mView.showNoInternetView();
            return;
        }
        mView.showProgress();
        mRequest.getIntelligentGuideResult(PatientHelper.getHospitalGuid(), mDeptIds, mSymptom,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // An empty object counts the same as none, so a body such as {} shows the
                        // empty page instead of a card with no fields.
                        if (data == null || data.isEmpty()) {
                            mView.printNullOrEmptyDataLog("data");
                            mView.showEmptyDataView();
                            return;
                        }
                        IntelligentGuideResultData guide = data.toJavaObject(IntelligentGuideResultData.class);
                        // Kept for handleDiseaseSelfClickEvent. Until a successful answer arrives
                        // it stays null, and that method only logs.
                        mDiseaseSelfUrl = guide.getDiseaseSelfUrl();
                        mView.hidePageNullOrErrorView();
                        mView.buildCard(guide);
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        mView.hideProgress();
                        // Shows the error page and also the message text as a prompt.
                        mView.showErrorResponseView();
                        mView.showErrorResponsePrompt(strMsg);
                        return true;
                    }
                });
    }

    @Override
    public void handleDoctorClickEvent(DoctorInfo doctor) {
        if (doctor == null) {
            mView.printNullOrEmptyDataLog("doctor");
        } else {
            mView.gotoDoctorDetailActivity(doctor);
        }
    }

    @Override
    public void handleDiseaseSelfClickEvent() {
        if (TextUtils.isEmpty(mDiseaseSelfUrl)) {
            mView.printNullOrEmptyDataLog("diseaseSelfUrl");
        } else {
            mView.gotoDiseaseSelfActivity(mDiseaseSelfUrl);
        }
    }
}
