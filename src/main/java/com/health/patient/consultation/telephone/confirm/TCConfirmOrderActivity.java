/*
 * Shows the confirmation screen for a telephone consultation order received through the intent. It
 * fetches the confirmation model from the server and builds a vlayout list of stacked sections:
 * divider, doctor card, divider, reservation info, an optional image grid, a fixed payment bar and
 * a bottom placeholder. Choosing a discount card updates the shared consultationOrder model, the
 * reservation row and the payment bar through selectedCard. Paying first uploads any attached
 * pictures, then generates the order with the returned URLs and hands the payment info to the
 * application's payment screen. A successful doctor signing or a refresh event reloads the
 * confirmation info.
 */
package com.health.patient.consultation.telephone.confirm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.common.base.Strings;
import com.health.im.R;
import com.health.patient.binhai.cards.BinHaiMembershipCard;
import com.health.patient.binhai.cards.GetBHMembershipCardsView;
import com.health.patient.binhai.select.RefreshInChargeDoctorSigningStatusEvent;
import com.health.patient.binhai.sign.SignInChargeDoctorModel;
import com.health.patient.binhai.sign.SignInChargeDoctorView;
import com.health.patient.consultation.telephone.DoctorInfoAdapter;
import com.health.patient.consultation.telephone.TelephoneConsultationOrder;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.evtario.appbase.bean.BaseImageInfo;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.CommonDialogFragment;
import com.evtario.appbase.common.CommonDividerViewAdapter;
import com.evtario.appbase.common.ImagesAdapter;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for three injected presenters and as the callback target for the card-list and
 * signing helper views; it is also the click listener for both confirm-dialog buttons.
 */
public class TCConfirmOrderActivity extends AbsPatientParentActivity implements TCConfirmOrderContract.View,
        ImagesAdapter.PicturePickHelper, View.OnClickListener,
        GetBHMembershipCardsView.Callback, SignInChargeDoctorView.Callback, UploadPicturesContract.View,
        TCGenerateOrderContract.View {


    /**
     * These values are passed to the dialog as its left and right action types and matched against
     * the clicked view's tag in onClick, where only the sign value triggers work.
     */
    private final int BUTTON_TYPE_CANCEL = 1;
    private final int BUTTON_TYPE_SIGN_DOCTOR = 2;

    @Inject
    TCConfirmOrderPresenter confirmOrderPresenter;
    @Inject
    UploadPicturesPresenter uploadPicturesPresenter;
    @Inject
    TCGenerateOrderPresenter generateOrderPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in initView; it receives the whole adapters list at once in
     * onGetConfirmTCOrderInfoFinish.
     */
    public DelegateAdapter delegateAdapter;

    /**
     * Set by the discount window or, after a load, from the first card flagged as selected; while
     * it is null, generateOrder sends empty member and right IDs.
     */
    public BinHaiMembershipCard selectedCard;//选择的折扣

    public GetBHMembershipCardsView getBHMembershipCardsView;

    public SignInChargeDoctorView signInChargeDoctorView;

    /**
     * The order of additions to this list is the top-to-bottom order of the sections on screen.
     */
    public final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    private DoctorInfoAdapter doctorInfoAdapter;
    private ImagesAdapter imagesAdapter;
    public TCConfirmReservationInfoAdapter reservationInfoAdapter;
    public TCPaymentBarAdapter tcPaymentBarAdapter;

    public static final String BUNDLE_PARAMS_DATA = "data";
    public TelephoneConsultationOrder consultationOrder;

    private SelectDiscountCardWindow selectDiscountCardWindow;

    private CommonDialogFragment dialogFragment;

    /**
     * Stores the chosen card, writes its display text into the model's rightsDiscount, refreshes
     * the reservation row and sets the payment bar to the card's payable amount and discount info.
     */
    private SelectDiscountCardWindow.SelectDiscountCardListener selectCardListener = new SelectDiscountCardWindow.SelectDiscountCardListener() {
        @Override
        public void onMembershipCardClick(BinHaiMembershipCard membershipCard) {
            selectedCard = membershipCard;
            List<String> payloads = new ArrayList<>(1);
            payloads.add(selectedCard.getSelectedShowText());
            consultationOrder.getTCConfirmOrderModel().setRightsDiscount(selectedCard.getSelectedShowText());
            // Passing a payload asks the adapter for a partial rebind of position 0 rather than a
            // full rebind of the item.
            reservationInfoAdapter.notifyItemChanged(0, payloads);
            tcPaymentBarAdapter.setData(selectedCard.getAccountsPayable(), selectedCard.getDiscountAmountInfo());
        }
    };


    /**
     * After a load, the list always holds at least the appended no-discount card, so the window
     * opens whenever the model supplied a list.
     */
    public View.OnClickListener discountItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<BinHaiMembershipCard> cardList = consultationOrder.getTCConfirmOrderModel().getOptionalDiscountInfo();
            if (cardList != null && cardList.size() > 0) {
                selectDiscountCard(cardList);
            }
        }
    };

    /**
     * With pictures attached, the upload runs first and onUploadPicturesSuccess continues to
     * generateOrder with the server URLs; without pictures, the order is generated at once with an
     * empty list.
     */
    private View.OnClickListener paymentClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<String> imageUrlList=consultationOrder.getImageList();
            if(imageUrlList!=null&&!imageUrlList.isEmpty()){
                uploadPicturesPresenter.uploadPictures(true,imageUrlList);
            }else{
                generateOrder(Collections.<String>emptyList());
            }
        }
    };

    /**
     * The order is parcelled under BUNDLE_PARAMS_DATA; parseIntent reads it back under the same
     * key.
     */
    public static void start(Context context, TelephoneConsultationOrder telephoneConsultationOrder) {
        Intent intent = new Intent(context, TCConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_PARAMS_DATA, telephoneConsultationOrder);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_confirm_telephone_consultation;
    }

    @Override
    protected void initView() {
        super.initView();
        // Each section added later is its own sub-adapter with its own layout helper, all laid out
        // by this one VirtualLayoutManager.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        closeDefaultAnimator(recyclerView);
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.confirm_order;
    }

    /**
     * parseIntent must run first because later code reads consultationOrder, and the presenters
     * can be attached only after inject fills the fields. The signing view is built before the
     * card view because the card view receives a reference to it.
     */
    @Override
    protected void initData() {
        parseIntent();
        DaggerTCConfirmOrderComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        confirmOrderPresenter.attachViewToPresenter(this);
        uploadPicturesPresenter.attachViewToPresenter(this);
        generateOrderPresenter.attachViewToPresenter(this);

        signInChargeDoctorView = new SignInChargeDoctorView(this);
        signInChargeDoctorView.initPresenter();
        signInChargeDoctorView.setCallback(this);

        getBHMembershipCardsView = new GetBHMembershipCardsView(this);
        getBHMembershipCardsView.initPresenter();
        getBHMembershipCardsView.setShowConfirmSignDialog(false);
        getBHMembershipCardsView.setCallback(this);
        getBHMembershipCardsView.setSignInChargeDoctorView(signInChargeDoctorView);
    }

    /**
     * Throws when the bundle or the parcelled order is missing, so the screen never runs without
     * an order; later methods dereference consultationOrder without null checks.
     */
    public void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new RuntimeException("order is null!");
        }

        consultationOrder = bundle.getParcelable(BUNDLE_PARAMS_DATA);
        if (consultationOrder == null) {
            throw new RuntimeException("order is null!");
        }
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    /**
     * Detaches all five collaborators, including the two helper views created in initData.
     */
    @Override
    public void detachViewFromPresenter() {
        confirmOrderPresenter.detachViewFromPresenter();
        signInChargeDoctorView.detachViewFromPresenter();
        getBHMembershipCardsView.detachViewFromPresenter();
        uploadPicturesPresenter.detachViewFromPresenter();
        generateOrderPresenter.detachViewFromPresenter();
    }

    /**
     * The request always passes true as the progress flag, whatever showFullScreenProgressDialog
     * holds. An empty doctor ID logs and returns without any request.
     */
    @Override
    protected void syncData(boolean showFullScreenProgressDialog) {
        final String doctorGuid = consultationOrder.getDoctor().getId();

        if (TextUtils.isEmpty(doctorGuid)) {
            Logger.e(TAG, "doctorGuid is empty!");
            return;
        }
        confirmOrderPresenter.getConfirmTCOrderInfo(true, doctorGuid);
    }

    /*****************************
     * MARK - 根据模型构建UI
     ********************************/
    public void addnoDiscountCard(TCConfirmOrderModel model) {

        // Builds a synthetic card whose payable amount is the full order cost and whose discount
        // amount is empty. It sets no member or right ID, so choosing it makes generateOrder send
        // empty strings through nullToEmpty. It is appended to the end of the model's list, which
        // must not be null.
        BinHaiMembershipCard noDiscountCard = new BinHaiMembershipCard();
        noDiscountCard.setDiscountInfo(getString(com.galberex.center.R.string.no_discount));
        noDiscountCard.setSelectedShowText(getString(com.galberex.center.R.string.no_discount));
        noDiscountCard.setAccountsPayable(consultationOrder.getCost());
        noDiscountCard.setDiscountAmountInfo("");
        model.getOptionalDiscountInfo().add(noDiscountCard);
    }

    /**
     * The model is stored on the order before refreshReservationInfoUI, which reads it back. The
     * call order below fixes the screen order, and all adapters are handed to delegateAdapter in
     * one setAdapters call.
     */
    @Override
    public void onGetConfirmTCOrderInfoFinish(TCConfirmOrderModel confirmTCOrderModel) {
        addnoDiscountCard(confirmTCOrderModel);
        consultationOrder.setTCConfirmOrderModel(confirmTCOrderModel);
        addHigherDividerView();
        refreshAppointmentDoctorUI(consultationOrder.getDoctor());
        addHigherDividerView();
        refreshReservationInfoUI(consultationOrder);
        addImagesUI(consultationOrder.getImageList());
        addBottomFixedLocationButton(confirmTCOrderModel.getAccountsPayable(),confirmTCOrderModel.getDiscountAmountInfo());
        addPlaceHolderView();
        delegateAdapter.setAdapters(adapters);
        if(!confirmTCOrderModel.getOptionalDiscountInfo().isEmpty()) {
            // The first card flagged 1 wins; if no card is flagged, selectedCard keeps its
            // previous value.
            for (BinHaiMembershipCard containsDiscountCard : confirmTCOrderModel.getOptionalDiscountInfo()) {
                if (containsDiscountCard.getIsSelected() == 1) {
                    selectedCard = containsDiscountCard;
                    break;
                }
            }
        }
    }

    /**
     * Empties both the local list and the delegate adapter, so the next load starts from an empty
     * list instead of appending a second copy of every section.
     */
    @Override
    public void clear() {
        adapters.clear();
        delegateAdapter.clear();
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 强制关闭软键盘
        SystemFunction.hideKeyBoard(this);
    }

    /*****************************
     * 最上面大间距
     ********************************/
    public void addHigherDividerView() {
        // Uses the builder's defaults, unlike the placeholder below, which hides the lines and
        // sets a height.
        adapters.add(new CommonDividerViewAdapter.Builder(this)
                .build());
    }


    /*****************************
     * 预约医生
     ********************************/
    public void refreshAppointmentDoctorUI(TelephoneConsultationOrder.Doctor doctor) {
        // Created lazily and reused, but each call still appends it to adapters.
        if (doctorInfoAdapter == null) {
            doctorInfoAdapter = new DoctorInfoAdapter(this, com.galberex.center.R.layout.telephone_consultation_doctor_view);
        }
        doctorInfoAdapter.setDoctorInfo(convertToDoctorInfo(doctor));
        adapters.add(doctorInfoAdapter);
    }

    /**
     * Copies the order's doctor fields into the DoctorInfo shape that DoctorInfoAdapter displays.
     */
    private DoctorInfo convertToDoctorInfo(TelephoneConsultationOrder.Doctor doctor) {
        DoctorInfo doctorInfo = new DoctorInfo();
        doctorInfo.setDoctor_guid(doctor.getId());
        doctorInfo.setAvatar(doctor.getAvatar());
        doctorInfo.setDoctor_name(doctor.getName());
        doctorInfo.setTitle(doctor.getJobTitle());
        doctorInfo.setDepartment_name(doctor.getDepartmentName());
        doctorInfo.setHospital_name(doctor.getHospitalName());
        return doctorInfo;
    }

    /*****************************
     * 预约信息
     ********************************/
    public void refreshReservationInfoUI(TelephoneConsultationOrder consultationOrder) {
        // The adapter is created only once and reused on later refreshes. The discount click
        // listener is attached on any load where rightsStatus is 1.
        if (reservationInfoAdapter == null) {
            reservationInfoAdapter = new TCConfirmReservationInfoAdapter(this, consultationOrder);
        }
        // The discount row becomes clickable only when rightsStatus is 1; otherwise no listener is
        // attached on this call.
        if (consultationOrder.getTCConfirmOrderModel().getRightsStatus() == 1) {
            reservationInfoAdapter.setDiscountItemClickListener(discountItemClickListener);
        }
        reservationInfoAdapter.setData(consultationOrder);
        adapters.add(reservationInfoAdapter);
    }

    /**
     * The window is created once with selectCardListener and then refilled with the current list
     * each time it is shown, anchored to the content view with END gravity.
     */
    public void selectDiscountCard(List<BinHaiMembershipCard> cardList) {
        if (selectDiscountCardWindow == null) {
            selectDiscountCardWindow = new SelectDiscountCardWindow(this);
            selectDiscountCardWindow.setSelectDiscountCardListener(selectCardListener);
        }
        selectDiscountCardWindow.setNewData(cardList);
        selectDiscountCardWindow.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.END, 0, 0);
    }

    /*****************************
     * 描述图片
     ********************************/
    public void addImagesUI(List<String> imageUrlList) {
        // With no images, no grid section is added and the list goes straight from reservation
        // info to the payment bar.
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            Logger.d(TAG, "imageInfoList is empty!");
        } else {
            if (imagesAdapter == null) {
                // The constructor's span equals the image count, but setSpanCount then fixes it at
                // 3. With auto-expand off, 4 images give a full row of 3 and a row of 1 at normal
                // width. Later calls reuse the adapter built from the first list.
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(imageUrlList.size());
                gridLayoutHelper.setBgColor(getResources().getColor(R.color.white));
                gridLayoutHelper.setAutoExpand(false);
                gridLayoutHelper.setSpanCount(3);
                gridLayoutHelper.setHGap(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
                gridLayoutHelper.setVGap(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_20));
                int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10);
                gridLayoutHelper.setPadding(padding, padding, padding, padding);
                imagesAdapter = new ImagesAdapter(this, gridLayoutHelper, imageUrlList);
                imagesAdapter.setPicturePickHelper(this);
            }
            adapters.add(imagesAdapter);
        }
    }

    /*****************************
     * 底部下一步
     ********************************/
    public void addBottomFixedLocationButton(String accountsPayable,String discountAmountInfo) {
        if (tcPaymentBarAdapter == null) {
            // The fixed helper keeps the payment bar in place while the list scrolls; the 60dp
            // placeholder added after it gives the list room at the bottom so the last section can
            // scroll clear of the bar.
            FixLayoutHelper fixLayoutHelper = new FixLayoutHelper(2, 0, 0);
            tcPaymentBarAdapter = new TCPaymentBarAdapter(this, fixLayoutHelper);
            tcPaymentBarAdapter.setPaymentClickListener(paymentClickListener);
        }
        tcPaymentBarAdapter.setData(accountsPayable,discountAmountInfo);
        adapters.add(tcPaymentBarAdapter);
    }

    /*****************************
     * 占位View
     ********************************/
    public void addPlaceHolderView() {
        CommonDividerViewAdapter.Builder builder = new CommonDividerViewAdapter.Builder(this);
        builder.setShowUpperLineView(false)
                .setShowLowerLineView(false)
                .setHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_60));
        adapters.add(builder.build());
    }

    /**
     * Zero durations, plus disabling change animations, make notifyItemChanged updates such as the
     * discount refresh rebind in place without a cross-fade.
     */
    private void closeDefaultAnimator(RecyclerView recyclerView) {
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    /**
     * Builds an implicit intent limited to this app's package, carrying all URLs, the start index,
     * a limit of 9, the hidden check button and the URL-image flag. If no activity handles it, the
     * failure is only logged.
     */
    @Override
    public void previewPicture(int currentIndex, List<String> urlList) {
        final String actionSendMultiple = "android.intent.action.SEND_MULTIPLE";
        final String extraMaxSelectCount = "max_select_count";
        final String extraAllSource = "all_source";
        final String extraPreviewIndex = "preview_index";
        final String extraHideCheckButton = "hide_check_button";
        final String extraShowUrlImage = "show_url_img";
        Intent intent = new Intent(actionSendMultiple);
        intent.putExtra(extraMaxSelectCount, 9);
        intent.putExtra(extraAllSource, new ArrayList<>(urlList));
        intent.putExtra(extraPreviewIndex, currentIndex);
        intent.putExtra(extraHideCheckButton, true);
        intent.putExtra(extraShowUrlImage, true);
        intent.setPackage(getPackageName());
        try {
            startActivityForResult(intent, 20001);
        } catch (ActivityNotFoundException e) {
            Logger.e(getClass().getSimpleName(), "startPreviewActivityForResult, failed with exception: " + e.getMessage());
        }
    }

    /**
     * Cancel is the left button and signing is the right one; their action types decide what
     * onClick does.
     */
    public void showPromptToSignDialog(String promptInfo) {
        String title = getString(com.galberex.center.R.string.confirm_sign);
        String chooseLeftStr = getString(com.galberex.center.R.string.cancel);
        String chooseRightStr = getString(com.galberex.center.R.string.ok);

        showConfirmDialog(title, promptInfo, chooseLeftStr, chooseRightStr, BUTTON_TYPE_CANCEL, BUTTON_TYPE_SIGN_DOCTOR);
    }

    /**
     * The dialog is created once and reconfigured on each call; it is not cancelable, so the user
     * must press one of the two buttons.
     */
    private void showConfirmDialog(String title, String content, String chooseLeftStr, String chooseRightStr, int actionBackTypeLeft, int actionBackTypeRight) {
        if (dialogFragment == null) {
            dialogFragment = CommonDialogFragment.newInstance();
        }
        dialogFragment.setActonType(actionBackTypeLeft, actionBackTypeRight).setTitle(title).setMessage(content).setLeftStr(chooseLeftStr).setRightStr(chooseRightStr).setLeftClickLister(this).setRightClickLister(this).setCancelable(false);
        dialogFragment.show(getFragmentManager(), getClass().getSimpleName());
    }

    /**
     * The tag is unboxed to int, so every view routed here must carry an Integer tag. Signing
     * requests the doctor's membership cards through the card view, which was given the signing
     * view in initData. Either button dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        switch ((int) tag) {
            case BUTTON_TYPE_SIGN_DOCTOR:
                getBHMembershipCardsView.getBHMembershipCards(consultationOrder.getDoctor().getId());
                break;
        }
        dialogFragment.dismiss();
    }

    /**
     * Both outcomes show the server message; only success reloads the confirmation info through
     * syncData.
     */
    @Override
    public void onSignInChargeDoctorFinish(SignInChargeDoctorModel signInChargeDoctorModel) {
        if (signInChargeDoctorModel.isSuccessful()) {
            ToastUtil.getInstance(this).makeText(signInChargeDoctorModel.getMessage());
            syncData(true);
        } else {
            ToastUtil.getInstance(this).makeText(signInChargeDoctorModel.getMessage());
        }
    }

    @Override
    public void onUploadPicturesSuccess(UploadPicturesResultModel uploadPicturesResultModel) {
        // Replaces the local picture paths with the URLs returned by the upload before creating
        // the order.
        generateOrder(convertImageData(uploadPicturesResultModel.getImageList()));
    }

    /**
     * The card's member ID is sent as the account and its right ID as the discount info. Without a
     * selected card, both are empty strings.
     */
    public void generateOrder(List<String> imageUrlList) {
        String account = selectedCard == null ? "" : Strings.nullToEmpty(selectedCard.getMemberId());
        String discountInfo = selectedCard == null ? "" : Strings.nullToEmpty(selectedCard.getRightId());
        generateOrderPresenter.generateOrder(true, consultationOrder.getDoctor().getId(), consultationOrder.getScheduleId(), consultationOrder.getAnswerPhone(), account, consultationOrder.getDescription(), imageUrlList, discountInfo);
    }

    /**
     * Keeps the upload result order; a null or empty list is logged and yields an empty list,
     * never null.
     */
    private List<String> convertImageData(List<BaseImageInfo> imageInfoList) {
        List<String> pictureList = new ArrayList<>();
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
        } else {
            for (BaseImageInfo imageInfo : imageInfoList) {
                pictureList.add(imageInfo.getUrl());
            }
        }

        return pictureList;
    }


    /**
     * On success, the payment info goes to the application singleton, which must be a
     * PatientBaseApplication; on failure, the server's tips are shown.
     */
    @Override
    public void onGenerateOrderSuccess(GenerateOrderResultModel model) {
        if (model.isSuccessful()) {
            // 进入支付界面
            PatientBaseApplication application = (PatientBaseApplication) BaseApplication.getInstance();
            application.gotoPaymentProcessorActivity(model.getPaymentInfo());
        } else {
            // 显示错误信息
            showErrorResponsePrompt(model.getFailureTips());
        }

    }

    /**
     * Reloads the confirmation info for the doctor ID carried by the event, which may differ from
     * the order's doctor. Events of other types go to the parent class.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshInChargeDoctorSigningStatusEvent) {
            RefreshInChargeDoctorSigningStatusEvent refreshInChargeDoctorSigningStatusEvent = (RefreshInChargeDoctorSigningStatusEvent) event;
            String doctorGuid = refreshInChargeDoctorSigningStatusEvent.getDoctorGuid();
            if (TextUtils.isEmpty(doctorGuid)) {
                Logger.e(TAG, "doctorGuid is empty!");
                return;
            }
            confirmOrderPresenter.getConfirmTCOrderInfo(true, doctorGuid);
        } else {
            super.onEventMainThread(event);
        }
    }
}
