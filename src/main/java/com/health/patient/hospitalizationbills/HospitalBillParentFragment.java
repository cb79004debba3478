/*
 * Shows a patient's hospitalization bill for one date: a header with name, summary rows and bill
 * date, a paged pull-to-refresh list of bill rows, and dialogs for prompts and basic info. In the
 * lifecycle, onCreate reads the model and query params from the arguments, onViewCreated wires up
 * the list, and onActivityCreated builds the presenters and adapters and then renders the
 * passed-in model. Pull-down, pull-up and date selection change mPageIndex or the query date and
 * ask the bill presenter for a page. The presenter answers through refreshHospitalBillSuccess or
 * refreshHospitalBillFailure, which either re-render the screen or roll the page and date back.
 * queryHospitalBillsParams is shared state: it is updated from each rendered model and read by
 * every request and by the deposit screen.
 */
package com.health.patient.hospitalizationbills;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.view.ExpandableHeightListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.IntentUtils;
import com.health.patient.hospitalizationdetail.HospitalizationBillDetailActivity;
import com.health.patient.query.bill.HospitalBillPresenterImpl;
import com.health.patient.query.bill.QueryHospitalBillContract;
import com.peachvalley.utils.JSonUtils;
import com.squareup.timessquare.CalendarCellDecorator;
import com.timessquare.CalendarUtil;
import com.timessquare.SelectDatePopWindow;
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
import java.util.Date;
import java.util.List;

/**
 * Abstract: each subclass supplies switchDate, and may also supply calendar decorators. The two
 * View contracts are the callback targets of the two presenters created in initData.
 */
public abstract class HospitalBillParentFragment extends BaseFragment implements QueryHospitalBillContract.View, PatientBasicInfoContract.View {

    /**
     * The pattern used both to parse the calendar's min, max and selected date strings and to
     * format a picked date back into the query.
     */
    protected static final String DATA_FORMAT_STR = "yyyy-MM-dd";

    /**
     * Built from the runtime class, so log lines carry the concrete subclass name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected static final int PAGE_INDEX = 0;

    /**
     * A page with fewer than 20 rows is treated as the last page. It disables pull-up and shows
     * the footer message.
     */
    protected static final int PAGE_SIZE = 20;

    @BindView(com.health.im.R.id.patient_name)
    TextView patientNameTv;

    @BindView(R.id.expandable_height_list_view)
    ExpandableHeightListView expandableHeightListView;

    @BindView(R.id.current_date)
    TextView billDateTv;

    @BindView(R.id.no_record_ll)
    LinearLayout noRecordLl;

    @BindView(R.id.pay_deposit_tv)
    TextView payDepositTv;

    @BindView(R.id.record_right_arrow_iv)
    ImageView openHospitalRecordsView;

    @BindView(R.id.pull_to_refresh_list_view)
    PullToRefreshListView pullToRefreshListView;

    // time of the last reported statistics event
    private long mLastTime;
    protected int mPageIndex = PAGE_INDEX;
    // page index in use before the last date change, restored if that request fails
    private int mPageIndexBeforeDateChange = PAGE_INDEX;
    private ListView billDetailListView;
    /**
     * Rows accumulated across pages. The list object is reused: it is cleared when page 0 loads
     * and appended to on later pages.
     */
    private final List<BillArray> billDetailList = new ArrayList<>();
    private HospitalizationBillAdapter mHospitalizationBillAdapter;
    private Dialog mHospitalizationInformationDialog;
    private Dialog mPatientBascInfoDialog;
    private String mFooter;
    private View footerView;
    private HospitalBillSummaryAdapter hospitalBillSummaryAdapter;
    private PatientBillListModel patientBillListModel;
    protected QueryHospitalBillsParams queryHospitalBillsParams;
    private SelectDatePopWindow selectDatePopWindow;
    protected QueryHospitalBillContract.Presenter hospitalBillPresenter;
    protected PatientBasicInfoPresenterImpl patientBasicInfoPresenter;
    /**
     * Set after the first header refresh with a model, whether or not a prompt was shown. This
     * caps the prompt dialog at once per fragment instance.
     */
    private boolean isDunningTipsed;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hospital_bill, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to run before initData (onActivityCreated comes later), because initData
        // sets an adapter on billDetailListView, which is obtained here.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before any view exists, so the model and params are ready when
        // initData renders.
        parseParams();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    protected void initView() {

        expandableHeightListView.setExpanded(true);

        // The click listener goes on the inner ListView, the one that actually holds the bill
        // rows.
        billDetailListView = pullToRefreshListView.getRefreshableView();
        billDetailListView.setOnItemClickListener(onBillItemClickListener);

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down returns to page 0, so refreshUI replaces the rows instead of
                // appending.
                mPageIndex = PAGE_INDEX;
                // No progress view is requested, because the pull indicator already shows
                // activity.
                syncHospitalBill(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page. If that request fails,
                // refreshHospitalBillFailure decrements the index again.
                mPageIndex = mPageIndex + 1;
                syncHospitalBill(false);
            }
        });
    }

    private void parseParams() {
        Bundle bundle = getArguments();
        // Without arguments the model and params stay null, and initData's render calls then log
        // and return.
        if (bundle == null) {
            Logger.e(TAG, "bundle is null!");
            return;
        }

        patientBillListModel = (PatientBillListModel) bundle.getSerializable("model");
        queryHospitalBillsParams = (QueryHospitalBillsParams) bundle.getParcelable("query_params");
    }

    protected void initData() {
        patientBasicInfoPresenter = new PatientBasicInfoPresenterImpl(getContext(), this);
        hospitalBillPresenter = new HospitalBillPresenterImpl(this, getContext());

        hospitalBillSummaryAdapter = new HospitalBillSummaryAdapter(getContext());
        expandableHeightListView.setAdapter(hospitalBillSummaryAdapter);

        HospitalBillConfigs hospitalBillConfigs = new HospitalBillConfigs(getContext());
        // The configuration picks adapter mode 1 (streamlined items) or mode 0.
        if (hospitalBillConfigs.isItemStreamLine()) {
            mHospitalizationBillAdapter = new HospitalizationBillAdapter(getContext(), 1);
        } else {
            mHospitalizationBillAdapter = new HospitalizationBillAdapter(getContext(), 0);
        }

        billDetailListView.setAdapter(mHospitalizationBillAdapter);

        // mPageIndex is still 0 here, so the initial rows replace the list. The following call
        // copies the model's hospital number and bill date into the query params for later
        // requests.
        refreshUI(patientBillListModel);
        refreshHospitalInfo(patientBillListModel);
    }

    private void syncHospitalBill(boolean isProgress) {
        hospitalBillPresenter.getHospitalBill(isProgress, queryHospitalBillsParams, mPageIndex, PAGE_SIZE);
    }

    private final AdapterView.OnItemClickListener onBillItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks on rows that are not bill items, such as a header or footer, are ignored.
            if (!HospitalizationBillItemView.class.isInstance(view)) {
                return;
            }

            // Each statistics report passes the previous event time, and mLastTime is then reset
            // to now. Every tracked action follows the same pattern.
            StatisticsUtils.reportMedicalBillDetails(getActivity(), mLastTime);
            mLastTime = System.currentTimeMillis();

            HospitalizationBillItemView itemView = (HospitalizationBillItemView) view;
            BillArray item = itemView.getBill();

            Bundle bundle = new Bundle();
            // The item's code is what the detail screen receives as "bill_id".
            bundle.putString("bill_id", item.getItemCode());

            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(getContext(), HospitalizationBillDetailActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void showProgress() {
        // The loading view is only shown when it is not already on screen, so repeated
        // showProgress calls do not stack loading views.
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
        // Returns true once the activity is gone or finishing, or once this fragment is being
        // removed or is detached.
        return getActivity() == null || getActivity().isFinishing() || isRemoving() || isDetached();
    }

    protected void refreshHospitalBillsHeader(PatientBillListModel model) {
        if (model == null) {
            return;
        }

        // A null or empty name is shown as empty text.
        patientNameTv.setText(TextUtils.isEmpty(model.getName()) ? "" : model.getName());
        if (model.getConfig_info() == null) {
            // A missing summary list clears the summary rows instead of leaving the previous
            // model's rows in place.
            hospitalBillSummaryAdapter.alertData(new ArrayList<>());
        } else {
            hospitalBillSummaryAdapter.alertData(model.getConfig_info());
        }

        // The deposit button is shown only when showButton is exactly "1". Any other value,
        // including null, hides it.
        if (TextUtils.equals(model.getShowButton(), "1")) {
            payDepositTv.setVisibility(View.VISIBLE);
        } else {
            payDepositTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(model.getBillDate())) {
            billDateTv.setText("");
        } else {
            billDateTv.setText(model.getBillDate());
        }

        // Checked before isPrompt, so a model without a prompt still uses up the one chance to
        // show it.
        if (!isDunningTipsed) {
            if (model.isPrompt()) {
                showHospitalInformationDialog(model.getPromptMsg(), model.getPromptArray());
            }
            isDunningTipsed = true;
        }
    }

    @OnClick(R.id.query_hospital_info_icon)
    public void gotoHospitalInformation() {
        StatisticsUtils.reportMedicalBillInformation(getActivity(), mLastTime);
        mLastTime = System.currentTimeMillis();

        // Requests the basic info with a progress view. The result comes back in
        // refreshPatientBasicInfoSuccess or refreshPatientBasicInfoFailure.
        patientBasicInfoPresenter.getPatientBasicInfo(true, queryHospitalBillsParams);
    }

    private void showHospitalInformationDialog(String subTitle, List<String> items) {
        // The dialog is stored in a field so the button listener can dismiss this same instance.
        mHospitalizationInformationDialog = MyDialogFactory.getDialogFactory()
                .showCommonDialog(
                        getContext(),
                        ViewUtil.createListView(
                                getContext(),
                                getString(R.string.dialog_hurry_across_title),
                                subTitle,
                                items,
                                ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT),
                        null,
                        getString(R.string.dialog_button),
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsUtils.reportPromptClose(getActivity(), mLastTime);
                                mLastTime = System.currentTimeMillis();
                                mHospitalizationInformationDialog.dismiss();
                            }
                        },
                        0,
                        0);
    }

    @Override
    public void refreshHospitalBillSuccess(String result) {
        Logger.d(TAG, "result: " + result);

        if (pullToRefreshListView != null) {
            // The pull indicator is completed before parsing, so it stops even when the response
            // cannot be used.
            pullToRefreshListView.onRefreshComplete();
        }

        try {
            // If the response has no "data" object, data is null and toJSONString throws. The
            // catch below logs it, and the rows, page and params are left as they were.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            patientBillListModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientBillListModel.class);
            refreshUI(patientBillListModel);
            refreshHospitalInfo(patientBillListModel);
        } catch (NullPointerException e) {
            Logger.e(TAG, "setResult, invalid share data, result = " + result);
        }
    }

    /**
     * Example with page size 20: on page 0 with 20 rows the list is cleared and filled, pull mode
     * becomes BOTH, and the footer is removed. On page 1 with 7 rows those rows are appended (27
     * in all), the mode becomes PULL_FROM_START, and the footer is added.
     */
    private void refreshUI(PatientBillListModel model) {
        if (model == null) {
            Logger.e(TAG, "model is null!");
            return;
        }

        refreshHospitalBillsHeader(model);

        mFooter = model.getFooterMsg();

        boolean showFooterMsg = false;
        // A null row array clears the list on any page, which leads to the no-record view below.
        if (model.getBillArray() == null) {
            billDetailList.clear();
        } else {
            if (mPageIndex == PAGE_INDEX) {
                billDetailList.clear();
                if (model.getBillArray().size() < PAGE_SIZE) {
                    showFooterMsg = true;
                }
            } else {
                // A page of any size under 20, empty ones included, counts as the end and shows
                // the footer.
                if (model.getBillArray().size() < PAGE_SIZE || model.getBillArray().isEmpty()) {
                    showFooterMsg = true;
                }
            }

            updatePagingLoadViewMode(model.getBillArray().size());
            billDetailList.addAll(model.getBillArray());
        }

        // When the list is empty it is hidden and the adapter is left untouched. The adapter only
        // gets the rows when some exist.
        if (billDetailList.isEmpty()) {
            noRecordLl.setVisibility(View.VISIBLE);
            pullToRefreshListView.setVisibility(View.GONE);
        } else {
            noRecordLl.setVisibility(View.GONE);
            pullToRefreshListView.setVisibility(View.VISIBLE);
            mHospitalizationBillAdapter.alertData(billDetailList);
        }

        if (showFooterMsg) {
            addFooterView();
        } else {
            removeFootView();
        }
    }

    /**
     * Feeds the server's hospital number and bill date back into the query, so later page and date
     * requests use what was last shown.
     */
    protected void refreshHospitalInfo(PatientBillListModel patientBillListModel){
        if (patientBillListModel == null) {
            Logger.e(TAG, "model is null!");
            return;
        }
        queryHospitalBillsParams.setHospitalNumber(patientBillListModel.getInPatientNo());
        queryHospitalBillsParams.setBillDateStr(patientBillListModel.getBillDate());
    }

    private void updatePagingLoadViewMode(int size) {
        // A short page means there is nothing more to load, so only pull-down stays enabled.
        if (size < PAGE_SIZE) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    private void addFooterView() {
        // With an empty footer message no footer is added, even on the last page.
        if (!TextUtils.isEmpty(mFooter)) {
            // The footer view is inflated once and reused. Only its text changes between
            // refreshes.
            if (footerView == null) {
                footerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bill_footer, null);
            }
            TextView promptTextView = (TextView) footerView.findViewById(R.id.pormpt);
            promptTextView.setText(mFooter);
            // The list is assumed to always carry one other footer. If it holds more, this footer
            // is removed before it is added again, so it does not appear twice.
            if (billDetailListView.getFooterViewsCount() > 1) {
                billDetailListView.removeFooterView(footerView);
            }
            billDetailListView.addFooterView(footerView);
        }
    }

    private void removeFootView() {
        // Uses the same rule as addFooterView: removal only happens when a footer was inflated and
        // more than one footer is on the list.
        if (footerView != null && billDetailListView.getFooterViewsCount() > 1) {
            billDetailListView.removeFooterView(footerView);
        }
    }

    @Override
    public void refreshHospitalBillFailure(String error) {
        // Example: the date changes from A to B while on page 3, and the request fails. The query
        // date goes back to A and mPageIndex back to 3, matching the rows still on screen.
        pullToRefreshListView.onRefreshComplete();
        // A failed date change restores the date and page of the rows still shown. Otherwise this
        // undoes the increment from pull-up so the same page is requested again. The first page
        // never goes below PAGE_INDEX.
        if (patientBillListModel != null && queryHospitalBillsParams != null
                && !TextUtils.equals(queryHospitalBillsParams.getBillDateStr(), patientBillListModel.getBillDate())) {
            queryHospitalBillsParams.setBillDateStr(patientBillListModel.getBillDate());
            mPageIndex = mPageIndexBeforeDateChange;
        } else if (mPageIndex > PAGE_INDEX) {
            mPageIndex--;
        }
        ToastUtil.getInstance(getContext()).makeText(error);
    }

    @Override
    public void refreshPatientBasicInfoSuccess(String result) {
        // Each string in data.array becomes one line of the basic-info dialog, in order.
        JSONArray array = JSONObject.parseObject(result).getJSONObject("data").getJSONArray("array");

        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            items.add(array.getString(i));
        }

        showPatientBasicInfoDialog(items);
    }

    @Override
    public void refreshPatientBasicInfoFailure(String error) {
        ToastUtil.getInstance(getContext()).makeText(error);
    }

    /**
     * Unlike the prompt dialog, this one has no subtitle.
     */
    private void showPatientBasicInfoDialog(List<String> items) {
        mPatientBascInfoDialog = MyDialogFactory.getDialogFactory()
                .showCommonDialog(
                        getContext(),
                        ViewUtil.createListView(
                                getContext(),
                                getString(R.string.dialog_hospitalization_info),
                                null,
                                items,
                                ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT),
                        null,
                        getString(R.string.dialog_button),
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPatientBascInfoDialog.dismiss();
                            }
                        },
                        0,
                        0);
    }

    @OnClick({R.id.switch_date_tv, R.id.switch_date_right_arrow_iv})
    public void onSwitchDateViewClicked(View view) {
        StatisticsUtils.reportMedicalBillChangeDate(getActivity(), mLastTime);
        mLastTime = System.currentTimeMillis();

        switchDate();
    }

    /**
     * Implementations are expected to call showCalendarPopWindow with yyyy-MM-dd strings for the
     * allowed range and the current date.
     */
    protected abstract void switchDate();

    protected void showCalendarPopWindow(String minDateStr, String maxDateStr, String selectedDateStr) {
        // The popup is created once and reused. It receives new data and a listener each time it
        // is shown.
        if (selectDatePopWindow == null) {
            selectDatePopWindow = new SelectDatePopWindow(getContext());
        }

        Date minDate = CalendarUtil.getDate(minDateStr, DATA_FORMAT_STR);
        Date maxDate = CalendarUtil.getDate(maxDateStr, DATA_FORMAT_STR);
        Date selectedDate = CalendarUtil.getDate(selectedDateStr, DATA_FORMAT_STR);

        selectDatePopWindow.setData(minDate, maxDate, selectedDate, getCalendarCellDecorators());
        selectDatePopWindow.setOnDateSelectedListener(selectDateConfirmListener);
        // The cast picks showAtLocation(View, ...): findViewById is generic in newer SDKs, which
        // would also match the IBinder overload.
        selectDatePopWindow.showAtLocation((View) getActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        // Runs after showAtLocation, once the popup is on screen.
        selectDatePopWindow.adjustCalendarSize();
    }

    protected List<CalendarCellDecorator> getCalendarCellDecorators() {
        // The default is no decorators. Subclasses override this to mark calendar cells.
        return null;
    }

    /**
     * Picking the same date as the current query does nothing. A different date saves the current
     * page for rollback, resets to page 0 so the new rows replace the old ones, and requests with
     * a progress view.
     */
    private SelectDatePopWindow.OnDateSelectedListener selectDateConfirmListener = new SelectDatePopWindow.OnDateSelectedListener() {
        @Override
        public void onDateSelectedListener(Date date) {
            String newSelectedDateStr;

            if (date == null) {
                Logger.d(TAG, "date is null!");
                return;
            }

            newSelectedDateStr = CalendarUtil.getDate(date, DATA_FORMAT_STR);
            if (TextUtils.isEmpty(newSelectedDateStr)) {
                Logger.d(TAG, "newSelectedDate is empty!");
                return;
            }

            String billDateStr = queryHospitalBillsParams.getBillDateStr();
            if (!TextUtils.equals(billDateStr, newSelectedDateStr)) {
                mPageIndexBeforeDateChange = mPageIndex;
                mPageIndex = PAGE_INDEX;
                queryHospitalBillsParams.setBillDateStr(newSelectedDateStr);
                syncHospitalBill(true);
            }
        }
    };

    @OnClick(R.id.pay_deposit_tv)
    public void gotoPayDeposit() {
        // Passes the person, health card, hospital number and card id from the shared query
        // params. The hospital number is the one copied from the last rendered model.
        IntentUtils.gotoPayDepositActivity(
                getContext(),
                queryHospitalBillsParams.getPersonId(),
                queryHospitalBillsParams.getHealthCardId(),
                queryHospitalBillsParams.getHospitalNumber(),
                queryHospitalBillsParams.getCardId(),
                Integer.parseInt("2"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A popup still showing is dismissed so it is not left attached to the window of a
        // destroyed fragment.
        if(selectDatePopWindow != null && selectDatePopWindow.isShowing()){
            selectDatePopWindow.dismiss();
        }
    }
}
