/*
 * Lets the patient pick one of several membership cards and sign with a doctor using it. start
 * packs a copy of the cards and the doctor guid into the intent, and initData reads them back,
 * preselects the first card and fills the adapter. selectedPosition tracks the single selected
 * card and is updated by row clicks. The sign button checks that selection, shows a confirm
 * dialog, and on confirm passes the guid plus the card's member id and right id to
 * SignInChargeDoctorView. That view reports to onSignInChargeDoctorFinish, which on success posts
 * a refresh event and closes the screen, and on failure only shows the message.
 */
package com.health.patient.binhai.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.patient.IntentUtils;
import com.health.patient.binhai.cards.BinHaiMembershipCard;
import com.health.patient.binhai.sign.SignInChargeDoctorModel;
import com.health.patient.binhai.sign.SignInChargeDoctorView;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.CommonDialogFragment;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectBHMembershipCardActivity extends AbsPatientParentActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, SignInChargeDoctorView.Callback {

    /**
     * These bundle keys are shared by start and initData and must match.
     */
    private static final String BUNDLE_CARDS = "cards";
    private static final String BUNDLE_DOCTOR_GUID = "doctor_guid";

    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(com.health.im.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.health.im.R.id.button_text_view)
    TextView signBtn;

    private MembershipCardAdapter<BinHaiMembershipCard> cardAdapter;

    private CommonDialogFragment dialogFragment;

    private SignInChargeDoctorView signInChargeDoctorView;

    private String doctorGuid;

    private final int BUTTON_TYPE_CANCEL = 1;
    private final int BUTTON_TYPE_SIGN_DOCTOR = 2;

    /**
     * The value -1 means no card is selected; every reader bounds-checks it against the adapter
     * data before indexing.
     */
    private int selectedPosition = -1;

    public static void start(Context context, List<BinHaiMembershipCard> cards, String doctorGuid) {
        // The cards are copied into an ArrayList because putParcelableArrayList requires one; a
        // null list becomes an empty extra.
        ArrayList<BinHaiMembershipCard> copyBeans = new ArrayList<>();
        if (cards != null) {
            copyBeans.addAll(cards);
        }
        Intent intent = new Intent(context, SelectBHMembershipCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BUNDLE_CARDS, copyBeans);
        bundle.putString(BUNDLE_DOCTOR_GUID, doctorGuid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getMainLayoutResId() {
        return R.layout.activity_select_bh_membership_card;
    }

    @Override
    protected int getTitleResId() {
        return R.string.select_member;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        cardAdapter = new MembershipCardAdapter<>();
        cardAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(cardAdapter);
        signBtn.setText(R.string.sign);
    }

    @Override
    protected void initData() {
        // The signing view is created first, so it exists before any sign click can reach it.
        initPresenter();

        List<BinHaiMembershipCard> cardList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This can yield null when the key is absent, and that case is handled just below.
            cardList = bundle.getParcelableArrayList(BUNDLE_CARDS);
            doctorGuid = bundle.getString(BUNDLE_DOCTOR_GUID, "");
        }
        if (cardList == null) {
            // The immutable empty list is never written to, because the size check below skips it.
            cardList = Collections.emptyList();
        }

        // 默认选中第一张
        if (cardList.size() > 0) {
            // The first card is checked and its top divider hidden; with three cards, card 0 is
            // checked and selectedPosition becomes 0.
            cardList.get(0).setIsSelected(1);
            selectedPosition = 0;
            cardList.get(0).setShowDividerLine(false);
        }
        cardAdapter.setNewData(cardList);
    }

    /**
     * Left empty because all data comes from the intent extras, so there is nothing to reload.
     */
    @Override
    protected void syncData(boolean isShowProgress) {
    }

    private void initPresenter() {
        DaggerSelectBHMembershipCardComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);

        // The callback is set to this activity so signing results arrive at
        // onSignInChargeDoctorFinish.
        signInChargeDoctorView = new SignInChargeDoctorView(this);
        signInChargeDoctorView.initPresenter();
        signInChargeDoctorView.setCallback(this);
    }

    @Override
    protected View getContentView() {
        return contentLl;
    }

    @Override
    public void detachViewFromPresenter() {
        signInChargeDoctorView.detachViewFromPresenter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicking the row that is already selected changes nothing, so a card cannot be
        // deselected.
        if (selectedPosition != position) {
            // The old selection is cleared only if its index is still within the data.
            if (selectedPosition > -1 && selectedPosition < cardAdapter.getData().size()) {
                cardAdapter.getData().get(selectedPosition).setIsSelected(0);
            }
            selectedPosition = position;

            // The clicked card is marked and every other card is cleared, so exactly one stays
            // flagged; moving from 0 to 2 sets card 0 to 0 and card 2 to 1.
            if (cardAdapter.getData().get(position).getIsSelected() == 0) {
                cardAdapter.getData().get(position).setIsSelected(1);
                for (int i = 0; i < cardAdapter.getData().size(); i++) {
                    if (position != i) {
                        cardAdapter.getData().get(i).setIsSelected(0);
                    }
                }
            }
            // A full redraw updates both the old and the new checkbox icons.
            cardAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(com.health.im.R.id.button_text_view)
    public void signDoctor() {
        // The dialog is shown only with a valid selection, which lets the confirm handler index
        // the data directly.
        if (selectedPosition > -1 && selectedPosition < cardAdapter.getData().size()) {
            showConfirmSignDoctorDialog();
        } else {
            ToastUtil.getInstance(this).makeText(getString(R.string.please_select_a_member));
        }
    }

    //显示签约医生的确认对话框
    public void showConfirmSignDoctorDialog() {
        String title = getString(R.string.confirm_sign);
        String message = getString(R.string.confirm_sign_in_charge_doctor);
        String leftStr = getString(R.string.cancel);
        String rightStr = getString(R.string.ok);
        showConfirmDialog(title, message, leftStr, rightStr, BUTTON_TYPE_CANCEL, BUTTON_TYPE_SIGN_DOCTOR);
    }

    private void showConfirmDialog(String title, String message, String leftStr, String rightStr, int leftActionType, int rightActionType) {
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
        dialogFragment.show(getFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed to int. Only the cancel path dismisses the dialog here; on a
        // successful sign the activity finishes.
        switch ((int) v.getTag()) {
            case BUTTON_TYPE_CANCEL:
                dialogFragment.dismiss();
                break;
            case BUTTON_TYPE_SIGN_DOCTOR:
                // The member id and right id come from the card at selectedPosition, which was
                // range-checked in signDoctor before the dialog opened.
                signInChargeDoctor(doctorGuid,
                        cardAdapter.getData().get(selectedPosition).getMemberId(),
                        cardAdapter.getData().get(selectedPosition).getRightId());
                break;
        }
    }

    private void signInChargeDoctor(String doctorGuid, String membershipCardId, String rightId) {
        signInChargeDoctorView.signInChargeDoctor(doctorGuid, membershipCardId, rightId);
    }

    @Override
    public void onSignInChargeDoctorFinish(SignInChargeDoctorModel signInChargeDoctorModel) {
        // Both branches show the returned message as a toast; only success also posts the refresh
        // and closes the screen.
        if (signInChargeDoctorModel.isSuccessful()) {
            ToastUtil.getInstance(this).makeText(signInChargeDoctorModel.getMessage());

            refreshDoctorSignStatus(signInChargeDoctorModel.getDoctorGuid());

            finish();
        } else {
            ToastUtil.getInstance(this).makeText(signInChargeDoctorModel.getMessage());
        }
    }

    private void gotoDoctorDetailActivity(DoctorInfo doctorInfo) {
        Bundle bd = IntentUtils.encodeDoctorBundle(doctorInfo);
        Intent intent = new Intent();
        intent.setClass(this, VersionHelper.getDoctorDetailActivityClass(this));
        intent.putExtras(bd);
        startActivity(intent);
    }

    //刷新接诊医生签约状态
    private void refreshDoctorSignStatus(String doctorGuid) {
        // This posts the doctor guid with a true flag on the default EventBus, before finish() is
        // called.
        EventBus.getDefault().post(new RefreshInChargeDoctorSigningStatusEvent(doctorGuid, true));
    }
}
