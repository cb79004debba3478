/*
 * Renders a single action button on a payment-result card and picks one of three looks for it from
 * the deal source and the action's type. render goes through newRender, which does nothing without
 * an action. initButton sets the text, then getButtonStyle chooses a style, and the matching
 * setStyle method rewrites the button's size, background, colors and padding. A style of 0 hides
 * the button. That happens only for video-diagnosis deals whose action is not the my-appointment
 * one.
 */
package com.health.patient.paymentresult.v.provider;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.patient.paymentresult.m.Action;
import com.evtario.patientbase.bean.Order;
import com.galberex.center.R;

public class PaymentResultSingleActionCardProvider extends CardProvider<PaymentResultSingleActionCardProvider> {
    /**
     * The action whose text labels the button and whose type drives the style choice.
     */
    private Action mAction;
    /**
     * Deal source string, used only by Order.isVideoDiagnosis to choose between the video and
     * non-video style rules.
     */
    private String dealSrc;
    private static final int BUTTON_STYLE_1 = 1;
    private static final int BUTTON_STYLE_2 = 2;
    private static final int BUTTON_STYLE_3 = 3;

    public Action getAction() {
        return mAction;
    }

    public PaymentResultSingleActionCardProvider setAction(Action action) {
        mAction = action;
        return this;
    }


    public PaymentResultSingleActionCardProvider setDealSrc(String dealSrc) {
        this.dealSrc = dealSrc;
        return this;
    }


    /**
     * Public, so a view can be filled without the card library. With no action, the button is left
     * as the layout declares it.
     */
    public void newRender(View view) {
        if (mAction != null) {
            initButton(view);
        }
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        newRender(view);
    }


    private void initButton(View rootView) {
        TextView buttonTv = (TextView) rootView.findViewById(R.id.single_btn);
        String btnText = "";
        if (mAction != null) {
            btnText = mAction.getText();
        }
        // Turns a null text from the action into "", so setText clears any earlier label.
        if (TextUtils.isEmpty(btnText)) {
            btnText = "";
        }
        buttonTv.setText(btnText);
        // Made visible first; the default branch below hides it again when no style applies.
        buttonTv.setVisibility(View.VISIBLE);

        switch (getButtonStyle()) {
            case BUTTON_STYLE_1:
                setStyle1(buttonTv);
                break;
            case BUTTON_STYLE_2:
                setStyle2(buttonTv);
                break;
            case BUTTON_STYLE_3:
                setStyle3(buttonTv);
                break;

            default:
                buttonTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置再次支付按钮的样式
     */
    private void setStyle1(TextView button) {
        // Full width, with a green background and white text. The layout params object is changed
        // in place and set back, so the new size takes effect.
        ViewGroup.LayoutParams params = button.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        button.setLayoutParams(params);

        button.setBackgroundResource(com.seldafen.R.drawable.bg_btn_green);
        button.setTextColor(getContext().getResources().getColor(com.health.im.R.color.white));

        int padding = getContext().getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_10);
        button.setPadding(padding, padding, padding, padding);
    }

    /**
     * 设置button的样式(不是用于视频问诊)
     */
    private void setStyle2(TextView button) {
        // Wraps its content instead of filling the width, with an outlined background and
        // primary-colored text.
        ViewGroup.LayoutParams params = button.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        button.setLayoutParams(params);
        button.setBackgroundResource(com.health.im.R.drawable.hos_detail_call_bg);
        int padding = getContext().getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_10);
        button.setPadding(padding, padding, padding, padding);
        button.setTextColor(getContext().getResources().getColor(com.health.im.R.color.primary));
    }

    private void setStyle3(TextView button) {
        ViewGroup.LayoutParams params = button.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        button.setLayoutParams(params);

        Resources resources = getContext().getResources();
        // getDimension already returns pixels for the current density, so the size is applied in
        // PX units to avoid scaling it twice.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.seldafen.R.dimen.common_font_size_minier));
        button.setTextColor(resources.getColor(com.health.im.R.color.color_777777));
        button.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        int leftPadding = resources.getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_15);
        int topPadding = resources.getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_6);
        button.setPadding(leftPadding, topPadding, leftPadding, topPadding);
        button.setEnabled(true);
        button.setBackgroundResource(com.health.im.R.drawable.bg_d7d7d7_stroke_white_solid);
    }

    /**
     * Starts from 0 and keeps it when no rule matches. A video deal with a my-appointment action
     * gives 3, and a video deal with any other action gives 0, which hides the button. A non-video
     * deal with a pay-again action gives 1, and a non-video deal with any other action gives 2.
     * The video check comes first, so a pay-again action on a video deal never gets style 1.
     */
    private int getButtonStyle() {
        int style = 0;
        if (Order.isVideoDiagnosis(dealSrc)) {
            if(null != mAction && mAction.isVideoDiagnosisMyAppointment()){
                style = BUTTON_STYLE_3;
            }
        } else if (isButtonStyle1()) {
            style = BUTTON_STYLE_1;
        } else {
            style = BUTTON_STYLE_2;
        }
        return style;
    }

    /**
     * 如果显示的是再次支付,那么使用样式1
     */
    private boolean isButtonStyle1() {
        return (null != mAction && mAction.isTypePayAgain());
    }
}
