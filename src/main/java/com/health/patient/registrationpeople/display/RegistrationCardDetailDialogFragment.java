/*
 * Bottom-anchored full-screen dialog showing a single registration card: name, display card
 * number, phone and a barcode image. The caller passes the card with setData before showing the
 * dialog. onViewCreated fills the views once from that card, so data set after the view exists is
 * not shown. The close button dismisses the dialog.
 */
package com.health.patient.registrationpeople.display;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.app.BaseDialogFragment;

public class RegistrationCardDetailDialogFragment extends BaseDialogFragment {
    @BindView(R.id.bar_code)
    ImageView mBarCodeView;
    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.card_number)
    TextView mCardNumberView;
    @BindView(com.health.im.R.id.phone)
    TextView mPhoneView;

    private RegistrationCard mData;

    public static RegistrationCardDetailDialogFragment newInstance() {
        return new RegistrationCardDetailDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature must be requested before the content is added, so this precedes
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // The window content view is passed only for layout params; attach is false because the
        // dialog fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_registration_card_detail_v2,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));//去除默认Dialog的背景有圆角白色的边
        // Full-screen layout with bottom gravity, so the card content sits at the bottom and
        // animates in with the dialog window style.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setGravity(Gravity.BOTTOM);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // With no card set, the views keep their layout defaults.
        if (mData != null) {
            String name = mData.getName();
            String cardNumber = mData.getDisplay_card_no();
            String phone = mData.getTelephone();
            if (mNameView != null) {
                mNameView.setText(name);
            }
            if (mCardNumberView != null) {
                mCardNumberView.setText(cardNumber);
            }
            if (mPhoneView != null) {
                mPhoneView.setText(phone);
            }
            if(null != mBarCodeView) {
                // An empty or null barcode URL shows the empty-barcode drawable; otherwise the URL
                // goes to ImageUtils with default_error as the error drawable.
                if(TextUtils.isEmpty(mData.getBarcode_url())) {
                    mBarCodeView.setImageResource(R.drawable.big_empty_bar_code);
                } else {
                    ImageUtils.setImage(mData.getBarcode_url(), mBarCodeView, com.health.im.R.drawable.default_error);
                }
            }
        }
    }

    /**
     * Stores only the reference; it must be called before the view is created to have any visible
     * effect.
     */
    public void setData(RegistrationCard data) {
        mData = data;
    }

    @OnClick(R.id.close_btn)
    public void onCancelBtnClicked() {
        dismiss();
    }
}
