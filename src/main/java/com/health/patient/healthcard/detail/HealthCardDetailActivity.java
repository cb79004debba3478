/*
 * Shows one health card's details and lets the user make it the default card or unbind it. start()
 * puts the card id into the launching intent. onCreate injects the presenter and requests the
 * detail with that id. setDefault and removeCard read the same id back and send their requests
 * through the same presenter after a confirmation dialog. Every result returns through onSuccess,
 * which picks the UI update from the response type.
 */
package com.health.patient.healthcard.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.helper.Presenter;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.QRCode;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import javax.inject.Inject;

public class HealthCardDetailActivity extends PatientBaseActivity implements Presenter.View<HealthCardDetailResult> {

    /**
     * The card id travels only in this intent extra: start() writes it, and onCreate, setDefault
     * and removeCard read it back rather than keeping a field.
     */
    private static final String KEY_ID = "KEY_ID";

    @Inject
    Presenter<HealthCardDetailResult> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_card_detail_layout);
        decodeSystemTitle(R.string.health_card_detail_activity_title, backClickListener);
        // Injection has to come before the request below, because presenter stays null until
        // inject() runs; the module receives this activity twice.
        DaggerHealthCardDetailActivityComponent.builder().healthCardDetailModule(new HealthCardDetailModule(this, this)).build().inject(this);
        Intent intent = getIntent();
        // With no intent, no request is sent and the screen keeps its layout defaults; a missing
        // extra passes a null id to getDetailRequest.
        if (intent != null) {
            presenter.sendRequest(HealthCardDetailRequest.getDetailRequest(intent.getStringExtra(KEY_ID)));
        }
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }

    /**
     * Detail, set-default and remove responses all arrive here; a type other than 1, 2 or 3
     * matches no case and changes nothing.
     */
    @Override
    public void onSuccess(HealthCardDetailResult responder) {
        // 1: card detail, 2: set as default, 3: card removed
        switch (responder.type) {
            case 1:
                updateDetailUi(responder.detailBean);
                break;
            case 2:
                updateSetDefaultUi();
                break;
            case 3:
                updateRemoveUi();
                break;
        }
    }

    /**
     * Each view lookup is null-checked, so a layout without that view just skips the field. The
     * default button is changed only for a default card; otherwise it keeps its layout state.
     */
    private void updateDetailUi(HealthCardDetailBean responder) {
        ImageView qrCode = ButterKnife.findById(this, R.id.qr_code);
        if (qrCode != null) {
            qrCode.setImageBitmap(
                    QRCode.generatorQrcode(this, responder.getBarcode(), R.drawable.health_card_cross_icon));
        }
        TextView name = ButterKnife.findById(this, R.id.name);
        if (name != null) {
            name.setText(responder.getName());
        }
        TextView id = ButterKnife.findById(this, R.id.id);
        if (id != null) {
            id.setText(responder.getIDCardNo());
        }
        // The phone view id comes from a different R class than the other views on this screen.
        TextView phone = ButterKnife.findById(this, com.health.im.R.id.phone);
        if (phone != null) {
            phone.setText(responder.getMobile());
        }
        TextView hosId = ButterKnife.findById(this, R.id.hos_id);
        if (hosId != null) {
            hosId.setText(responder.getPid());
        }
        TextView defaultBtn = ButterKnife.findById(this, R.id.default_btn);
        if (defaultBtn != null && responder.isDefault()) {
            defaultBtn.setBackgroundResource(R.drawable.disable_primary_btn_bg);
            defaultBtn.setEnabled(false);
            defaultBtn.setText("已设为默认");
        }

    }

    /**
     * Disables the default button the same way updateDetailUi does, so the already-default card
     * cannot be set again, then shows a toast.
     */
    private void updateSetDefaultUi() {
        TextView defaultBtn = ButterKnife.findById(this, R.id.default_btn);
        if (defaultBtn != null) {
            defaultBtn.setBackgroundResource(R.drawable.disable_primary_btn_bg);
            defaultBtn.setEnabled(false);
            defaultBtn.setText("已设为默认");
        }
        ToastUtil.getInstance(this).makeText("设置成功");
    }

    /**
     * Confirming the one-button dialog finishes this screen; when it was opened from
     * HealthCardListActivity, that screen's onResume reloads the list.
     */
    private void updateRemoveUi() {
        MyDialogFactory.getDialogFactory().showCommonDialog(this, "解绑成功", null, "确认", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, 0);
    }

    @Override
    public void onFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, HealthCardDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    /**
     * Takes a View so it can act as a click handler, but ignores it; the request goes out only
     * when the dialog's confirm button is pressed.
     */
    public void setDefault(View view) {
        MyDialogFactory.getDialogFactory().showCommonDialog(this, "是否要设为默认", "取消", "确认", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendRequest(HealthCardDetailRequest.setDefaultRequest(getIntent().getStringExtra(KEY_ID)));
            }
        }, 0, 0);
    }

    public void removeCard(View view) {
        MyDialogFactory.getDialogFactory().showCommonDialog(this, "是否确定要解除绑定", "取消", "确认", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendRequest(HealthCardDetailRequest.removeRequest(getIntent().getStringExtra(KEY_ID)));
            }
        }, 0, 0);
    }
}
