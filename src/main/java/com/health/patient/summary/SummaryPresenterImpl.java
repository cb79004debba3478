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
    /**
     * 扫码结果的类型：医生、住院信息、讨论组
     */
    private static final String QR_TYPE_DOCTOR = "doctor";
    private static final String QR_TYPE_HOSPITALIZATION = "hospitalization";
    private static final String QR_TYPE_DISCUSSION_GROUP = "discussion_group";

    private final SummaryContact.SummaryView view;
    private final Context context;
    private final EvtarioHttpRequestUtil request;
    private boolean stepServiceChecked;

    @Inject
    public SummaryPresenterImpl(SummaryContact.SummaryView view, @Named("activityContext") Context context) {
        this.view = view;
        this.context = context;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void initNetworkPrompt(Context context) {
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
        List<FirstPageItemListModel> models = new ArrayList<>(PatientUtil.loadCardViewPageItem(context, "cardview"));
        models.addAll(PatientUtil.loadPageItem(context, "homepage"));
        for (FirstPageItemListModel model : models) {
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
     * apiResult是扫码界面向服务器查询二维码的应答，其"data.type"决定跳转
     */
    @Override
    public void handleQrScanResult(String qrCode, String apiResult) {
        JSONObject data = null;
        if (!TextUtils.isEmpty(apiResult)) {
            try {
                JSONObject body = JSON.parseObject(apiResult);
                data = body == null ? null : body.getJSONObject("data");
            } catch (RuntimeException e) {
                data = null;
            }
        }
        String type = data == null ? null : data.getString("type");
        if (QR_TYPE_DOCTOR.equals(type) && !TextUtils.isEmpty(data.getString("user_guid"))) {
            view.navigateToDoctorDetailActivity(data.getString("user_guid"));
        } else if (QR_TYPE_HOSPITALIZATION.equals(type)) {
            view.navigateToHospitalizationInfoActivity(qrCode, apiResult);
        } else if (QR_TYPE_DISCUSSION_GROUP.equals(type)) {
            view.navigateToDiscussionGroupActivity(qrCode, apiResult);
        } else {
            view.setHttpException(context.getString(R.string.summary_invalid_qr_code));
        }
    }
}
