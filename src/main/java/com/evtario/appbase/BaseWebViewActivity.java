/*
 * Hosts a single WebView page whose URL comes from the launching intent, either built from the raw
 * "url" extra by appending hospital, app and sometimes token query parameters, or mapped through a
 * type code. Page navigations pass through shouldOverrideUrlLoading, where custom-scheme URLs
 * carrying a JSON query are dispatched by their "handler" field to native actions (title bar,
 * dialogs, photo picking, back-URL storage, messaging), and anything unmatched goes to an
 * overridable hook. Native code answers the page by loading "javascript:" URLs via callBackToJs.
 * The first onResume loads the target URL and later resumes notify the page instead, so onPause
 * must have run once before the page stops being reloaded.
 */
package com.evtario.appbase;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.bean.HttpToken;
import com.evtario.appbase.bj114register.detail.AppointmentRecordDetailActivity;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.util.WebViewUrlHelper;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.appbase.webview.BaseConstantDef;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

public class BaseWebViewActivity extends AppBaseActivity {
    /**
     * Sentinel back URL: when stored as backUrl, a back press opens the application's main screen
     * instead of loading it as a page.
     */
    private static final String BACK_URL_GO_HOME = "taogu_app://home";

    private WebView mWebView;
    private PageNullOrErrorView nullOrErrorView;
    private View mContentLayout;
    private ProgressBar mProgress;
    private String targetUrl;
    /**
     * One-shot back target set by the page's "goAppointPage" handler and cleared by
     * "cancelGoPointPage" or by the next back press that uses it.
     */
    private String backUrl;
    /**
     * True from onCreate until the first onPause; decides whether onResume loads targetUrl or only
     * notifies the page that it is active again.
     */
    private boolean isFirstloading;
    private static final String TAG = BaseWebViewActivity.class.getSimpleName();
	/**
	 * Holds whichever dialog was shown last, so a click listener dismisses the dialog it belongs
	 * to only while no newer dialog has replaced it.
	 */
	private Dialog devAlertDialog;
    /**
     * Picks images for the page's "getPhoto" handler and depends on onActivityResult forwarding
     * results to it.
     */
    private PickPictureDelegate pickPictureDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the delegate and WebView before any page load, and resolves targetUrl without
        // loading it; loading waits for onResume.
        super.onCreate(savedInstanceState);
        pickPictureDelegate = new PickPictureDelegate(this);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // This static switch has to run before any WebView exists, which is why it precedes
            // setContentView inflating the layout.
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_web_view);
        nullOrErrorView = ButterKnife.findById(this, R.id.page_status_view);
        mContentLayout = findViewById(R.id.content_layout);
        mProgress = (ProgressBar) findViewById(R.id.progress);
		// WebChromeClient reports progress from 0 to 100, so a max of 100 lets the value be set
		// directly.
		mProgress.setMax(100);
        mWebView = (WebView) findViewById(R.id.webView1);

        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings setting = mWebView.getSettings();
        //适配浏览器
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setPluginState(WebSettings.PluginState.ON);
        //启动缓存
        setting.setAppCacheEnabled(true);  
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        // The app cache limit is 8 MiB (1024*1024*8 = 8,388,608 bytes), stored under the app's
        // cache directory set just below.
        setting.setAppCacheMaxSize(1024*1024*8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        setting.setAppCachePath(appCachePath);
        setting.setAllowFileAccess(true);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        boolean isDoctor = true;
        if (getApplication() instanceof BaseApplication) {
            BaseApplication application = (BaseApplication) getApplication();
            isDoctor = application.isDoctor();
        }
        // Appends a space and a role token to the default user agent so pages can tell the doctor
        // app from the patient app; non-BaseApplication apps count as doctor by default.
        setting.setUserAgentString(setting.getUserAgentString() + " " + (isDoctor ? "TaoGu/doctor" : "TaoGu/patient" ));

        String intentUrl = getIntent().getStringExtra("url");
        String extendParam = getIntent().getStringExtra("extend_param");
        // An empty or missing "url" extra leaves targetUrl empty, and loadUrl then shows the
        // content area without loading anything.
        if (StringUtil.isEmpty(intentUrl)) {
            Logger.e("intent url is null");
            targetUrl = "";
        } else {
            // Without a "target_url_type" extra (-1) the raw URL gets the standard parameters
            // appended; any other value lets WebViewUrlHelper build the URL and ignores
            // extend_param.
            int type = getIntent().getIntExtra("target_url_type", -1);
            if (-1 == type) {
                targetUrl = mergeTargetUrl(intentUrl, extendParam);
            } else {
                targetUrl = WebViewUrlHelper.getTargetUrl(type, intentUrl);
            }
        }

        boolean initRes = initTitleBar();
        // When no subclass sets up a title bar, this client replaces the default one so titles
        // also go through decodeSystemTitle with the back listener; unlike the default client it
        // passes null titles on.
        if (!initRes) {
            WebChromeClient wvcc = new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    Logger.d("ANDROID_LAB", "TITLE=" + title);
                    setTitle(title);
                    decodeSystemTitle(title, backClickListener);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    mProgress.setProgress(newProgress);
                }
            };
            mWebView.setWebChromeClient(wvcc);
        }

        isFirstloading = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the image picker started by the "getPhoto" handler can deliver its result.
        pickPictureDelegate.onActivityResult(requestCode, resultCode, data);
    }

    protected String mergeTargetUrl(String intentUrl, String extendParam) {
        StringBuilder stringBuilder = new StringBuilder(intentUrl);
        // Picks "&" or "?" so that a URL which already has a query gets the hospital parameter
        // joined to it rather than a second "?".
        if (intentUrl.contains("?")) {
            stringBuilder.append("&hospitalguid=");
        } else {
            stringBuilder.append("?hospitalguid=");
        }
        stringBuilder.append(AppSharedPreferencesHelper.getCurrentHospitalGuid())
            .append("&version=4.0&appid=")
            .append(SystemFunction.parseAppIdentifier(this, "app"))
            .append("&app=")
            .append(SystemFunction.parseAppIdentifier(this, "app"));
        if (SystemFunction.isTgUrl(intentUrl)) {
            stringBuilder.append("&token=")
                .append(AppSharedPreferencesHelper.getCurrentUserToken());
        }

        if (!TextUtils.isEmpty(extendParam)) {
            stringBuilder.append(extendParam);
        }
        String _targetUrl = stringBuilder.toString();
        stringBuilder.setLength(0);

        return _targetUrl;
    }

    /**
     * Subclasses return true when they set up their own title bar; the default false makes
     * onCreate install the title-decoding chrome client.
     */
    protected boolean initTitleBar() {
        return false;
    }

    public void doBack(View view) {
        finish();
    }

    /**
     * 显示内容信息
     *
     * @param hasContent 是否显示網路內容
     */
    protected void showContent(boolean hasContent) {
        if (hasContent) {
            PageNullOrErrorView.hide(nullOrErrorView, mContentLayout);
        } else {
            PageNullOrErrorView.showNoInternetView(nullOrErrorView);
            mContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载Url
     *
     * @param url
     */
    protected void loadUrl(String url) {
        // Checks connectivity first so an offline start shows the no-internet view instead of a
        // WebView error page.
        if (isNetworkAvailable()) {
            showContent(true);
            if (!TextUtils.isEmpty(url)) {
                Logger.i("webView load url: " + url);
                mWebView.loadUrl(url);
            }
        } else {
            showContent(false);
        }
    }

    /**
     * Back head event
     */
    @Override
    protected void backEvent() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume this loads the page; after any pause it keeps the current page and
        // calls the page's onReactivate function with no argument, i.e.
        // "javascript:onReactivate()".
        if (isFirstloading) {
            loadUrl(targetUrl);
        } else {
            //回调 可建立自己接口
            callBackToJs("onReactivate", "");
        }
        if (SystemFunction.isOsLaterThanHoneyComb()) {
            mWebView.onResume();
        }
        if (SystemFunction.isOsLaterThanHoneyComb()) {
            if (mWebView.isHardwareAccelerated()) {
                Logger.d(TAG, "isHardwareAccelerated");
            } else {
                Logger.d(TAG, "no Hardware accelerated");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here, so every resume after the first counts as a reactivation.
        isFirstloading = false;
        if (SystemFunction.isOsLaterThanHoneyComb()) {
            mWebView.onPause();
        }
    }

    /**
     * Default chrome client, kept when a subclass sets up its own title bar; it drives the
     * progress bar and sets the activity title only when one is received.
     */
    private final WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgress.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title == null) {
                Logger.v(TAG, "onReceivedTitle, need nothing if both candidate string is empty");
            } else {
                setTitle(title);
            }
        }

    };

    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so pages with certificate problems do not display.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.i("webView shouldOverrideUrl: " + url);

            boolean handler = false;
            Uri uri = Uri.parse(url);
            // Offline, every navigation is consumed (true) and the no-internet view appears, so
            // the WebView never tries the request; online, the custom-scheme dispatcher decides.
            if (isNetworkAvailable()) {
                handler = baseParseShouldOverrideUrlLoading(view, url, uri);
            } else {
                showContent(false);
                handler = true;
            }

            return handler;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bar is reset to 0 and shown at each page start and hidden at finish; the chrome
            // client fills in progress in between.
            mProgress.setVisibility(View.VISIBLE);
			mProgress.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgress.setVisibility(View.GONE);
        }

    };

    /**
     * Does nothing when the layout has no view with the title id.
     */
    private void showOrHideTitle(boolean show) {
        View titleView = findViewById(R.id.title);
        if (titleView != null) {
            if (show) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Page-supplied titles take the same decoding path as titles received by the title-decoding
     * chrome client, so the back listener gets wired the same way.
     */
    private void setWebViewTitle(String title) {
        setTitle(title);
        decodeSystemTitle(title, backClickListener);
    }

    /**
     * A stored back url (or the go-home url) is used once and then cleared
     */
    @Override
    public void onBackPressed() {
        // A stored backUrl takes priority: the go-home value opens the main screen, any other
        // value is loaded in this WebView, and either way it is cleared so only one back press
        // uses it.
        if (!TextUtils.isEmpty(backUrl)) {
            if (BACK_URL_GO_HOME.equals(backUrl)) {
                if (getApplication() instanceof BaseApplication) {
                    BaseApplication application = (BaseApplication) getApplication();
                    application.goToMainActivity(this);
                }
            } else {
                loadUrl(backUrl);
            }
            backUrl = null;
        } else {
            // The "force_back_top" extra skips WebView history and closes the activity on the
            // first back press; otherwise history is walked back before closing.
            boolean forceBackTop = getIntent().getBooleanExtra("force_back_top", false);
            if (forceBackTop) {
                super.onBackPressed();
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    private boolean baseParseShouldOverrideUrlLoading(WebView view, String url, Uri uri) {
        if (url.startsWith("taogu://functional")) {
            JSONObject jsonObject = JSonUtils.parseObjectWithoutException(uri.getQuery());
            String handler = jsonObject == null ? null : jsonObject.getString("handler");
            Logger.d(TAG, "taogu://functional: handler: " + handler);
            if ("header_hide".equals(handler)) {
                showOrHideTitle(false);
                return true;
            } else if ("setNative".equals(handler)) {
                String params = jsonObject
                        .getString("params");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jParams = JSonUtils
                            .parseObjectWithoutException(params);
                    if (jParams != null) {
                        String title = jParams.getString("title");
                        setWebViewTitle(title);
                    }
                }
                return true;
            } else if ("header_show".equals(handler)) {
                showOrHideTitle(true);
                return true;
            } else if ("alertFun".equals(handler)) {
                String params = jsonObject.getString("params");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jParams = JSonUtils.parseObjectWithoutException(params);
                    if (jParams != null) {
                        // Passes status, message and card id on; the dialog's button opens card
                        // recharge only when status is "1".
                        showMedicalCardRechargeDialog(jParams.getString("status"),
                                jParams.getString("msg"), jParams.getString("card_id"));
                    }
                }
                return true;
            } else if ("showAlert".equals(handler)) {
                String params = jsonObject.getString("params");
                if (!TextUtils.isEmpty(params)) {
                    // No callback is passed, so the button only dismisses the dialog (callBackToJs
                    // logs an error for the null function name).
                    showAlertDialog(params, null);
                }
                return true;
            } else if ("getPhoto".equals(handler)) {
                // The callback name is captured so a successful pick can call it with {"url":
                // ...}; failures show a toast and never reach the page.
                final String callback = jsonObject.getString("callback");
                pickPictureDelegate.selectImg(new PickPictureDelegate.Callback() {
                    @Override
                    public void success(String url) {
                        JSONObject result = new JSONObject();
                        result.put("url", url);
                        String paramStr = result.toJSONString();
                        callBackToJs(callback, paramStr);
                    }

                    @Override
                    public void failure(String msg) {
                        ToastUtil.getInstance(BaseWebViewActivity.this).makeText(msg);
                    }

                    @Override
                    public void loading() {
                        showLoadingView();
                    }

                    @Override
                    public void hideLoading() {
                        dismissLoadingView();
                    }
                });
                return true;
            } else if ("goAppointPage".equals(handler)) {
                // store the url
                String params = jsonObject.getString("params");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jParams = JSonUtils.parseObjectWithoutException(params);
                    if (jParams != null) {
                        // Saved for the next back press; a params object without "url" sets
                        // backUrl to null, same as cancelling.
                        backUrl = jParams.getString("url");
                    }
                }
                return true;
            } else if ("cancelGoPointPage".equals(handler)) {
                backUrl = null;
                return true;
            } else if ("drawerShow".equals(handler)) {
                String params = jsonObject.getString("params");
                String callback = jsonObject.getString("callback");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jParams = JSonUtils.parseObjectWithoutException(params);
                    if (jParams != null) {
                        // Answers with the opposite flag: 1 replies "2", 2 replies "1", any other
                        // value sends no reply.
                        int showDrawerFlag = jParams.getInteger("showDrawerFlag");
                        if (showDrawerFlag == 1) {
                            callBackToJs(callback, String.valueOf(2));
                        } else if (showDrawerFlag == 2) {
                            callBackToJs(callback, String.valueOf(1));
                        }
                    }
                }
                return true;
            }
        } else if (url.startsWith("taogu://bussiness")) {
            JSONObject jsonObject = JSonUtils.parseObjectWithoutException(uri
                    .getQuery());
            String handler = jsonObject == null ? null : jsonObject.getString("handler");
            // The right-side icon is hidden when "action" is empty; "searchExpertTeam" and
            // "showDrawer" show it (the first also swaps its image) and clicks send the page a
            // {"token": ...} object. This branch does not return, so the hook still runs
            // afterwards.
            if ("setAppBarBtn".equals(handler)) {
                String params = jsonObject.getString("params");
                final String callback = jsonObject.getString("callback");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jParams = JSonUtils.parseObjectWithoutException(params);
                    if (jParams != null) {
                        String targetPage = jParams.getString("action");
                        ImageView searchExpert = (ImageView) findViewById(R.id.right_btn_icon);
                        if (TextUtils.isEmpty(targetPage)) {
                            if (searchExpert != null) {
                                searchExpert.setVisibility(View.INVISIBLE);
                            }
                        } else if ("searchExpertTeam".equals(targetPage)) {
                            if (searchExpert != null) {
                                searchExpert.setImageDrawable(getResources().getDrawable(R.drawable.chouti));
                                searchExpert.setVisibility(View.VISIBLE);
                                searchExpert.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HttpToken detail = new HttpToken();
                                        detail.setToken(getTokenForCurrentPage());
                                        callBackToJs(callback, JSON.toJSONString(detail));
                                    }
                                });
                            }
                        } else if ("showDrawer".equals(targetPage)) {
                            if (searchExpert != null) {
                                searchExpert.setVisibility(View.VISIBLE);
                                searchExpert.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HttpToken detail = new HttpToken();
                                        detail.setToken(getTokenForCurrentPage());
                                        callBackToJs(callback, JSON.toJSONString(detail));
                                    }
                                });
                            }
                        }
                    }
                }
            } else if ("sendMessage".equals(handler)) {
                String params = jsonObject.getString("params");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jParams = JSonUtils.parseObjectWithoutException(params);
                    if (jParams != null) {
                        String doctorName = jParams.getString("name");
                        String xbkpUser = jParams.getString("xbkp_user");
                        goToDoctorIm(doctorName, xbkpUser);
                        return true;
                    }
                }
            } else if ("openNative".equals(handler)) {
                // Closes the activity yet still falls through to the hook, whose result decides
                // whether the WebView loads the URL.
                finish();
            }
        }
        return parseShouldOverrideUrlLoading(view, url, uri);
    }

    /**
     * Returns the user token only when the page currently shown passes isTgUrl, so other sites get
     * a null token; also null when the WebView has no URL yet.
     */
    private String getTokenForCurrentPage() {
        String pageUrl = mWebView.getUrl();
        if (!TextUtils.isEmpty(pageUrl) && SystemFunction.isTgUrl(pageUrl)) {
            return AppSharedPreferencesHelper.getCurrentUserToken();
        }
        return null;
    }

    /**
     * Empty default for the "sendMessage" handler; subclasses supply the chat navigation.
     */
    protected void goToDoctorIm(String strDoctorName, String xbkpUser) {
    }

    /**
     * Last step for every navigation not consumed above; returning false lets the WebView load the
     * URL itself.
     */
    protected boolean parseShouldOverrideUrlLoading(WebView view, String url, Uri uri) {
        return false;
    }

    @Override
    public void onEventMainThread(Object eventObj) {
        // A reload event reloads the original targetUrl through loadUrl, so the connectivity check
        // runs again; other events go to the base class.
        if (eventObj instanceof PageStatusReloadEvent) {
            loadUrl(targetUrl);
        } else {
            super.onEventMainThread(eventObj);
        }
    }

    /**
     * 回调javascript接口
     *
     * @param callbackFunc
     * @param callbackParam
     */
    protected void callBackToJs(String callbackFunc, String callbackParam) {
        // An empty function name only logs an error; otherwise the parameter is inserted unquoted,
        // e.g. callback "cb" with {"url":"x"} runs "javascript:cb({"url":"x"})", so it must
        // already be a valid JavaScript expression or empty.
        if (StringUtil.isEmpty(callbackFunc)) {
            Logger.e("callback Func is Null");
        } else {
            mWebView.loadUrl("javascript:" + callbackFunc + "(" + callbackParam + ")");
        }
    }

    @Override
    protected void onLoginCompleted(String tokenListStr) {
        super.onLoginCompleted(tokenListStr);
        if (mWebView != null) {
            // Reloads after login so the page is requested again once the stored login state has
            // changed.
            mWebView.reload();
        }
    }

    /**
     * 显示提示框，一个按钮
     * @param msg
     */
    protected void showAlertDialog(String msg, String callback) {
        devAlertDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext, msg, null,
                getString(R.string.dialog_i_know), null,
                new View.OnClickListener() {

					@Override
					public void onClick(View v) {
                        callBackToJs(callback, "");
						devAlertDialog.dismiss();
					}
                                          
                }, 0, 0);
	}

    /**
     * The button dismisses the dialog before opening recharge info, and opens it only when status
     * is exactly "1" and the app is a BaseApplication.
     */
    private void showMedicalCardRechargeDialog(final String statue, String msg, final String card_id) {
        devAlertDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext, msg, null,
                getString(R.string.dialog_i_know), null,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        devAlertDialog.dismiss();
                        if (statue.equals("1")) {
                            if (getApplication() instanceof BaseApplication) {
                                BaseApplication application = (BaseApplication) getApplication();
                                application.goToMedicalCardRechargeInfo(BaseWebViewActivity.this, card_id);
                            }
                        }
                    }

                }, 0, 0);
    }


    protected void setTargetUrl(String targetUrl) {
        // Only changes what later loads use: the first onResume and reload events; it does not
        // load anything by itself.
        this.targetUrl = targetUrl;
    }

    protected boolean isBj114RegisterDetailEvent(String handler) {
        // Delegates the check of handler names to BaseConstantDef so subclasses can test a handler
        // before calling handleBj114RegisterDetailEvent.
        return BaseConstantDef.isBj114RegisterDetailEvent(handler);
    }

    protected void handleBj114RegisterDetailEvent(String params) {
        // Opens the appointment detail and closes this activity only when params parse and contain
        // a non-empty "orderId"; otherwise nothing happens.
        if (!TextUtils.isEmpty(params)) {
            JSONObject jParams = JSonUtils.parseObjectWithoutException(params);
            if (jParams != null) {
                String orderId = jParams.getString("orderId");
                if (!TextUtils.isEmpty(orderId)) {
                    AppointmentRecordDetailActivity.start(this, orderId);
                    finish();
                }
            }
        }
    }
}
