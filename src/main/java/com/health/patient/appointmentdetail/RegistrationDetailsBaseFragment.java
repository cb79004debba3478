/*
 * Builds an appointment-registration detail screen as a vertical list of vlayout sections and
 * handles its pay, cancel and book-again buttons. Subclasses supply the argument keys, the
 * RegistrationModel and whether payment is allowed. onCreate reads the appointment id and type,
 * and initView wires the RecyclerView to a VirtualLayoutManager and a DelegateAdapter. Each add*
 * method appends one or more section adapters to the shared adapters list, so the order of calls
 * is the order of the sections. Button taps flow through onButtonClick to payment, a confirm
 * dialog plus the cancel presenter, or the doctor detail page.
 */
package com.health.patient.appointmentdetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.health.patient.IntentUtils;
import com.health.patient.appointmentdetail.cancel.CancelAppointmentRegContract;
import com.health.patient.appointmentdetail.cancel.CancelAppointmentRegPresenter;
import com.health.patient.appointmentdetail.detail.RegistrationModel;
import com.health.patient.appointmentlist.event.RefreshAppointmentList;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.videodiagnosis.common.AbsPatientParentFragment;
import com.health.patient.videodiagnosis.common.ButtonProperty;
import com.health.patient.videodiagnosis.common.HorizontalDisplayInfoItemAdapter;
import com.health.patient.videodiagnosis.common.HorizontalDisplayItemData;
import com.health.patient.videodiagnosis.common.HorizontalDisplayItemViewConfig;
import com.evtario.appbase.bean.KeyValue;
import com.evtario.appbase.bean.PromptBean;
import com.evtario.appbase.common.CommonDividerViewAdapter;
import com.evtario.appbase.common.TitleAdapter;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.galberex.center.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public abstract class RegistrationDetailsBaseFragment extends AbsPatientParentFragment implements TwoButtonsAdapter.Callback,
        CancelAppointmentRegContract.View {
    /**
     * Action codes stored in each ButtonProperty and handed back through onButtonClick to choose
     * the action.
     */
    protected final int ACTION_TYPE_TO_PAY = 1;
    protected final int ACTION_TYPE_CANCEL_APPOINTMENT = 2;
    protected final int ACTION_TYPE_MAKE_APPOINTMENT_AGAIN = 3;

    /**
     * Read from the fragment arguments in onCreate and stays null when there are no arguments;
     * payAppointment refuses to pay while it is empty.
     */
    protected String appointmentId;
    protected String appointmentType;

    protected DelegateAdapter delegateAdapter;
    /**
     * Section adapters in display order; add* methods append here, and clear() empties it together
     * with delegateAdapter.
     */
    protected final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    protected RecyclerView recyclerView;

    /**
     * Injected and expected to be set before any cancel confirmation or detachViewFromPresenter
     * call reaches it.
     */
    @Inject
    CancelAppointmentRegPresenter cancelAppointmentRegPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys come from the subclass, so one base class can serve screens that use different
        // argument names.
        if (getArguments() != null) {
            appointmentId = getArguments().getString(getIntentParamsAppointmentIdKey());
            appointmentType = getArguments().getString(getIntentParamsAppointmentType());
        }
    }

    @Override
    protected int getMainLayoutResId() {
        return R.layout.fragment_registration_detail_v2;
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The list is looked up in the hosting activity rather than the fragment's own view, so
        // the activity layout must contain this id.
        recyclerView = (RecyclerView) ButterKnife.findById(getActivity(), com.health.im.R.id.recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The DelegateAdapter is built on the same layout manager the RecyclerView uses, so each
        // section's layout helper controls how its rows are placed.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        closeDefaultAnimator(recyclerView);
    }


    /**
     * Sets every item animation duration to zero and turns off change animations, so sections
     * rebuilt after clear() and notifyDataSetChanged appear at once without a cross-fade or slide.
     */
    private void closeDefaultAnimator(RecyclerView recyclerView) {
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void detachViewFromPresenter() {
        cancelAppointmentRegPresenter.detachViewFromPresenter();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(getContext()).promptServerError(error);
    }


    /**
     * Removes every section from both the local list and the adapter, then notifies, so a caller
     * can rebuild the screen from scratch without leftover rows.
     */
    public void clear() {
        adapters.clear();
        this.delegateAdapter.clear();
        this.delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a default-built divider section; each info group below puts one in front of itself to
     * separate it from the previous group.
     */
    protected void addHigherDividerUI() {
        adapters.add(new CommonDividerViewAdapter.Builder(getContext()).build());
    }

    /**
     * Empty or null input logs and adds nothing, not even the divider.
     */
    protected void addRegistrationInfoUI(List<KeyValue> registrationInfoList) {
        if (registrationInfoList == null || registrationInfoList.isEmpty()) {
            Logger.e(TAG, "registrationInfo is null!");
            return;
        }
        addHigherDividerUI();

        // A single config object is shared by every row, since all rows here use the same padding,
        // font and colours.
        HorizontalDisplayItemViewConfig viewConfig = new HorizontalDisplayItemViewConfig();
        viewConfig.setItemPaddingResId(com.health.im.R.dimen.dimen_dp_15);
        viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_mini);
        viewConfig.setLeftFontColorResId(com.seldafen.R.color.color_333333);
        viewConfig.setRightFontColorResId(com.health.im.R.color.color_777777);
        viewConfig.setRightViewGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        viewConfig.setShowImageView(false);

        List<HorizontalDisplayItemData> displayItemDataList = new ArrayList<>();
        for (KeyValue item : registrationInfoList) {
            String title = item.getKey();
            // Rows with an empty key are skipped; if every key is empty the divider and an adapter
            // with no rows are still added.
            if (TextUtils.isEmpty(title)) {
                Logger.d(TAG, "title is empty!");
                continue;
            }
            HorizontalDisplayItemData itemData = new HorizontalDisplayItemData();
            itemData.setLeftTvText(title);
            itemData.setRightTvText(item.getValue());
            itemData.setViewConfig(viewConfig);
            displayItemDataList.add(itemData);

        }
        // A divider height of 1 px between rows, drawn over the span_line_color background, shows
        // as a thin separator line.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);
        linearLayoutHelper.setBgColor(getResources().getColor(com.seldafen.R.color.span_line_color));

        HorizontalDisplayInfoItemAdapter itemAdapter = new HorizontalDisplayInfoItemAdapter(this.getContext(),
                displayItemDataList, linearLayoutHelper);
        adapters.add(itemAdapter);
    }

    /**
     * Same shape as addRegistrationInfoUI, but the config enables the image view and each row may
     * carry an image URL.
     */
    protected void addTreatPeopleInfoUI(List<RegistrationModel.TreatPeopleInfoBean> treatPeopleInfoBeanList) {
        if (treatPeopleInfoBeanList == null || treatPeopleInfoBeanList.isEmpty()) {
            Logger.e(TAG, "registrationInfo is null!");
            return;
        }
        addHigherDividerUI();

        HorizontalDisplayItemViewConfig viewConfig = new HorizontalDisplayItemViewConfig();
        viewConfig.setItemPaddingResId(com.health.im.R.dimen.dimen_dp_15);
        viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_mini);
        viewConfig.setLeftFontColorResId(com.seldafen.R.color.color_333333);
        viewConfig.setRightFontColorResId(com.health.im.R.color.color_777777);
        viewConfig.setRightViewGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        viewConfig.setShowImageView(true);

        List<HorizontalDisplayItemData> displayItemDataList = new ArrayList<>();
        for (RegistrationModel.TreatPeopleInfoBean treatPeopleInfoBean : treatPeopleInfoBeanList) {
            String title = treatPeopleInfoBean.getTitle();
            if (TextUtils.isEmpty(title)) {
                Logger.d(TAG, "title is empty!");
                continue;
            }
            HorizontalDisplayItemData itemData = new HorizontalDisplayItemData();
            itemData.setLeftTvText(title);
            itemData.setRightTvText(treatPeopleInfoBean.getContent());
            // Rows that should not show an image get an empty URL instead of keeping whatever the
            // bean returns.
            if (treatPeopleInfoBean.showImageView()) {
                itemData.setImageUrl(treatPeopleInfoBean.getImageUrl());
            } else {
                itemData.setImageUrl("");
            }
            itemData.setViewConfig(viewConfig);
            displayItemDataList.add(itemData);
        }
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);
        linearLayoutHelper.setBgColor(getResources().getColor(com.seldafen.R.color.span_line_color));

        // Uses a row layout of its own that has room for the image.
        HorizontalDisplayInfoItemAdapter itemAdapter = new HorizontalDisplayInfoItemAdapter(this.getContext(),
                displayItemDataList, linearLayoutHelper, R.layout.horizontal_display_info_item_view2);
        adapters.add(itemAdapter);
    }

    /**
     * Unlike the other groups, each row gets its own config object because the value colour
     * differs per row; if one mutable config were shared, the last row's colour would apply to
     * every row.
     */
    protected void addOrderInfoUI(List<KeyValue> keyValueList) {
        if (keyValueList == null || keyValueList.isEmpty()) {
            Logger.d(TAG, "Order info is empty!");
            return;
        }
        addHigherDividerUI();

        List<HorizontalDisplayItemData> displayItemDataList = new ArrayList<>();
        for (KeyValue item : keyValueList) {
            HorizontalDisplayItemViewConfig viewConfig = new HorizontalDisplayItemViewConfig();
            viewConfig.setLeftFontColorResId(com.seldafen.R.color.color_333333);
            viewConfig.setRightViewGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            viewConfig.setShowImageView(false);
            HorizontalDisplayItemData itemData = new HorizontalDisplayItemData();
            itemData.setLeftTvText(item.getKey());
            itemData.setRightTvText(item.getValue());
            // Values flagged by isColorShow use the highlight colour; all others use the grey
            // value colour.
            if (item.isColorShow()) {
                viewConfig.setRightFontColorResId(com.health.im.R.color.color_FF7E3B);
            } else {
                viewConfig.setRightFontColorResId(com.health.im.R.color.color_777777);
            }
            itemData.setViewConfig(viewConfig);
            displayItemDataList.add(itemData);
        }

        // Rows are 12dp apart inside a white block padded 15dp on every side.
        int dividerHeight = getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_12);
        int padding = getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_15);
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(dividerHeight);
        layoutHelper.setPadding(padding, padding, padding, padding);
        layoutHelper.setBgColor(getResources().getColor(com.health.im.R.color.white));

        HorizontalDisplayInfoItemAdapter itemAdapter = new HorizontalDisplayInfoItemAdapter(this.getContext(),
                displayItemDataList, layoutHelper, R.layout.horizontal_display_info_item_view3);
        adapters.add(itemAdapter);
    }

    /**
     * Skips the section when the built text is empty, which includes a null promptBean or one with
     * no head and no lines.
     */
    protected void addOrderDescriptionUI(PromptBean promptBean) {
        String orderDescription = getOrderDescription(promptBean);

        if (TextUtils.isEmpty(orderDescription)) {
            Logger.d(TAG, "Order description is empty!");
            return;
        }
        int fontSizeRedId = com.seldafen.R.dimen.common_font_size_mini;
        int fontColorRedId = com.health.im.R.color.color_777777;
        int padding = getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_15);

        // A single-item section on the default background, showing the whole description as one
        // text block.
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(getResources().getColor(com.seldafen.R.color.default_bg));
        layoutHelper.setPadding(padding, padding, padding, padding);
        adapters.add(new TitleAdapter(getContext(), orderDescription,
                fontSizeRedId, fontColorRedId, layoutHelper));

    }

    /**
     * Puts the head and then each prompt line on their own lines, each ending in a newline.
     * Example: head "Notes" with lines ["A", "B"] gives "Notes\nA\nB\n"; a null bean gives "".
     */
    protected String getOrderDescription(PromptBean promptBean) {
        StringBuilder stringBuilder = new StringBuilder();
        if (promptBean == null) {
            Logger.d(TAG, "promptBean is empty!");
        } else {
            String promptTitle = promptBean.getPromptHead();
            if (TextUtils.isEmpty(promptTitle)) {
                Logger.d(TAG, "promptTitle is empty!");
            } else {
                stringBuilder.append(promptTitle).append('\n');
            }
            List<String> promptContentList = promptBean.getPromptArray();
            if (promptContentList == null || promptContentList.isEmpty()) {
                Logger.d(TAG, "promptContentList is empty!");
            } else {
                for (String s : promptContentList) {
                    stringBuilder.append(s).append('\n');
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Adds a blank spacer of the given dimension height, with both divider lines hidden.
     */
    protected void addPlaceHolderView(int hightResId) {
        CommonDividerViewAdapter.Builder builder = new CommonDividerViewAdapter.Builder(getContext());
        builder.setShowUpperLineView(false).setShowLowerLineView(false)
                .setHeight(getResources().getDimensionPixelOffset(hightResId));
        adapters.add(builder.build());
    }

    /**
     * The model's predicates are tested in order and the first true one decides the buttons: pay
     * only on the right, cancel only on the left, both, or book-again on the left. If none holds,
     * both texts are empty.
     */
    protected void addFloatButtonsUI(RegistrationModel model) {
        ButtonProperty leftBtnProperty = new ButtonProperty();
        ButtonProperty rightBtnProperty = new ButtonProperty();
        if (model.onlyShowPaymentBtn()) {
            rightBtnProperty.setButtonText(getString(R.string.online_payment));
            rightBtnProperty.setActionType(ACTION_TYPE_TO_PAY);
        } else if (model.onlyShowCancelAppointmentBtn()) {
            leftBtnProperty.setButtonText(getString(R.string.appointment_cancel));
            leftBtnProperty.setActionType(ACTION_TYPE_CANCEL_APPOINTMENT);
        } else if (model.showPaymentAndCancelBtn()) {
            leftBtnProperty.setButtonText(getString(R.string.appointment_cancel));
            leftBtnProperty.setActionType(ACTION_TYPE_CANCEL_APPOINTMENT);
            rightBtnProperty.setButtonText(getString(R.string.online_payment));
            rightBtnProperty.setActionType(ACTION_TYPE_TO_PAY);
        } else if (model.onShowAppointmentAgainBtn()){//再次预约
            leftBtnProperty.setButtonText(getString(R.string.my_order_appointment));
            leftBtnProperty.setActionType(ACTION_TYPE_MAKE_APPOINTMENT_AGAIN);

        } else {
            leftBtnProperty.setButtonText("");
            rightBtnProperty.setButtonText("");
        }
        // With no button text a 15dp spacer ends the list. Otherwise a 100dp spacer is added first
        // so the last rows can scroll clear of the fixed button bar laid over the bottom.
        if (TextUtils.isEmpty(leftBtnProperty.getButtonText()) && TextUtils.isEmpty(rightBtnProperty.getButtonText())) {
            Logger.d(TAG, "Hide all buttons");
            addPlaceHolderView(com.health.im.R.dimen.dimen_dp_15);
        } else {
            addPlaceHolderView(com.health.im.R.dimen.dimen_dp_100);
            // Fixed at the bottom of the list
            FixLayoutHelper fixLayoutHelper = new FixLayoutHelper(2, 0, 0);
            TwoButtonsAdapter.Builder builder = new TwoButtonsAdapter.Builder(getContext(), R.layout.registration_details_buttons_layout,
                    fixLayoutHelper);
            // This fragment is the callback, so taps return to onButtonClick with the action type
            // stored in the tapped button's property.
            builder.setLeftBtnProperty(leftBtnProperty).setRightBtnProperty(rightBtnProperty).setCallback(this);
            adapters.add(builder.build());
        }

    }

    @Override
    public void onButtonClick(int type) {
        // Types other than the three action codes are ignored.
        switch (type) {
            case ACTION_TYPE_TO_PAY:
                payAppointment();
                break;
            case ACTION_TYPE_CANCEL_APPOINTMENT:
                cancelAppointment();
                break;
            case ACTION_TYPE_MAKE_APPOINTMENT_AGAIN:
                onMakeAppointmentAgainClick(getModel().getDoctorGuid());
                break;
        }
    }

    /**
     * 取消预约
     */
    public void cancelAppointment() {
        // Without an appointment guid there is nothing to cancel, so a toast is shown and no
        // dialog opens.
        if (StringUtil.isEmpty(getModel().getAppointmentGuid())) {
            ToastUtil.getInstance(getContext()).makeText(R.string.cancel_appointment_id_null);
            return;
        }
        showConfirmCancelDialog();
    }

    /**
     * Created on the first cancel request and reused afterwards; onDestroyView dismisses it if it
     * is still showing.
     */
    private Dialog confirmDialog;

    public void showConfirmCancelDialog() {
        // The prompt text is fixed when the dialog is first built: the model's cancel tips if
        // present, otherwise the default string. Later calls only show() the same dialog again.
        if (confirmDialog == null) {
            String dialogTips;
            if (TextUtils.isEmpty(getModel().getCancelTips())) {
                dialogTips = getString(R.string.confirm_cancel_appointment);
            } else {
                dialogTips = getModel().getCancelTips();
            }
            confirmDialog = MyDialogFactory.getDialogFactory().showCommonDialog(getContext(),
                    dialogTips, getString(R.string.dialog_button),
                    getString(com.health.im.R.string.sure), null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The guid is read from the model at click time, and the request
                            // passes true as the presenter's first argument.
                            confirmDialog.dismiss();
                            cancelAppointmentRegPresenter.cancelAppointmentReg(true, getModel().getAppointmentGuid());
                        }
                    });
        } else {
            confirmDialog.show();
        }

    }

    @Override
    public void onCancelAppointmentRegFinish(String result) {
        ToastUtil.getInstance(getContext()).makeText(R.string.appointment_status_cancel_toast);
        syncData(true);
        EventBusUtils.postEventBus(new RefreshAppointmentEvent());
        EventBusUtils.postEventBus(new RefreshAppointmentList());
    }

    /**
     * Go to the doctor detail page
     *
     * @param doctorGuid
     */
    protected void onMakeAppointmentAgainClick(String doctorGuid) {
        // Logs and does nothing when the guid is empty, so no detail page opens without a doctor.
        if (TextUtils.isEmpty(doctorGuid)) {
            Logger.e(TAG, "Doctor guid is empty!");
            return;
        }
        DoctorInfo doctorInfo = new DoctorInfo();
        // The same guid is written into both id fields of DoctorInfo before it is packed into the
        // bundle.
        doctorInfo.setDoctor_guid(doctorGuid);
        doctorInfo.setGuid(doctorGuid);

        Bundle bd = IntentUtils.encodeDoctorBundle(doctorInfo);
        bd.putInt("from_type", 4);
        Intent intent = new Intent(getContext(),
                VersionHelper.getDoctorDetailActivityClass(mActivity));
        intent.putExtras(bd);
        startActivity(intent);
    }

    public void payAppointment() {
        // Checks run in order and only the first failure is shown. Example: a deleted card with no
        // card number shows only the deleted-card prompt.
        if (getModel().isTreatCardDeleted()) {
            ToastUtil.getInstance(getContext()).showPromptDialog(R.string.pay_error_with_card_deleted);
        } else if (!supportPayment()) {
            ToastUtil.getInstance(getContext()).showPromptDialog(R.string.pay_not_support_not_today);
        } else if (TextUtils.isEmpty(getModel().getCardNumber())) {
            ToastUtil.getInstance(getContext()).showPromptDialog(R.string.pay_not_support_no_card);
        } else if (StringUtil.isEmpty(appointmentId)) {
            ToastUtil.getInstance(getContext()).showPromptDialog(R.string.pay_appointment_id_null);
        } else {
            Order order = getModel().getPaymentInfo();
            handlePaymentEvent(order);
        }
    }

    protected void handlePaymentEvent(Order order) {
        // A model that gives no payment order only logs; otherwise the application object opens
        // the payment flow.
        if (order == null) {
            Logger.e(TAG, "Order info is null!");
        } else {
            ((PatientBaseApplication) BaseApplication.getInstance()).gotoPaymentProcessorActivity(order);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a still-visible confirm dialog, since it was built on this fragment's context
        // and should not outlive its view.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Argument key under which onCreate looks up the appointment id.
     */
    protected abstract String getIntentParamsAppointmentIdKey();

    /**
     * Argument key under which onCreate looks up the appointment type.
     */
    protected abstract String getIntentParamsAppointmentType();

    /**
     * Source of the appointment data that the button logic reads; it is called again on every tap.
     */
    protected abstract RegistrationModel getModel();

    /**
     * Second check in payAppointment, made after the deleted-card check and before the card-number
     * check.
     */
    protected abstract boolean supportPayment();

}
