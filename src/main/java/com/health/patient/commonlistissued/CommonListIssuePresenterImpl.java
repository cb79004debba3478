/*
 * Fetches one column's articles for a hospital and always gives the view a non-null list. The
 * response's data object is read and its "list" array is parsed into CommonList items by fastjson;
 * a missing data object or array gives an empty list. Progress is shown before the request and
 * hidden in both callbacks. A failure passes the server message to setHttpException.
 */
package com.health.patient.commonlistissued;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.evtario.appbase.bean.CommonList;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取某一栏目(idPath)下的文章列表
 */
public class CommonListIssuePresenterImpl implements CommonListIssueContract.Presenter {
    private final CommonListIssueContract.View view;
    private final EvtarioHttpRequestUtil request;

    /**
     * Takes the view first, then the Context used to build the request helper.
     */
    public CommonListIssuePresenterImpl(CommonListIssueContract.View view, Context context) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getCommonList(String hospitalGuid, String idPath) {
        view.showProgress();
        request.getCommonList(hospitalGuid, idPath, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                JSONArray array = data == null ? null : data.getJSONArray("list");
                List<CommonList> list = array == null ? new ArrayList<CommonList>()
                        : JSON.parseArray(array.toJSONString(), CommonList.class);
                view.refreshCommonList(list);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                view.setHttpException(strMsg);
                return true;
            }
        });
    }
}
