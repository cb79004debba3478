/*
 * Shows a hospitalized patient's deposit details as a pull-to-refresh card list, loaded by a
 * PayDepositPresenterImpl for the inpatient number passed in the arguments under the key "result".
 * The presenter reports back through the view callbacks: on success the PayDeposit is stored, the
 * list is cleared and the cards are rebuilt, while failure or an empty flag swaps the list for the
 * status view. Card actions reuse the stored PayDeposit to open the patient-info dialog, the
 * deposit record screen or the payment amount screen. A BackFromUnifiedResultActivityEvent marks
 * the data stale so the next onResume requests it again.
 */
package com.health.patient.hospitalizationbills.hospitalinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.paydeposit.BackFromUnifiedResultActivityEvent;
import com.health.patient.paydeposit.PayDeposit;
import com.health.patient.paydeposit.PayDepositAdapter;
import com.health.patient.paydeposit.PayDepositBottomCardProvider;
import com.health.patient.paydeposit.PayDepositContract;
import com.health.patient.paydeposit.PayDepositHeaderCardProvider;
import com.health.patient.paydeposit.PayDepositInfo;
import com.health.patient.paydeposit.PayDepositPresenterImpl;
import com.health.patient.paydeposit.PayDepositPromptCardProvider;
import com.evtario.appbase.bean.Info;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class QueryInfoHositalDepositFragment extends BaseFragment
        implements PayDepositContract.PayDepositView {
    /**
     * Set by the event handler and cleared in onResume, so one return from the result activity
     * leads to one reload.
     */
    private boolean mBackFromUnifiedResultActivity = false;
    /**
     * Inpatient number read from the "result" argument; it stays null when no arguments were
     * given, which selects the generic empty-state prompt.
     */
    private String mInPatientNO;
    @BindView(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    @BindView(com.health.im.R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    private PayDepositContract.PayDepositPresenter mPayDepositPresenter;
    /**
     * Last successful response; the card builders, the dialog and the click listeners all read
     * from it.
     */
    private PayDeposit mPayDeposit;
    private MaterialListView mListView;
    private ViewAction mRecordViewAction;
    private ViewAction mPayViewAction;
    private ViewAction mPatientInfoViewAction;
    /**
     * Kept in a field so the dialog's own button listener can dismiss it.
     */
    private Dialog mHospitalizationInformationDialog;
    Unbinder unbinder;

    public QueryInfoHositalDepositFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle is expected to carry the inpatient number under "result", which onCreate reads.
     */
    public static Fragment newInstance(Bundle bundle) {
        QueryInfoHositalDepositFragment fragment = new QueryInfoHositalDepositFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mInPatientNO = getArguments().getString("result");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.galberex.center.R.layout.fragment_hospital_dep, container, false);
        unbinder =ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated in the fragment lifecycle, so mListView and the card actions
        // already exist when syncData starts the request.
        super.onActivityCreated(savedInstanceState);
        initData();
        syncData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void showProgress() {
        // Leaves an already visible loading view as it is instead of showing it again.
        if (loadingView == null || !loadingView.isShown()) {
            showLoadingView(getView());
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void showEmptyUI() {
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.VISIBLE);
        String errorMsg = getString(com.galberex.center.R.string.empty_deposit_info_prompt_with_serial);
        // With an inpatient number the prompt that mentions the serial is used; for null or "" it
        // falls back to the generic prompt.
        if (TextUtils.isEmpty(mInPatientNO)) {
            errorMsg = getString(com.galberex.center.R.string.empty_deposit_info_prompt);
        }
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, errorMsg);
    }

    @Override
    public void getPayDepositSuccess(PayDeposit payDeposit) {
        this.mPayDeposit = payDeposit;
        PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
        // Clearing before rebuilding keeps a reload from appending a second copy of every card.
        mListView.getAdapter().clearAll();
        buildPayDepositCards();
    }

    @Override
    public void getPayDepositFailure(String msg) {
        ToastUtil.getInstance(getActivity()).makeText(msg);
        // The toast is shown in every case, but the page only changes when both bound views exist.
        if (mPullToRefreshMaterialListView != null && mPageNullOrErrorView != null) {
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mPageNullOrErrorView.setVisibility(View.VISIBLE);
            PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, msg);
        }
    }

    /**
     * The three actions are created once per view and shared by every card built later, so they
     * must exist before buildPayDepositCards runs.
     */
    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        mPatientInfoViewAction = new ViewAction(getContext());
        mPatientInfoViewAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                showHospitalizationInformationDialog();
            }
        });
        mRecordViewAction = new ViewAction(getContext());
        mRecordViewAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                // Passes the HIS patient id and inpatient number, with empty strings in between
                // and "2" as the last argument.
                IntentUtils.gotoPayDepositRecordActivity(getActivity(), mPayDeposit.getPatientIdFromHIS(), mInPatientNO, "", "", "2");
            }
        });
        mPayViewAction = new ViewAction(getContext());
        mPayViewAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                IntentUtils.gotoPayDepositAmountActivity(getContext(),
                        mPayDeposit.getCard_id());
            }
        });
    }

    private void initData() {
        mPayDepositPresenter = new PayDepositPresenterImpl(getContext(), this);
    }

    private void syncData() {
        // Only the inpatient number and the trailing 2 are filled in; the other arguments are
        // empty strings. Called on first creation and again after a return from the result
        // activity.
        mPayDepositPresenter.getPayDeposit("", "", mInPatientNO, "", "", 2);
    }

    /**
     * Only flag "1" fills the list, in this order: header if a name exists, one list card per
     * PayDepositInfo section, prompt if a description exists, then the bottom card. Flags "2" and
     * "3" show the empty view; any other flag leaves the already cleared list empty.
     */
    private void buildPayDepositCards() {
        String flag = mPayDeposit.getFlag();

        if (TextUtils.equals("1", flag)) {

            if (!TextUtils.isEmpty(mPayDeposit.getName())) {
                mListView.getAdapter().add(buildPayDepositHeader(), false);
            }

            if (mPayDeposit.getArray() != null && !mPayDeposit.getArray().isEmpty()) {
                for (PayDepositInfo info : mPayDeposit.getArray()) {
                    String title = info.getTitle();
                    List<Info> infos = new ArrayList<Info>();
                    List<String> content = info.getContent();
                    for (String item : content) {
                        // entries look like "key":"value", possibly wrapped in braces
                        if (!TextUtils.isEmpty(item) && item.contains(":")) {
                            Info ifo = new Info();
                            // Quotes and braces are stripped and the text is split at its first
                            // colon only, so {"Amount":"100:00"} becomes key Amount and value
                            // 100:00. The contains check guarantees two parts, since the stripping
                            // never removes a colon.
                            String[] arrays = item
                                    .replaceAll("\"", "")
                                    .replaceAll("\\{", "")
                                    .replaceAll("\\}", "")
                                    .split(":", 2);
                            ifo.setKey(arrays[0]);
                            ifo.setValue(arrays[1]);
                            infos.add(ifo);
                        }
                    }
                    // A section card is added even when none of its entries parsed, giving a
                    // titled card with an empty list.
                    mListView.getAdapter().add(buildPayDepositInfoCard(title, infos), false);
                }
            }

            if (!TextUtils.isEmpty(mPayDeposit.getDesc())) {
                mListView.getAdapter().add(buildPayDepositPrompt());
            }

            // Under flag "1" the bottom card is always added, with its pay button hidden when the
            // response asks for it.
            mListView.getAdapter().add(buildPayDepositBottom(mPayDeposit.hidePayButton()), false);
        }

        if (TextUtils.equals("3", flag) || TextUtils.equals("2", flag)) {
            showEmptyUI();
        }
    }

    private Card buildPayDepositHeader() {
        // The header's info button is wired to mPatientInfoViewAction, which opens the patient
        // information dialog.
        return new Card.Builder(getContext())
                .setTag("PAY_DEPOSIT_HEADER_CARD")
                .withProvider(new PayDepositHeaderCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_pay_deposit_header_card)
                .setName(mPayDeposit.getName())
                .setPersonInfo(mPayDeposit.getPersonInfo())
                .addAction(R.id.info, mPatientInfoViewAction)
                .endConfig()
                .build();
    }

    private Card buildPayDepositPrompt() {
        return new Card.Builder(getContext())
                .setTag("PAY_DEPOSIT_PROMPT_CARD")
                .withProvider(new PayDepositPromptCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_pay_deposit_prompt_card)
                .setPrompt(mPayDeposit.getDesc())
                .endConfig()
                .build();
    }

    private Card buildPayDepositBottom(boolean hidePayBtn) {
        // The record and pay buttons are wired to the shared actions that open the deposit record
        // and payment amount screens.
        return new Card.Builder(getContext())
                .setTag("PAY_DEPOSIT_BOTTOM_CARD")
                .withProvider(new PayDepositBottomCardProvider())
                .hidePayButton(hidePayBtn)
                .setLayout(com.galberex.center.R.layout.activity_pay_deposit_bottom_card)
                .addAction(com.galberex.center.R.id.record, mRecordViewAction)
                .addAction(com.galberex.center.R.id.pay, mPayViewAction)
                .endConfig()
                .build();
    }

    private void showHospitalizationInformationDialog() {
        // Builds a key/value list aligned to both sides from the person info's title and content,
        // and shows it with one button whose listener dismisses the stored dialog.
        mHospitalizationInformationDialog = MyDialogFactory.getDialogFactory().showCommonDialog(getContext(),
                ViewUtil.createMappingListView(getContext(),
                        mPayDeposit.getPersonInfo().getTitle(),
                        "",
                        mPayDeposit.getPersonInfo().getContent(),
                        ViewUtil.ItemAlignmentType.ALIGNMENT_BOTH_SIDES),
                null,
                getString(com.galberex.center.R.string.dialog_button),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mHospitalizationInformationDialog.dismiss();
                    }
                },
                0,
                0);
    }

    private Card buildPayDepositInfoCard(String title, List<Info> infos) {
        // The card is built first, then the parsed entries are handed to its provider's adapter;
        // the cast relies on initPayDepositInfoCard having used a ListCardProvider with a
        // PayDepositAdapter.
        Card card = initPayDepositInfoCard(title);
        setPayDepositInfoCard((ListCardProvider) card.getProvider(), infos);
        return card;
    }

    private Card initPayDepositInfoCard(String title) {
        // A new adapter per card, so each section holds its own entries.
        PayDepositAdapter adapter = new PayDepositAdapter(getContext());
        ListCardProvider listCardProvider = new Card
                .Builder(getContext())
                .withProvider(new ListCardProvider())
                .setLayout(com.galberex.center.R.layout.card_pay_deposit_item)
                .setTitle(title)
                .setTitleResourceColor(com.health.im.R.color.index_bar_color)
                .setAdapter(adapter);
        return listCardProvider.endConfig().build();
    }

    private void setPayDepositInfoCard(@NonNull ListCardProvider listCardProvider,
                                       @NonNull List<Info> data) {
        ((PayDepositAdapter) listCardProvider.getAdapter()).alertData(data);
    }

    // remembers a return from the unified result activity; other events go to the base class
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof BackFromUnifiedResultActivityEvent) {
            mBackFromUnifiedResultActivity = true;
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once per return from the result activity, then resets the flag so later resumes
        // do not refetch.
        if (mBackFromUnifiedResultActivity) {
            mBackFromUnifiedResultActivity = false;
            syncData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the support Fragment's private mChildFragmentManager field by reflection before
        // unbinding; if the field is missing or inaccessible the error is rethrown as a
        // RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Releases the ButterKnife bindings made in onCreateView, so the bound views must not be
        // used after this.
        unbinder.unbind();
    }
}
