/*
 * Shows a list of psychological cases or psychological knowledge, chosen by an integer type in the
 * launching Intent. The type picks a page title and the operation string sent to the presenter.
 * The presenter reports back through the View callbacks, which switch between the loading, empty,
 * error, no-network and content states. On success the activity places a PsychologicalCaseFragment
 * in the content frame. Item clicks open the entry's URL in a web page, a reload event repeats the
 * request, and the presenter is unsubscribed on destroy.
 */
package com.health.patient.psychological;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.health.patient.PatientApplication;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

/**
 * 【文件功能】：简单信息，同时启用SimpleInformation通用页面
 * <p>
 */

public class SimpleInformationActivity extends PatientBaseActivity implements GetSimpleInformationContract.View
    , SimpleInformationParentFragment.SimpleInfoOnItemClickListener {
    private final String TAG = getClass().getSimpleName();

    // startActivity时的Intent参数
    public static final String INTENT_PARAM_TYPE = "TYPE";

    // 传入INTENT_PARAM_TYPE参数可选择的值
    public static final int TYPE_PSYCHOLOGICAL_CASE = 1;
    public static final int TYPE_PSYCHOLOGICAL_KNOWLEDGE = 2;
    // 用于判断调用接口的operation
    private String operation;
    // 用于设置页面标题，由type获得值
    private String title;
    // 获取传入值，startActivity时Intent参数
    private int type = -1;

    private FrameLayout contentFl;
    private PageNullOrErrorView pageNullOrErrorView;
    private GetSimpleInformationContract.Presenter getSimpleInformationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_information);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Runs because setContentView triggers onContentChanged. The order matters: the type must
        // be parsed before initView sets the title, and initData must create the presenter before
        // syncData uses it.
        parseIntent();
        initView();
        initData();
        syncData();
    }

    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras only a toast is shown and type stays -1, so initConfig leaves title and
        // operation empty and syncData makes no request.
        if (bundle == null) {
            String message = getString(com.health.im.R.string.prompt_value_cannot_be_empty, "type");
            showErrorResponsePrompt(message);
        } else {
            // getInt returns 0 when the key is missing, which matches neither type and gives the
            // same empty result.
            type = bundle.getInt(INTENT_PARAM_TYPE);
        }
        initConfig();
    }

    private void initView() {
        initTitle();
        contentFl = ButterKnife.findById(this, R.id.content_fl);
        pageNullOrErrorView = ButterKnife.findById(this, com.seldafen.R.id.page_status_view);
    }

    private void initTitle() {
        decodeSystemTitle(title, backClickListener);
    }

    private void initData() {
        getSimpleInformationPresenter = new GetSimpleInformationPresenterImpl(this, this);
    }

    private void syncData() {
        // An unknown type leaves the operation empty, so the request is skipped and only an error
        // is logged.
        if (TextUtils.isEmpty(operation)) {
            Logger.e(TAG, "operation is empty!");
        } else {
            getSimpleInformationPresenter.getSimpleInformation(true, operation);
        }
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
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(pageNullOrErrorView, "");
        // Every failure state hides the content frame so that the status view is the only thing
        // shown; showContentView reverses this.
        hideContentView();
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(pageNullOrErrorView);
        hideContentView();
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(pageNullOrErrorView);
        hideContentView();
    }

    @Override
    public void showErrorResponsePrompt(String message) {
        ToastUtil.getInstance(this).makeText(message);
    }

    @Override
    public void showContentView() {
        PageNullOrErrorView.hide(pageNullOrErrorView, contentFl);
    }

    protected void hideContentView() {
        contentFl.setVisibility(View.GONE);
    }

    @Override
    public void onGetConsultationSuccess(SimpleInformationModel data) {
        Fragment fragment = getTargetFragment(data);
        // The fragment is null for an unrecognized type, and then the frame keeps whatever it
        // already held.
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // 替换到Frame
            ft.replace(R.id.content_fl, fragment);
            // A success may arrive after state is saved; the data is loaded again on recreation,
            // so this transaction may be dropped from the saved state.
            ft.commitAllowingStateLoss();
        }
    }

    private void initConfig() {
        // For example, type 2 sets the knowledge title and the operation
        // "psychological_knowledge"; any value other than 1 or 2 leaves both empty.
        if (isPsychologicalCase()) {
            title = getString(R.string.psychological_case);
            operation = "psychological_case";
        } else if (isPsychologicalKnowledge()) {
            title = getString(R.string.psychological_knowledge);
            operation = "psychological_knowledge";
        } else {
            title = "";
            operation = "";
        }
    }

    private Fragment getTargetFragment(SimpleInformationModel data) {
        Fragment fragment = null;
        // Both types use the same fragment and differ only in the title and in the data their
        // operation returned.
        if (isPsychologicalCase() || isPsychologicalKnowledge()) {
            fragment = PsychologicalCaseFragment.newInstance(data);
        }
        return fragment;
    }

    private boolean isPsychologicalCase() {
        return TYPE_PSYCHOLOGICAL_CASE == type;
    }

    private boolean isPsychologicalKnowledge() {
        return TYPE_PSYCHOLOGICAL_KNOWLEDGE == type;
    }

    @Override
    public void onItemClick(SimpleInformationModel.SimpleInformation data) {
        // Name and URL may be null or empty; gotoWebViewActivity turns them into empty strings
        // before navigating.
        gotoWebViewActivity(data.getName(), data.getUrl());
    }

    /**
     * 打开网页页面，标题或URL为空时使用空字符串
     */
    public void gotoWebViewActivity(String title, String url) {
        String msgTitle;
        String msgUrl;
        // 标题
        if (TextUtils.isEmpty(title)) {
            msgTitle = "";
        } else {
            msgTitle = title;
        }
        // URL
        if (TextUtils.isEmpty(url)) {
            msgUrl = "";
        } else {
            msgUrl = url;
        }

        // The application class performs the navigation, so this cast requires the application to
        // be a PatientApplication.
        PatientApplication appContext = (PatientApplication) getApplication();
        appContext.gotoWebViewActivity(msgTitle, msgUrl);
    }

    @Override
    public void onEventMainThread(Object ev) {
        // A reload event repeats the request with the current operation; all other events go to
        // the base handler.
        if (ev instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(ev);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Checked because the presenter is created only once the content is set in
        // onContentChanged.
        if (getSimpleInformationPresenter != null) {
            getSimpleInformationPresenter.unsubscribe();
        }
    }
}
