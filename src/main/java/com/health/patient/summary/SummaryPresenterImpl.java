/*
 * Drives the home screen: it reports whether a network is connected, loads the first-page data,
 * and routes a scanned code to the matching screen. Before a first-page load, it checks once per
 * presenter whether the configured home items include the today-steps function. If they do, it
 * asks the view to start the step service. Results and errors reach the view only through
 * SummaryView calls.
 */
package com.health.patient.summary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.ConstantDef;
import com.health.patient.util.PatientUtil;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.patientbase.bean.PatientFirstPageModel;
import com.galberex.center.R;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 首页：读取首页数据、网络提示、扫码结果的分发；首页配置了"今日步数"时启动计步
 */
public class SummaryPresenterImpl implements SummaryContact.SummaryPresenter {
    private final SummaryContact.SummaryView view;
    private final Context context;
    private final EvtarioHttpRequestUtil request;
    /**
     * Set on the first check whether or not a step item is found, so the configuration is read at
     * most once per presenter.
     */
    private boolean stepServiceChecked;

    @Inject
    public SummaryPresenterImpl(SummaryContact.SummaryView view, @Named("activityContext") Context context) {
        this.view = view;
        this.context = context;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void initNetworkPrompt(Context context) {
        // Reads the context passed in, not the field. No connectivity service or no active network
        // counts as disconnected, which gives showNetWorkDisconnected(true).
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        view.showNetWorkDisconnected(info == null || !info.isConnected());
    }

    @Override
    public void getPatientFirstPage(String hospitalGuid) {
        startStepServiceIfConfigured();
        view.showProgress();
        request.getPatientFirstPage(hospitalGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A response with no data object gives refreshSummary a null model, so the view
                // must handle null.
                PatientFirstPageModel model = data == null ? null
                        : JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientFirstPageModel.class);
                view.refreshSummary(model);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.setHttpException(strMsg);
                return true;
            }
        });
    }

    private void startStepServiceIfConfigured() {
        if (stepServiceChecked) {
            return;
        }
        stepServiceChecked = true;
        // Card items come first, then homepage items. The scan stops at the first today-steps
        // function found in either, so startStepService is called at most once.
        List<FirstPageItemListModel> models = new ArrayList<>(PatientUtil.loadCardViewPageItem(context, "cardview"));
        models.addAll(PatientUtil.loadPageItem(context, "homepage"));
        for (FirstPageItemListModel model : models) {
            // Models with no item array are skipped rather than failing the scan.
            if (model.getFirst_page_array() == null) {
                continue;
            }
            for (FirstPageItemInfo item : model.getFirst_page_array()) {
                if (ConstantDef.isTodaySteps(item.getFuncionid())) {
                    view.startStepService();
                    return;
                }
            }
        }
    }

    /**
     * 扫到的码本身决定跳转：不是JSON的码是住院号（同手环扫码），带"user_guid"的JSON是医生二维码，
     * 带"group_id"的JSON是讨论组；其余提示扫码界面给的无效二维码提示
     */
    @Override
    public void handleQrScanResult(String qrCode, String invalidQRErrorMsg) {
        JSONObject code = null;
        try {
            // Text that is not JSON throws here. Such a code, if non-empty, is taken as a
            // hospitalization number, and the error text goes along with it.
            code = JSON.parseObject(qrCode);
        } catch (RuntimeException e) {
            // An empty code that throws falls through with code still null and ends at the
            // invalid-code message.
            if (!TextUtils.isEmpty(qrCode)) {
                view.navigateToHospitalizationInfoActivity(qrCode, invalidQRErrorMsg);
                return;
            }
        }
        if (code != null && !TextUtils.isEmpty(code.getString("user_guid"))) {
            view.navigateToDoctorDetailActivity(code.getString("user_guid"));
        } else if (code != null && !TextUtils.isEmpty(code.getString("group_id"))) {
            view.navigateToDiscussionGroupActivity(qrCode, invalidQRErrorMsg);
        } else {
            // The fallback shows the given message if it is non-empty, and otherwise the app's own
            // invalid-code string; both go through setHttpException.
            view.setHttpException(TextUtils.isEmpty(invalidQRErrorMsg)
                    ? context.getString(R.string.summary_invalid_qr_code) : invalidQRErrorMsg);
        }
    }
}
