/*
 * Both public methods go through get(), and differ only in the version string, "3" or "4", sent
 * with getCommonListIssued. The raw response goes to the view unparsed, so the view must decode
 * it; a failure passes on the server message. Progress is shown only when asked for, but every
 * callback calls hideProgress.
 */
package com.health.patient.commonlistissued;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 医院下发的文章分类和列表：V3为分类列表，V4另含每个分类的展示样式
 */
public class CommonListIssuedV3PresenterImpl implements CommonListIssuedV3Presenter {
    private final CommonListIssuedV3View view;
    private final EvtarioHttpRequestUtil request;

    public CommonListIssuedV3PresenterImpl(CommonListIssuedV3View view, Context context) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getCommonListIssuedV3(String hospitalGuid, boolean showProgress) {
        get(hospitalGuid, "3", showProgress);
    }

    @Override
    public void getCommonListIssuedV4(String hospitalGuid, boolean showProgress) {
        get(hospitalGuid, "4", showProgress);
    }

    /**
     * version is sent together with hospitalGuid. The callbacks never look at it, so both versions
     * report through the same view methods.
     */
    private void get(String hospitalGuid, String version, boolean showProgress) {
        if (showProgress) {
            view.showProgress();
        }
        request.getCommonListIssued(hospitalGuid, version, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                view.refreshCommonListIssuedSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.refreshCommonListIssuedFailure(strMsg);
                return true;
            }
        });
    }
}
