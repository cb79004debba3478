/*
 * Shows a patient's bill screen. onCreate builds the views and asks a BillStatusPresenter for the
 * bill status of the current visit card id and health card id, and the presenter answers through
 * the progress, success and failure callbacks. A successful answer is parsed into a BillListModel
 * whose 1-based flag picks a PatientStatus, which decides whether the three-tab bill pager or the
 * no-bill panel with its next-step button is shown. A new card can arrive as a
 * SelectVisitCardEvent on the event bus or through the health card dialog callback, and either one
 * hides both panels and asks for the status again. mCardId and mHealthCardId are state shared by
 * every status request, and a NORMAL answer overwrites them with the server's ids.
 */
package com.health.patient.bill;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.health.patient.healthcard.create.CreateHealthCardActivity;
import com.health.patient.healthcard.list.SelectHealthCardDialog;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.BillListModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的账单页面
 *
 */
public class MyBillActivity extends PatientBaseActivity implements BillStatusView,
        TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    private static final String TAG = MyBillActivity.class.getSimpleName();

    /**
     * Intent extra key that initTitle reads to seed mCardId before the first status request.
     */
    public static final String MY_BILL_BUNDLE_CARD_ID = "mybill:cardid";

    private PageNullOrErrorView mPageNullOrErrorView;

    private FrameLayout mBillFrameLayout;
    private FrameLayout mNoBillFrameLayout;
    private FrameLayout mBillPanelFrameLayout;
    /**
     * Visit card id sent with every status request; it comes from the intent extra, a
     * SelectVisitCardEvent, or the card_id of a NORMAL response.
     */
    private String mCardId;
    private int mPageIndex;//Tab pageIndex
    /**
     * Health card id sent with every status request; it stays null until the dialog callback or a
     * NORMAL response sets it.
     */
    private String mHealthCardId;

    TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mPatient;
    private TextView mBillBalance;
    private BillFragmentAdapter mBillFragmentAdapter;
    private BillStatusPresenter mBillStatusPresenter;

    private ImageView mLogoImageView;
    private TextView mNoBillErrorTextView;
    private TextView mNextStepTextView;
    private TextView mNoBillImpormentErrorTextView;
    private View mNoBillImportmentErrorLineView;

    /**
     * Null until a success response carries a flag in range; doNextStep switches on it.
     */
    private PatientStatus mPatientStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        initTitle();
        initView();
        mBillStatusPresenter = new BillStatusPresenterImpl(this, this);
        mBillStatusPresenter.getBillStatus(mCardId, mHealthCardId);
        // The dialog is built in onCreate, so it already exists when onResume forwards to it.
        selectHealthCardDialog = new SelectHealthCardDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectHealthCardDialog.onResume();
    }

    /**
     * Handles visit-card selection and page reload events here and passes every other event to the
     * base class.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SelectVisitCardEvent) {
            Object dataModel = ((SelectVisitCardEvent) event).mCard;
            if (dataModel instanceof RegistrationCard) {
                RegistrationCard card = (RegistrationCard) dataModel;
                // Selecting the card that is already current is ignored, so no duplicate request
                // is sent.
                if (!TextUtils.equals(mCardId, card.getCard_id())) {
                    mCardId = card.getCard_id();
                    // Both panels are hidden so the old card's bills or prompt are not shown while
                    // the new status loads.
                    mNoBillFrameLayout.setVisibility(View.GONE);
                    mBillFrameLayout.setVisibility(View.GONE);
                    mBillStatusPresenter.getBillStatus(mCardId, mHealthCardId);
                }
            }
        } else if (event instanceof PageStatusReloadEvent) {
            // With no network the reload is skipped and the current error view stays on screen.
            if (Utils.isNetworkAvailable(this)) {
                mBillStatusPresenter.getBillStatus(mCardId, mHealthCardId);
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    private SelectHealthCardDialog selectHealthCardDialog;
    /**
     * Dialog result handler; it reloads only when the chosen health card id differs from the
     * current one and keeps the current visit card id.
     */
    private SelectHealthCardDialog.CallBack selectHealthCardDialogCallback =
            new SelectHealthCardDialog.CallBack() {
                @Override
                public void callBack(RegistrationCard card) {
                    if (!TextUtils.equals(mHealthCardId, card.getHealth_card_id())) {
                        mHealthCardId = card.getHealth_card_id();
                        mNoBillFrameLayout.setVisibility(View.GONE);
                        mBillFrameLayout.setVisibility(View.GONE);
                        mBillStatusPresenter.getBillStatus(mCardId, mHealthCardId);
                    }
                }
            };

    /**
     * Lets the dialog drive the activity's own loading view while it fetches cards.
     */
    private SelectHealthCardDialog.Loading selectHealthCardDialogLoading =
            new SelectHealthCardDialog.Loading() {
                @Override
                public void show() {
                    showLoadingView();
                }

                @Override
                public void hide() {
                    dismissLoadingView();
                }
            };

    /**
     * Button handler on the no-bill panel. In health card mode, UNRECORD, UNBINGCARD and DEFAULT
     * open the card picker, while UNPATIENT and anything else open card creation. In the other
     * mode only the four non-NORMAL statuses act, and UNPATIENT also sends is_start_from_appoint
     * to the selection screen.
     */
    public void doNextStep(View view) {
        if (HttpRequestUtil.useHealthCard()) {
            switch (mPatientStatus) {
                case UNRECORD:
                case UNBINGCARD:
                case DEFAULT:
                    selectHealthCardDialog.show(selectHealthCardDialogCallback,
                            selectHealthCardDialogLoading);
                    break;
                case UNPATIENT:
                default:
                    CreateHealthCardActivity.start(this);
                    break;
            }
        } else {
            switch (mPatientStatus) {
                case UNRECORD:
                case UNBINGCARD:
                case DEFAULT:
                    Bundle bundle = new Bundle();
                    bundle.putString("from_type", "from_my_bill");
                    IntentUtils.gotoSelectRegistrationCardUI(this, bundle);
                    break;
                case UNPATIENT:
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("is_start_from_appoint", true);
                    bundle1.putString("from_type", "from_my_bill");
                    IntentUtils.gotoSelectRegistrationCardUI(this, bundle1);
                    break;

            }
        }
    }

    /**
     * Switches card whatever the current status is, with the dialog in health card mode or the
     * registration-card screen otherwise.
     */
    public void switchVisiting(View view) {
        if (HttpRequestUtil.useHealthCard()) {
            selectHealthCardDialog.show(selectHealthCardDialogCallback, selectHealthCardDialogLoading);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("from_type", "from_my_bill");
            IntentUtils.gotoSelectRegistrationCardUI(this, bundle);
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

    /**
     * Reads the "data" object of the JSON result into a BillListModel. An empty result does
     * nothing, and a model that fails to parse leaves the screen unchanged apart from hiding the
     * page error view.
     */
    @Override
    public void getVisitorStatusSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            BillListModel billListModel =
                    JSonUtils.parseObjectWithoutException(data.toJSONString(), BillListModel.class);
            // The page error or no-network view is hidden before the flag is checked, so a bad
            // flag still clears it.
            PageNullOrErrorView.hide(mPageNullOrErrorView, mBillPanelFrameLayout);
            if (billListModel != null) {
                // server flag is 1-based
                int flag = billListModel.getFlag();
                // Rejects flags outside 1..5 and keeps the previous mPatientStatus; for example, 0
                // or 6 only logs.
                if (flag < 1 || flag > PatientStatus.values().length) {
                    Logger.d(TAG, "我的账单:UI: 获取就诊人异常");
                    return;
                }
                // Example: flag 3 gives values()[2], which is UNBINGCARD, and flag 1 gives NORMAL.
                mPatientStatus = PatientStatus.values()[flag - 1];
                switch (mPatientStatus) {
                    case UNRECORD:
                    case UNBINGCARD:
                    case DEFAULT:
                    case UNPATIENT:
                        showErrorBillView(billListModel);
                        break;
                    case NORMAL:
                        obtainBillList(billListModel);
                        break;
                    default:
                        Logger.d(TAG, "我的账单:UI: 获取就诊人异常");
                        break;
                }
            }
        }
    }

    /**
     * The declaration order is the server's flag mapping, where flag n means values()[n-1], so
     * reordering or inserting constants changes what each flag means.
     */
    public enum PatientStatus {
        NORMAL,
        UNRECORD,
        UNBINGCARD,
        UNPATIENT,
        DEFAULT
    }

    /**
     * Swaps in the no-bill panel with the default logo, then sets the prompt and button text for
     * the current status; health card mode only changes the wording for UNPATIENT and UNRECORD.
     */
    private void showErrorBillView(BillListModel billListModel) {
        mBillFrameLayout.setVisibility(View.GONE);
        mNoBillFrameLayout.setVisibility(View.VISIBLE);
        mLogoImageView.setImageResource(com.health.im.R.drawable.no_msg);
        if (PatientStatus.UNPATIENT == mPatientStatus) {
            if (HttpRequestUtil.useHealthCard()) {
                mNoBillErrorTextView.setText(R.string.my_bill_prompt_no_add_health_card);
                mNextStepTextView.setText(R.string.my_bill_btn_add_health_card);
            } else {
                mNoBillErrorTextView.setText(R.string.my_bill_prompt_no_add_visiting);
                mNextStepTextView.setText(R.string.my_bill_btn_add_visiting);
            }
        } else if (PatientStatus.UNRECORD == mPatientStatus) {
            mNoBillErrorTextView.setText(R.string.my_bill_prompt_no_record);
            if (HttpRequestUtil.useHealthCard()) {
                mNextStepTextView.setText(R.string.my_bill_btn_switch_health_card);
            } else {
                mNextStepTextView.setText(R.string.my_bill_btn_switch_visiting);
            }
            // The extra prompt line and its divider are shown only when the server sent a
            // non-empty prompt_txt, and only for UNRECORD.
            if (!TextUtils.isEmpty(billListModel.getPrompt_txt())) {
                mNoBillImportmentErrorLineView.setVisibility(View.VISIBLE);
                mNoBillImpormentErrorTextView.setVisibility(View.VISIBLE);
                mNoBillImpormentErrorTextView.setText(billListModel.getPrompt_txt());
            }
        } else if (PatientStatus.UNBINGCARD == mPatientStatus) {
            // UNBINGCARD is the only status that replaces the default logo set above.
            mLogoImageView.setImageResource(R.drawable.no_visit_card);
            mNoBillErrorTextView.setText(R.string.my_bill_prompt_no_binding_card);
            mNextStepTextView.setText(R.string.my_bill_btn_binding_visiting);
        } else if (PatientStatus.DEFAULT == mPatientStatus) {
            mNoBillErrorTextView.setText(R.string.my_bill_prompt_select_visiting);
            mNextStepTextView.setText(R.string.my_bill_btn_select_visiting);
        } else {
            Logger.d(TAG, "就诊人未知状态");
        }
    }

    /**
     * Shows the bill pager and adopts the server's card and health card ids, so later reloads and
     * the tab fragments use them.
     */
    private void obtainBillList(BillListModel billListModel) {
        mNoBillFrameLayout.setVisibility(View.GONE);
        mBillFrameLayout.setVisibility(View.VISIBLE);
        if (billListModel != null) {
            mCardId = billListModel.getCard_id();
            mHealthCardId = billListModel.getHealth_card_id();
            updateBill(billListModel.getName(), billListModel.getBalance());
        }
    }

    /**
     * The type argument is not used. With a network the server's message is toasted and the
     * response-error view is shown; without one only the no-internet view is shown.
     */
    @Override
    public void getVisitorStatusFailure(int type, String error) {
        if (Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        }
    }

    /**
     * With no intent extras the default title is used and mCardId stays null; otherwise the title
     * comes from "intent_title" and the card id from MY_BILL_BUNDLE_CARD_ID.
     */
    private void initTitle() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            decodeSystemTitle(R.string.diagnosis_card_bill_title, backClickListener);
        } else {
            decodeSystemTitle(extras.getString("intent_title"),
                    backClickListener);
            mCardId = extras.getString(MY_BILL_BUNDLE_CARD_ID);
        }
    }

    private void updateBill(String name, String balance) {
        // An empty name leaves the previous name on screen.
        if (!TextUtils.isEmpty(name)) {
            mPatient.setText(name);
        }

        if (TextUtils.isEmpty(balance)) {
            // INVISIBLE rather than GONE keeps the balance's space in the layout.
            mBillBalance.setVisibility(View.INVISIBLE);
        } else {
            mBillBalance.setText(balance);
            mBillBalance.setVisibility(View.VISIBLE);
        }

        // Fragments are rebuilt only when a visit card id is known. The pager returns to the first
        // tab, gets three new fragments carrying both ids, and the TabLayout is bound to it again.
        if (!TextUtils.isEmpty(mCardId)) {
            mPageIndex = 0;
            mViewPager.setCurrentItem(mPageIndex);
            // The response can arrive after the activity is destroyed, and changing fragments then
            // is skipped.
            if (!isDestroyed()) {
                mBillFragmentAdapter.setBillFragments(
                        creatTabLayoutContentWithCardId(mCardId, mHealthCardId));
                mTabLayout.setupWithViewPager(mViewPager);
            }
        }
    }

    private void initView() {
        mPageNullOrErrorView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);
        mBillPanelFrameLayout = (FrameLayout) findViewById(R.id.bill_panel);
        initBillView();
        initBillErrorView();
    }

    private void initBillView() {
        mBillFrameLayout = (FrameLayout) findViewById(R.id.bill_fl);
        mPatient = (TextView) findViewById(com.health.im.R.id.patient);
        mBillBalance = (TextView) findViewById(R.id.bill_balance);
        mViewPager = (ViewPager) findViewById(com.health.im.R.id.pager);
        // A limit of 2 keeps both neighbouring pages alive, so all three tabs stay loaded.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
        // The first fragments carry null ids until a NORMAL response gives real ones in
        // updateBill.
        mBillFragmentAdapter = new BillFragmentAdapter(getSupportFragmentManager(),
                creatTabLayoutContentWithCardId(null, null), createTabs());
        mViewPager.setAdapter(mBillFragmentAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.tab);
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.setOnTabSelectedListener(this);
        // setupWithViewPager rebuilds the tabs from the pager's adapter, so the three tabs added
        // above are replaced by ones named from createTabs.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initBillErrorView() {
        mNoBillFrameLayout = (FrameLayout) findViewById(R.id.no_bill_fl);
        mLogoImageView = (ImageView) findViewById(com.health.im.R.id.logo);
        mNoBillErrorTextView = (TextView) findViewById(R.id.no_bill_error);
        mNextStepTextView = (TextView) findViewById(R.id.next_step);
        mNoBillImportmentErrorLineView = findViewById(R.id.no_bill_error_line);
        mNoBillImpormentErrorTextView = (TextView) findViewById(R.id.no_bill_error_prompt);
    }

    /**
     * Packs the tab type and both card ids under fixed keys, one bundle for each BillFragment.
     */
    public Bundle createBillBundle(String billType, String cardId, String healthCardId) {
        Bundle bundle = new Bundle();
        bundle.putString("bill_type", billType);
        bundle.putString("bill_card_id", cardId);
        bundle.putString("bill_health_card_id", healthCardId);
        return bundle;
    }

    /**
     * Builds the fragments in the order all, pay, recharge, which must match the title order in
     * createTabs because fragment i is shown under title i.
     */
    public List<BillFragment> creatTabLayoutContentWithCardId(String cardId, String healthCardId) {
        List<BillFragment> tabLayoutContents = new ArrayList<>();
        tabLayoutContents.add(BillFragment.newInstance(createBillBundle("tab_all",
                cardId,
                healthCardId)));
        tabLayoutContents.add(BillFragment.newInstance(createBillBundle("tab_pay",
                cardId,
                healthCardId)));
        tabLayoutContents.add(BillFragment.newInstance(createBillBundle("tab_recharge",
                cardId,
                healthCardId)));
        return tabLayoutContents;
    }

    /**
     * The titles follow the fragment order in creatTabLayoutContentWithCardId.
     */
    public List<String> createTabs() {
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.my_bill_category_all));
        tabs.add(getString(R.string.my_bill_category_pay));
        tabs.add(getString(R.string.my_bill_category_recharge_or_refund));
        return tabs;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mPageIndex = tab.getPosition();
        mViewPager.setCurrentItem(mPageIndex);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Swipes do not update mPageIndex, so it follows only tab taps and the reset in updateBill.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
