/*
 * Each public call resets the shared cancelled flag, shows progress if a ProgressView was given,
 * and starts one request. Its answer hides the progress and goes to one view, unless cancelRequest
 * ran in between. The picture upload reads the raw body itself through EvtarioRestClientUtil and
 * fastjson; the other four calls go through EvtarioHttpRequestUtil and the Listener base class,
 * which hands them the answer's data object. Most unusable answers end as failures carrying
 * DATA_ERROR or the server's codeDesc, but the list call returns an empty list instead.
 */
package com.health.patient.networkhospital;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.networkhospital.detail.DiseaseOrderDetail;
import com.health.patient.networkhospital.list.DiseaseOrderItem;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.http.EvtarioRestClientUtil;
import com.seldafen.http.HttpRequestListener;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The network hospital's calls: upload the pictures of a case, submit it as an order, list the
 * orders of a state, read and cancel one. Each screen passes the views it shows (null for the
 * others); after cancelRequest no answer reaches a view any more.
 */
public class Presenter {

    public interface ProgressView {
        void showLoading();

        void hideLoading();
    }

    public interface UploadImgView {
        void onUploadSuccess(List<String> urls);

        void onUploadFailure(String error);
    }

    public interface SubmitView {
        void onSubmitSuccess(String orderId, String cost);

        void onSubmitFailure(String error);
    }

    public interface OrderListView {
        void onGetOrderListSuccess(List<DiseaseOrderItem> list);

        void onGetOrderListFailure(String e);
    }

    public interface OrderDetailView {
        void onGetDetailSuccess(DiseaseOrderDetail detail);

        void onGetDetailFailure(String e);
    }

    public interface CancelOrderView {
        void onCancelSuccess();

        void onCancelFailure(String e);
    }

    /**
     * Failure text for an answer that lacks the data a call needs.
     */
    private static final String DATA_ERROR = "服务器返回数据异常";

    private final ProgressView progressView;
    /**
     * Any of these view fields may be null for a screen that doesn't use the matching call; only
     * progressView is checked, so calling a method whose view is null fails when its answer
     * arrives.
     */
    private final UploadImgView uploadImgView;
    private final SubmitView submitView;
    private final OrderListView orderListView;
    private final OrderDetailView orderDetailView;
    private final CancelOrderView cancelOrderView;
    private final EvtarioHttpRequestUtil request;
    private final EvtarioRestClientUtil restClient;
    /**
     * One flag covers all requests: each new call sets it back to false, which also lets any older
     * request still under way deliver its answer again.
     */
    private boolean cancelled;

    public Presenter(ProgressView progressView, UploadImgView uploadImgView, SubmitView submitView,
                     OrderListView orderListView, OrderDetailView orderDetailView,
                     CancelOrderView cancelOrderView, Context context) {
        this.progressView = progressView;
        this.uploadImgView = uploadImgView;
        this.submitView = submitView;
        this.orderListView = orderListView;
        this.orderDetailView = orderDetailView;
        this.cancelOrderView = cancelOrderView;
        this.request = new EvtarioHttpRequestUtil(context);
        this.restClient = new EvtarioRestClientUtil(context);
    }

    /** Drops the answers of the requests under way. */
    public void cancelRequest() {
        // Hides the progress at once, because the callbacks that would hide it return early once
        // this flag is set.
        cancelled = true;
        hideLoading();
    }

    public void uploadImg(List<String> paths) {
        cancelled = false;
        showLoading();
        restClient.uploadPictures(paths, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Checked before hideLoading, since cancelRequest has already hidden the progress.
                if (cancelled) {
                    return;
                }
                hideLoading();
                JSONObject body = parse(responseBody);
                // fastjson's getIntValue gives 0 when code is missing, so a body with no code
                // counts as success; for example {"code":1,"codeDesc":"x"} fails with "x", and a
                // real error without codeDesc passes null to the view.
                if (body == null || body.getIntValue("code") != 0) {
                    uploadImgView.onUploadFailure(body == null ? DATA_ERROR : body.getString("codeDesc"));
                    return;
                }
                // A missing data or imageList still counts as success with an empty list; for
                // example {"code":0,"data":{"imageList":[{"url":"a"},{"url":"b"}]}} yields [a, b].
                JSONObject data = body.getJSONObject("data");
                JSONArray images = data == null ? null : data.getJSONArray("imageList");
                List<String> urls = new ArrayList<>();
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        urls.add(images.getJSONObject(i).getString("url"));
                    }
                }
                uploadImgView.onUploadSuccess(urls);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (cancelled) {
                    return;
                }
                hideLoading();
                // An error body may still carry the server's codeDesc; otherwise the fixed
                // network-failure message is shown.
                JSONObject body = parse(responseBody);
                uploadImgView.onUploadFailure(body != null && body.getString("codeDesc") != null
                        ? body.getString("codeDesc") : "网络连接失败，请稍后重试");
            }
        });
    }

    /**
     * A null body, or any RuntimeException while decoding the UTF-8 text as a JSON object, gives
     * null, which the callers treat as unreadable.
     */
    private static JSONObject parse(byte[] responseBody) {
        try {
            return responseBody == null ? null : JSON.parseObject(new String(responseBody, Charset.forName("UTF-8")));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void submit(String doctorGuid, String describe, List<String> imageUrls, String cardId, String idCard) {
        cancelled = false;
        showLoading();
        // The picture urls go as one JSON array string: ["u1","u2"] for two urls, and [] for null.
        request.submitNetHospitalOrder(doctorGuid, describe, JSON.toJSONString(imageUrls == null ? new ArrayList<String>() : imageUrls),
                cardId, idCard, new Listener() {
                    @Override
                    void onData(JSONObject data) {
                        // Success needs an orderId in the data; cost is passed on as read and may
                        // be null.
                        String orderId = data == null ? null : data.getString("orderId");
                        if (orderId == null) {
                            submitView.onSubmitFailure(DATA_ERROR);
                        } else {
                            submitView.onSubmitSuccess(orderId, data.getString("cost"));
                        }
                    }

                    @Override
                    void onError(String message) {
                        submitView.onSubmitFailure(message);
                    }
                });
    }

    /**
     * @param type the orders' state (-1: all of them)
     */
    public void getOrderList(int type, int pageIndex, int pageCount) {
        cancelled = false;
        showLoading();
        // The state goes as a string, so -1 is sent as "-1".
        request.getNetHospitalOrders(String.valueOf(type), pageIndex, pageCount, new Listener() {
            @Override
            void onData(JSONObject data) {
                // A missing data or list is an empty success, not a failure, so the view can't
                // tell it apart from a state that has no orders.
                List<DiseaseOrderItem> list = data == null || data.getJSONArray("list") == null
                        ? new ArrayList<DiseaseOrderItem>()
                        : data.getJSONArray("list").toJavaList(DiseaseOrderItem.class);
                orderListView.onGetOrderListSuccess(list);
            }

            @Override
            void onError(String message) {
                orderListView.onGetOrderListFailure(message);
            }
        });
    }

    public void getOrderDetail(String orderId) {
        cancelled = false;
        showLoading();
        request.getNetHospitalOrderDetail(orderId, new Listener() {
            @Override
            void onData(JSONObject data) {
                // Missing data fails with DATA_ERROR; otherwise fastjson maps the object's fields
                // onto DiseaseOrderDetail by name and leaves absent ones at their defaults.
                if (data == null) {
                    orderDetailView.onGetDetailFailure(DATA_ERROR);
                } else {
                    orderDetailView.onGetDetailSuccess(JSON.toJavaObject(data, DiseaseOrderDetail.class));
                }
            }

            @Override
            void onError(String message) {
                orderDetailView.onGetDetailFailure(message);
            }
        });
    }

    public void cancelOrder(String orderId) {
        cancelled = false;
        showLoading();
        request.cancelNetHospitalOrder(orderId, new Listener() {
            @Override
            void onData(JSONObject data) {
                // Any answer that reaches onSuccess counts as a cancel; its data isn't read.
                cancelOrderView.onCancelSuccess();
            }

            @Override
            void onError(String message) {
                cancelOrderView.onCancelFailure(message);
            }
        });
    }

    private void showLoading() {
        // A screen without a ProgressView passes null, and the progress calls then do nothing.
        if (progressView != null) {
            progressView.showLoading();
        }
    }

    private void hideLoading() {
        if (progressView != null) {
            progressView.hideLoading();
        }
    }

    /** Hides the progress and passes the answer's data on, unless the requests were cancelled. */
    private abstract class Listener extends HttpRequestListener {
        abstract void onData(JSONObject data);

        abstract void onError(String message);

        @Override
        public void onSuccess(String result) {
            // A cancelled answer is dropped whole: no hide, no parse and no view call.
            if (!cancelled) {
                hideLoading();
                // The parsed data may be null; each onData either checks for that or doesn't read
                // the data.
                onData(EvtarioHttpRequestUtil.parseDataObject(result));
            }
        }

        @Override
        public boolean onFailure(int errorNo, String strMsg) {
            if (!cancelled) {
                hideLoading();
                onError(strMsg);
            }
            // Returns true whether or not the answer was dropped.
            return true;
        }
    }
}
