/*
 * Loads favourite reports of the given page mode and hands them to the view. Progress is always
 * shown before the request and hidden in either callback, before the list or the error text
 * reaches the view.
 */
package com.health.patient.favorite;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

public class FavoritePresenterImpl implements FavoriteContract.Presenter {
    private final FavoriteContract.View view;
    private final EvtarioHttpRequestUtil request;

    public FavoritePresenterImpl(FavoriteContract.View view, Context context) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getFavorites(int pageMode) {
        view.showProgress();
        // The mode is sent as its decimal string, so mode 2 becomes "2".
        request.getFavoriteReports(String.valueOf(pageMode), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data object and a missing "list" array both end as an empty list,
                // which FavoriteActivity shows as its empty state.
                JSONArray array = data == null ? null : data.getJSONArray("list");
                List<FavoriteReport> list = array == null ? new ArrayList<FavoriteReport>()
                        : JSON.parseArray(array.toJSONString(), FavoriteReport.class);
                view.refreshFavorites(list);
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
