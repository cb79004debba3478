/*
 * Lets a user enter a membership recharge amount, shows the actual value the charge presenter
 * returns, and starts payment through the pay presenter. setContentView in onCreate triggers
 * onContentChanged, which creates both presenters, reads the card id, wires the views and then
 * requests the description text, so cardId is set before any query or payment uses it. Each text
 * change either queries the actual value or, on empty input, restores the hint and disables pay.
 * Presenter callbacks update views or show toasts. A CloseMembershipActivityEvent finishes the
 * screen, and both back paths hide the soft keyboard first.
 */
package com.health.patient.membership.charge.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.IntentUtils;
import com.health.patient.membership.charge.MoneyTextWatcher;
import com.health.patient.membership.charge.m.MemberShipChargeInfo;
import com.health.patient.membership.charge.m.MemberShipChargeOrder;
import com.health.patient.membership.charge.p.ChargePresenter;
import com.health.patient.membership.charge.p.MemberShipChargeContract;
import com.health.patient.membership.charge.p.PayPresenter;
import com.health.patient.membership.subscribe.CloseMembershipActivityEvent;
import com.evtario.appbase.util.DecimalInputFilterV2;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class MemberShipChargeActivity extends PatientBaseActivity implements MemberShipChargeContract.ChargeView, MemberShipChargeContract.PayView {
    /**
     * Intent extra key, written by start and read in getIntentData.
     */
    public static final String CARD_ID = "MemberShipChargeActivity_CARD_ID";

    private MemberShipChargeContract.ChargePresenter mChargePresenter;
    private MemberShipChargeContract.PayPresenter mPayPresenter;
    /**
     * Starts empty but becomes null if the launching intent lacks the CARD_ID extra, because
     * getStringExtra returns null in that case.
     */
    private String cardId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_charge);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        decodeSystemTitle(getString(R.string.member_ship_charge_activity_title), backClickListener);
        mChargePresenter = new ChargePresenter(this, this);
        mPayPresenter = new PayPresenter(this, this);

        getIntentData();
        initView();

        mChargePresenter.getDescribeInfo();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            cardId = intent.getStringExtra(CARD_ID);
        }
    }

    private void initView() {
        final EditText input = ButterKnife.findById(this, R.id.input);
        final TextView pay = ButterKnife.findById(this, R.id.pay);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw input text is sent as the amount; the pay button is enabled only after
                // non-empty input.
                mPayPresenter.pay(input.getText().toString(), cardId, 1);

                // Reported as soon as the pay request is issued, not when it succeeds.
                StatisticsUtils.reportDurationEvent(MemberShipChargeActivity.this, "Recharge_Confirm", 0, true);
            }
        });

        if (null != input) {
            // Requests a numeric keyboard that also allows a decimal point.
            input.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            input.addTextChangedListener(new MoneyTextWatcher() {
                @Override
                protected void afterChanged(String strNum) {
                    // A non-empty value triggers a query and shows pay enabled at full opacity; an
                    // empty value puts the hint in place of the actual value and dims the disabled
                    // button to half opacity.
                    if (strNum.length() > 0) {
                        queryActualNum(strNum.trim());

                        if (null != pay) {
                            pay.setEnabled(true);
                            pay.setAlpha(1f);
                        }
                    } else {
                        TextView actualValue = ButterKnife.findById(MemberShipChargeActivity.this, R.id.actual_value);
                        if (null != actualValue) {
                            actualValue.setText(getString(R.string.membership_charge_input_hint));
                        }

                        if (null != pay) {
                            pay.setEnabled(false);
                            pay.setAlpha(0.5f);
                        }
                    }
                }
            });

            // setFilters replaces any filters already on the field, so this is the only input
            // filter.
            InputFilter[] filters = {new DecimalInputFilterV2(2, 9)};
            input.setFilters(filters);
        }
    }

    private void queryActualNum(String strNum) {
        // A trailing decimal point is completed so the amount can be parsed
        if (strNum.endsWith(".")) {
            // For example, "12." becomes "12.0"; the watcher has already trimmed the text.
            strNum = strNum + "0";
        }
        // The query is tied to this screen's card id, which may be null if the extra was absent.
        mChargePresenter.queryActualNumber(strNum, cardId);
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
    public void onQueryActualNumSuccess(String strNum) {
        // Ignore late results once the input has been cleared
        EditText edittext = ButterKnife.findById(this, R.id.input);
        if (null != edittext && edittext.getText().toString().isEmpty()) {
            return;
        }

        TextView actualValue = ButterKnife.findById(this, R.id.actual_value);
        if (null != actualValue) {
            actualValue.setText(strNum);
        }
    }

    @Override
    public void onQueryActualNumFailure(String errorMessage) {
        ToastUtil.getInstance(this).makeText(errorMessage);
    }

    @Override
    public void onGetDescribeInfoSuccess(MemberShipChargeInfo chargeInfo) {
        TextView describeTitle = ButterKnife.findById(this, R.id.des_title);
        if (null != describeTitle) {
            describeTitle.setText(chargeInfo.getTitle());
        }

        TextView describe = ButterKnife.findById(this, R.id.des);
        if (null != describe) {
            List<String> descriptions = chargeInfo.getInfoArr();

            String allString = "";
            // Each description gets a trailing newline, so ["a", "b"] becomes "a\nb\n" and an
            // empty list leaves the text empty.
            for (int i = 0; i < descriptions.size(); i++) {
                allString += descriptions.get(i) + "\n";
            }

            describe.setText(allString);
        }
    }

    @Override
    public void onGetDescribeInfoFailure(String errorMessage) {
        ToastUtil.getInstance(this).makeText(errorMessage);
    }

    @Override
    public void onPaySuccess(MemberShipChargeOrder order) {
        // Status 0 passes the order info to the payment processor screen, status 1 shows the
        // status message in a dialog, and any other status does nothing.
        if (order.getOrderStatus() == 0) {
            IntentUtils.gotoPaymentProcessorActivity(this, order.getOrderInfo());
        } else if (1 == order.getOrderStatus()) {
            ToastUtil.getInstance(this).showPromptDialog(order.getStatusMsg());
        }
    }

    @Override
    public void onPayFailure(String errorMessage) {
        ToastUtil.getInstance(this).makeText(errorMessage);
    }

    @Override
    public void onEventMainThread(Object event) {
        // After finish() the close event still reaches the base class, as does every other event.
        if (event instanceof CloseMembershipActivityEvent) {
            finish();
        }

        super.onEventMainThread(event);
    }

    /**
     * Launch helper that stores the card id under CARD_ID for getIntentData.
     */
    public static void start(Context context, String cardId) {
        Intent intent = new Intent(context, MemberShipChargeActivity.class);
        intent.putExtra(CARD_ID, cardId);
        context.startActivity(intent);
    }

    /**
     * Hides the soft keyboard from whichever view has focus; with no focused view it does nothing.
     */
    private void closeKeyword(){
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (null != focus) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void backEvent() {
        closeKeyword();
        super.backEvent();
    }

    @Override
    public void onBackPressed() {
        closeKeyword();
        super.onBackPressed();
    }
}
