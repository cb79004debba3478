/*
 * Shows a hospital inpatient's deposit summary as a list of material cards and lets the user open
 * patient details, the deposit history or the payment screen. Identifiers arrive as intent extras,
 * parsed when setContentView triggers onContentChanged. onResume then asks the presenter for data
 * each time the screen becomes visible, so returning from payment reloads it. The presenter
 * answers through getPayDepositSuccess, which stores the response and rebuilds the cards from its
 * flag, or through getPayDepositFailure and showEmptyUI, which swap the list for a status view. A
 * bus event marks a return from the result screen so that back then leads to the main activity.
 */
package com.health.patient.paydeposit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.util.UnifiedResultActivity;
import com.evtario.appbase.bean.Info;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC 缴纳住院预交金Activity
 */
public class PayDepositActivity extends PatientBaseActivity implements PayDepositContract.PayDepositView {

    private static final String TAG = PayDepositActivity.class.getSimpleName();

    // UI references.
    @BindView(com.health.im.R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    @BindView(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    private MaterialListView mListView;

    private Dialog mHospitalizationInformationDialog;

    /**
     * Request parameters read from the intent extras; mCardNo is later replaced by the card id
     * from each successful response.
     */
    private String mPersonId;
    private String mHealthCardId;
    private String mInPatientNO;
    private String mCardNo;
    private String mSerialNo;
    /**
     * Read with Bundle.getInt, so it is 0 when the extra is missing.
     */
    private int mShowType;

    /**
     * 请求返回的预交金数据
     */
    private PayDeposit mPayDeposit;

    /**
     * Presenter
     */
    private PayDepositContract.PayDepositPresenter mPayDepositPresenter;

    /**
     * ViewAction
     */
    private ViewAction mPatientInfoViewAction;
    /**
     * Each action is bound to a view on a card and reads mPayDeposit or mCardNo at click time, so
     * it acts on the latest response.
     */
    private ViewAction mRecordViewAction;
    private ViewAction mPayViewAction;


    /**
     * 是否从UnifiedResultActivity返回的
     */
    private boolean mBackFromUnifiedResultActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.health.im.R.layout.activity_pay_deposit_info);
    }

    /**
     * Runs when setContentView in onCreate installs the layout, so the extras are parsed and the
     * views and presenter exist before onResume calls syncData.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // 解析传过来的数据
        analysisBundleExtras();

        initTitle();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, not only the first, so the list reflects payments made on
        // screens opened from here.
        syncData();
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
    public void showEmptyUI() {
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.VISIBLE);
        // Defaults to the prompt that mentions a serial number and falls back to the plain prompt
        // when no serial_no extra was given.
        String message = getString(com.galberex.center.R.string.empty_deposit_info_prompt_with_serial);
        if (TextUtils.isEmpty(mSerialNo)) {
            message = getString(com.galberex.center.R.string.empty_deposit_info_prompt);
        }

        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, message);
    }

    @Override
    public void getPayDepositSuccess(PayDeposit payDeposit) {
        mPayDeposit = payDeposit;
        // The response card id overwrites the one from the intent, possibly with no value; both
        // the pay action and the next syncData use this field.
        mCardNo = mPayDeposit.getCard_id(); // 一卡通卡号，可能拿不到

        PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
        // Clears the previous cards before building, so repeated loads from onResume do not
        // duplicate them.
        mListView.getAdapter().clearAll();
        buildPayDepositCards();
    }

    @Override
    public void getPayDepositFailure(String message) {
        ToastUtil.getInstance(this).makeText(message);
        if (mPullToRefreshMaterialListView != null && mPageNullOrErrorView != null) {
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mPageNullOrErrorView.setVisibility(View.VISIBLE);
            PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, message);
        }
    }

    /**
     * 解析传过来的数据
     */
    private void analysisBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            Logger.w(TAG, "bundle is null");
            // With no extras the activity finishes, and every request field keeps its default
            // value.
            finish();
        } else {
            mPersonId = bundle.getString("person_id");
            mHealthCardId = bundle.getString("health_card_id");
            mInPatientNO = bundle.getString("in_patient_no");
            mCardNo = bundle.getString("card_no");
            mSerialNo = bundle.getString("serial_no");
            mShowType = bundle.getInt("show_type");
        }
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        decodeSystemTitle(getString(com.galberex.center.R.string.deposit_record_title), backClickListener);
    }

    private void initView() {
        mListView = mPullToRefreshMaterialListView.getRefreshableView();

        mPatientInfoViewAction = new ViewAction(this);
        mPatientInfoViewAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                showHospitalizationInformationDialog();
            }
        });

        mRecordViewAction = new ViewAction(this);
        mRecordViewAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                // mPayDeposit is set by the time this runs, because this action sits only on the
                // bottom card built from a successful response; the history screen gets the HIS
                // patient id and the inpatient number.
                IntentUtils.gotoPayDepositRecordActivity(PayDepositActivity.this, mPayDeposit.getPatientIdFromHIS(), mInPatientNO, "", "", "2");
            }
        });

        mPayViewAction = new ViewAction(this);
        mPayViewAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                // Uses mCardNo as it stands at click time, which after a load is the response's
                // card id.
                IntentUtils.gotoPayDepositAmountActivity(PayDepositActivity.this, mCardNo);
            }
        });

    }

    private void initData() {
        mPayDepositPresenter = new PayDepositPresenterImpl(this, this);
    }

    private void syncData() {
        mPayDepositPresenter.getPayDeposit(mPersonId, mHealthCardId, mInPatientNO, mSerialNo, mCardNo, mShowType);
    }

    private void buildPayDepositCards() {
        // Flag "1" builds the cards. Per the comment below, "2" and "3" mean no deposit or no
        // record for the card and show the empty view. Any other flag leaves the list that
        // getPayDepositSuccess cleared with nothing added.
        String flag = mPayDeposit.getFlag();
        if (TextUtils.equals("1", flag)) {
            // 头部基本信息
            if (!TextUtils.isEmpty(mPayDeposit.getName())) {
                mListView.getAdapter().add(buildPayDepositHeader(), false);
            }

            // 列表信息
            if (null != mPayDeposit.getArray() && !mPayDeposit.getArray().isEmpty()) {
                // 遍历内容，过滤掉空的和不含冒号的项，去掉引号和花括号后按冒号分割，赋值到Info并添加到List中
                for (final PayDepositInfo depositInfo : mPayDeposit.getArray()) {
                    // Each group becomes one list card, even when none of its content lines pass
                    // the filter below.
                    String title = depositInfo.getTitle(); // 标题
                    List<Info> infos = new ArrayList<>(); // 列表内容
                    List<String> contentList = depositInfo.getContent();

                    for (String content : contentList) {
                        if (!TextUtils.isEmpty(content) && content.contains(":")) {
                            Info info = new Info(); // 单一的子项
                            // Strips all double quotes and braces, then splits on the first colon
                            // only. For example, {"Total":"10:30"} becomes Total:10:30, giving key
                            // Total and value 10:30. The contains check above ensures the split
                            // yields two parts.
                            String[] split = content.replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "").split(":", 2);
                            info.setKey(split[0]);
                            info.setValue(split[1]);
                            infos.add(info);
                        }
                    }
                    mListView.getAdapter().add(buildPayDepositInfoCard(title, infos), false);
                }
            }

            // 提示
            if (!TextUtils.isEmpty(mPayDeposit.getDesc())) {
                // The prompt card shows the response's desc. The bottom card that follows is added
                // for every flag "1" response, with its pay button hidden when hidePayButton() is
                // true.
                mListView.getAdapter().add(buildPayDepositPrompt());
            }

            // 底部
            mListView.getAdapter().add(buildPayDepositBottom(mPayDeposit.hidePayButton()), false);
        }

        // 如果暂无预交金和未找到该卡记录，获取不到数据，显示对应的提示信息
        if (TextUtils.equals("3", flag) || TextUtils.equals("2", flag)) {
            // Both flags share one empty view; its wording depends only on whether a serial number
            // was passed.
            showEmptyUI();
        }
    }

    /**
     * 头部基本信息
     *
     * @return Card
     */
    private Card buildPayDepositHeader() {
        // The info action is bound to R.id.info on this card, so tapping it opens the patient
        // details dialog.
        return new Card.Builder(this)
                .setTag("PAY_DEPOSIT_HEADER_CARD")
                .withProvider(new PayDepositHeaderCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_pay_deposit_header_card)
                .setName(mPayDeposit.getName())
                .setPersonInfo(mPayDeposit.getPersonInfo())
                .addAction(R.id.info, mPatientInfoViewAction)
                .endConfig()
                .build();
    }

    /**
     * 提示
     *
     * @return Card
     */
    private Card buildPayDepositPrompt() {
        return new Card.Builder(this)
                .setTag("PAY_DEPOSIT_PROMPT_CARD")
                .withProvider(new PayDepositPromptCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_pay_deposit_prompt_card)
                .setPrompt(mPayDeposit.getDesc())
                .endConfig()
                .build();
    }

    /**
     * 底部 缴纳住院预交金和历史记录
     *
     * @return Card
     */
    private Card  buildPayDepositBottom(boolean hidePayBtn) {
        // Binds the record and pay actions to the card's record and pay views, and hands
        // hidePayBtn to PayDepositBottomCardProvider, which hides the pay view at render time.
        return new Card.Builder(this)
                .setTag("PAY_DEPOSIT_BOTTOM_CARD")
                .withProvider(new PayDepositBottomCardProvider())
                .hidePayButton(hidePayBtn)
                .setLayout(com.galberex.center.R.layout.activity_pay_deposit_bottom_card)
                .addAction(com.galberex.center.R.id.record, mRecordViewAction)
                .addAction(com.galberex.center.R.id.pay, mPayViewAction)
                .endConfig()
                .build();
    }

    /**
     * 查看基本信息
     */
    private void showHospitalizationInformationDialog() {
        // The dialog is kept in a field so its button listener can dismiss it; it lists the
        // response's personInfo title and content with items aligned to both sides.
        mHospitalizationInformationDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, ViewUtil.createMappingListView(this, mPayDeposit.getPersonInfo().getTitle(), "", mPayDeposit.getPersonInfo().getContent(), ViewUtil.ItemAlignmentType.ALIGNMENT_BOTH_SIDES), null, getString(com.galberex.center.R.string.dialog_button), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHospitalizationInformationDialog.dismiss();
            }
        }, 0, 0);
    }

    /**
     * @param title 标题
     * @param infos 内容
     * @return Card
     */
    private Card buildPayDepositInfoCard(String title, List<Info> infos) {
        // Builds the card with a fresh PayDepositAdapter, then fills that same adapter with the
        // parsed rows.
        Card card = initPayDepositInfoCard(title);
        ListCardProvider listCardProvider = (ListCardProvider) card.getProvider();
        setPayDepositInfoCard(listCardProvider, infos);
        return card;
    }

    /**
     * 设置标题，内容显示的样式
     *
     * @param title 标题
     * @return card
     */
    private Card initPayDepositInfoCard(String title) {
        PayDepositAdapter payDepositAdapter = new PayDepositAdapter(this);
        ListCardProvider listCardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.galberex.center.R.layout.card_pay_deposit_item)
                .setTitle(title)
                .setTitleResourceColor(com.health.im.R.color.index_bar_color)
                .setAdapter(payDepositAdapter);
        return listCardProvider
                .endConfig()
                .build();
    }

    /**
     * 设置列表内容
     *
     * @param listCardProvider 内容
     */
    private void setPayDepositInfoCard(@NonNull ListCardProvider listCardProvider, @NonNull List<Info> data) {
        // The cast holds because initPayDepositInfoCard installs a PayDepositAdapter on every info
        // card.
        PayDepositAdapter adapter = (PayDepositAdapter) listCardProvider.getAdapter();
        adapter.alertData(data);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof BackFromUnifiedResultActivityEvent) {
            // Only sets the flag, which onBackPressed reads on the next back press; other events
            // go to the base class.
            mBackFromUnifiedResultActivity = true;
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void backEvent() {
        // Routes the title bar's back button through onBackPressed, so both back paths honour the
        // return-from-result flag.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mBackFromUnifiedResultActivity) {
            // 从 UnifiedResultActivity 返回需要跳转到 MainActivity
            UnifiedResultActivity.back2MainActivity(this);
        } else {
            super.onBackPressed();
        }
    }
}
