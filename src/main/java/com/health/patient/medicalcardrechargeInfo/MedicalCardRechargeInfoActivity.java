/*
 * Shows the balance, holder name and number of one visit card, with links to recharge or refund it
 * through web pages. The card id arrives in the launch extras and is refetched through the
 * presenter on every resume. It is also refetched when bus events select a card, refresh the card
 * list or carry a different card. A successful JSON reply is parsed into a
 * MedicalCardRechargeModel: flag 1 fills the card panel and flag 0 shows an add-card prompt.
 * Failures show an error page or a no-network page. The cardId field is shared state: events and
 * server replies overwrite it, and fetches, reloads and the web links all read it.
 */
package com.health.patient.medicalcardrechargeInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.appbase.webview.WebLinkManager;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.RefreshRegistrationCardEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import java.util.List;

public class MedicalCardRechargeInfoActivity extends PatientBaseActivity implements MedicalCardRechargeView{
    private static final String TAG = "MedicalCardRechargeInfoActivity";

    /**
     * Extra key under which start() stores the card id and parseIntent reads it back.
     */
    private static final String KEY_CARD_DATA = "CARD_DATA";

    private FrameLayout mMedicalPanelFrameLayout;
    private FrameLayout mMedicalFrameLayout;
    private TextView mPatient;
    private TextView mMedicalCardBalance;
    private TextView mMedicalCardNumber;

    private FrameLayout mNoMedicalFrameLayout;
    private ImageView mLogoImageView;
    private TextView mNoMedicalErrorTextView;
    private TextView mNextStepTextView;

    private PageNullOrErrorView mPageNullOrErrorView;

    private String cardId;

    private MedicalCardRechargePresenter mMedicalCardRechargePresenter;

    public static void start(Context context, String cardId) {
        Intent intent = new Intent(context, MedicalCardRechargeInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CARD_DATA, cardId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_card_recharge_info);
        parseIntent();
        initTitle();
        initView();
        // The presenter must exist before onResume, whose first fetch follows onCreate; views are
        // looked up earlier in initView so callbacks can reach them.
        mMedicalCardRechargePresenter = new MedicalCardRechargePresenterImpl(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including the return from the web pages opened by doRecharge
        // and doDrawBack.
        updateCardChargeInfo(cardId);
    }

    private void updateCardChargeInfo(String cardId) {
        // Both panels stay hidden until the reply chooses one; a reply that is empty, unparseable
        // or has another flag leaves them hidden.
        mNoMedicalFrameLayout.setVisibility(View.GONE);
        mMedicalFrameLayout.setVisibility(View.GONE);

        mMedicalCardRechargePresenter.getMedicalCardRecharge(cardId);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SelectVisitCardEvent) {
            SelectVisitCardEvent cardEvent = (SelectVisitCardEvent) event;
            cardId = cardEvent.mCard.getCard_id();

            updateCardChargeInfo(cardId);

        } else if (event instanceof RefreshRegistrationCardEvent) {
            RefreshRegistrationCardEvent refreshRegistrationCardEvent
                    = (RefreshRegistrationCardEvent) event;
            List<RegistrationCard> cards = refreshRegistrationCardEvent
                    .getEventData();
            // Only the first card of a non-empty list is used; an empty list keeps the current
            // cardId and fetches nothing.
            if (!cards.isEmpty()) {
                RegistrationCard card = cards.get(0);
                cardId = card.getCard_id();

                updateCardChargeInfo(cardId);
            }

        } else if (event instanceof MedicalCardRechargeModel) {
            RegistrationCard dataModel = ((MedicalCardRechargeModel) event).getCardInfo();
            // The instanceof test is also false for null, so a model without card info is ignored.
            if (dataModel instanceof RegistrationCard) {
                RegistrationCard card = dataModel;
                // Refetches only when the id differs, so an event carrying the current card does
                // not start another request.
                if (!TextUtils.equals(cardId, card.getCard_id())) {
                    cardId = card.getCard_id();
                    updateCardChargeInfo(cardId);
                }
            }

        } else if (event instanceof PageStatusReloadEvent) {
            // Unlike updateCardChargeInfo, a reload keeps the panels as they are and retries with
            // the current cardId only while the network is up.
            if (Utils.isNetworkAvailable(this)) {
                mMedicalCardRechargePresenter.getMedicalCardRecharge(cardId);
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    private void initView() {
        mPageNullOrErrorView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);

        mMedicalPanelFrameLayout = (FrameLayout) findViewById(R.id.medical_panel);

        initMedicalCardView();
        initNoMedicalCardView();
    }

    private void initNoMedicalCardView() {
        mNoMedicalFrameLayout = (FrameLayout) findViewById(R.id.no_medical_fl);
        mLogoImageView = (ImageView) findViewById(com.health.im.R.id.logo);
        mNoMedicalErrorTextView = (TextView) findViewById(R.id.no_medical_error);
        mNextStepTextView = (TextView) findViewById(R.id.next_step);
    }

    private void initMedicalCardView() {
        mMedicalFrameLayout = (FrameLayout) findViewById(R.id.medical_fl);
        mPatient = (TextView) findViewById(com.health.im.R.id.patient);
        mMedicalCardBalance = (TextView) findViewById(R.id.medical_card_balance);
        mMedicalCardNumber = (TextView) findViewById(R.id.medical_card_number);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.medical_card_balance, backClickListener);
    }

    private void parseIntent() {
        Intent intent = this.getIntent();
        cardId = intent.getStringExtra(KEY_CARD_DATA);
        // A missing id is only logged; onResume still fetches with null.
        if(cardId == null) {
            Logger.e(TAG, "mRegistrationCard is null!");
        }
    }

    /**
     * An empty name or number keeps the text already in the view, while an empty balance is
     * replaced: "" shows "0", and "12.50" shows as given.
     */
    private void updateInfo(String name, String cardBalance, String cardNum) {
        if(!TextUtils.isEmpty(name)) {
            mPatient.setText(name);
        }
        if(!TextUtils.isEmpty(cardBalance)) {
            mMedicalCardBalance.setText(cardBalance);

        } else {
            mMedicalCardBalance.setText("0");
        }

        if(!TextUtils.isEmpty(cardNum)) {
            // The number is shown after the visit-card-number label.
            mMedicalCardNumber.setText("就诊卡号： " + cardNum);
        }
    }


    public void switchVisiting(View view) {
        Bundle bundle = new Bundle();
        IntentUtils.gotoSelectRegistrationCardUI(this, bundle);
    }

    public void doDrawBack(View view) {
        // String concatenation turns a null cardId into the query "?card_id=null".
        gotoWebViewActivity("", WebLinkManager.getRefundUrl(), "?card_id=" + cardId);
    }

    public void doRecharge(View view) {
        gotoWebViewActivity("", WebLinkManager.getAddMoneyUrl(), "?card_id=" + cardId);
    }

    private void gotoWebViewActivity(String title, String targetUrl, String urlParams) {
        // The page title is passed as the empty string from doDrawBack and doRecharge.
        String completeUrl = WebLinkManager.generateCompleteWebLink(targetUrl, urlParams);
        ((AppBaseApplication)getApplication()).gotoWebViewActivity(title, completeUrl);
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
    public void getMedicalCardSuccess(String result) {
        if(!TextUtils.isEmpty(result)) {
            JSONObject jo = JSONObject.parseObject(result);
            JSONObject data = jo.getJSONObject("data");
            MedicalCardRechargeModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(),
                    MedicalCardRechargeModel.class);
            // Unparseable data returns silently, before cardId or any view is touched.
            if (model == null) {
                return;
            }
            // When the server returns card info, cardId is replaced with its id, so later links
            // and reloads use the server's card.
            if (model.getCardInfo() != null) {
                cardId = model.getCardInfo().getCard_id();
            }
            PageNullOrErrorView.hide(mPageNullOrErrorView, mMedicalPanelFrameLayout);

            // Flag 1 shows the card panel and flag 0 the add-card prompt; any other flag only
            // hides the error page and leaves the panels as they were.
            if(model.getFlag() == 1) {
                obtainBillList(model.getCardInfo());
                // Nothing in this activity sets the refund button visible again, so once hidden it
                // stays hidden for this instance.
                if(model.hideDrawback()) {
                    View drawBack = ButterKnife.findById(this, R.id.draw_back);
                    if(drawBack != null) {
                        drawBack.setVisibility(View.GONE);
                    }
                }
            } else if(model.getFlag() == 0) {
                showErrorBillView();
            }
        }
    }

    private void showErrorBillView() {
        // The prompt's next_step text matches doNextStep, which opens the add-card screen.
        mNoMedicalFrameLayout.setVisibility(View.VISIBLE);
        mMedicalFrameLayout.setVisibility(View.GONE);
        mLogoImageView.setImageResource(com.health.im.R.drawable.no_msg);
        mNoMedicalErrorTextView.setText(R.string.my_bill_prompt_no_add_visiting);
        mNextStepTextView.setText(R.string.my_bill_btn_add_visiting);

    }

    private void obtainBillList(RegistrationCard model) {

        mNoMedicalFrameLayout.setVisibility(View.GONE);
        mMedicalFrameLayout.setVisibility(View.VISIBLE);

        // With null card info the panel is still shown, keeping whatever text it held.
        if(model != null) {
            updateInfo(model.getName(), model.getBalance(), model.getCard_no());
        }
    }


    @Override
    public void getMedicalCardFailure(int errorCode, String errorMsg) {
        // With a network, the server message is toasted over a response-error page; without one,
        // the no-internet page shows. A PageStatusReloadEvent then retries the fetch.
        if(Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();

            PageNullOrErrorView
                    .showResponseErrorView(
                            mPageNullOrErrorView);
        }else {
            PageNullOrErrorView
                    .showNoInternetView(
                            mPageNullOrErrorView);
        }
    }

    public void doNextStep(View view) {
        IntentUtils.gotoAddRegistrationCardActivity(
                this, "", false, null);
    }
}
