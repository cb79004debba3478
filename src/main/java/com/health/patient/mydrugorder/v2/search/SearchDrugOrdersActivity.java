/*
 * Lets the user type an account number, checks it, and asks a presenter for the matching drug
 * orders, opening the result screen on success. Setting the layout triggers initView and initData,
 * which wire the button to onClick and build the presenter. onClick validates the input and calls
 * syncData, and the presenter reports back through the SimpleView callbacks. A
 * PageStatusReloadEvent repeats the search with the current text.
 */
package com.health.patient.mydrugorder.v2.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

public class SearchDrugOrdersActivity extends PatientBaseActivity implements SearchDrugOrdersContract.SimpleView, View.OnClickListener {

    private SimpleSearchDrugOrdersPresenter searchDrugOrdersPresenter;

    @BindView(R.id.account_value) EditText inputAccountEditText;
    @BindView(R.id.button_view) TextView buttonView;
    @BindView(com.seldafen.R.id.page_status_view) PageNullOrErrorView pageEmptyOrErrorView;
    @BindView(com.seldafen.R.id.content_layout) View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_drug_orders);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        SystemFunction.hideKeyBoard(this);
        super.onDestroy();
    }

    // 初始化页面
    private void initView() {
        initTitle();
        // The activity is set as a click listener only on buttonView, so onClick never checks
        // which view was tapped.
        buttonView.setOnClickListener(this);
    }

    // 初始化TitleBar
    private void initTitle() {
        decodeSystemTitle(R.string.search_order, backClickListener);
    }

    private void initData() {
        searchDrugOrdersPresenter = new SimpleSearchDrugOrdersPresenter(this, this);
    }

    private void syncData() {
        // Reads the input again at call time and always asks for the first page with progress
        // shown.
        searchDrugOrdersPresenter.loadFirstPage(true, inputAccountEditText.getText().toString());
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
        PageNullOrErrorView.showResponseNullDataView(pageEmptyOrErrorView, "");
        hideContentView();
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(pageEmptyOrErrorView);
        hideContentView();
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(pageEmptyOrErrorView);
        hideContentView();
    }

    @Override
    public void showErrorResponsePrompt(String errorMsg) {
        ToastUtil.getInstance(this).makeText(errorMsg);
    }

    @Override
    public void showContentView() {
        PageNullOrErrorView.hide(pageEmptyOrErrorView, contentView);
    }

    protected void hideContentView() {
        if (contentView != null) contentView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        String content = inputAccountEditText.getText().toString();
        // Only the length is checked. A 10-character entry such as "1234567890" is rejected with a
        // toast, while any entry of 11 or more characters goes through, digits or not.
        if (TextUtils.isEmpty(content) || content.length() < 11) {
            showErrorResponsePrompt(getString(com.health.im.R.string.username_Format_error));
        } else {
            // The keyboard is hidden only on valid input; a rejected entry leaves it up.
            SystemFunction.hideKeyBoard(this);
            syncData();
        }
    }

    @Override
    public void onSearchDrugOrdersSuccess(SearchDrugOrdersModel searchDrugOrdersModel) {
        // The whole model goes to the result screen as a Parcelable extra.
        SearchDrugOrdersResultActivity.start(this, searchDrugOrdersModel);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload re-runs the search with whatever text is in the field, without the 11-character
        // check that onClick applies. All other events go to the base class.
        if (event instanceof PageStatusReloadEvent) syncData();
        else super.onEventMainThread(event);
    }
}
