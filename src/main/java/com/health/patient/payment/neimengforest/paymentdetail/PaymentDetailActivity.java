/*
 * Shows the detail of one payment, looked up by an id passed in the launching intent. onCreate
 * reads that id and a status, then asks the presenter for the detail; onGetPaymentDetailSuccess
 * fills each screen section from the returned PaymentDetail and skips or hides a section whose
 * part is null. The bottom bar offers either paying, which opens PaymentActivity, or a refund,
 * which asks for confirmation and then goes through the prescription-hints presenter. A refund
 * result either reloads the detail with the same id or hides the bottom bar that rendering stored
 * in bottomPay.
 */
package com.health.patient.payment.neimengforest.paymentdetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.payment.PaymentActivity;
import com.health.patient.payment.neimengforest.paymentdetail.bean.PaymentDetail;
import com.health.patient.payment.neimengforest.paymentdetail.bean.PaymentDetailBarCodeInfo;
import com.health.patient.payment.neimengforest.paymentdetail.bean.PaymentDetailBottomTips;
import com.health.patient.payment.neimengforest.paymentdetail.bean.PaymentDetailPayBtn;
import com.health.patient.payment.neimengforest.paymentdetail.bean.PaymentDetailPayDetail;
import com.health.patient.payment.neimengforest.paymentdetail.bean.PaymentDetailPayInfo;
import com.health.patient.payment.neimengforest.paymentdetail.bean.PaymentDetailProjectBrief;
import com.health.patient.payment.neimengforest.paymentdetail.bean.PaymentDetailProjectDetail;
import com.health.patient.payment.neimengforest.paymentdetail.bean.PaymentDetailRefundBtn;
import com.health.patient.payment.neimengforest.paymentdetail.bean.PaymentDetailTopTips;
import com.health.patient.payment.prescriptionhints.PrescriptionHintsContract;
import com.health.patient.payment.prescriptionhints.m.PrescriptionHints;
import com.health.patient.payment.prescriptionhints.p.PrescriptionHintsPresenterImpl;
import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.ExpandableHeightListView;
import com.seldafen.widget.MyDialogFactory;

/**
 * 描述：支付详情页面
 */
public class PaymentDetailActivity extends PatientBaseActivity implements PaymentDetailContract.View,
        PrescriptionHintsContract.PrescriptionHintsView {

    /**
     * Extra keys are prefixed with the class's simple name, giving for example
     * "PaymentDetailActivity_payment_id"; start and onCreate must share these constants for the
     * values to round-trip.
     */
    private static final String PAYMENT_ID = PaymentDetailActivity.class.getSimpleName() + "_payment_id";
    private static final String PAYMENT_STATUE = PaymentDetailActivity.class.getSimpleName() + "_payment_statue";
    private String paymentId;
    private Presenter presenter;
    private PrescriptionHintsContract.PrescriptionHintsPresenter mPrescriptionHintsPresenter;
    /**
     * Held in a field so its own button handlers can dismiss it and onDestroy can release it.
     */
    private Dialog mRefundPrescriptionHintsDailog;
    /**
     * Stays -1 when the intent carries no status; only 0 makes the pay bar visible in
     * onGetPaymentDetailSuccess.
     */
    private int mStatue = -1;
    /**
     * Assigned during rendering of the detail, and read again by refundPrescriptionSuccess to hide
     * the bar.
     */
    private View bottomPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail_layout);
        decodeSystemTitle("在线缴费", backClickListener);
        Intent intent = getIntent();
        // The presenter is created and the detail requested only when an intent is present;
        // without one the screen stays empty.
        if (intent != null) {
            paymentId = intent.getStringExtra(PAYMENT_ID);
            mStatue = intent.getIntExtra(PAYMENT_STATUE, -1);
            presenter = new Presenter(this, this);
            presenter.getPaymentDetail(paymentId);
        }
        // Created whatever the intent holds; it is used here only for the refund request and its
        // callbacks.
        mPrescriptionHintsPresenter = new PrescriptionHintsPresenterImpl(this, this);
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
    public void onGetPaymentDetailSuccess(final PaymentDetail paymentDetail) {
        // Each section below is handled on its own: a null top tip, brief, patient, pay detail or
        // bottom tip leaves those views as the layout defines them.
        PaymentDetailTopTips topTips = paymentDetail.getTopTips();
        if (topTips != null) {
            TextView titleTips = ButterKnife.findById(this, R.id.title_tips);
            if (titleTips != null) {
                titleTips.setText(topTips.getContent());
            }
            ImageView titleImg = ButterKnife.findById(this, R.id.title_img);
            if (titleImg != null) {
                ImageUtils.setImage(topTips.getUrl(), titleImg, R.drawable.payment_detail_top1);
            }
        }
        PaymentDetailProjectBrief projectBrief = paymentDetail.getProjectBrief();
        if (projectBrief != null) {
            TextView briefContent = ButterKnife.findById(this, R.id.project_brief);
            briefContent.setText(projectBrief.getTitle());
            ExpandableHeightListView briefList = ButterKnife.findById(this, R.id.list_brief);
            briefList.setExpanded(true);
            ProjectBriefAdapter adapter = new ProjectBriefAdapter(this);
            adapter.setDatas(projectBrief.getList());
            briefList.setAdapter(adapter);
        }
        // The bar code block is looked up before the null check so that it can be hidden when the
        // detail has no bar code info.
        PaymentDetailBarCodeInfo barCodeInfo = paymentDetail.getBarCodeInfo();
        View barCode = ButterKnife.findById(this, R.id.bar_code);
        if (barCodeInfo != null) {
            if (barCode != null) {
                barCode.setVisibility(View.VISIBLE);
                TextView barCodeTitle = ButterKnife.findById(barCode, R.id.bar_code_title);
                barCodeTitle.setText(barCodeInfo.getTitle());
                ImageView barCodeImg = ButterKnife.findById(barCode, R.id.bar_code_img);
                ImageUtils.setImage(barCodeInfo.getUrl(), barCodeImg, R.drawable.empty_bar_code);
                TextView barCodeTips = ButterKnife.findById(barCode, R.id.bar_code_tips);
                barCodeTips.setText(barCodeInfo.getTips());
            }
        } else {
            if (barCode != null) {
                barCode.setVisibility(View.GONE);
            }
        }
        PaymentDetailProjectDetail projectDetail = paymentDetail.getProjectDetail();
        // As with the bar code, the view is fetched first so a missing project detail can hide the
        // whole block.
        View projectDetailView = ButterKnife.findById(this, R.id.project_detail_layout);
        if (projectDetail != null) {
            if (projectDetailView != null) {
                projectDetailView.setVisibility(View.VISIBLE);
            }
            ExpandableHeightListView detailList = ButterKnife.findById(this, R.id.list_detail);
            detailList.setExpanded(true);
            ProjectDetailAdapter adapter = new ProjectDetailAdapter(this);
            adapter.setDatas(projectDetail.getList());
            detailList.setAdapter(adapter);
            TextView total_cost = ButterKnife.findById(this, R.id.total_cost);
            if (total_cost != null) {
                total_cost.setText(projectDetail.getTotalCost());
            }
        } else {
            if (projectDetailView != null) {
                projectDetailView.setVisibility(View.GONE);
            }
        }
        String patient = paymentDetail.getPatient();
        if (patient != null) {
            // The patient and go-to-pay view ids come from the com.health.im R class rather than
            // this module's R.
            TextView patientView = ButterKnife.findById(this, com.health.im.R.id.patient);
            if (patientView != null) {
                patientView.setText(patient);
            }
        }
        PaymentDetailPayDetail payDetail = paymentDetail.getPaymentDetail();
        if (payDetail != null) {
            TextView payType = ButterKnife.findById(this, R.id.pay_type);
            payType.setText(payDetail.getTypeContent());
            TextView actualCost = ButterKnife.findById(this, R.id.actual_cost);
            // Display value 1 draws the actual cost in grey and shows the medical-cost and
            // pay-cost rows; any other value draws it in orange and hides both rows.
            if (payDetail.getDisplay() == 1) {
                actualCost.setTextColor(Color.parseColor("#777777"));
            } else {
                actualCost.setTextColor(Color.parseColor("#FF7E3B"));
            }
            actualCost.setText(payDetail.getCost());
            LinearLayout medicalCostLayout = ButterKnife.findById(this, R.id.medical_cost_lin);
            LinearLayout payCostLayout = ButterKnife.findById(this, R.id.pay_cost_lin);
            TextView medicalCost = ButterKnife.findById(this, R.id.medical_cost);
            TextView medicalTypeContent = ButterKnife.findById(this, R.id.medical_type_content);
            TextView payCostText = ButterKnife.findById(this, R.id.pay_cost_text);
            TextView payCost = ButterKnife.findById(this, R.id.pay_cost);
            if (payDetail.getDisplay() == 1) {
                medicalCostLayout.setVisibility(View.VISIBLE);
                payCostLayout.setVisibility(View.VISIBLE);
                medicalCost.setText(payDetail.getMedicalCost());
                medicalTypeContent.setText(payDetail.getMedicalTypeContent());
                payCost.setText(payDetail.getPayCost());
                payCostText.setText(payDetail.getPayCostText());
            } else {
                medicalCostLayout.setVisibility(View.GONE);
                payCostLayout.setVisibility(View.GONE);
            }
            // The cost breakdown reuses ProjectBriefAdapter, so its rows look the same as the
            // project brief list.
            ExpandableHeightListView costDetail = ButterKnife.findById(this, R.id.cost_detail);
            costDetail.setExpanded(true);
            ProjectBriefAdapter adapter = new ProjectBriefAdapter(this);
            adapter.setDatas(payDetail.getList());
            costDetail.setAdapter(adapter);
        }
        final PaymentDetailBottomTips bottomTips = paymentDetail.getBottomTips();
        if (bottomTips != null) {
            TextView bottomTip = ButterKnife.findById(this, R.id.bottom_tips);
            bottomTip.setText(bottomTips.getContent());
            TextView phone = ButterKnife.findById(this, R.id.bottom_phone);
            phone.setText(bottomTips.getPhone());
            // Tapping the number hands it to UiUtils.emitCalling; bottomTips is final so the
            // listener can capture it.
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtils.emitCalling(PaymentDetailActivity.this, bottomTips.getPhone());
                }
            });
        }
        final PaymentDetailPayBtn payBtn = paymentDetail.getPayButton();
        final PaymentDetailRefundBtn refundBtn = paymentDetail.getRefundButton();
        bottomPay = ButterKnife.findById(this, R.id.bottom_pay);
        TextView money = ButterKnife.findById(this, R.id.money);
        TextView goToPay = ButterKnife.findById(this, com.health.im.R.id.go_to_pay);
        // A pay button wins over a refund button; when both exist only the pay action is wired.
        // With a pay button the bar shows only if the activity was started with status 0, so
        // status 1 leaves it hidden even though its text is set.
        if (payBtn != null) {
            bottomPay.setVisibility(mStatue == 0 ? View.VISIBLE : View.GONE);
            money.setText(payBtn.getCost());
            goToPay.setText(payBtn.getText());
            goToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pay info is read when the button is tapped, from the detail captured at
                    // render time; if it is null the tap does nothing.
                    PaymentDetailPayInfo info = paymentDetail.getPayInfo();
                    if (info != null) {
                        PaymentActivity.startPayActivity(mContext, info.getDealSrc(), info.getOrderId(),
                                info.getCost(), info.getCardId());
                    }
                }
            });
        } else if (refundBtn != null) {
            // Unlike the pay case, the refund bar is shown whatever status the activity was
            // started with, and the button gets a red background.
            bottomPay.setVisibility(View.VISIBLE);
            money.setText(refundBtn.getCost());
            goToPay.setText(refundBtn.getText());
            goToPay.setBackgroundResource(com.seldafen.R.color.red);
            goToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRefundPrescriptionHintsDailog(refundBtn.getOrderId());

                }
            });
        } else {
            bottomPay.setVisibility(View.GONE);
        }
    }

    /**
     * The cancel handler only closes the dialog; the confirm handler closes it and then asks the
     * prescription-hints presenter to refund the given order id, whose outcome arrives in
     * refundPrescriptionSuccess or refundPrescriptionFailure.
     */
    private void showRefundPrescriptionHintsDailog(final String orderId) {
        mRefundPrescriptionHintsDailog = MyDialogFactory.getDialogFactory().showCommonDialog(this, getString(com.seldafen.R.string.refund_money),
                getString(com.evtario.appbase.R.string.common_cancel), getString(com.health.im.R.string.label_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRefundPrescriptionHintsDailog != null) {
                            mRefundPrescriptionHintsDailog.dismiss();
                        }

                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRefundPrescriptionHintsDailog != null) {
                            mRefundPrescriptionHintsDailog.dismiss();
                        }
                        mPrescriptionHintsPresenter.refundPrescription(orderId);
                    }
                });
        mRefundPrescriptionHintsDailog.show();
    }

    /**
     * Dismisses and clears the reference, so calling it again does nothing.
     */
    private void dismissAllDialog() {
        if (mRefundPrescriptionHintsDailog != null) {
            mRefundPrescriptionHintsDailog.dismiss();
            mRefundPrescriptionHintsDailog = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open refund dialog so it does not outlive the activity.
        dismissAllDialog();
    }

    @Override
    public void onGetPaymentDetailFailure(String error) {
        // Load errors are only shown as a toast; the screen keeps whatever it showed before.
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void getPrescriptionHintsSuccess(PrescriptionHints phs) {

    }

    @Override
    public void getPrescriptionHintsFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void refundPrescriptionSuccess(PrescriptionHints phs) {
        // Result status 0 requests the detail again with the same id so every section is redrawn;
        // status 1 hides the bottom bar; any other status changes nothing on screen. The result
        // text is shown as a toast in all three cases.
        if (phs.getResultStatus() == 0) {
            presenter.getPaymentDetail(paymentId);
        } else if (phs.getResultStatus() == 1) {
            bottomPay.setVisibility(View.GONE);
        }
        ToastUtil.getInstance(this).makeText(phs.getResult_txt());
    }

    @Override
    public void refundPrescriptionFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * The status decides pay bar visibility on the new screen: 0 shows it when the detail has a
     * pay button, anything else hides it.
     */
    public static void start(String id, int statue, Context context) {
        Intent intent = new Intent(context, PaymentDetailActivity.class);
        intent.putExtra(PAYMENT_STATUE, statue);
        intent.putExtra(PAYMENT_ID, id);
        context.startActivity(intent);
    }


}
