/*
 * Sends an SMS confirmation code for a card payment, reads the code the user types, and then
 * either submits the payment or hands the code back to the calling screen. onCreate reads the
 * card, payment, type, time and origin from the intent extras. It builds the presenters with this
 * activity as their view and requests a code at once. The presenters answer through the view
 * callbacks below. A successful send starts a countdown that keeps resending disabled until
 * clearCounter re-enables it. Payment results either show a code error prompt or open the payment
 * success screen, while back navigation and a matched code finish with RESULT_OK carrying the
 * entered code.
 */
package com.health.patient.sendcardmsg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.appointmentdetail.PaymentSuccessActivity;
import com.evtario.appbase.validatesms.ValidateSMSContract;
import com.evtario.appbase.validatesms.p.ValidateSMSPresenterImpl;
import com.evtario.mvp.counter.CounterPresenter;
import com.evtario.mvp.counter.CounterPresenterImpl;
import com.evtario.mvp.counter.CounterView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.doctorschedulemsg.CardConfirmCodeSendPresenter;
import com.evtario.patientbase.doctorschedulemsg.CardConfirmCodeSendPresenterImpl;
import com.evtario.patientbase.doctorschedulemsg.CardConfirmCodeSendView;
import com.evtario.patientbase.payment.PaymentPresenter;
import com.evtario.patientbase.payment.PaymentPresenterImpl;
import com.evtario.patientbase.payment.PaymentView;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

/**
 * 验证码信息类
 */
public class VerifyPayMsgInfoActivity extends PatientBaseActivity implements CardConfirmCodeSendView,
        CounterView,PaymentView,ValidateSMSContract.ValidateSMSView {

    private TextView textView_get_pin;
    private EditText pincode;
    private CounterPresenter counterPresenter;
    private CardConfirmCodeSendPresenter mCodePresenter;
    private ValidateSMSContract.ValidateSMSPresenter mValidateSMSPresenter;
    private PaymentPresenter mPaymentPresenter;
    /**
     * Set by sendConfirmMsg together with the operation name, both derived from mType.
     */
    private String mConfirmCodeType;
    private String mCardId;
    /**
     * Payment type code from the cashier:type extra; it selects the code operation in
     * sendConfirmMsg and is passed to the payment call.
     */
    private String mType;
    /**
     * Not used on this screen; it is forwarded to the payment success screen under the same
     * cashier:time key.
     */
    private String mTime;
    /**
     * Trimmed code typed by the user; it stays null until createAppointment reads a non-empty
     * value, so a result set before that carries a null verify_msg.
     */
    private String mPinCodeStr;
    /**
     * Read from the from_type extra; the value paymentByOrderId makes createAppointment return the
     * code instead of paying.
     */
    private String mFromType;
    private String mPaymentId;
    private TextView schedule_msg_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_schedule_msg_info);
        initTitle();
        initView();
        // Without extras, the card, payment, type, time and origin all stay null, and
        // sendConfirmMsg then falls back to online_payment.
        if (null != getIntent() && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mCardId = bundle.getString("cashier:card_id");
            mPaymentId=bundle.getString("cashier:payment_id");
            mType = bundle.getString("cashier:type");
            mTime = bundle.getString("cashier:time");
            mFromType = bundle.getString("from_type");
        }
        // The presenters must exist before sendConfirmMsg below, which uses mCodePresenter; each
        // one takes this activity as the view that receives its callbacks.
        counterPresenter = new CounterPresenterImpl(this);
        mCodePresenter = new CardConfirmCodeSendPresenterImpl(this, this);
        mValidateSMSPresenter = new ValidateSMSPresenterImpl(this, this);
        mPaymentPresenter=new PaymentPresenterImpl(this,this);

        // This depends on initView having looked up schedule_msg_tips; confirmCodeSendFinish later
        // replaces this text.
        schedule_msg_tips.setText(R.string.verify_msg_tips);
        sendConfirmMsg();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_schedule_confirm_msg, backClickListener);
    }

    private void initView() {
        textView_get_pin = (TextView) findViewById(com.seldafen.R.id.textView_get_pin);
        pincode = (EditText) findViewById(com.seldafen.R.id.pincode);
        // Resending stays disabled from the start, and only clearCounter, at the end of the
        // countdown started after a send, enables it.
        textView_get_pin.setEnabled(false);
        schedule_msg_tips = (TextView) findViewById(R.id.schedule_msg_tips);
    }

    protected View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /**
             * 返回按钮处理事件
             */
            setActivityResult();
        }
    };

    /**
     * 发送验证码
     */
    private void sendConfirmMsg() {

        // Maps mType to an operation and a code type: 1 registration, 3 appointment, 4 deposit, 5
        // vipcard, 6 drugorder, 7 videodiagnosis; any other value, null included, gives
        // online_payment with type 8. For example, mType 4 requests a code for deposit_payment on
        // mCardId.
        mConfirmCodeType = "0";
        String operation;
        if (TextUtils.equals(mType, "1")) {
            // 挂号支付
            operation = "registration_payment";
            mConfirmCodeType = "7";
        } else if(TextUtils.equals(mType,"3")) {
            // 预约支付
            operation = "appointment_payment";
            mConfirmCodeType = "10";
        }else if(TextUtils.equals(mType,"4")){
            operation = "deposit_payment";
            mConfirmCodeType = "19";
        }else if(TextUtils.equals(mType, "5")){
            operation = "vipcard_payment";
            mConfirmCodeType = "20";
        }else if(TextUtils.equals(mType,"6")){
            operation = "drugorder_payment";
            mConfirmCodeType = "21";
        }else if(TextUtils.equals(mType,"7")){
            operation = "videodiagnosis_payment";
            mConfirmCodeType = "22";
        }else{
            operation = "online_payment";
            mConfirmCodeType = "8";
        }

        mCodePresenter.registrationCardConfirmCodeSend(operation, mCardId);
    }


    public void createAppointment(View v) {

        // Trimming makes a code of only spaces count as empty, so it only shows the hint and sends
        // nothing.
        mPinCodeStr = pincode.getText().toString().trim();

        if (StringUtil.isEmpty(mPinCodeStr)) {
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.hint_signup_pincode);
            return;
        }

        //如果是验证订单支付密码有效性，则直接跳转
        if (TextUtils.equals("paymentByOrderId", mFromType)) {
            setActivityResult();
            return;
        }
        // Otherwise the code goes to the payment call with the payment id and card, and the
        // outcome arrives in paymentFinish.
        mPaymentPresenter.pay(mType,mPinCodeStr,mPaymentId,mCardId);
    }


    /**
     * Resending repeats sendConfirmMsg with the same operation, since mType does not change after
     * onCreate.
     */
    public void doAuthorise(View v) {

        sendConfirmMsg();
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
     * 验证SMS成功
     */
    @Override
    public void validateSMSSuccess(String o) {

        // A check_result of 1 means the code matched and it is returned to the caller, 0 means a
        // wrong code and the screen stays open, and any other value is only logged.
        String resultFlag = JSONObject.parseObject(o).getJSONObject
                ("data").getString("check_result");

        if (TextUtils.equals("1", resultFlag)) {
            setActivityResult();
        } else if (TextUtils.equals("0", resultFlag)) {
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.tip_invalid_code);
        } else {
            Logger.e(resultFlag + ", SMS verification unknown error");
        }

    }

    /**
     * 验证SMS失败
     */
    @Override
    public void validateSMSFailure(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
    }

    /**
     * 支付完成
     * @param o 支付结果
     */
    @Override
    public void paymentFinish(String o) {

        // 支付结果
        String resultFlag=JSONObject.parseObject(o).getJSONObject("data").getString("result_flag");

        // A result_flag of 2 is a wrong code and 3 an expired one; both show a prompt and keep the
        // screen open. Any other value, null included, opens the success screen with the raw
        // result and the pay_card type.
        if(TextUtils.equals("2",resultFlag)){
            ToastUtil.getInstance(this).showPromptDialog(com.seldafen.R.string.tip_invalid_code);
        }else if (TextUtils.equals("3",resultFlag)){
            ToastUtil.getInstance(this).showPromptDialog(com.seldafen.R.string.tip_expired_code);
        }else{
            Bundle bd = new Bundle();

            bd.putString("cashier:time", mTime);

            bd.putString("pay_result", o);
            bd.putString("pay_type", "pay_card");
            startActivityBase(PaymentSuccessActivity.class,bd);
        }
    }

    /**
     * 验证码发送完成
     */
    @Override
    public void confirmCodeSendFinish(String cardNum) {
        // The text passed to this callback replaces the initial tip, and the count of 60 then
        // drives setCounterProgress until clearCounter re-enables resending.
        schedule_msg_tips.setText(cardNum);
        ToastUtil.getInstance(this).makeText(com.seldafen.R.string.pin_code_send_suc);
        counterPresenter.count(60);
        textView_get_pin.setEnabled(false);
    }

    @Override
    public void setHttpException(String ex) {
        ToastUtil.getInstance(this).makeText(ex);
    }

    @Override
    public void clearCounter() {
        textView_get_pin.setText(com.seldafen.R.string.get_resend_pin);
        textView_get_pin.setEnabled(true);
    }

    @Override
    public void setCounterProgress(String counter) {
        textView_get_pin.setText(getString(com.seldafen.R.string.pincode_progress, counter));
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling finishes the activity, so the caller
        // gets it.
        setActivityResult();
        super.onBackPressed();
    }

    /**
     * Finishes with RESULT_OK on every path that reaches it (back navigation, a matched code or
     * the paymentByOrderId shortcut), and the caller reads the code from verify_msg.
     */
    private void setActivityResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("verify_msg", mPinCodeStr);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
