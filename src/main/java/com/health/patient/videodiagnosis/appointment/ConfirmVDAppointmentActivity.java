/*
 * Shows a confirmation screen for a video diagnosis appointment, built entirely from a
 * VDAppointmentData parcel handed over by start(). initView creates the VirtualLayoutManager and
 * DelegateAdapter, and initData parses the intent, injects and attaches the presenter, then
 * refreshUI appends section adapters to one list in display order and installs them once. Tapping
 * the pay button goes through onButtonClick to the presenter, whose result arrives in
 * handleSubmitAppointmentResult. A successful result opens payment and sets isOrderCreated, which
 * turns back navigation into a confirm dialog. Failures open a dialog whose buttons carry action
 * types that onClick reads back to decide where to navigate.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;
import android.content.Intent;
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
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.health.patient.main.MainActivity;
import com.health.patient.videodiagnosis.VideoDiagnosisEvent;
import com.health.patient.videodiagnosis.appointment.condition.DiseaseCategoryAdapter;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.health.patient.videodiagnosis.common.ButtonAdapter;
import com.health.patient.videodiagnosis.common.HorizontalDisplayInfoItemAdapter;
import com.health.patient.videodiagnosis.common.HorizontalDisplayItemData;
import com.health.patient.videodiagnosis.common.HorizontalDisplayItemViewConfig;
import com.health.patient.videodiagnosis.common.VDDoctorInfoAdapter;
import com.health.patient.videodiagnosis.common.VerticalDisplayInfoItemAdapter;
import com.health.patient.videodiagnosis.common.VerticalDisplayItemData;
import com.health.patient.videodiagnosis.common.VerticalDisplayItemViewConfig;
import com.evtario.appbase.bean.BaseImageInfo;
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
 * <p> 描述：视频诊断-确认订单
 */
public class ConfirmVDAppointmentActivity extends AbsPatientParentActivity implements SubmitVDAppointmentContract.View, ImagesAdapter.PicturePickHelper, ButtonAdapter.Callback, View.OnClickListener {
    /**
     * The log tag comes from the runtime class's simple name, so a subclass would log under its
     * own name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * The single key that start() writes the parcel under and parseIntent reads it back from.
     */
    private static final String INTENT_PARAMS_DATA = "data";

    /**
     * Value 1 is given to the bottom ButtonAdapter and comes back in onButtonClick; values 2 to 5
     * below are dialog action types that come back in onClick.
     */
    private final int BUTTON_TYPE_PAYMENT = 1;

    private final int BUTTON_TYPE_RESELECT_APPOINTMENT_TIME = 2;
    private final int BUTTON_TYPE_RESELECT_DOCTOR = 3;
    private final int BUTTON_TYPE_GOTO_VD_MY_APPOINTMENT = 4;
    private final int BUTTON_TYPE_GOTO_APP_HOME_PAGE = 5;

    /**
     * Becomes true only after a successful submit with a non-null order; onBackPressed reads it to
     * decide whether leaving needs confirmation.
     */
    private boolean isOrderCreated = false;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Sections in on-screen order; each add call in refreshUI appends one block, so the call order
     * there is the display order.
     */
    private final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private DelegateAdapter delegateAdapter;

    @Inject
    SubmitAppointmentPresenter submitAppointmentPresenter;

    private VDAppointmentData vdAppointmentData;

    /**
     * Created lazily on first use and then reused; each showDialogFragment call reconfigures this
     * same instance.
     */
    private CommonDialogFragment dialogFragment;

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_confirm_video_diagnosis_appointment;
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.confirm_order;
    }

    @Override
    protected void initView() {
        super.initView();
        // VirtualLayoutManager lets every sub-adapter supply its own LayoutHelper (single, linear,
        // grid, fixed), which is how the sections below get their different layouts.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Passing true lets sub-adapters that report the same view type share recycled views in
        // the common pool.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // Must run before refreshUI, because every section builder reads vdAppointmentData.
        parseIntent();
        // The Dagger component fills the @Inject presenter field; attaching it on the next line
        // before this call would dereference null.
        DaggerConfirmVDAppointmentComponent
                .builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        // After attaching, submit results come back to this activity through
        // handleSubmitAppointmentResult.
        submitAppointmentPresenter.attachViewToPresenter(this);

        // Builds the whole list once; it relies on delegateAdapter having been created in
        // initView.
        refreshUI();
    }

    private void parseIntent() {
        vdAppointmentData = (VDAppointmentData) getIntent().getParcelableExtra(INTENT_PARAMS_DATA);
        // A missing parcel is only logged here; parsing does not stop the activity.
        if (vdAppointmentData == null) {
            Logger.e(TAG, "vdAppointmentData is null!");
        }
    }

    /**
     * Intentionally empty: nothing is loaded from the network, because all content comes from the
     * intent.
     */
    @Override
    protected void syncData(boolean showProgress) {
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    public void detachViewFromPresenter() {
        submitAppointmentPresenter.detachViewFromPresenter();
    }

    /**
     * The first five sections are always separated by dividers; the condition and picture sections
     * add their own trailing divider only when they are shown, so a skipped section leaves no
     * doubled divider.
     */
    private void refreshUI() {
        addHigherDividerUI();
        addDoctorInfoUI();
        addHigherDividerUI();
        addAppointmentDateUI();
        addHigherDividerUI();
        addPriceUI();
        addHigherDividerUI();
        addPatientInfoUI();
        addHigherDividerUI();
        addConditionDescriptionUI();
        addPicturesUI();
        addDiseaseHistoryUI();
        addOrderDescriptionUI();
        addPaymentUI();

        // Handed over once, after the list is complete, so the layout manager sees all sections
        // together.
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * 添加较高分隔线
     */
    private void addHigherDividerUI() {
        adapters.add(new CommonDividerViewAdapter.Builder(this).build());
    }

    /**
     * 添加医生信息
     */
    private void addDoctorInfoUI() {
        // The doctor card comes straight from the parcel's doctor info; it must be present, since
        // the adapter receives it as is.
        adapters.add(new VDDoctorInfoAdapter(this, vdAppointmentData.getDoctorInfo(), false));
    }


    /**
     * 添加预约时间
     */
    private void addAppointmentDateUI() {
        // Left label and right value share size and color here; the icon is hidden because this
        // row only shows text.
        HorizontalDisplayItemViewConfig viewConfig = new HorizontalDisplayItemViewConfig();
        viewConfig.setItemPaddingResId(R.dimen.dimen_dp_15);
        viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_mini);
        viewConfig.setLeftFontColorResId(com.seldafen.R.color.color_333333);
        viewConfig.setRightFontColorResId(com.seldafen.R.color.color_333333);
        viewConfig.setShowImageView(false);

        HorizontalDisplayItemData itemData = new HorizontalDisplayItemData();
        itemData.setLeftTvText(getString(com.galberex.center.R.string.schedule_time_label));
        // The right side uses the appointment time's preformatted display string; no date
        // formatting happens in this class.
        itemData.setRightTvText(vdAppointmentData.getAppointmentTime().getDisplayTime());
        itemData.setViewConfig(viewConfig);

        HorizontalDisplayInfoItemAdapter itemAdapter = new HorizontalDisplayInfoItemAdapter(this, itemData, new SingleLayoutHelper());
        adapters.add(itemAdapter);
    }

    /**
     * 添加价格信息
     */
    private void addPriceUI() {
        HorizontalDisplayItemViewConfig viewConfig = new HorizontalDisplayItemViewConfig();
        viewConfig.setItemPaddingResId(R.dimen.dimen_dp_15);
        viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_mini);
        viewConfig.setLeftFontColorResId(com.seldafen.R.color.color_333333);
        viewConfig.setRightFontColorResId(com.seldafen.R.color.color_333333);
        viewConfig.setRightHighlightColorResId(R.color.color_FF7E3B);
        // The amount alone is given as highlight text while the full right text is amount plus
        // unit; for an amount "50" and a unit "yuan" the row shows "50yuan" with "50" as the
        // highlight text.
        viewConfig.setRightHighlightText(vdAppointmentData.getPriceAmount());
        viewConfig.setShowImageView(false);

        HorizontalDisplayItemData itemData = new HorizontalDisplayItemData();
        itemData.setLeftTvText(getString(com.galberex.center.R.string.my_order_consultation_video));
        // String.concat needs a non-null unit, and getPriceAmount is called on a non-null amount,
        // so both parcel fields are required.
        itemData.setRightTvText(vdAppointmentData.getPriceAmount().concat(vdAppointmentData.getPriceUnit()));
        itemData.setViewConfig(viewConfig);

        HorizontalDisplayInfoItemAdapter itemAdapter = new HorizontalDisplayInfoItemAdapter(this, itemData, new SingleLayoutHelper());
        adapters.add(itemAdapter);
    }

    /**
     * 添加就诊人信息
     */
    private void addPatientInfoUI() {
        HorizontalDisplayItemViewConfig viewConfig = new HorizontalDisplayItemViewConfig();
        viewConfig.setItemPaddingResId(R.dimen.dimen_dp_15);
        viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_mini);
        viewConfig.setLeftFontColorResId(com.seldafen.R.color.color_333333);
        viewConfig.setRightFontColorResId(R.color.color_777777);
        viewConfig.setRightViewGravity(Gravity.START | Gravity.CENTER);
        viewConfig.setShowImageView(false);

        // Each of the four fields is checked separately; an empty one is logged and skipped, so
        // this block shows from zero to four rows, and the adapter is added even when the list is
        // empty.
        List<HorizontalDisplayItemData> displayItemDataList = new ArrayList();

        // getTreatPeopleInfo() is dereferenced three times below, so the parcel must carry patient
        // info.
        String name = vdAppointmentData.getTreatPeopleInfo().getName();
        if (TextUtils.isEmpty(name)) {
            Logger.d(TAG, "Name is empty!");
        } else {
            HorizontalDisplayItemData itemData = new HorizontalDisplayItemData();
            itemData.setLeftTvText(getString(com.galberex.center.R.string.video_diagnosis_appointment_name));
            itemData.setRightTvText(name);
            displayItemDataList.add(itemData);
            itemData.setViewConfig(viewConfig);
        }

        String IDNumber = vdAppointmentData.getTreatPeopleInfo().getId_card();
        if (TextUtils.isEmpty(IDNumber)) {
            Logger.d(TAG, "IDNumber is empty!");
        } else {
            HorizontalDisplayItemData itemData = new HorizontalDisplayItemData();
            itemData.setLeftTvText(getString(com.galberex.center.R.string.identification_no));
            itemData.setRightTvText(IDNumber);
            displayItemDataList.add(itemData);
            itemData.setViewConfig(viewConfig);
        }

        // The phone row is not taken from the parcel; it is the logged-in account read from shared
        // preferences.
        String phone = AppSharedPreferencesHelper.getCurrentUserAccount();
        if (TextUtils.isEmpty(phone)) {
            Logger.d(TAG, "phone is empty!");
        } else {
            HorizontalDisplayItemData itemData = new HorizontalDisplayItemData();
            itemData.setLeftTvText(getString(R.string.detail_label_phone));
            itemData.setRightTvText(phone);
            displayItemDataList.add(itemData);
            itemData.setViewConfig(viewConfig);
        }
        String relation = vdAppointmentData.getTreatPeopleInfo().getRelation();
        if (TextUtils.isEmpty(relation)) {
            Logger.d(TAG, "relation is empty!");
        } else {
            HorizontalDisplayItemData itemData = new HorizontalDisplayItemData();
            itemData.setLeftTvText(getString(com.galberex.center.R.string.activity_add_card_edit_relation));
            itemData.setRightTvText(relation);
            displayItemDataList.add(itemData);
            itemData.setViewConfig(viewConfig);
        }

        // The 1 is the divider height; with the helper's background set to the line color, the
        // one-pixel gaps between rows show as separator lines.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);
        linearLayoutHelper.setBgColor(getResources().getColor(com.seldafen.R.color.span_line_color));
        HorizontalDisplayInfoItemAdapter itemAdapter = new HorizontalDisplayInfoItemAdapter(this, displayItemDataList, linearLayoutHelper);
        adapters.add(itemAdapter);
    }

    /**
     * 添加病情描述
     */
    private void addConditionDescriptionUI() {
        String conditionDes = vdAppointmentData.getDiseaseDes();
        // Returning early also skips this section's trailing divider.
        if (TextUtils.isEmpty(conditionDes)) {
            Logger.d(TAG, "conditionDes is empty!");
            return;
        }

        VerticalDisplayItemViewConfig viewConfig = new VerticalDisplayItemViewConfig();
        viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_mini);
        viewConfig.setTitleFontColorResId(com.seldafen.R.color.color_333333);
        viewConfig.setSubtitleFontColorResId(R.color.color_777777);
        viewConfig.setSubtitleViewGravity(Gravity.START | Gravity.CENTER);

        VerticalDisplayItemData itemData = new VerticalDisplayItemData();
        itemData.setTitleTvText(getString(R.string.diease_describe_tips));
        itemData.setSubtitleTvText(conditionDes);

        VerticalDisplayInfoItemAdapter itemAdapter = new VerticalDisplayInfoItemAdapter(this, itemData, new SingleLayoutHelper());
        adapters.add(itemAdapter);

        // This divider is added only when the description exists, which keeps the spacing
        // consistent.
        addHigherDividerUI();
    }

    /**
     * 添加检查指标
     */
    private void addPicturesUI() {
        List<BaseImageInfo> imageInfoList = vdAppointmentData.getImageList();
        // With no images, both the grid and its divider are left out.
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.d(TAG, "imageInfoList is empty!");
            return;
        }

        List<String> imageUrlList = convertImageData(imageInfoList);
        // The constructor's span count is overridden to 3 just below, so the grid always has three
        // columns; for 5 images that gives rows of 3 and 2, and setAutoExpand(false) keeps the 2
        // in the last row at single-cell width instead of stretching them.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(imageUrlList.size());
        layoutHelper.setBgColor(getResources().getColor(R.color.white));
        layoutHelper.setAutoExpand(false);
        layoutHelper.setSpanCount(3);
        layoutHelper.setHGap(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10));
        layoutHelper.setVGap(getResources().getDimensionPixelOffset(R.dimen.dimen_dp_20));
        // The same 10dp padding is used on all four sides of the grid block.
        int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10);
        layoutHelper.setPadding(padding, padding, padding, padding);

        ImagesAdapter imagesAdapter = new ImagesAdapter(this, layoutHelper, imageUrlList);
        // Tapping a picture calls back into previewPicture with its position and the full URL
        // list.
        imagesAdapter.setPicturePickHelper(this);
        adapters.add(imagesAdapter);

        addHigherDividerUI();

    }

    /**
     * 添加病史数据
     */
    private void addDiseaseHistoryUI() {
        // Display mode true renders the disease history for reading; content and extra info are
        // both aligned to the end edge.
        DiseaseCategoryAdapter.Builder builder = new DiseaseCategoryAdapter.Builder();
        builder.setContext(this)
                .setDisplayMode(true)
                .setDiseaseInfoList(vdAppointmentData.getDiseaseInfoList())
                .setExtendInfoViewGravity(Gravity.CENTER | Gravity.END)
                .setDiseaseContentViewGravity(Gravity.CENTER | Gravity.END);

        adapters.add(builder.build());
    }

    /**
     * 添加订单说明
     */
    private void addOrderDescriptionUI() {
        // Despite the spelling, these hold resource ids for the font size and color, which
        // TitleAdapter resolves.
        int fontSizeRedId = com.seldafen.R.dimen.common_font_size_mini;
        int fontColorRedId = R.color.color_777777;

        int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_dp_15);
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(getResources().getColor(com.seldafen.R.color.default_bg));
        // The 90dp bottom padding, far larger than the 15dp on the other sides, leaves room so the
        // last text can scroll clear of the pay button fixed at the bottom.
        layoutHelper.setPadding(padding, padding, padding, getResources().getDimensionPixelOffset(R.dimen.dimen_dp_90));

        adapters.add(new TitleAdapter(this, vdAppointmentData.getOrderDescription(), fontSizeRedId, fontColorRedId, layoutHelper));
    }

    /**
     * 添加支付横幅
     */
    private void addPaymentUI() {
        CommonButtonViewConfig viewConfig = new CommonButtonViewConfig();
        viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_normal);
        viewConfig.setFontColorResId(android.R.color.white);
        viewConfig.setGravity(Gravity.CENTER);
        viewConfig.setBgResId(com.galberex.center.R.drawable.bg_bottom_large_button);
        viewConfig.setPaddingLeftResId(R.dimen.dimen_dp_10);
        viewConfig.setPaddingTopResId(R.dimen.dimen_dp_10);
        viewConfig.setPaddingRightResId(R.dimen.dimen_dp_10);
        viewConfig.setPaddingBottomResId(R.dimen.dimen_dp_10);
        viewConfig.setEnabled(true);
        viewConfig.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        viewConfig.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // BOTTOM_LEFT with zero offsets pins the button to the bottom edge regardless of
        // scrolling, and MATCH_PARENT width makes it span the screen.
        FixLayoutHelper fixLayoutHelper = new FixLayoutHelper(FixLayoutHelper.BOTTOM_LEFT, 0, 0);
        ButtonAdapter bottomButtonAdapter = new ButtonAdapter(
                this,
                fixLayoutHelper,
                getString(com.galberex.center.R.string.confirmation_bill_payment),
                BUTTON_TYPE_PAYMENT);
        bottomButtonAdapter.setViewConfig(viewConfig);
        bottomButtonAdapter.setCallback(this);
        adapters.add(bottomButtonAdapter);
    }

    @Override
    public void onButtonClick(int type) {
        // Only the pay button is handled; any other type does nothing.
        switch (type) {
            case BUTTON_TYPE_PAYMENT:
                onPaymentViewClick();
                break;
            default:
                break;
        }
    }

    /**
     * 点击支付横幅
     */
    public void onPaymentViewClick() {
        submitAppointmentPresenter.submitAppointment(true, vdAppointmentData);
    }

    /**
     * 提交预约信息的结果回调
     */
    @Override
    public void handleSubmitAppointmentResult(SubmitVDAppointmentResultModel model) {
        // Success goes to payment with the returned order; every other outcome goes to the error
        // classification.
        if (model.isSuccess()) {
            onSubmitAppointmentSuccess(model.getPaymentInfo());
        } else {
            onSubmitAppointmentFailed(model);
        }
    }

    /**
     * 提交订单成功的回调
     */
    private void onSubmitAppointmentSuccess(Order order) {
        // With a null order the flag stays false, so back navigation still leaves without a
        // confirmation dialog.
        if (order == null) {
            Logger.e(TAG, "Order information is null!");
        } else {
            // Set before payment opens, so if the user comes back here, pressing back asks for
            // confirmation instead of silently dropping the created order.
            isOrderCreated = true;
            ((PatientBaseApplication) BaseApplication.getInstance()).gotoPaymentProcessorActivity(order);
        }
    }

    /**
     * 提交订单失败
     */
    private void onSubmitAppointmentFailed(SubmitVDAppointmentResultModel model) {
        // The checks run in order and the first true one wins; each shows a one-button dialog
        // whose action type decides where onClick sends the user.
        if (model.isTodayOutOfStock()) {
            showDialogFragment(BUTTON_TYPE_RESELECT_APPOINTMENT_TIME, model.getTips());
        } else if (model.isCurDoctorOutOfStock()) {
            showDialogFragment(BUTTON_TYPE_RESELECT_DOCTOR, model.getTips());
        } else if (model.isRepeatOrder()) {
            showDialogFragment(BUTTON_TYPE_GOTO_VD_MY_APPOINTMENT, model.getTips());
        } else {
            Logger.e(TAG, "Unknown error type." + "type=" + model.getErrorType());
            String errorDes = model.getTips();
            // When the server gives no tip text, a generic invalid-data message is shown instead,
            // so the toast is never blank.
            if (TextUtils.isEmpty(errorDes)) {
                errorDes = getString(R.string.invalid_data);
            }
            ToastUtil.getInstance(this).makeText(errorDes);
        }
    }

    /**
     * Maps each image info to its URL, keeping the list order; an empty or null input yields an
     * empty list rather than null.
     */
    private List<String> convertImageData(List<BaseImageInfo> imageInfoList) {
        List<String> pictureList = new ArrayList<>();
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
            return pictureList;
        }

        for (BaseImageInfo imageInfo : imageInfoList) {
            pictureList.add(imageInfo.getUrl());
        }

        return pictureList;
    }

    /**
     * 预览图片
     */
    @Override
    public void previewPicture(int startPosition, List<String> imageList) {
        // An implicit ACTION_SEND_MULTIPLE intent restricted by setPackage to this app, so only
        // this app's own handler receives it; the extras open a read-only preview at
        // startPosition, showing URL images with the check button hidden.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra("max_select_count", 9);
        // Copied into an ArrayList because putExtra takes a Serializable, and the List interface
        // alone is not one.
        intent.putExtra("all_source", new ArrayList(imageList));
        intent.putExtra("preview_index", startPosition);
        intent.putExtra("hide_check_button", true);
        intent.putExtra("show_url_img", true);
        intent.setPackage(getPackageName());
        startActivityForResult(intent, 20001);
    }

    @Override
    public void onClick(View v) {
        // The dialog puts the action type in the clicked view's tag. A single-button dialog gives
        // its left side -1, which falls through to default and does nothing.
        int actionType = (int) v.getTag();
        switch (actionType) {
            case BUTTON_TYPE_RESELECT_APPOINTMENT_TIME:
                reselectAppointmentTime();
                break;
            case BUTTON_TYPE_RESELECT_DOCTOR:
                reselectDoctor();
                break;
            case BUTTON_TYPE_GOTO_VD_MY_APPOINTMENT:
                gotoVDMyAppointment();
                break;
            case BUTTON_TYPE_GOTO_APP_HOME_PAGE:
                gotoAppHomePage();
                break;
            default:
                break;
        }
    }

    /**
     * 重新选择医生
     */
    private void reselectDoctor() {
        // Earlier steps of the flow listen for this event to reopen time or doctor selection;
        // finishing returns the user to them.
        postEventBus(VideoDiagnosisEvent.generateReselectDoctorEvent());
        finish();
    }

    /**
     * 跳转到视频诊断订单列表
     */
    private void gotoVDMyAppointment() {
        // This close-process event also reaches this activity's own onEventMainThread, which
        // finishes it; the list screen is then opened on top.
        postEventBus(VideoDiagnosisEvent.generateCloseVDProcessEvent());
        VDAppointmentListActivity.start(this, true);
        finish();
    }

    /**
     * 重新选择预约时段
     */
    private void reselectAppointmentTime() {
        postEventBus(VideoDiagnosisEvent.generateReselectAppointmentTimeEvent());
        finish();
    }

    /**
     * 去app的首页
     */
    private void gotoAppHomePage() {
        // Unlike the other targets, this does not call finish, so this screen remains in the back
        // stack.
        MainActivity.start(this, false);
    }

    /**
     * The only shown way to open this screen; the data travels as a Parcelable extra under
     * INTENT_PARAMS_DATA.
     */
    public static void start(Context context, VDAppointmentData vdAppointmentData) {
        Intent intent = new Intent(context, ConfirmVDAppointmentActivity.class);
        intent.putExtra(INTENT_PARAMS_DATA, vdAppointmentData);
        context.startActivity(intent);
    }

    /**
     * 点击返回按钮的事件
     */
    @Override
    protected void backEvent() {
        // Toolbar back goes through the same guard as the hardware back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Once an order exists, leaving asks first: the left (cancel) button goes to the home page
        // and the right (ok) button goes to the appointment list.
        if (isOrderCreated) {
            showDialogFragment(getString(com.galberex.center.R.string.confirm_continue_payment), getString(com.galberex.center.R.string.cancel), getString(com.galberex.center.R.string.ok), BUTTON_TYPE_GOTO_APP_HOME_PAGE, BUTTON_TYPE_GOTO_VD_MY_APPOINTMENT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示对话框
     */
    private void showDialogFragment(int actionType, String message) {
        showDialogFragment(message, "", getString(com.xbcx.library.R.string.dialog_i_know), -1, actionType);
    }

    /**
     * 显示对话框
     */
    private void showDialogFragment(String message, String leftStr, String rightStr, int leftActionType, int rightActionType) {
        if (dialogFragment == null) {
            dialogFragment = CommonDialogFragment.newInstance();
        }
        dialogFragment
                .setActonType(leftActionType, rightActionType)
                .setMessage(message)
                .setLeftStr(leftStr)
                .setRightStr(rightStr)
                .setLeftClickLister(this)
                .setRightClickLister(this)
                .setCancelable(false);
        // Shown under a fixed tag using the framework fragment manager.
        dialogFragment.show(getFragmentManager(), "VideoDiagnosis");
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only the close-process event matters here; other VideoDiagnosisEvent types are ignored,
        // and all non-VD events go to the base class.
        if (event instanceof VideoDiagnosisEvent) {
            VideoDiagnosisEvent vdEvent = (VideoDiagnosisEvent) event;
            if (vdEvent.isCloseVDProcess()) {
                finish();
            }
        } else {
            super.onEventMainThread(event);
        }
    }
}
