/*
 * Fetches the outcome of a payment for one order and shows it as a list of cards. setContentView
 * in onCreate leads to onContentChanged, which reads the intent extras, builds the click actions
 * and asks the presenter for the result. The contract's view callbacks then clear the list and
 * rebuild either the success cards or the failure cards, based on result_flag. Button clicks read
 * the stored result and route by button index, and back navigation depends on the deal source and
 * on whether the payment succeeded.
 */
package com.health.patient.paymentresult.v.activity;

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
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.appointmentdetail.CurrentAppointmentDetailActivity;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.health.patient.main.MainActivity;
import com.health.patient.paymentresult.PaymentResultContract;
import com.health.patient.paymentresult.m.Action;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.health.patient.paymentresult.m.Section;
import com.health.patient.paymentresult.p.PaymentResultPresenterImpl;
import com.health.patient.paymentresult.v.PaymentResultSectionAdapter;
import com.health.patient.paymentresult.v.provider.DescriptionAndPhoneProvider;
import com.health.patient.paymentresult.v.provider.PaymentResultFailureProvider;
import com.health.patient.paymentresult.v.provider.PaymentResultImageCardProvider;
import com.health.patient.paymentresult.v.provider.PaymentResultSingleActionCardProvider;
import com.health.patient.paymentresult.v.provider.PaymentResultTwoActionCardProvider;
import com.health.patient.util.PatientUtil;
import com.health.patient.videodiagnosis.VideoDiagnosisEvent;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.event.CloseActivityEvent;
import com.evtario.patientbase.event.PaymentSuccessfulEvent;
import com.xbcx.im.ui.ActivityType;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentResultActivity extends PatientBaseActivity implements PaymentResultContract.PaymentResultView {

    private static final String TAG = PaymentResultActivity.class.getSimpleName();
    /**
     * Both are read from the intent extras and stay null when there is no bundle; mDealSrc decides
     * which cards appear, which section list is used and what back navigation does.
     */
    private String mOrderId;
    private String mDealSrc;

    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    private MaterialListView mListView;

    private PaymentResultContract.PaymentResultPresenter mPresenter;

    /**
     * Holds the latest result from the presenter. It is null until the first result arrives, so
     * the click listeners check it and ignore any click made before then.
     */
    private PaymentSuccess mPaymentSuccess;
    /**
     * Shared by the description-and-phone card and the failure card; a click dials the hotline
     * number from the stored result.
     */
    private ViewAction mDailerAction;
    /**
     * The single and left actions both handle action index 0, and the right action handles index
     * 1.
     */
    private ViewAction mLeftAction;
    private ViewAction mRightAction;
    private ViewAction mSingleAction;
    private ViewAction payAgainAction;
    private ViewAction videoDiagnosisMyAppointmentAction;
    /**
     * Set only for result flags "0" and "1", so an unknown flag keeps the earlier value;
     * onBackPressed reads it for video diagnosis and registration orders.
     */
    private boolean isPaymentSuccess = false;
    /**
     * Staging list that is cleared and refilled for each result, then handed to the adapter in one
     * batch.
     */
    private final List<Card> mCardList = new ArrayList<>();
    private String mChannelType;
    private String mCost;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_payment_result);
    }

    @Override
    public void onContentChanged() {
        // Order matters: the extras must be read before initData hands them to the presenter, and
        // initView must create mListView and the actions before any result can be shown.
        super.onContentChanged();
        analysisBundleExtras();
        initView();
        initData();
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
    public void getPaymentResultSuccess(PaymentSuccess successResult) {
        // The result is stored first because the card builders and the click listeners read the
        // field rather than a parameter.
        mPaymentSuccess = successResult;
        // Both the adapter and the staging list are cleared, so a repeated result replaces the
        // cards instead of adding a second set.
        mListView.getAdapter().clearAll();
        mCardList.clear();
        String resultFlag = successResult.getResult_flag();
        // "0" means success and "1" means failure. Any other flag only logs a warning, which
        // leaves the list empty because it was just cleared.
        if (TextUtils.equals("0", resultFlag)) {
            //付款成功
            isPaymentSuccess = true;
            postPaymentSuccessEvent();
            buildPaymentResultSuccessCards();
        } else if (TextUtils.equals("1", resultFlag)) {
            //付款失败
            isPaymentSuccess = false;
            buildPaymentResultFailureCards();
        } else {
            Logger.w("unknown type");
        }
        mListView.getAdapter().addAll(mCardList);

        // The close event for the video diagnosis flow is posted for every flag, including unknown
        // ones.
        if (Order.isVideoDiagnosis(mDealSrc)) {
            postEventBus(VideoDiagnosisEvent.generateCloseVDProcessEvent());
        }
    }

    private void postPaymentSuccessEvent() {
        // The event carries a bare Order that holds only the deal source and the order id.
        final Order order = new Order();
        order.setDeal_src(mDealSrc);
        order.setOrder_id(mOrderId);
        PaymentSuccessfulEvent event = new PaymentSuccessfulEvent(order);
        postEventBus(event);
    }

    @Override
    public void getPaymentResultFailure(String errMsg) {
        // A failed request only shows a toast; the cards already on screen are left as they are.
        ToastUtil.getInstance(this).makeText(errMsg);
    }

    private void analysisBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, all four fields stay null and are still passed to the presenter by
        // syncData.
        if (bundle == null) {
            Logger.w(TAG, "bundle is null");
        } else {
            mOrderId = bundle.getString("order_id");
            mDealSrc = bundle.getString("deal_src");
            mChannelType = bundle.getString("channel_type");
            mCost = bundle.getString("cost");
        }
    }

    private void initView() {
        // The cards go into the inner list view wrapped by the pull-to-refresh widget.
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        mDailerAction = new ViewAction(this);
        mDailerAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                if (mPaymentSuccess != null) {
                    IntentUtils.gotoDialerActivity(PaymentResultActivity.this, mPaymentSuccess.getKf_telephone());
                }
            }
        });

        mSingleAction = new ViewAction(this);
        mSingleAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                if (mPaymentSuccess != null) {
                    handleActionEvent(mPaymentSuccess, 0);
                }
            }
        });

        mLeftAction = new ViewAction(this);
        mLeftAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                if (mPaymentSuccess != null) {
                    handleActionEvent(mPaymentSuccess, 0);
                }
            }
        });

        mRightAction = new ViewAction(this);
        mRightAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                if (mPaymentSuccess != null) {
                    handleActionEvent(mPaymentSuccess, 1);
                }
            }
        });

        // setListener returns the ViewAction itself, which lets the action be built and assigned
        // in one chained statement.
        payAgainAction = new ViewAction(this).setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                handlePayAgainEvent();
            }
        });

        videoDiagnosisMyAppointmentAction = new ViewAction(this).setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                gotoVideoDiagnosisMyAppointmentActivity();
            }
        });
    }

    private void initData() {
        // The presenter is created once here, and syncData starts the first request right away.
        mPresenter = new PaymentResultPresenterImpl(this, this);
        syncData();
    }

    private void syncData() {
        // The extras are passed through unchanged, with the constant "1" as the last argument.
        mPresenter.getPaymentResult(mOrderId, mDealSrc, mChannelType, mCost, "1");
    }

    private void buildPaymentResultSuccessCards() {
        // Cards are added in a fixed order: image, sections, description and phone, then actions.
        if (mPaymentSuccess != null) {
            String headText = mPaymentSuccess.getHead_text();
            //title bar
            if (!TextUtils.isEmpty(headText)) {
                // The title bar text is replaced only when head_text is non-empty; otherwise the
                // current title stays.
                decodeSystemTitle(headText, backClickListener);
            }

            //icon card
            if (!TextUtils.isEmpty(mPaymentSuccess.getIcon_url())) {
                // The image card is skipped when there is no icon URL.
                mCardList.add(buildImageCard(mPaymentSuccess.getIcon_url(), mPaymentSuccess.getHead_content()));
            }

            //section card
            List<Section> sections = mPaymentSuccess.getSection();
            if (sections != null) {
                for (Section section : sections) {
                    mCardList.add(buildSectionCard(section));
                }
            }

            //order's description and consumer hotline's phone number
            if (showOrderDesAndPhone()) {
                mCardList.add(buildDescriptionAndPhoneCard(mPaymentSuccess.getDes(),
                        mPaymentSuccess.getKf_text(),
                        mPaymentSuccess.getKf_telephone()));
            }

            //action card
            List<Action> actions = mPaymentSuccess.getAction();
            if (actions != null) {
                int size = actions.size();
                // One action gives a single-button card and two give a two-button card. An empty
                // list, or more than two actions, only logs a warning and adds no action card.
                if (1 == size) {
                    mCardList.add(buildSingleActionCard(actions.get(0)));
                } else if (2 == size) {
                    mCardList.add(buildTwoActionCard(actions));
                } else {
                    Logger.w("action unknown type");
                }
            }
        }
    }

    private Card buildImageCard(String iconUrl, String result) {
        return new Card.Builder(this)
                .setTag("PAYMENT_RESULT_IMAGE_CARD")
                .withProvider(new PaymentResultImageCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_payment_result_image_card)
                .setIconUrl(iconUrl)
                .setResultDescription(result)
                .endConfig()
                .build();
    }

    private Card buildSectionCard(Section section) {
        Card card = initSectionCard(section.getSection_head());
        List<Section.ListEntity> data;
        // Video diagnosis orders fill the section from new_list; every other deal source uses
        // info_list.
        if (Order.isVideoDiagnosis(mDealSrc)) {
            data = section.getNewList();
        } else {
            data = section.getInfo_list();
        }
        ListCardProvider provider = (ListCardProvider) card.getProvider();
        setSectionCard(provider, data);
        return card;
    }

    private Card initSectionCard(String sectionTitle) {
        // The adapter is created empty here and gets its rows later through setSectionCard. The
        // builder chain returns the ListCardProvider, so endConfig().build() is what produces the
        // card.
        PaymentResultSectionAdapter adapter = new PaymentResultSectionAdapter(this, mDealSrc);
        ListCardProvider cardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.galberex.center.R.layout.card_payment_success_section)
                .setTitle(sectionTitle)
                .setTitleResourceColor(R.color.index_bar_color)
                .setAdapter(adapter);

        return cardProvider.endConfig().build();
    }

    private void setSectionCard(@NonNull ListCardProvider provider, @NonNull List<Section.ListEntity> data) {
        // The cast holds because initSectionCard always installs a PaymentResultSectionAdapter.
        PaymentResultSectionAdapter adapter = (PaymentResultSectionAdapter) provider.getAdapter();
        adapter.alertData(data);
    }

    private Card buildDescriptionAndPhoneCard(String description, String key, String value) {
        return new Card.Builder(this)
                .withProvider(new DescriptionAndPhoneProvider())
                .setLayout(com.galberex.center.R.layout.activity_payment_description_phone_card)
                .setOrderDescription(description)
                .setTelephoneKey(key)
                .setTelephoneValue(value)
                .addAction(com.galberex.center.R.id.consumer_hotline_value, mDailerAction)
                .endConfig()
                .build();
    }

    private Card buildSingleActionCard(Action action) {
        return new Card.Builder(this)
                .setTag("PAYMENT_RESULT_SINGLE_ACTION_CARD")
                .withProvider(new PaymentResultSingleActionCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_payment_success_single_action_card)
                .setAction(action)
                .setDealSrc(mDealSrc)
                .addAction(com.galberex.center.R.id.single_btn, mSingleAction)
                .endConfig()
                .build();
    }

    private Card buildTwoActionCard(List<Action> actions) {
        return new Card.Builder(this)
                .setTag("PAYMENT_RESULT_TWO_ACTION_CARD")
                .withProvider(new PaymentResultTwoActionCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_payment_success_two_action_card)
                .setActions(actions)
                .addAction(com.galberex.center.R.id.left_btn, mLeftAction)
                .addAction(com.galberex.center.R.id.right_btn, mRightAction)
                .endConfig()
                .build();
    }

    private void buildPaymentResultFailureCards() {
        if (mPaymentSuccess != null) {
            String headText = mPaymentSuccess.getHead_text();
            if (!TextUtils.isEmpty(headText)) {
                decodeSystemTitle(headText, backClickListener);
            }

            // The failure card is given the whole result object rather than single fields.
            Card card = new Card.Builder(this)
                    .setTag("PAYMENT_RESULT_FAILURE")
                    .withProvider(new PaymentResultFailureProvider())
                    .setLayout(com.galberex.center.R.layout.activity_payment_failure_card)
                    .setPaymentFailure(mPaymentSuccess)
                    .addAction(com.galberex.center.R.id.customer_service_tel, mDailerAction)
                    .endConfig()
                    .build();
            mCardList.add(card);

            // After the failure card, membership card and drug order v2 orders get a pay-again
            // card, and video diagnosis orders get a my-appointment card.
            if (Order.isMembershipCard(mDealSrc) || Order.isDrugOrderV2(mDealSrc)) {
                mCardList.add(buildPayAgainCard());
            }

            if (Order.isVideoDiagnosis(mDealSrc)) {
                mCardList.add(buildVideoDiagnosisMyAppointmentCard());
            }
        }
    }

    private void handleActionEvent(PaymentSuccess result, int index) {
        // The button's index picks the action from the stored result; a null entry is logged and
        // the click is ignored.
        Action action = result.getAction().get(index);
        if (action == null) {
            Logger.w("action is null");
            return;
        }

        // The action's own deal_src chooses the branch. For example, deal_src "4" with type "0"
        // and a non-empty appointment id opens the current appointment detail, while deal_src "3"
        // in the same case opens the scheduled appointment detail. Type "1" opens a chat with the
        // doctor in both branches.
        int dealSrc = Integer.parseInt(action.getDeal_src());
        String type = action.getType();
        if (3 == dealSrc) {
            if (TextUtils.equals(type, "0")) {
                if (TextUtils.isEmpty(result.getAppointment_id())){
                    Logger.w("appointment is null");
                } else {
                    ScheduleAppointmentDetailActivity.start(this, result.getAppointment_id(),"");
                }
            } else if (TextUtils.equals(type, "1")) {
                ActivityType.launchChatActivity(this, 1, result.getDoctor_xbkp(), "");
            } else {
                Logger.w(TAG, "Untreated type");
            }
        } else if (4 == dealSrc){
            if (TextUtils.equals(type, "0")){
                if (TextUtils.isEmpty(result.getAppointment_id())){
                    Logger.w("appointment is null");
                } else {
                    gotoCurrentAppointmentDetailActivity(result);
                }
            } else if (TextUtils.equals(type, "1")) {
                ActivityType.launchChatActivity(this, 1, result.getDoctor_xbkp(), "");
            } else {
                Logger.w(TAG, "Untreated type");
            }
        } else {
            Logger.w(TAG, "Untreated type");
        }

        // These flags are checked apart from the deal_src branch above, so a single click can
        // start a second screen as well.
        if (action.isGotoMyMembershipCard()) {
            gotoMembershipCardActivity(action.getText());
        }

        if (action.isVideoDiagnosisMyAppointment()) {
            gotoVideoDiagnosisMyAppointmentActivity();
        }
    }

    private Card buildPayAgainCard() {
        Action action = new Action();
        action.setText(getString(R.string.pay_again));
        // A pay-again click runs handlePayAgainEvent, which only closes this screen and returns to
        // the previous one.
        action.setTypePayAgain();
        return new Card.Builder(this)
                .withProvider(new PaymentResultSingleActionCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_payment_success_single_action_card)
                .setAction(action)
                .setDealSrc(mDealSrc)
                .addAction(com.galberex.center.R.id.single_btn, payAgainAction)
                .endConfig()
                .build();
    }

    private Card buildVideoDiagnosisMyAppointmentCard() {
        Action action = new Action();
        action.setText(getString(com.galberex.center.R.string.summary_my_appointment_title));
        action.setTypeVideoDiagnosisMyAppointment();
        return new Card.Builder(this)
                .withProvider(new PaymentResultSingleActionCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_payment_success_single_action_card)
                .setAction(action)
                .setDealSrc(mDealSrc)
                .addAction(com.galberex.center.R.id.single_btn, videoDiagnosisMyAppointmentAction)
                .endConfig()
                .build();
    }

    private void handlePayAgainEvent() {
        finish();
    }

    private void gotoMembershipCardActivity(String title) {
        // The page URL is looked up under the "mymembershipcard" item, turned into a runtime
        // navigation URL and opened in a web screen titled with the action text.
        String url = PatientUtil.getH5Item(this, "mymembershipcard");
        String targetUrl = SystemFunction.getRuntimeNavigationUrl(url);
        IntentUtils.gotoWebActivity(title, targetUrl);
    }

    private void gotoVideoDiagnosisMyAppointmentActivity() {
        // The list is started before this screen finishes, so the payment result is not left on
        // the back stack.
        VDAppointmentListActivity.start(this, true);
        finish();
    }

    @Override
    protected void backEvent() {
        // The title bar back button goes through the same deal-source logic as the hardware back
        // key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Each deal source may take an extra step first, but finish runs in every case, including
        // deal sources that match no branch.
        if (Order.isDrugOrderV2(mDealSrc)) {
            postEventBus(CloseActivityEvent.generateCloseDrugOrderDetailV2ActivityEvent());
        } else if (Order.isVideoDiagnosis(mDealSrc)) {
            handleVideoDiagnosisBackEvent();
        } else if (Order.isRegistration(mDealSrc)) {
            handleRegistrationBackEvent();
        }

        finish();
    }

    private void handleVideoDiagnosisBackEvent() {
        // After a successful video diagnosis payment, back goes to the main screen; after a
        // failure it goes to the appointment list.
        if (isPaymentSuccess) {
            MainActivity.start(this, false);
        } else {
            gotoVideoDiagnosisMyAppointmentActivity();
        }
    }

    private void handleRegistrationBackEvent() {
        // A failed registration payment only finishes, which returns to the previous screen.
        if (isPaymentSuccess) {
            MainActivity.start(this, false);
        }
    }

    private boolean showOrderDesAndPhone() {
        // Only video diagnosis orders show the order description and the hotline number.
        return Order.isVideoDiagnosis(mDealSrc);
    }

    private void gotoCurrentAppointmentDetailActivity(PaymentSuccess result) {
        // The detail screen is opened with "payment_successful" as the first argument and an empty
        // last argument.
        CurrentAppointmentDetailActivity.start(this, "payment_successful", result.getAppointment_id(),"");
    }
}
