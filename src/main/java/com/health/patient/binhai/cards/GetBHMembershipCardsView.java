/*
 * Fetches a doctor's membership cards through the injected presenter and decides what the patient
 * does next, acting as the presenter's view without being an Activity itself. The context passed
 * in must be an Activity, because both initPresenter and the dialog code cast it. Callers set the
 * Callback and SignInChargeDoctorView, call initPresenter, then getBHMembershipCards, and later
 * detachViewFromPresenter. When the result arrives, one card leads to signing, either after a
 * confirm dialog or straight away; several cards open the selection screen; no cards open the
 * membership centre web page. Progress, finishing and network queries are forwarded to the
 * Callback.
 */
package com.health.patient.binhai.cards;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.common.base.Strings;
import com.health.patient.binhai.select.SelectBHMembershipCardActivity;
import com.health.patient.binhai.sign.SignInChargeDoctorView;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.CommonDialogFragment;
import com.evtario.appbase.webview.WebLinkManager;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

public class GetBHMembershipCardsView implements GetMembershipCardsContract.View, View.OnClickListener {

    private Context context;

    private CommonDialogFragment dialogFragment;

    /**
     * These are the tags the dialog buttons carry; onClick switches on the view tag to tell cancel
     * (1) from confirm signing (2).
     */
    private final int BUTTON_TYPE_CANCEL = 1;
    private final int BUTTON_TYPE_SIGN_DOCTOR = 2;

    @Inject
    GetMembershipCardsPresenter getMembershipCardsPresenter;

    private Callback callback;

    /**
     * These fields are filled only in the single-card path and read later when the confirm button
     * is clicked, so they carry the choice across the dialog.
     */
    private String selectedDoctorGuid;
    private String selectedMembershipCardId;
    private String rightId;

    private SignInChargeDoctorView signInChargeDoctorView;

    /**
     * It defaults to true, so the single-card path asks before signing unless
     * setShowConfirmSignDialog(false) was called.
     */
    private boolean isShowConfirmSignDialog = true;

    public GetBHMembershipCardsView(Context context) {
        this.context = context;
    }

    /**
     * 设置是否显示签约确认对话框
     */
    public void setShowConfirmSignDialog(boolean isShowConfirmSignDialog) {
        this.isShowConfirmSignDialog = isShowConfirmSignDialog;
    }

    public void setSignInChargeDoctorView(SignInChargeDoctorView signInChargeDoctorView) {
        this.signInChargeDoctorView = signInChargeDoctorView;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * This must run before getBHMembershipCards or detachViewFromPresenter, because the presenter
     * field is filled only by this injection; a non-Activity context makes the cast throw
     * ClassCastException.
     */
    public void initPresenter() {
        DaggerGetBHMembershipCardsComponent.builder()
                .activityContextModule(new ActivityContextModule((Activity) context))
                .build()
                .inject(this);
        getMembershipCardsPresenter.attachViewToPresenter(this);
    }

    public void detachViewFromPresenter() {
        getMembershipCardsPresenter.detachViewFromPresenter();
    }

    public void getBHMembershipCards(String doctorGuid) {
        getMembershipCardsPresenter.getMembershipCards(true, doctorGuid);
    }

    @Override
    public boolean isFinishing() {
        // With no callback set, this view reports that it is finishing (true), and
        // isNetworkAvailable reports false.
        return callback != null ? callback.isFinishing() : true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return callback != null ? callback.isNetworkAvailable() : false;
    }

    @Override
    public void showProgress() {
        if (callback != null) {
            callback.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (callback != null) {
            callback.hideProgress();
        }
    }

    @Override
    public void showErrorResponsePrompt(String messagePrompt) {
        ToastUtil.getInstance(context).makeText(messagePrompt);
    }

    @Override
    public void onGetMembershipCardsFinish(BHMembershipCardsModel bhMembershipCardsModel) {
        List<BinHaiMembershipCard> cardList = bhMembershipCardsModel.getMembershipCards();
        // A null or empty list falls to the membership-centre branch; exactly one card is chosen
        // automatically; two or more go to the selection screen, which handles confirmation
        // itself.
        if (cardList != null && !cardList.isEmpty()) {
            if (1 == cardList.size()) {
                // 只有一张会员卡，默认选择并弹出签约确认对话框
                selectedDoctorGuid = bhMembershipCardsModel.getDoctorGuid();
                // For a single card, index 0 is that card, so its right id and member id become
                // the pending selection.
                rightId = bhMembershipCardsModel.getMembershipCards().get(0).getRightId();
                selectedMembershipCardId = bhMembershipCardsModel.getMembershipCards().get(0).getMemberId();
                if (isShowConfirmSignDialog) {
                    showConfirmSignDoctorDialog();
                } else {
                    // 不显示确认对话框，直接进入签约流程
                    signInChargeDoctor(selectedDoctorGuid, selectedMembershipCardId, rightId);
                }
            } else {
                // 有多张会员卡，选择后才弹窗询问是否签约
                SelectBHMembershipCardActivity.start(context, bhMembershipCardsModel.getMembershipCards(), bhMembershipCardsModel.getDoctorGuid());
            }
        } else {
            // 没有会员卡跳转到bh会员中心页面
            String doctorGuid = bhMembershipCardsModel.getDoctorGuid();
            // No cards means nothing can be signed, so the patient is sent to the membership
            // centre page for this doctor instead.
            gotoBinHaiMembershipCenter(doctorGuid);
        }
    }

    /**
     * 显示签约医生的确认对话框
     */
    private void showConfirmSignDoctorDialog() {
        String title = context.getString(R.string.confirm_sign);
        String message = context.getString(R.string.confirm_sign_in_charge_doctor);
        String leftStr = context.getString(R.string.cancel);
        String rightStr = context.getString(R.string.ok);
        showConfirmDialog(title, message, leftStr, rightStr, BUTTON_TYPE_CANCEL, BUTTON_TYPE_SIGN_DOCTOR);
    }

    private void showConfirmDialog(String title, String message, String leftStr, String rightStr, int leftActionType, int rightActionType) {
        // One dialog fragment is created lazily and reused; each call reconfigures it, and
        // setCancelable(false) forces the user to press one of the two buttons, both of which
        // reach onClick.
        if (dialogFragment == null) {
            dialogFragment = CommonDialogFragment.newInstance();
        }
        dialogFragment.setActonType(leftActionType, rightActionType)
                .setTitle(title)
                .setMessage(message)
                .setLeftStr(leftStr)
                .setRightStr(rightStr)
                .setLeftClickLister(this)
                .setRightClickLister(this)
                .setCancelable(false);
        dialogFragment.show(((Activity) context).getFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed to int, so each button must carry an Integer tag. Cancel clears the
        // doctor guid and card id but leaves rightId, and either button dismisses the dialog
        // afterwards.
        switch ((int) v.getTag()) {
            case BUTTON_TYPE_CANCEL:
                selectedDoctorGuid = "";
                selectedMembershipCardId = "";
                break;
            case BUTTON_TYPE_SIGN_DOCTOR:
                signInChargeDoctor(selectedDoctorGuid, selectedMembershipCardId, rightId);
                break;
        }
        dialogFragment.dismiss();
    }


    private void signInChargeDoctor(String doctorGuid, String membershipCardId, String rightId) {
        // If no SignInChargeDoctorView was set, confirming does nothing.
        if (signInChargeDoctorView != null) {
            signInChargeDoctorView.signInChargeDoctor(doctorGuid, membershipCardId, rightId);
        }
    }

    private void gotoBinHaiMembershipCenter(String doctorGuid) {
        String directedUrl = WebLinkManager.getBHMembershipCenterUrl();
        // This builds a single query pair; for example, guid "abc" gives "doctorGuid=abc", which
        // is passed with the centre URL to the link builder.
        String strDoctorGuid = "doctorGuid".concat("=").concat(doctorGuid);
        String completeUrl = WebLinkManager.generateCompleteWebLink(directedUrl, strDoctorGuid);
        // The web view opens only when the link builder returns a non-empty URL.
        if (!Strings.isNullOrEmpty(completeUrl)) {
            PatientUiUtils.gotoWebViewActivity(context, "", completeUrl);
        }
    }

    /**
     * The hosting screen implements this to supply progress UI and its lifecycle and network state
     * to the presenter through this view.
     */
    public interface Callback {
        void showProgress();

        void hideProgress();

        boolean isFinishing();

        boolean isNetworkAvailable();
    }
}
