/*
 * Screen for searching in-charge doctors. Every edit in the search box reloads the first page
 * through the presenter, passing the box text and the privilege id from the launching intent. The
 * presenter answers through the view methods here: setNewData, addData, setFilterStr,
 * showEmptyDataView and refreshServiceAgreementUI. Tapping a row opens the doctor detail page, and
 * a row's sign button opens a telephone or face consultation depending on the presenter's type.
 * Signing results and signing-status events update the matching row's flag in place. The presenter
 * is null until initData injects it, and detachViewFromPresenter releases all three presenters
 * together.
 */
package com.health.patient.binhai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.base.Strings;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.binhai.cards.GetBHMembershipCardsView;
import com.health.patient.binhai.select.RefreshInChargeDoctorSigningStatusEvent;
import com.health.patient.binhai.sign.SignInChargeDoctorModel;
import com.health.patient.binhai.sign.SignInChargeDoctorView;
import com.health.patient.consultation.telephone.FaceConsultationActivity;
import com.health.patient.consultation.telephone.TelephoneConsultationActivity;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.webview.WebLinkManager;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.ExEditText;
import com.seldafen.widget.SystemTitle;

import java.util.List;

import javax.inject.Inject;

/**
 * 搜索潜在签约负责医生活动
 */

public class SearchInChargeDoctorsActivity extends AbsPatientPagingLoadBaseActivity<InChargeDoctor>implements
        SearchInChargeDoctorsContract.View, BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener
        ,GetBHMembershipCardsView.Callback,SignInChargeDoctorView.Callback
{

    /**
     * Filled by the Dagger component in initData.
     */
    @Inject
    SearchInChargeDoctorsPresenter searchInChargeDoctorsPresenter;
    @BindView(com.galberex.center.R.id.search_edit_text)
    ExEditText searchEditText;
    @BindView(R.id.none_tv)
    TextView noneTv;
    @BindView(com.galberex.center.R.id.system_title)
    SystemTitle systemTitleView;
    @BindView(R.id.content_view)
    View contentView;

    /**
     * Quote character that highlightNoneTips uses to find the search key, which is wrapped in
     * quotes inside the tip text.
     */
    private static final int SINGLE_QUOTE = '\'';
    private static final String INTENT_PARAMS_DOCTOR_GUID = "doctor_guid";
    /**
     * Compared against searchInChargeDoctorsPresenter.getType() to choose the consultation screen;
     * any other value opens nothing.
     */
    private static final int TELEPHONE_TYPE = 3;
    private static final int FACE_TYPE = 4;

    private InChargeDoctorsAdapter inChargeDoctorsAdapter;
    private GetBHMembershipCardsView getBHMembershipCardsView;//获取用户是否已是会员
    private SignInChargeDoctorView signInChargeDoctorView;//签约负责医生视图
    /**
     * Privilege id from the launching intent's "privilegeId" extra, or -1 when absent. It is sent
     * to the presenter as a string, for example "-1".
     */
    private int priId = -1;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every change, including clearing the box, restarts paging from the first page
            // without a progress indicator.
            loadFirstPage(false);
        }
    };

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard that the search box may have opened.
        SystemFunction.hideKeyBoard(this);
    }

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_search_in_charge_doctors;
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.choose_doctor;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cancel button next to the search box just closes the screen.
        ButterKnife.findById(this, com.galberex.center.R.id.search_cancel).setOnClickListener(cancelListener);
        searchEditText.addTextChangedListener(textWatcher);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        inChargeDoctorsAdapter = new InChargeDoctorsAdapter(this);
        inChargeDoctorsAdapter.setOnItemClickListener(this);
        inChargeDoctorsAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(inChargeDoctorsAdapter);
    }

    /**
     * 显示签约服务协议
     */
    private void initServiceAgreementUI() {
        overrideTitleActionBtn(com.galberex.center.R.string.service_agreement, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemFunction.hideKeyBoard(SearchInChargeDoctorsActivity.this);
                gotoServiceAgreementActivity();
            }
        });
        systemTitleView.setVisiableToRightButton(false);//一开始设置为不可视
    }



    @Override
    protected void initData() {
        // Injection must come first, because the lines below call methods on
        // searchInChargeDoctorsPresenter.
        DaggerSearchInChargeDoctorsComponent.builder().activityContextModule(
                new ActivityContextModule(this)).build().inject(this);
        priId = getIntent().getIntExtra("privilegeId", -1);

        searchInChargeDoctorsPresenter.attachViewToPresenter(this);

        signInChargeDoctorView = new SignInChargeDoctorView(this);
        signInChargeDoctorView.initPresenter();
        signInChargeDoctorView.setCallback(this);

        getBHMembershipCardsView = new GetBHMembershipCardsView(this);
        getBHMembershipCardsView.initPresenter();
        getBHMembershipCardsView.setCallback(this);
        // The membership-cards view is given the sign view, which links the two flows; both report
        // back through this activity's callbacks.
        getBHMembershipCardsView.setSignInChargeDoctorView(signInChargeDoctorView);
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    protected void loadFirstPage(boolean showProgress) {
        // Sends the raw, untrimmed box text, while getSearchKeyWord returns trimmed text; the
        // next-page and reload calls below do the same.
        searchInChargeDoctorsPresenter.loadFirstPage(showProgress,searchEditText.getText().toString(),String.valueOf(priId));
    }

    @Override
    protected void loadNextPage(boolean showProgress) {
        searchInChargeDoctorsPresenter.loadNextPage(showProgress,searchEditText.getText().toString(),String.valueOf(priId));
    }

    @Override
    protected void reload(boolean showProgress) {
        searchInChargeDoctorsPresenter.reload(showProgress,searchEditText.getText().toString(),String.valueOf(priId));
    }

    @Override
    public void addData(List<InChargeDoctor> data) {
        // Ignored until initView has created the adapter; setNewData below uses the same guard.
        if(inChargeDoctorsAdapter != null) {
            inChargeDoctorsAdapter.addData(data);
        }
    }

    @Override
    public void setNewData(List<InChargeDoctor> data) {
        if(inChargeDoctorsAdapter != null) {
            inChargeDoctorsAdapter.setNewData(data);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The tapped item is passed on as a DoctorInfo to build the detail bundle.
        InChargeDoctor inChargeDoctor = inChargeDoctorsAdapter.getItem(position);
        gotoDoctorDetailActivity(inChargeDoctor);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()){
            case com.galberex.center.R.id.sign_tv:
                // Type 3 opens the telephone consultation and type 4 the face consultation. Each
                // screen reads the doctor guid under its own extra key.
                Integer type = searchInChargeDoctorsPresenter.getType();
                if(type == TELEPHONE_TYPE){
                    Intent intent = new Intent(this, TelephoneConsultationActivity.class);
                    intent.putExtra("doctor_guid",inChargeDoctorsAdapter.getItem(position).getDoctor_guid());
                    startActivity(intent);
                }else if (type == FACE_TYPE ){
                    Intent intent = new Intent(this, FaceConsultationActivity.class);
                    intent.putExtra("FaceConsultationActivity:doctorGuid",
                            inChargeDoctorsAdapter.getItem(position).getDoctor_guid());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showEmptyDataView() {
        // Both the generic empty/error view and the list are hidden, so only the search-specific
        // tip can show.
        pageEmptyOrErrorView.setVisibility(View.GONE);

        String searchKey = searchEditText.getText().toString();
        // With an empty box nothing is shown, since there is no key to report.
        if(TextUtils.isEmpty(searchKey)) {
            noneTv.setVisibility(View.GONE);
        } else {
            noneTv.setVisibility(View.VISIBLE);
            // The key is wrapped in single quotes so that highlightNoneTips can locate it in the
            // formatted text.
            final String orgStr = getString(com.galberex.center.R.string.search_none_tips, "'" + searchKey + "'");
            noneTv.setText(highlightNoneTips(searchEditText.getText().toString(),orgStr));
        }
        pullToRefreshRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContentView() {
        super.showContentView();
        noneTv.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getSearchKeyWord() {
        // Trimmed, unlike the text sent with the load calls.
        return searchEditText.getText().toString().trim();
    }

    @Override
    public void setFilterStr(String filterStr) {
        if(TextUtils.isEmpty(filterStr)){
            // Null and empty both become "", which the adapter treats as no highlighting.
            inChargeDoctorsAdapter.setFilterStr("");
        }else {
            inChargeDoctorsAdapter.setFilterStr(filterStr);
        }
    }

    @Override
    public void refreshServiceAgreementUI(boolean showUI) {
        // Shows or hides the title bar's right button as the presenter decides.
        systemTitleView.setVisiableToRightButton(showUI);
    }


    @Override
    public void detachViewFromPresenter() {
        // The search, sign and membership-cards presenters are released together.
        searchInChargeDoctorsPresenter.detachViewFromPresenter();
        signInChargeDoctorView.detachViewFromPresenter();
        getBHMembershipCardsView.detachViewFromPresenter();
    }


    /**
     * 高亮无结果提示
     */
    private SpannableString highlightNoneTips(String filterStr,String orgStr){
        // Tints the text between the first and last single quote. For "No result for 'li'" the
        // quotes sit at 14 and 17, so the span runs from 15 to 17 and covers "li". orgStr must
        // contain the quoted key; any other quote in the tip text would widen the span.
        SpannableString ss = new SpannableString(orgStr);
        if(TextUtils.isEmpty(filterStr)) return ss;
        int start = orgStr.indexOf(SINGLE_QUOTE);
        int end = orgStr.lastIndexOf(SINGLE_QUOTE);
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary))
                ,start + 1,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void gotoDoctorDetailActivity(DoctorInfo inChargeDoctor){
        // VersionHelper picks the detail screen class, which receives the doctor in a bundle.
        Bundle bd = IntentUtils.encodeDoctorBundle(inChargeDoctor);
        startActivityBase(VersionHelper.getDoctorDetailActivityClass(this),
                bd);
    }

    private void handleSignEvent(String doctorGuid){

        if(searchInChargeDoctorsPresenter.isMembership()){
            getBHMembershipCardsView.getBHMembershipCards(doctorGuid);
        } else{
            gotoBinHaiMembershipCenter(doctorGuid);
        }
    }

    private void gotoServiceAgreementActivity(){
        String webLink = searchInChargeDoctorsPresenter.getServiceAgreementAddress();
        if(TextUtils.isEmpty(webLink)){
            Logger.d(TAG,"weblink is empty");
        } else {
            BaseApplication.getInstance().toWebViewActivity("",webLink);
        }
    }

    /**
     * 浏览器加载入网中心页面
     */
    private void gotoBinHaiMembershipCenter(String doctorGuid){
        String targetUrl = WebLinkManager.getBHMembershipCenterUrl();
        String params = "doctorGuid".concat("=")
                .concat(doctorGuid);
        final String completeUrl = WebLinkManager.generateCompleteWebLink(targetUrl,params);

        if(!Strings.isNullOrEmpty(completeUrl)){
            PatientUiUtils.gotoWebViewActivity(this,"",completeUrl);
        }
    }

    @Override
    public void onSignInChargeDoctorFinish(final SignInChargeDoctorModel model) {
        // On success the message is shown, the row is marked signed at once, and the detail page
        // opens 300 ms later. On failure only the message is shown.
        if(model.isSuccessful()){
            ToastUtil.getInstance(this).makeText(model.getMessage());

            //延迟300ms跳转到医生详情
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The detail page receives a DoctorInfo that holds only the guid.
                    DoctorInfo doctorInfo = new DoctorInfo();
                    doctorInfo.setDoctor_guid(model.getDoctorGuid());
                    gotoDoctorDetailActivity(doctorInfo);
                }
            },300);
            // Marks the row as signed (1) right away, before the delayed navigation runs.
            refreshDoctorSignStatus(model.getDoctorGuid(),1);
        }else{
            ToastUtil.getInstance(this).makeText(model.getMessage());
        }
    }


    /**
     * Finds the row with List.indexOf against a DoctorInfo that carries only the guid, so the
     * match depends on the items' equals; an unmatched guid changes nothing. notifyItemChanged
     * rebinds just that row, where convert reads the new status into the signed flag.
     */
    private void refreshDoctorSignStatus(String doctorGuid, int signStatus){
        DoctorInfo doctorInfo = new DoctorInfo();
        doctorInfo.setDoctor_guid(doctorGuid);
        int position = inChargeDoctorsAdapter.getData().indexOf(doctorInfo);
        if(-1 != position) {
            inChargeDoctorsAdapter.getData().get(position).setIsSigned(signStatus);
            inChargeDoctorsAdapter.notifyItemChanged(position);
        }
    }

    public void onEventMainThread(final RefreshInChargeDoctorSigningStatusEvent event){
        // An event that reports signed maps to status 1; otherwise it maps to 0.
        if(event.isSigned()){
            refreshDoctorSignStatus(event.getDoctorGuid(),1);
        } else{
            refreshDoctorSignStatus(event.getDoctorGuid(),0);
        }
    }

    /**
     * Starts the screen with no privilegeId extra, so priId stays -1.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,SearchInChargeDoctorsActivity.class);
        context.startActivity(intent);
    }
}
