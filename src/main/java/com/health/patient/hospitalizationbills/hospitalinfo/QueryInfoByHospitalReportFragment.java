/*
 * Shows a hospitalization report as a web page inside a WebView and answers requests the page
 * makes through custom URL schemes. The admission number comes from the fragment arguments in
 * onCreate, the WebView is set up in onCreateView, and the report URL is built and loaded in
 * onActivityCreated, so the view exists before loading starts. Navigations pass through the
 * WebViewClient into baseParseShouldOverrideUrlLoading, which handles loading overlays, opens view
 * intents or shows a date picker. A date the user picks is sent back to the page by running a
 * JavaScript callback in the same WebView.
 */
package com.health.patient.hospitalizationbills.hospitalinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.JSonUtils;
import com.squareup.timessquare.CalendarCellDecorator;
import com.timessquare.CalendarUtil;
import com.timessquare.SelectDateDecorator;
import com.timessquare.SelectDatePopWindow;
import com.galberex.center.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 住院单详情--住院报告
 */

public class QueryInfoByHospitalReportFragment extends BaseFragment {

    private static final String TAG = "QueryInfoByHospitalRepo";
    private WebView mWebView;
    /**
     * Admission number read from the "result" argument; when it is missing or empty the report URL
     * is built without an inPatientNo parameter.
     */
    private String mHospitalizationNumber;
    //下面日历用到的常量
    private SelectDatePopWindow selectDatePopWindow;
    /**
     * Used both to parse date strings from the page and to format the picked date sent back, so
     * both sides exchange days as year-month-day.
     */
    private static final String DATA_FORMAT_STR = "yyyy-MM-dd";
    /**
     * Both callbacks are empty overrides, so progress and title changes are ignored.
     */
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    };
    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.i("webView shouldOverrideUrl: " + url);
            Uri uri = Uri.parse(url);
            // While offline, every navigation is consumed and nothing loads, including ordinary
            // pages; otherwise the URL goes to the scheme handler, whose false result lets the
            // WebView load it normally.
            if (isNetworkAvailable()) {
                return baseParseShouldOverrideUrlLoading(url, uri);
            } else {
                return true;
            }
        }
    };

    public static Fragment newInstance(Bundle bundle) {
        QueryInfoByHospitalReportFragment fragment = new QueryInfoByHospitalReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments leave the number null, which openHospitalReport treats like an
            // empty value.
            mHospitalizationNumber = getArguments().getString("result");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView runs before this callback, so the WebView normally exists here; the check
        // skips loading when no view was created.
        if (mWebView != null) {
            openHospitalReport();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hospital_report, container, false);
        mWebView = (WebView) rootView.findViewById(R.id.webView_hospital_info);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应内容大小
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Caps the application cache at 8 * 1024 * 1024 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // The cache lives under the app's own cache directory.
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //support zoom
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // Defaults to the doctor tag when the application is not a BaseApplication and so cannot
        // be asked.
        boolean isDoctor = true;
        if (getActivity().getApplication() instanceof BaseApplication) {
            BaseApplication baseApplication = (BaseApplication) getActivity().getApplication();
            isDoctor = baseApplication.isDoctor();
        }
        String userAgent = webSettings.getUserAgentString();
        // Appends a doctor or patient tag to the default user agent so the served page can tell
        // which kind of app is calling.
        webSettings.setUserAgentString(userAgent + " " + (isDoctor ? "TaoGu/doctor" : "TaoGu/patient"));

        return rootView;
    }

    private void openHospitalReport() {
        String baseUrl = SystemFunction.getInpatientDetailUrl(PatientUtil.isOnlyShowCards(getActivity()));
        StringBuilder stringBuilder = new StringBuilder(baseUrl);
        // The query starts with "?&", so the URL always holds a "?" and mergeTargetUrl will join
        // its own parameters with "&".
        stringBuilder.append("?&queryType=").append("3");
        if (!TextUtils.isEmpty(mHospitalizationNumber)) {
            stringBuilder.append("&inPatientNo=").append(mHospitalizationNumber);
        }

        String url = "";
        String intentUrl = baseUrl;
        // When the base URL is empty, url stays the empty string that is passed to loadUrl below.
        if (!StringUtil.isEmpty(intentUrl)) {
            // For example, a base of "…/detail" with number 123 becomes
            // "…/detail?&queryType=3&inPatientNo=123" and then gets the hospital GUID, version,
            // app id and possibly a token appended.
            url = mergeTargetUrl(stringBuilder.toString(), null);
        } else {
            Logger.e("intent url is null");
        }

        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }


    /**
     * 合并请求页面的url
     *
     * @param intentUrl 其实请求url
     */
    protected String mergeTargetUrl(String intentUrl, String args) {
        final StringBuilder appendParams = new StringBuilder(intentUrl);
        // Chooses "&" or "?" so the hospital GUID joins an existing query or starts a new one.
        if (intentUrl.contains("?")) {
            appendParams.append("&hospitalguid=");
        } else {
            appendParams.append("?hospitalguid=");
        }

        appendParams.append(AppSharedPreferencesHelper.getCurrentHospitalGuid());
        appendParams.append("&version=4.0");
        appendParams.append("&appid=");
        appendParams.append(SystemFunction.parseAppIdentifier(getActivity(), "app"));

        // The user token is added only for URLs on the app's own host, so it is not sent with
        // other URLs.
        if (intentUrl.startsWith(SystemFunction.getHost())) {
            appendParams.append("&token=").append(AppSharedPreferencesHelper.getCurrentUserToken());
        }

        // args is appended as given, so the caller must supply its own leading "&".
        if (!TextUtils.isEmpty(args)) {
            appendParams.append(args);
        }

        String targetUrl = appendParams.toString();
        // Clearing the builder after toString leaves the returned string unchanged.
        appendParams.setLength(0);
        return targetUrl;
    }

    private boolean baseParseShouldOverrideUrlLoading(final String url, final Uri uri) {
        // The query string of these URLs is parsed as a JSON object holding a handler name, an
        // optional callback name and, for the calendar, a params object.
        if (url.startsWith("taogu://functional")) {
            JSONObject parametersJson = JSonUtils.parseObjectWithoutException(uri.getQuery());
            String handler = parametersJson == null ? null : parametersJson.getString("handler");
            String callbackFunc = parametersJson == null ? null : parametersJson.getString("callback");
            Logger.d(TAG, "taogu://functional: handler: " + handler);
            // On this scheme the loading handlers are only consumed; the overlay itself is shown
            // only for the logic scheme below.
            if ("showLoading".equals(handler)) {

                return true;

            } else if ("closeLoading".equals(handler)) {
                return true;
            } else if ("calendar".equals(handler)) {
                // Any calendar request returns true even when params are empty or fail to parse,
                // so no picker opens and the URL still does not load.
                String params = parametersJson.getString("params");
                if (!TextUtils.isEmpty(params)) {
                    final JSONObject paramJson = JSonUtils.parseObjectWithoutException(params);
                    if (null != paramJson) {
                        String fromDateStr = paramJson.getString("fromDate");
                        String toDateStr = paramJson.getString("toDate");
                        String currentDate = paramJson.getString("currentDate");
                        /**此日期字符串将用于日历控件的日歷时间渲染，存入此日期的这一天的日历上会有特殊标注**/
                        String availableDateArrayStr = paramJson.getString("availableDateArray");
                        List<String> availableDateArray;
                        if (TextUtils.isEmpty(availableDateArrayStr)) {
                            availableDateArray = new ArrayList<>();
                        } else {
                            availableDateArray = JSON.parseArray(availableDateArrayStr, String.class);
                            // A non-empty list of available days overrides fromDate and toDate:
                            // with three entries, the first becomes the lower bound and the third
                            // the upper, so the list is expected in ascending order.
                            if (null != availableDateArray && !availableDateArray.isEmpty()) {
                                fromDateStr = availableDateArray.get(0);
                                toDateStr = availableDateArray.get(availableDateArray.size() - 1);
                            } else {
                                // An empty or failed parse becomes an empty list, so
                                // showCalenderPopWindow never receives null.
                                availableDateArray = new ArrayList<>();
                            }
                        }
                        showCalenderPopWindow(fromDateStr, toDateStr, currentDate, availableDateArray, callbackFunc);
                    }
                }
                return true;
            }
        } else if (url.startsWith("taogu://view")) {
            // Hands the URL to the system as a browsable view intent, preferring this app's own
            // package so its own activities get the first chance to handle it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            UiUtils.preferPackageForIntent(getActivity(), intent, getActivity().getPackageName());
            startActivity(intent);
            return true;
        } else if (url.startsWith("taogu://logic")) { //显示浮层
            JSONObject parametersJson = JSonUtils.parseObjectWithoutException(uri.getQuery());
            String handler = parametersJson.getString("handler");
            parametersJson.getString("callback");
            // Shows or hides the fragment's loading overlay; other handlers on this scheme fall
            // through to false.
            if ("showLoading".equals(handler)) {
                showLoadingView(getView());
                return true;
            } else if ("closeLoading".equals(handler)) {
                dismissLoadingView();
                return true;
            }
        }

        // Unrecognized schemes and handlers return false, and the WebView then loads the URL
        // itself.
        return false;
    }

    private void showCalenderPopWindow(String minDateStr, String maxDateStr,
                                       String selectedDateStr, List<String> availableDateArray, final String callbackFunc) {
        // The window is kept and reused, but its data and listener are replaced on each call, so
        // only the latest callback name receives the picked date.
        if (null == selectDatePopWindow) {
            selectDatePopWindow = new SelectDatePopWindow(getActivity());
        }
        List<CalendarCellDecorator> decorators;
        // Available days are highlighted by a single decorator; with none, null is passed and the
        // calendar draws no special marks.
        if (!availableDateArray.isEmpty()) {
            decorators = new ArrayList<CalendarCellDecorator>(1);
            decorators.add(new SelectDateDecorator(DATA_FORMAT_STR, availableDateArray));
        } else {
            decorators = null;
        }
        // The three date strings are parsed with the same year-month-day pattern the page sends.
        Date minDate = CalendarUtil.getDate(minDateStr, DATA_FORMAT_STR);
        Date maxDate = CalendarUtil.getDate(maxDateStr, DATA_FORMAT_STR);
        Date selectDate = CalendarUtil.getDate(selectedDateStr, DATA_FORMAT_STR);
        selectDatePopWindow.setData(minDate, maxDate, selectDate, decorators);
        selectDatePopWindow.setOnDateSelectedListener(new SelectDatePopWindow.OnDateSelectedListener() {
            @Override
            public void onDateSelectedListener(Date date) {
                // A null date or a failed format ends the selection silently apart from a log
                // line, and the page gets no callback.
                if (null == date) {
                    Logger.d(TAG, "selectedDate is null!");
                    return;
                }
                String newFormatData = CalendarUtil.getDate(date, DATA_FORMAT_STR);
                if (TextUtils.isEmpty(newFormatData)) {
                    Logger.d(TAG, "newSelectedDate is empty!");
                    return;
                }
                String selectDateJsonStr = generationSelectDateJson(newFormatData);
                callBackToJs(callbackFunc, selectDateJsonStr);
            }
        });
        Window window = getActivity().getWindow();
        View view = window.getDecorView();
        // The window is anchored to the activity's content view and centered on it.
        view = view.findViewById(android.R.id.content);
        selectDatePopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Resized after showing, once the window is on screen.
        selectDatePopWindow.adjustCalendarSize();
    }

    protected void callBackToJs(String callbackFunc, String callbackParam) {
        if (StringUtil.isEmpty(callbackFunc)) {
            Logger.e("callback Func is Null");
        } else {
            // Builds a javascript: URL such as "javascript:onPick({"selectedDate":"…"})", so the
            // page function runs with the JSON object as its argument.
            final String queryUrl = "javascript:" + callbackFunc + "(" + callbackParam + ")";
            mWebView.loadUrl(queryUrl);
        }
    }

    /**
     * Wraps the formatted day in a one-field JSON object under the key the page reads,
     * "selectedDate".
     */
    private String generationSelectDateJson(String date) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("selectedDate", date);
        return jsonObject.toJSONString();
    }
}
