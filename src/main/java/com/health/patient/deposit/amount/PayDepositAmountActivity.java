/*
 * Collects an amount for the visiting card passed in as "cardId" and asks the presenter to open a
 * deposit order. The activity implements the presenter's View, so the presenter can show loading,
 * report a bad amount or an error, and start payment. Starting payment finishes this screen, so
 * going back from payment does not return here.
 */
package com.health.patient.deposit.amount;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Order;
import com.galberex.center.R;
import com.health.patient.IntentUtils;
import com.seldafen.util.ToastUtil;

/**
 * 缴纳住院预交金：输入金额，生成订单后进入支付。
 */
public class PayDepositAmountActivity extends PatientBaseActivity implements PayDepositAmountPresenter.View {

    private String mCardId;
    private EditText mAmountEditText;
    private PayDepositAmountPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_deposit_amount_paybills);
        decodeSystemTitle(R.string.pay_deposit_amount_title_paybills, backClickListener);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, mCardId stays null and is still passed to the presenter, which does
            // not check it.
            mCardId = bundle.getString("cardId");
        }
        mAmountEditText = (EditText) findViewById(R.id.deposit_amount_paybills);
        mPresenter = new PayDepositAmountPresenter(this, this);
        findViewById(R.id.deposit_pay_paybills).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is handed over as typed; the presenter validates and trims it.
                mPresenter.createOrder(mCardId, mAmountEditText.getText().toString());
            }
        });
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
    public void showInvalidAmount() {
        ToastUtil.getInstance(this).makeText(R.string.pay_deposit_amount_invalid_paybills);
    }

    @Override
    public void gotoPay(Order order) {
        IntentUtils.gotoPaymentProcessorActivity(this, order);
        finish();
    }

    @Override
    public void showError(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }
}
