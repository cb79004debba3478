/*
 * Shows the details of one video-diagnosis appointment order, built from adapters stacked in a
 * single RecyclerView. The screen gets an order id from its launch intent, asks the detail
 * presenter for the order, and rebuilds its rows in onGetAppointmentDetailSuccess from the
 * returned model. Values cached from that model (payment order, service phone, doctor guid) are
 * read later by the button handlers. Cancelling goes through a confirm dialog and the cancel
 * presenter, and the cancel result is rendered again as a fresh detail model. Re-booking first
 * checks with a second presenter whether the doctor still has register numbers.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.health.im.R;
import com.health.patient.videodiagnosis.appointment.VDAppointmentActivity;
import com.health.patient.videodiagnosis.appointment.condition.DiseaseCategoryAdapter;
import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.health.patient.videodiagnosis.common.ButtonAdapter;
import com.health.patient.videodiagnosis.common.HorizontalDisplayInfoItemAdapter;
import com.health.patient.videodiagnosis.common.HorizontalDisplayItemData;
import com.health.patient.videodiagnosis.common.HorizontalDisplayItemViewConfig;
import com.health.patient.videodiagnosis.common.VerticalDisplayInfoItemAdapter;
import com.health.patient.videodiagnosis.common.VerticalDisplayItemData;
import com.health.patient.videodiagnosis.common.VerticalDisplayItemViewConfig;
import com.evtario.appbase.bean.BaseImageInfo;
import com.evtario.appbase.bean.KeyValue;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.CommonButtonViewConfig;
import com.evtario.appbase.common.CommonDialogFragment;
import com.evtario.appbase.common.CommonDividerViewAdapter;
import com.evtario.appbase.common.ImagesAdapter;
import com.evtario.appbase.common.TitleAdapter;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.Order;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * The implemented interfaces are all callback targets: three presenter views, image preview for
 * ImagesAdapter, the cancel button, the bottom bar action, and the confirm-dialog buttons.
 */
public class VDAppointmentDetailActivity extends AbsPatientParentActivity implements VDAppointmentDetailContract.View,
        CheckVDRegisterNumberContract.View, CancelVDAppointmentContract.View, ImagesAdapter.PicturePickHelper,
        ButtonAdapter.Callback, VDDetailSuspensionBarAdapter.Callback, View.OnClickListener {
    /**
     * Bundle key for the order id; start writes it and parseIntent reads it.
     */
    public static final String INTENT_PARAMS_ORDER_ID = "order_id";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @Inject
    VDAppointmentDetailPresenter vdAppointmentDetailPresenter;
    @Inject
    CheckVDRegisterNumberPresenter checkVDRegisterNumberPresenter;
    @Inject
    CancelVDAppointmentPresenter cancelVDAppointmentPresenter;
    /**
     * Action codes shared by the buttons, the bottom bar and the cancel dialog; onButtonClick and
     * onClick dispatch on them, and 0 means no action.
     */
    private final int BUTTON_TYPE_CLICK_CANCEL_APPOINTMENT = 1;
    private final int BUTTON_TYPE_TO_PAY = 2;
    private final int BUTTON_TYPE_CONTACT_CUSTOM_SERVICE = 3;
    private final int BUTTON_TYPE_MAKE_APPOINTMENT_AGAIN = 4;
    private final int BUTTON_TYPE_CONFIRM_CANCEL_APPOINTMENT = 5;
    private final int BUTTON_TYPE_GIVE_UP_CANCEL_APPOINTMENT = 6;
    /**
     * Built in initView, so initView must run before any presenter callback touches it.
     */
    private DelegateAdapter delegateAdapter;
    private String orderId;
    /**
     * Ordered row adapters for the current screen; each add*UI step appends to it, and the order
     * of appends is the order on screen.
     */
    private final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private CommonDialogFragment dialogFragment;
    /**
     * Cached from the latest detail model, as are telephone and doctorGuid, so the click handlers
     * act on whatever was last loaded.
     */
    private Order paymentInfo;
    private String telephone;
    private String doctorGuid;

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_video_diagnosis_appointment_detail;
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.title_appointment_detail;
    }

    @Override
    protected void initView() {
        super.initView();

        // VirtualLayoutManager with a DelegateAdapter lets each row adapter bring its own layout
        // helper (single, grid, linear, fixed) inside one RecyclerView.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // Reads orderId before the presenters exist; after this it is never null, only possibly
        // empty.
        parseIntent();

        // Injection must come before the attach calls below, since the three presenter fields are
        // only set by inject.
        DaggerVDAppointmentDetailComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        // Each presenter gets this activity as its view; detachViewFromPresenter undoes all three.
        vdAppointmentDetailPresenter.attachViewToPresenter(this);
        checkVDRegisterNumberPresenter.attachViewToPresenter(this);
        cancelVDAppointmentPresenter.attachViewToPresenter(this);
    }

    /**
     * Normalises a missing bundle or a null or empty id to "", so later calls never receive null.
     */
    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            orderId = "";
            Logger.e(TAG, "bundle is null!");
        } else {
            orderId = bundle.getString(INTENT_PARAMS_ORDER_ID);
            if (TextUtils.isEmpty(orderId)) {
                Logger.e(TAG, "orderId is empty!");
                orderId = "";
            }

        }

    }

    @Override
    protected void syncData(boolean showProgress) {
        // Asks for the detail of orderId; the showProgress argument is not forwarded, true is
        // passed instead.
        vdAppointmentDetailPresenter.getAppointmentDetail(true, orderId);
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    public void detachViewFromPresenter() {
        vdAppointmentDetailPresenter.detachViewFromPresenter();
        checkVDRegisterNumberPresenter.detachViewFromPresenter();
        cancelVDAppointmentPresenter.detachViewFromPresenter();
    }

    @Override
    public void clear() {
        // Both the local list and the DelegateAdapter are emptied, so the next
        // onGetAppointmentDetailSuccess starts from an empty screen instead of appending a second
        // copy of every row.
        adapters.clear();
        delegateAdapter.clear();
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetAppointmentDetailSuccess(VDAppointmentDetailModel model) {
        // These three values are cached first, because the payment, contact and re-book handlers
        // read them after the rows are shown.
        paymentInfo = model.getPaymentInfo();
        telephone = model.getServiceTele();
        VDAppointmentDetailModel.AppointInfoBean appointInfoBean = model.getAppointInfo();
        if (appointInfoBean == null) {
            doctorGuid = "";
        } else {
            doctorGuid = appointInfoBean.getDoctorGuid();
        }

        // Each add step below skips itself when its data is null or empty, so a model carrying
        // only an appointment gives: divider, appointment info, divider, the optional cancel
        // button and bar, then the placeholder.
        addHigherDividerUI();
        addAppointmentInfoUI(appointInfoBean);
        addConditionDescriptionUI(model.getDiseaseDescription());
        addPicturesUI(model.getImageList());
        addDiseaseHistoryUI(model.getDiseaseHistory());
        addOrderInfoUI(model.getOrderInfo());
        addOrderDescriptionUI(model.getTips());
        addCancelOrderUI(model);
        addBottomSuspensionUI(model);
        addPlaceHolderView();
        // The adapters are handed over only once, after every row has been appended, so the list
        // updates in one step.
        delegateAdapter.setAdapters(adapters);
    }

    // 添加一个较高的分割线
    private void addHigherDividerUI() {
        adapters.add(new CommonDividerViewAdapter.Builder(this).build());
    }

    // UI :预约信息
    private void addAppointmentInfoUI(VDAppointmentDetailModel.AppointInfoBean appointInfoBean) {
        if (appointInfoBean == null) {
            Logger.e(TAG, "appointInfoBean is null!");
        } else {
            // The divider follows the section, and the same pattern holds for the description,
            // pictures and history, which keeps one divider between consecutive sections.
            adapters.add(new VDAppointmentInfoAdapter(this, appointInfoBean));
            addHigherDividerUI();
        }

    }

    // UI :病情描述
    private void addConditionDescriptionUI(String conditionDes) {
        if (TextUtils.isEmpty(conditionDes)) {
            Logger.d(TAG, "conditionDes is empty!");
        } else {
            VerticalDisplayItemViewConfig viewConfig = new VerticalDisplayItemViewConfig();
            viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_mini);
            viewConfig.setTitleFontColorResId(com.seldafen.R.color.color_333333);
            viewConfig.setSubtitleFontColorResId(R.color.color_777777);
            // Start gravity lets long description text read left-aligned rather than centred.
            viewConfig.setSubtitleViewGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            VerticalDisplayItemData itemData = new VerticalDisplayItemData();
            itemData.setTitleTvText(getString(R.string.diease_describe_tips));
            itemData.setSubtitleTvText(conditionDes);
            itemData.setViewConfig(viewConfig);

            VerticalDisplayInfoItemAdapter itemAdapter =
                    new VerticalDisplayInfoItemAdapter(this, itemData, new SingleLayoutHelper());
            adapters.add(itemAdapter);
            addHigherDividerUI();
        }

    }

    // UI :添加图片
    private void addPicturesUI(List<BaseImageInfo> imageInfoList) {
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.d(TAG, "imageInfoList is empty!");
        } else {
            List<String> imageUrlList = convertImageData(imageInfoList);
            // The column count passed here is replaced by setSpanCount(3), so five images lay out
            // as three columns in two rows.
            GridLayoutHelper layoutHelper = new GridLayoutHelper(imageUrlList.size());
            // Turning auto-expand off keeps a short last row at normal cell width instead of
            // stretching it across the row.
            layoutHelper.setAutoExpand(false);
            layoutHelper.setSpanCount(3);
            layoutHelper.setHGap(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
            layoutHelper.setVGap(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_20));
            layoutHelper.setBgColor(getResources().getColor(R.color.white));
            int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10);
            layoutHelper.setPadding(padding, padding, padding, padding);

            ImagesAdapter imagesAdapter = new ImagesAdapter(this, layoutHelper, imageUrlList);
            imagesAdapter.setPicturePickHelper(this);

            adapters.add(imagesAdapter);
            addHigherDividerUI();
        }
    }

    /**
     * Maps each image to its URL in list order, so a position in the grid matches the same
     * position in the list given to previewPicture; returns an empty list for null or empty input.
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

    @Override
    public void previewPicture(int startPosition, List<String> imageList) {
        // Implicit intent limited to this app's package by setPackage below, so only an in-app
        // viewer can handle it; the extras pass the URL list, the starting index and flags for
        // read-only preview.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra("max_select_count", 9);
        // The list is copied into an ArrayList because putExtra only takes a list as a
        // Serializable such as ArrayList.
        intent.putExtra("all_source", new ArrayList<>(imageList));
        intent.putExtra("preview_index", startPosition);
        intent.putExtra("hide_check_button", true);
        intent.putExtra("show_url_img", true);

        intent.setPackage(getPackageName());
        startActivityForResult(intent, 20001);
    }

    // UI :历史病史
    private void addDiseaseHistoryUI(List<PatientDiseaseInfoItem> patientDiseaseInfoList) {
        if (patientDiseaseInfoList == null || patientDiseaseInfoList.isEmpty()) {
            Logger.d(TAG, "patientDiseaseInfoList is empty!");
        } else {
            DiseaseCategoryAdapter.Builder builder = new DiseaseCategoryAdapter.Builder();
            builder.setContext(this)
                    .setDisplayMode(true)
                    .setDiseaseInfoList(patientDiseaseInfoList)
                    .setExtendInfoViewGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                    .setDiseaseContentViewGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            DiseaseCategoryAdapter adapter = builder.build();
            adapters.add(adapter);
            addHigherDividerUI();
        }

    }

    // UI :订单信息
    private void addOrderInfoUI(List<KeyValue> keyValueList) {
        if (keyValueList == null || keyValueList.isEmpty()) {
            Logger.d(TAG, "Order info is empty!");
        } else {
            HorizontalDisplayItemViewConfig viewConfig = new HorizontalDisplayItemViewConfig();
            viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_mini);
            viewConfig.setLeftFontColorResId(R.color.color_777777);
            viewConfig.setRightFontColorResId(R.color.color_777777);
            viewConfig.setRightViewGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            viewConfig.setShowImageView(false);

            // One row per key/value pair, in list order; two pairs give two rows split by a 12dp
            // gap from the LinearLayoutHelper.
            List<HorizontalDisplayItemData> displayItemDataList = new ArrayList<>();
            HorizontalDisplayItemData itemData;
            for (KeyValue item : keyValueList) {
                itemData = new HorizontalDisplayItemData();
                itemData.setLeftTvText(item.getKey());
                itemData.setRightTvText(item.getValue());
                displayItemDataList.add(itemData);
                // Every row shares the same viewConfig object, so changing it changes all rows.
                itemData.setViewConfig(viewConfig);
            }

            int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_dp_12);
            int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15);
            // The constructor argument is the gap between rows; the padding and white background
            // frame the whole block.
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper(dividerHeight);
            layoutHelper.setPadding(padding, padding, padding, padding);
            layoutHelper.setBgColor(getResources().getColor(R.color.white));

            HorizontalDisplayInfoItemAdapter itemAdapter =
                    new HorizontalDisplayInfoItemAdapter(this, displayItemDataList, layoutHelper);
            adapters.add(itemAdapter);
        }
    }

    // UI :订单说明
    private void addOrderDescriptionUI(String orderDes) {
        if (TextUtils.isEmpty(orderDes)) {
            Logger.d(TAG, "orderDes is empty!");
        } else {
            // The note sits on the default background rather than white, which sets it apart from
            // the white order block above.
            int fontSizeRedId = com.seldafen.R.dimen.common_font_size_mini;
            int fontColorRedId = R.color.color_777777;
            int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15);
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setBgColor(getResources().getColor(com.seldafen.R.color.default_bg));
            layoutHelper.setPadding(padding, padding, padding, padding);
            adapters.add(new TitleAdapter(this, orderDes, fontSizeRedId, fontColorRedId, layoutHelper));
        }

    }

    // UI : 立即取消订单
    private void addCancelOrderUI(VDAppointmentDetailModel model) {
        // Whether the cancel button appears is decided by the model alone; pressing it reaches
        // onButtonClick with BUTTON_TYPE_CLICK_CANCEL_APPOINTMENT.
        boolean isShowCancelOrderUI = model.showCancelOrderUI();
        if (isShowCancelOrderUI) {
            CommonButtonViewConfig viewConfig = new CommonButtonViewConfig();
            viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_minier);
            viewConfig.setFontColorResId(R.color.color_777777);
            viewConfig.setGravity(Gravity.CENTER);
            viewConfig.setPaddingLeftResId(R.dimen.dimen_dp_15);
            viewConfig.setPaddingTopResId(R.dimen.dimen_dp_6);
            viewConfig.setPaddingRightResId(R.dimen.dimen_dp_15);
            viewConfig.setPaddingBottomResId(R.dimen.dimen_dp_6);
            viewConfig.setEnabled(true);
            viewConfig.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            viewConfig.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            viewConfig.setBgResId(R.drawable.bg_d7d7d7_stroke_white_solid);

            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setBgColor(getResources().getColor(com.seldafen.R.color.default_bg));

            ButtonAdapter buttonAdapter =
                    new ButtonAdapter(this, singleLayoutHelper,
                            getString(com.galberex.center.R.string.appointment_cancel),
                            BUTTON_TYPE_CLICK_CANCEL_APPOINTMENT);
            buttonAdapter.setViewConfig(viewConfig);
            buttonAdapter.setCallback(this);

            adapters.add(buttonAdapter);
        }

    }

    private void addBottomSuspensionUI(VDAppointmentDetailModel model) {
        String paymentStatus = model.getPaymentStatusDes();
        String actionText = getActionText(model);
        // The bar is added when either the status text or the action text exists; with status
        // only, its action type is 0 and a tap does nothing in onButtonClick.
        if (TextUtils.isEmpty(paymentStatus) && TextUtils.isEmpty(actionText)) {
            Logger.d(TAG, "paymentStatus and actionText  is empty!");
        } else {
            // Pins the bar to the bottom-left at zero offset, so it stays in place while the list
            // scrolls under it.
            FixLayoutHelper fixLayoutHelper = new FixLayoutHelper(FixLayoutHelper.BOTTOM_LEFT, 0, 0);
            VDDetailSuspensionBarAdapter suspensionBarAdapter = new VDDetailSuspensionBarAdapter(this, fixLayoutHelper);
            suspensionBarAdapter.setData(paymentStatus, actionText, getActionType(model));
            suspensionBarAdapter.setCallback(this);

            adapters.add(suspensionBarAdapter);
        }

    }

    /**
     * Always appended last, giving the end of the list 60dp of blank space so the final rows can
     * scroll clear of the area the fixed bottom bar covers.
     */
    private void addPlaceHolderView() {
        CommonDividerViewAdapter.Builder builder = new CommonDividerViewAdapter.Builder(this);
        builder.setShowUpperLineView(false).setShowLowerLineView(false)
                .setHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_60));
        adapters.add(builder.build());
    }

    /**
     * Uses the same priority as getActionType: payment, then customer service, then re-book; when
     * several flags are set, payment wins. Keep both methods in step or the label and the action
     * will disagree.
     */
    private String getActionText(VDAppointmentDetailModel model) {
        String actionText;
        if (model.showPaymentUI()) {
            actionText = getString(com.galberex.center.R.string.confirmation_bill_payment);
        } else if (model.showContactCustomService()) {
            actionText = getString(com.galberex.center.R.string.contact_customer_service);
        } else if (model.showMakeAppointmentAgain()) {
            actionText = getString(com.galberex.center.R.string.my_order_appointment);
        } else {
            actionText = "";
        }

        return actionText;
    }

    /**
     * Gives 2, 3 or 4 in the same order as getActionText, and 0 when no flag is set, which
     * onButtonClick ignores.
     */
    private int getActionType(VDAppointmentDetailModel model) {
        int actionType;
        if (model.showPaymentUI()) {
            actionType = BUTTON_TYPE_TO_PAY;
        } else if (model.showContactCustomService()) {
            actionType = BUTTON_TYPE_CONTACT_CUSTOM_SERVICE;
        } else if (model.showMakeAppointmentAgain()) {
            actionType = BUTTON_TYPE_MAKE_APPOINTMENT_AGAIN;
        } else {
            actionType = 0;
        }

        return actionType;
    }

    @Override
    public void onButtonClick(int type) {
        // Handles the buttons and the bottom bar; the dialog codes 5 and 6 come through onClick
        // instead.
        switch (type) {
            case BUTTON_TYPE_CLICK_CANCEL_APPOINTMENT:
                onCancelOrderClick();
                break;
            case BUTTON_TYPE_TO_PAY:
                onPaymentClick();
                break;
            case BUTTON_TYPE_CONTACT_CUSTOM_SERVICE:
                onContactCustomServiceClick(telephone);
                break;
            case BUTTON_TYPE_MAKE_APPOINTMENT_AGAIN:
                onMakeAppointmentAgainClick(doctorGuid);
                break;

            default:
                break;
        }
    }

    // 点击 立即取消订单
    private void onCancelOrderClick() {
        showCancelAppointmentDialog();
    }

    @Override
    public void handleCancelVDAppointmentResult(CancelVDAppointmentResultModel model) {
        // The refresh event is posted before anything else, so other screens listing appointments
        // reload whether or not a prompt message exists.
        postEventBus(new RefreshVDAppointmentListEvent());

        String promptStr = model.getCancelOrderResult();
        if (TextUtils.isEmpty(promptStr)) {
            Logger.e(TAG, "Cancel order result is empty!");
        } else {
            ToastUtil.getInstance(this).makeText(promptStr);
        }

        // clear must come first, because onGetAppointmentDetailSuccess only appends rows.
        clear();
        // The cancel result is a VDAppointmentDetailModel subtype, so the screen is rebuilt from
        // it directly without a second detail request.
        onGetAppointmentDetailSuccess(model);

    }

    private void onPaymentClick() {
        if (paymentInfo == null) {
            Logger.e(TAG, "Order information is null!");
        } else {
            ((PatientBaseApplication) BaseApplication.getInstance()).gotoPaymentProcessorActivity(paymentInfo);
        }
    }

    private void onContactCustomServiceClick(String telephone) {
        if (TextUtils.isEmpty(telephone)) {
            Logger.e(TAG, "Consumer hotline is empty!");
        } else {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    // 再次预约
    private void onMakeAppointmentAgainClick(String doctorGuid) {
        // Booking is not opened yet; it waits for handleCheckVDRegisterNumberResult, which
        // receives this doctorGuid back. The guid is "" when the loaded model had no appointment
        // info.
        checkVDRegisterNumberPresenter.checkVDRegisterNumber(true, doctorGuid);
    }

    @Override
    public void handleCheckVDRegisterNumberResult(CheckVDRegisterNumberResultModel model, String doctorGuid) {
        if (model == null) {
            Logger.e(TAG, "CheckVDRegisterNumberResultModel is null!");
        } else {
            // With numbers left, the booking screen opens for that doctor; otherwise the server's
            // tip is shown as a toast and the user stays here.
            if (model.isHaveRegisterNumber()) {
                VDAppointmentActivity.start(this, doctorGuid, "");
            } else {
                ToastUtil.getInstance(this).makeText(model.getTips());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog button's action code is read from the view tag, which must be an Integer.
        // Only the confirm code sends the cancel request; the give-up code (6) falls to default
        // and does nothing here.
        int actionType = (Integer) v.getTag();
        switch (actionType) {
            case BUTTON_TYPE_CONFIRM_CANCEL_APPOINTMENT:
                cancelVDAppointmentPresenter.cancelVDAppointment(true, orderId);
                break;

            default:
                break;
        }

    }

    private void showCancelAppointmentDialog() {
        // The left button carries the give-up code and the right ("sure") button the confirm code
        // that onClick acts on.
        showDialogFragment(getString(com.galberex.center.R.string.prompt_confirm_cancel_order),
                getString(com.galberex.center.R.string.cancel),
                getString(R.string.sure), BUTTON_TYPE_GIVE_UP_CANCEL_APPOINTMENT,
                BUTTON_TYPE_CONFIRM_CANCEL_APPOINTMENT);
    }

    private void showDialogFragment(String message, String leftStr, String rightStr, int leftActionType,
            int rightActionType) {
        // One dialog instance is created lazily and reused; each call resets its texts, codes and
        // listeners before showing it.
        if (dialogFragment == null) {
            dialogFragment = CommonDialogFragment.newInstance();
        }

        dialogFragment.setActonType(leftActionType, rightActionType)
                .setMessage(message)
                .setLeftStr(leftStr)
                .setRightStr(rightStr)
                .setLeftClickLister(this)
                .setRightClickLister(this)
                .setCancelable(true);

        // Shown through the platform FragmentManager under a fixed tag.
        dialogFragment.show(getFragmentManager(), "VideoDiagnosisDetail");
    }

    /**
     * Entry point for other screens: puts orderId under INTENT_PARAMS_ORDER_ID, the key
     * parseIntent reads back.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, VDAppointmentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_PARAMS_ORDER_ID, orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
