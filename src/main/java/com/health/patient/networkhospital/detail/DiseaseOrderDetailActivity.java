/*
 * Shows one network-hospital appointment order and lets the patient pay for it, cancel it or book
 * the doctor again. The order id arrives as an intent extra set by start, and every detail fetch
 * and cancel reads it back from the intent rather than from the loaded detail. The Presenter
 * reports through the callbacks this activity implements: progress drives the loading view, detail
 * results fill the screen, and cancel results trigger a fresh detail load. After a cancel or a
 * payment it posts a RefreshOrderEvent so the matching list tabs rebuild on their next resume.
 */
package com.health.patient.networkhospital.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.doctordetail.DoctorDetailActivityV2;
import com.health.patient.networkhospital.Presenter;
import com.health.patient.networkhospital.list.DiseaseOrderListFragment;
import com.health.patient.payment.PaymentActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.event.PaySuccessEventForPayment;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.AddPictureLinearLayout;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

public class DiseaseOrderDetailActivity extends PatientBaseActivity implements Presenter.ProgressView,
        Presenter.OrderDetailView, Presenter.CancelOrderView {
    /**
     * Extra key shared by start, onCreate and the cancel and reload paths; all of them must use
     * this same key or the id reads back as null.
     */
    private static final String KEY_ORDER_ID = "order_id";
    private Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nethospital_disease_order_detail_layout);

        // The activity is passed in the first and the last three argument positions, covering the
        // progress, detail and cancel views it implements; the other positions are null.
        presenter = new Presenter(this, null, null, null,
                this, this, this);
        Intent intent = getIntent();
        // Without an intent no detail request is made, so the screen keeps its empty layout.
        if (intent != null) {
            presenter.getOrderDetail(intent.getStringExtra(KEY_ORDER_ID));
        }

        decodeSystemTitle("预约详情", backClickListener);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }

    @Override
    public void onGetDetailSuccess(final DiseaseOrderDetail detail) {
        if (detail != null) {
            TextView time = ButterKnife.findById(this, com.seldafen.R.id.time);
            if (time != null) {
                time.setText(detail.getOrderTime());
            }

            TextView status = ButterKnife.findById(this, R.id.status);
            if (status != null) {
                status.setText(detail.getStatusText());
            }

            TextView doctor = ButterKnife.findById(this, com.health.im.R.id.doctor);
            if (doctor != null) {
                doctor.setText(detail.getDoctorName());
            }

            TextView department = ButterKnife.findById(this, com.health.im.R.id.department);
            if (department != null) {
                department.setText(detail.getDepartment());
            }

            TextView patient = ButterKnife.findById(this, com.health.im.R.id.patient);
            if (patient != null) {
                patient.setText(detail.getPatientName());
            }

            TextView type = ButterKnife.findById(this, R.id.type);
            if (type != null) {
                type.setText(detail.getOrderType());
            }

            TextView inquiry = ButterKnife.findById(this, R.id.inquiry_type);
            if (inquiry != null) {
                inquiry.setText(detail.getInquiryType());
            }

            TextView describe = ButterKnife.findById(this, R.id.describe);
            if (describe != null) {
                describe.setText(detail.getDescribe());
            }

            AddPictureLinearLayout imageList = ButterKnife.findById(this, R.id.img_list);
            if (imageList != null) {
                List<String> list = detail.getImageList();
                // A null or empty image list leaves the picture strip as the layout defines it; a
                // non-empty one is shown read-only, with its delete and add icons hidden.
                if (list != null && !list.isEmpty()) {
                    imageList.useDefaultHelper(list, this);
                    imageList.hideDeleteIcon();
                    imageList.hideAddIcon();
                    imageList.setVisibility(View.VISIBLE);
                }
            }

            TextView pay = ButterKnife.findById(this, com.health.im.R.id.pay_btn);
            if (pay != null) {
                // Visibility follows the detail's flags on every load, so the reload after a
                // cancel hides or shows this button again.
                pay.setVisibility(detail.showPayBtn() ? View.VISIBLE : View.GONE);
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fixed "18" is passed unchanged, together with this order's id, cost
                        // and card id.
                        PaymentActivity.startPayActivity(DiseaseOrderDetailActivity.this,
                                "18", detail.getOrderId(), detail.getCost(), detail.getCardId());
                    }
                });
            }

            TextView cancel = ButterKnife.findById(this, R.id.cancel_btn);
            if (cancel != null) {
                cancel.setVisibility(detail.showCancelBtn() ? View.VISIBLE : View.GONE);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyDialogFactory.getDialogFactory().showCommonDialog(DiseaseOrderDetailActivity.this,
                                "是否确认要取消本次预约？", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The cancel uses the intent's order id, the same id the
                                        // shown detail was loaded with.
                                        Intent intent = getIntent();
                                        if (intent != null) {
                                            presenter.cancelOrder(intent.getStringExtra(KEY_ORDER_ID));
                                        }
                                    }
                                });
                    }
                });
            }

            TextView again = ButterKnife.findById(this, R.id.again_btn);
            if (again != null) {
                again.setVisibility(detail.showAgainBtn() ? View.VISIBLE : View.GONE);
                again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This screen is finished before the doctor page opens, so going back from
                        // there does not return here.
                        finish();
                        DoctorDetailActivityV2.startFromUserId(DiseaseOrderDetailActivity.this,
                                detail.getDoctorGuid());
                    }
                });
            }
        }
    }

    @Override
    public void onGetDetailFailure(String e) {
        ToastUtil.getInstance(this).makeText(e);
    }

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, DiseaseOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCancelSuccess() {
        // Reloading updates the status text and button visibility; the event flags the All and
        // not-yet-visited tabs for rebuild.
        Intent intent = getIntent();
        if (intent != null) {
            presenter.getOrderDetail(intent.getStringExtra(KEY_ORDER_ID));
        }
        EventBusUtils.postEventBus(new RefreshOrderEvent(DiseaseOrderListFragment.APPOINTMENT_NEED_USE));
    }

    @Override
    public void onCancelFailure(String e) {
        ToastUtil.getInstance(this).makeText(e);
    }

    @Override
    public void onEventMainThread(Object event) {
        // On payment success this screen closes and the All and awaiting-payment tabs are flagged
        // for rebuild; every event, matching or not, still reaches the base class.
        if (event instanceof PaySuccessEventForPayment) {
            finish();
            EventBusUtils.postEventBus(new RefreshOrderEvent(DiseaseOrderListFragment.APPOINTMENT_NEED_PAY));
        }
        super.onEventMainThread(event);
    }
}
