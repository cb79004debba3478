/*
 * Abstract base fragment for a patient's hospitalization bill: a header with the name, a summary
 * list and a deposit button, followed by a pull-to-refresh, paged list of bill items with an
 * optional footer message. Lifecycle order matters here. onCreate reads the initial bill model
 * from the arguments, onViewCreated sets up the paging listeners, and onActivityCreated builds the
 * presenters and adapters and renders that model. Later server results arrive through
 * refreshHospitalBillSuccess or refreshHospitalBillFailure, which adjust mPageIndex,
 * billDetailList and the footer. refreshHospitalInfo is the hook subclasses extend for their own
 * state.
 */
package com.health.patient.hospitalizationbills;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.view.ExpandableHeightListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.query.bill.HospitalBillPresenterImpl;
import com.health.patient.query.bill.QueryHospitalBillContract;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.patientbase.bean.BillArray;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class HospitalBillFragmentV3 extends BaseFragment implements QueryHospitalBillContract.View, PatientBasicInfoContract.View {
    protected final String TAG = this.getClass().getSimpleName();
    @BindView(com.health.im.R.id.patient_name)
    TextView patientNameTv;
    @BindView(R.id.expandable_height_list_view)
    ExpandableHeightListView expandableHeightListView;
    @BindView(R.id.no_record_ll)
    LinearLayout noRecordLl;
    @BindView(R.id.pay_deposit_tv)
    TextView payDepositTv;
    @BindView(R.id.record_right_arrow_iv)
    ImageView openHospitalRecordsView;
    @BindView(R.id.pull_to_refresh_list_view)
    PullToRefreshListView pullToRefreshListView;
    /**
     * 每页显示数量
     */
    protected static final int PAGE_SIZE = 20;
    /**
     * 初始页
     */
    protected static final int PAGE_INDEX = 0;
    /**
     * 设置时间格式
     */
    protected static final String DATA_FORMAT_STR = "yyyy-MM-dd";
    /**
     * 页数
     */
    protected int mPageIndex = PAGE_INDEX;
    /**
     * 账单信息请求接口
     */
    protected QueryHospitalBillContract.Presenter hospitalBillPresenter;
    /**
     * 患者基本信息请求接口
     */
    protected PatientBasicInfoPresenterImpl patientBasicInfoPresenter;
    /***
     *    账单汇总的展示
     */
    private HospitalBillSummaryAdapter hospitalBillSummaryAdapter;
    /**
     * Inner list of the pull-to-refresh view; the item adapter is set on it and the footer is
     * attached to it.
     */
    private ListView billDetailListView;
    /**
     * 底部视图
     */
    private View footerView;
    /**
     * 账单明细列表
     */
    private final List<BillArray> billDetailList = new ArrayList<>();
    /**
     * 底部文字展示
     */
    private String mFooter;
    /**
     * 催款提示是否已显示
     */
    private boolean isDunningTipsed;
    /**
     * 住院提示窗口
     */
    private Dialog mHospitalizationInformationDialog;
    /**
     * 账单明细的展现
     */
    private HospitalizationBillAdapter mHospitalizationBillAdapter;
    /**
     * 患者基本信息对话框
     */
    private Dialog mPatientBasicInfoDialog;
    /**
     * 上次关闭提示的时间
     */
    private long mLastTime;
    /**
     * 账单实体
     */
    private PatientBillListModel patientBillListModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing happens before any view exists so that initData can render the model passed in
        // by the launcher.
        parseParams();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hospital_bill, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data setup runs after onViewCreated because it needs the bound views and the inner list
        // taken from pullToRefreshListView in initView.
        initData();
    }

    /**
     * 布局管理
     */
    protected void initView() {
        expandableHeightListView.setExpanded(true);
        billDetailListView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 0, so the next refreshUI clears the list. Pull-up
                // moves to the next page, which refreshUI appends and refreshHospitalBillFailure
                // rolls back on error.
                mPageIndex = PAGE_INDEX;
                syncHospitalBill(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPageIndex++;
                syncHospitalBill(false);
            }
        });
    }

    /***
     *   解析参数
     */
    private void parseParams() {
        final Bundle bundle = getArguments();
        if (bundle == null) {
            Logger.e(TAG, "bundle is null!");
        } else {
            // If the "model" key is absent, the model stays null, and refreshUI later only logs
            // it.
            patientBillListModel = (PatientBillListModel) bundle.getSerializable("model");

        }
    }

    /***
     *    初始化数据
     */
    protected void initData() {
        patientBasicInfoPresenter = new PatientBasicInfoPresenterImpl(getContext(), this);
        hospitalBillPresenter = new HospitalBillPresenterImpl(this, getContext());
        hospitalBillSummaryAdapter = new HospitalBillSummaryAdapter(getContext());
        expandableHeightListView.setAdapter(hospitalBillSummaryAdapter);

        final HospitalBillConfigs hospitalBillConfigs = new HospitalBillConfigs(getContext());
        if (hospitalBillConfigs.isItemStreamLine()) {
            mHospitalizationBillAdapter = new HospitalizationBillAdapter(getContext(), 1);
        } else {
            mHospitalizationBillAdapter = new HospitalizationBillAdapter(getContext(), 0);
        }
        // The adapter must be in place before the refreshUI call below, which pushes
        // billDetailList into it.
        billDetailListView.setAdapter(mHospitalizationBillAdapter);

        // The model from the arguments is rendered at once, so the screen is filled without
        // waiting for a request.
        refreshUI(patientBillListModel);
        refreshHospitalInfo(patientBillListModel);
    }

    private void syncHospitalBill(boolean isProgress) {

    }

    @Override
    public void showProgress() {
        // The loading view is shown only if none exists or it is hidden, so repeated calls do not
        // add another one.
        if (loadingView == null || !loadingView.isShown()) {
            showLoadingView(getView());
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing() || isRemoving() || isDetached();
    }

    /***
     *    刷新账单头部信息
     */
    protected void refreshHospitalBillsHeader(PatientBillListModel model) {
        if (model == null) {
            return;
        }
        // The name falls back to an empty string, and a missing summary list is replaced by an
        // empty list before it reaches the adapter.
        patientNameTv.setText(TextUtils.isEmpty(model.getName()) ? "" : model.getName());
        if (model.getConfig_info() == null) {
            hospitalBillSummaryAdapter.alertData(new ArrayList<>());
        } else {
            hospitalBillSummaryAdapter.alertData(model.getConfig_info());
        }
        // The deposit button is shown only when showButton is exactly "1"; any other value,
        // including null, hides it.
        if (TextUtils.equals(model.getShowButton(), "1")) {
            payDepositTv.setVisibility(View.VISIBLE);
        } else {
            payDepositTv.setVisibility(View.GONE);
        }

        // The flag is set by the first non-null model whether or not that model asks for a prompt.
        // The dunning dialog can therefore appear at most once per fragment instance, and only if
        // that first model requests it.
        if (!isDunningTipsed) {
            if (model.isPrompt()) {
                showHospitalInformationDialog(model.getPromptMsg(), model.getPromptArray());
            }
            isDunningTipsed = true;
        }

    }

    /***
     *  弹出提示信息
     */
    private void showHospitalInformationDialog(String subTitle, List<String> items) {
        mHospitalizationInformationDialog = MyDialogFactory.getDialogFactory().showCommonDialog(getContext(),
                ViewUtil.createListView(
                        getContext(), getString(R.string.dialog_hurry_across_title),
                        subTitle, items, ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT),
                null, getString(R.string.dialog_button), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close is reported with the previous close time, which is 0 on the
                        // first close, and mLastTime is then set to now for the next report.
                        StatisticsUtils.reportPromptClose(getActivity(), mLastTime);
                        mLastTime = System.currentTimeMillis();
                        mHospitalizationInformationDialog.dismiss();
                    }
                }, 0, 0);
    }

    @Override
    public void refreshHospitalBillSuccess(String result) {
        Logger.d(TAG, "result: " + result);
        if (pullToRefreshListView != null) {
            // The refresh spinner is stopped before parsing so that it ends even when the response
            // cannot be used.
            pullToRefreshListView.onRefreshComplete();
        }

        try {
            // A response without a data object ends in a NullPointerException that is only logged,
            // leaving the list and header as they were.
            final JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            patientBillListModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientBillListModel.class);
            refreshUI(patientBillListModel);
            refreshHospitalInfo(patientBillListModel);
        } catch (NullPointerException e) {
            Logger.e(TAG, "setResult, invalid share data, result = " + result);
        }
    }

    /***
     *  刷新账单列表
     */
    private void refreshUI(PatientBillListModel model) {
        if (model == null) {
            Logger.e(TAG, "model is null!");
            return;
        }
        refreshHospitalBillsHeader(model);
        mFooter = model.getFooterMsg();
        boolean isHasMoreData = false;

        // A null item array empties the list without changing the pull mode.
        if (model.getBillArray() == null) {
            billDetailList.clear();
        } else {
            // Page 0 replaces the list, while later pages are appended. The flag is set whenever
            // the page holds fewer than PAGE_SIZE items. For example, 12 items on page 0 clear the
            // list, set the flag, switch to pull-down only and show the footer if a footer message
            // exists. By contrast, 20 items on page 1 leave the flag false, keep both pull
            // directions and remove the footer.
            if (mPageIndex == PAGE_INDEX) {
                billDetailList.clear();
                if (model.getBillArray().size() < PAGE_SIZE) {
                    isHasMoreData = true;
                }
            } else {
                if (model.getBillArray().size() < PAGE_SIZE || model.getBillArray().isEmpty()) {
                    isHasMoreData = true;
                }
            }
            updatePagingLoadViewMode(model.getBillArray().size());
            billDetailList.addAll(model.getBillArray());
        }
        // The empty-state layout replaces the list whenever the accumulated list is empty,
        // including after a null item array.
        if (billDetailList.isEmpty()) {
            noRecordLl.setVisibility(View.VISIBLE);
            pullToRefreshListView.setVisibility(View.GONE);
        } else {
            noRecordLl.setVisibility(View.GONE);
            pullToRefreshListView.setVisibility(View.VISIBLE);
            mHospitalizationBillAdapter.alertData(billDetailList);
        }

        if (isHasMoreData) {
            addFooterView();
        } else {
            removeFootView();
        }
    }

    /***
     *  刷新住院信息，子类可扩展
     */
    protected void refreshHospitalInfo(PatientBillListModel patientBillListModel) {
        // The base behaviour only logs a null model; subclasses override it to update their own
        // state from each model.
        if (patientBillListModel == null) {
            Logger.e(TAG, "model is null!");
        }
    }


    private void updatePagingLoadViewMode(int size) {
        // A page shorter than PAGE_SIZE turns pull-up loading off, leaving only pull-down refresh;
        // a full page of 20 enables both directions.
        if (size < PAGE_SIZE) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /***
     *  显示脚部信息
     */
    private void addFooterView() {
        // Nothing is added without footer text. The footer view is inflated once and reused, and
        // only its text changes.
        if (TextUtils.isEmpty(mFooter)) {
            return;
        }
        if (footerView == null) {
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bill_footer, null);
        }
        final TextView promptTextView = (TextView) footerView.findViewById(R.id.pormpt);
        promptTextView.setText(mFooter);

        if (billDetailListView.getFooterViewsCount() > 1) {
            billDetailListView.removeFooterView(footerView);
        }
        billDetailListView.addFooterView(footerView);

    }

    /***
     *  去掉脚部视图
     */

    private void removeFootView() {
        if (footerView != null && billDetailListView.getFooterViewsCount() > 1) {
            billDetailListView.removeFooterView(footerView);
        }
    }

    @Override
    public void refreshHospitalBillFailure(String error) {
        // A failed later-page load steps mPageIndex back, so the next pull-up asks for the same
        // page again; a failed first page stays at 0.
        pullToRefreshListView.onRefreshComplete();
        if (mPageIndex > PAGE_INDEX) {
            mPageIndex--;
        }
        ToastUtil.getInstance(getContext()).makeText(error);
    }
}
