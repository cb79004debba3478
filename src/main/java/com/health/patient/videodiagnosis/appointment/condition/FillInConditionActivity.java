/*
 * Runs the screen where a patient fills in the case record for a video-diagnosis appointment.
 * Sections for description, pictures, disease categories and a service agreement are stacked in
 * one RecyclerView through a vlayout DelegateAdapter. Presenter callbacks each append a section
 * adapter to a pending list, and onDataLoaded adds the submit button last and publishes the list,
 * so sections show in callback order. Submit is enabled only while a description is entered and
 * the agreement is checked. Submit and back press share one save, and submitTriggerType decides
 * what its success does. Bus events update a disease row or close the screen.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.health.im.R;
import com.health.patient.videodiagnosis.VideoDiagnosisEvent;
import com.health.patient.videodiagnosis.appointment.ConfirmVDAppointmentActivity;
import com.health.patient.videodiagnosis.appointment.VDAppointmentData;
import com.health.patient.videodiagnosis.appointment.disease.FillInDiseaseInfoActivity;
import com.health.patient.videodiagnosis.appointment.disease.SaveDiseaseInfoEvent;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.health.patient.videodiagnosis.common.ButtonAdapter;
import com.multi_image_selector.ImagePickerSelection;
import com.multi_image_selector.MultiImageSelectorActivity;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.CommonButtonViewConfig;
import com.evtario.appbase.common.CommonDividerViewAdapter;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * 视频诊断预约-填写病历页。
 */
public class FillInConditionActivity extends AbsPatientParentActivity implements GetConditionContract.View,
        SaveConditionContract.View,
        DiseaseDescriptionAdapter.Callback,
        DiseaseImagesAdapter.PicturePickHelper,
        DiseaseCategoryAdapter.DiseaseCategoryListener,
        ServiceAgreementAdapter.AgreementStatusChangedListener,
        ButtonAdapter.Callback {

    /**
     * 图片选择最大数量。
     */
    private static final int PICTURE_MAX_SELECT_COUNT = 9;
    /**
     * Extra key shared by start() and parseIntent(); the appointment data travels as a Parcelable
     * under it.
     */
    private static final String INTENT_PARAMS_DATA = "data";
    @BindView(R.id.main_view)
    RecyclerView recyclerView;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @Inject
    GetConditionInfoPresenter getConditionInfoPresenter;
    @Inject
    SaveConditionPresenter saveConditionPresenter;
    /**
     * Created only in refreshBottomButtonUI, so it stays null until data is loaded; the status
     * callbacks check for null before refreshing it.
     */
    private ButtonAdapter bottomButtonAdapter;
    private DiseaseImagesAdapter imagesAdapter;
    private DiseaseCategoryAdapter diseaseCategoryAdapter;
    private ServiceAgreementAdapter serviceAgreementAdapter;
    private VDAppointmentData vdAppointmentData;
    private DiseaseDescriptionAdapter descriptionAdapter;
    /**
     * Type passed to the ButtonAdapter and handed back in onButtonClick to recognise the submit
     * button.
     */
    private final int BUTTON_TYPE_CONFIRM_SUBMIT = 1;
    /**
     * Values for submitTriggerType, which callers of saveCondition set first so that
     * onSavePatientInfoSuccess knows whether to open the confirmation screen or finish.
     */
    private final int SUBMIT_TRIGGER_TYPE_CONFIRM_ORDER = 1;
    private final int SUBMIT_TRIGGER_TYPE_ON_BACK_PRESSED = 2;
    private int submitTriggerType;
    /**
     * Section adapters collected in display order between clear() and onDataLoaded(); the
     * DelegateAdapter sees them only when setAdapters is called.
     */
    private final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private DelegateAdapter delegateAdapter;

    /**
     * Opens this screen with the appointment built so far; the data is read back in parseIntent,
     * extended here, and then passed on to the confirmation screen.
     */
    public static void start(Context context, VDAppointmentData vdAppointmentData) {
        Intent intent = new Intent(context, FillInConditionActivity.class);
        intent.putExtra(INTENT_PARAMS_DATA, vdAppointmentData);
        context.startActivity(intent);
    }

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_fill_in_treatment_info;
    }

    @Override
    protected void initView() {
        super.initView();
        /**
         * 创建VirtualLayoutManager对象，这个对象的功能类似LinerLayoutManager、GridLayoutManager；
         * 它的功能是为Item提供布局，同时我们通过它更好地实现滚动的效果。
         */
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);

        // With the second argument true, the DelegateAdapter uses each sub-adapter's item type as
        // it stands instead of remapping it. ServiceAgreementAdapter therefore reports its layout
        // id as its type.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        // Animations are turned off so that the notifyItemChanged calls on the button and disease
        // rows redraw in place.
        closeDefaultAnimator(recyclerView);
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.fill_in_patient_info;
    }

    @Override
    protected void initData() {
        // The appointment data is read first, so getPersonId and the other callbacks can use it
        // once the presenters start calling back.
        parseIntent();

        // Dagger fills the two @Inject presenters; both must be attached to this view before
        // syncData asks for the condition.
        DaggerGetConditionComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build().inject(this);
        getConditionInfoPresenter.attachViewToPresenter(this);
        saveConditionPresenter.attachViewToPresenter(this);
    }

    /**
     * 解析intent数据。
     */
    private void parseIntent() {
        vdAppointmentData = getIntent().getParcelableExtra(INTENT_PARAMS_DATA);
        if (vdAppointmentData == null) {
            Logger.e(TAG, "vdAppointmentData is null!");
        }
    }

    @Override
    protected void syncData(boolean isShowLoadingView) {
        // Loads the stored case record for the patient being treated; results arrive through the
        // GetConditionContract.View methods below.
        getConditionInfoPresenter.getCondition(true, getPersonId());
    }

    /**
     * Returns the treated person's id, or an empty string when the appointment data or its person
     * info is missing.
     */
    private String getPersonId() {
        String personId;
        if (vdAppointmentData != null && vdAppointmentData.getTreatPeopleInfo() != null) {
            personId = vdAppointmentData.getTreatPeopleInfo().getPerson_id();
        } else {
            personId = "";
        }
        return personId;
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    public void detachViewFromPresenter() {
        getConditionInfoPresenter.detachViewFromPresenter();
        saveConditionPresenter.detachViewFromPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard, which the description field may have opened, after the base
        // class teardown.
        SystemFunction.hideKeyBoard(this);
    }

    @Override
    public void clear() {
        // Drops every section from both the pending list and the DelegateAdapter and redraws, so a
        // fresh load starts from an empty page instead of appending duplicate sections.
        adapters.clear();
        delegateAdapter.clear();
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshDiseaseDescriptionUI(String diseaseDescription) {
        // Each call replaces the description adapter and appends it; isBottomButtonEnabled and
        // saveCondition read the latest one.
        descriptionAdapter = new DiseaseDescriptionAdapter(this, diseaseDescription);
        descriptionAdapter.setCallback(this);
        adapters.add(descriptionAdapter);
    }

    @Override
    public void refreshImagesUI(List<ImageInfo> imageInfoList) {
        // The image section is capped at PICTURE_MAX_SELECT_COUNT pictures and calls back here to
        // pick or preview them.
        imagesAdapter = new DiseaseImagesAdapter(this, PICTURE_MAX_SELECT_COUNT, imageInfoList);
        imagesAdapter.setPicturePickHelper(this);
        adapters.add(imagesAdapter);
    }

    @Override
    public void refreshDiseaseCategoryUI(List<PatientDiseaseInfoItem> diseaseInfoList) {
        // A null or empty list adds no section. Otherwise a divider is added ahead of the category
        // rows.
        if (diseaseInfoList == null || diseaseInfoList.isEmpty()) {
            Logger.d(TAG, "diseaseInfoList is empty!");
        } else {
            adapters.add(new CommonDividerViewAdapter.Builder(this).build());
            // The list is stored on the appointment data first, because the category adapter,
            // onDiseaseCategoryItemClick, updateDiseaseInfo and saveCondition all read it from
            // there.
            vdAppointmentData.setDiseaseInfoList(diseaseInfoList);
            DiseaseCategoryAdapter.Builder builder = new DiseaseCategoryAdapter.Builder();
            builder.setContext(this).setDisplayMode(false)
                    .setDiseaseInfoList(vdAppointmentData.getDiseaseInfoList())
                    .setExtendInfoViewGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                    .setDiseaseContentViewGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            diseaseCategoryAdapter = builder.build();
            diseaseCategoryAdapter.setDiseaseCategoryListener(this);
            adapters.add(diseaseCategoryAdapter);
        }
    }

    @Override
    public void refreshServiceAgreementUI(String serviceAgreementName, String serviceAgreementUrl) {
        // Without a name no agreement row is added; if no agreement adapter was ever created,
        // isBottomButtonEnabled then stays false.
        if (TextUtils.isEmpty(serviceAgreementName)) {
            Logger.e(TAG, "serviceAgreementName is empty!");
        } else {
            // The checkbox starts checked (true), so once a description is typed the submit button
            // is enabled straight away.
            serviceAgreementAdapter = new ServiceAgreementAdapter(this, true, serviceAgreementName, serviceAgreementUrl);
            serviceAgreementAdapter.setAgreementStatusChangedListener(this);
            adapters.add(serviceAgreementAdapter);
        }
    }

    @Override
    public void refreshOrderDescription(String orderDescription) {
        // Only stored on the appointment data that later screens receive; no section is added for
        // it.
        vdAppointmentData.setOrderDescription(orderDescription);
    }

    @Override
    public void onDataLoaded() {
        // The button is appended after all refresh callbacks, so it is the last section and its
        // enabled state reflects the adapters they created.
        refreshBottomButtonUI();
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * 显示底部按钮。
     */
    private void refreshBottomButtonUI() {
        // Builds a full-width, white-text button whose initial enabled state comes from
        // isBottomButtonEnabled at load time; later changes go through setEnabled in the status
        // callbacks.
        CommonButtonViewConfig viewConfig = new CommonButtonViewConfig();
        viewConfig.setFontSizeResId(com.seldafen.R.dimen.common_font_size_normal);
        viewConfig.setFontColorResId(android.R.color.white);
        viewConfig.setGravity(Gravity.CENTER);
        viewConfig.setBgResId(com.galberex.center.R.drawable.bg_bottom_large_button);
        viewConfig.setPaddingLeftResId(R.dimen.dimen_dp_10);
        viewConfig.setPaddingTopResId(R.dimen.dimen_dp_10);
        viewConfig.setPaddingRightResId(R.dimen.dimen_dp_10);
        viewConfig.setPaddingBottomResId(R.dimen.dimen_dp_10);
        viewConfig.setEnabled(isBottomButtonEnabled());
        viewConfig.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        viewConfig.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        bottomButtonAdapter = new ButtonAdapter(this, new SingleLayoutHelper(),
                getString(com.galberex.center.R.string.dailog_btn_commit), BUTTON_TYPE_CONFIRM_SUBMIT);
        bottomButtonAdapter.setViewConfig(viewConfig);
        bottomButtonAdapter.setCallback(this);
        adapters.add(bottomButtonAdapter);
    }

    @Override
    public void onNothingInputStatusChanged(boolean isNothingInput) {
        // Called by the description section when its input changes between empty and non-empty.
        // The button is re-evaluated, and position 0, the button's row within its own adapter, is
        // redrawn.
        if (bottomButtonAdapter != null) {
            bottomButtonAdapter.setEnabled(isBottomButtonEnabled());
            bottomButtonAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void openMultiImageSelectorActivity(int selectedCount) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // Only the remaining room is offered: with 3 pictures already chosen, 9 - 3 = 6 more may
        // be selected.
        int maxSelectCount = PICTURE_MAX_SELECT_COUNT - selectedCount;
        intent.putExtra("max_select_count", maxSelectCount);
        intent.putExtra("select_count_mode", 1);
        // Shares request code 20001 with previewPicture, so onActivityResult handles both results
        // the same way.
        startActivityForResult(intent, 20001);
    }

    /**
     * 图片预览，包括已添加图片、选择图片。
     *
     * @param startPosition 预览起始位置
     * @param imageList     图片资源
     */
    @Override
    public void previewPicture(int startPosition, List<String> imageList) {
        // An implicit ACTION_SEND_MULTIPLE intent, limited by setPackage to this app's own
        // activities. If none matches, the ActivityNotFoundException is logged and nothing opens.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra("max_select_count", PICTURE_MAX_SELECT_COUNT);
        // Copied into an ArrayList so the list can be put as a Serializable extra.
        intent.putExtra("all_source", new ArrayList<>(imageList));
        intent.putExtra("preview_index", startPosition);
        intent.putExtra("hide_check_button", true);
        intent.putExtra("show_url_img", true);
        intent.setPackage(getPackageName());
        try {
            startActivityForResult(intent, 20001);
        } catch (ActivityNotFoundException ex) {
            Logger.e(getClass().getSimpleName(), "startPreviewActivityForResult, failed with exception: " + ex.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. On success from either the picker or the preview, the
        // paths held by the ImagePickerSelection singleton are added as local images, and the
        // selection is then discarded.
        if (resultCode == RESULT_OK) {
            if (requestCode == 20001) {
                imagesAdapter.addSDCardPathImages(ImagePickerSelection.getInstance().getList());
                ImagePickerSelection.getInstance().discard();
            }
        }
    }

    @Override
    public void onDiseaseCategoryItemClick(int position) {
        // Opens the editor for one disease category and passes it the whole list; saved edits are
        // applied when a SaveDiseaseInfoEvent reaches onEventMainThread.
        FillInDiseaseInfoActivity.start(this, getPersonId(), position, vdAppointmentData.getDiseaseInfoList());
    }

    @Override
    public void onAgreementStatusChanged(boolean isChecked) {
        // Same refresh as for description changes. Unchecking the agreement disables submit, and
        // checking it again with a description present enables it.
        if (bottomButtonAdapter != null) {
            bottomButtonAdapter.setEnabled(isBottomButtonEnabled());
            bottomButtonAdapter.notifyItemChanged(0);
        }
    }

    /**
     * 是否激活底部按钮。
     *
     * @return 是否激活底部按钮
     */
    private boolean isBottomButtonEnabled() {
        // True only when both sections exist, the description is non-empty and the agreement is
        // checked; for example, the description "cough" with the box unchecked gives false.
        return descriptionAdapter != null &&
                serviceAgreementAdapter != null &&
                !TextUtils.isEmpty(descriptionAdapter.getDiseaseDescription()) &&
                serviceAgreementAdapter.isChecked();
    }

    @Override
    public void onButtonClick(int buttonType) {
        switch (buttonType) {
            case BUTTON_TYPE_CONFIRM_SUBMIT:
                // The trigger is set before saving because onSavePatientInfoSuccess reads it to
                // choose the next step.
                submitTriggerType = SUBMIT_TRIGGER_TYPE_CONFIRM_ORDER;
                saveCondition();
                break;
            default:
                break;
        }
    }

    /**
     * 保存病历信息。
     */
    private void saveCondition() {
        // The description is also copied into the appointment data so the confirmation screen gets
        // it. Pictures are split into local files still to upload and network URLs already stored.
        String description = descriptionAdapter.getDiseaseDescription();
        vdAppointmentData.setDiseaseDes(description);

        List<String> uploadFiles = imagesAdapter.getNeedUploadPictures();
        List<String> networkPicUrls = imagesAdapter.getNetworkPictures();
        List<PatientDiseaseInfoItem> diseaseRelatedInfoList = vdAppointmentData.getDiseaseInfoList();
        String personId = vdAppointmentData.getTreatPeopleInfo().getPerson_id();
        saveConditionPresenter.savePatientInfo(true, personId,
                description, uploadFiles,
                networkPicUrls, vdAppointmentData.getDiseaseInfoList());
    }

    @Override
    public void onSavePatientInfoSuccess(SaveConditionResultModel model) {
        // A save started by the confirm button records the returned images on the appointment and
        // opens the confirmation screen. A save started by back press just closes this screen.
        switch (submitTriggerType) {
            case SUBMIT_TRIGGER_TYPE_CONFIRM_ORDER:
                Logger.d(TAG, "onSavePatientInfoSuccess: model=" + model.getImageList());
                vdAppointmentData.setImageList(model.getImageList());
                ConfirmVDAppointmentActivity.start(this, vdAppointmentData);
                break;
            case SUBMIT_TRIGGER_TYPE_ON_BACK_PRESSED:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Zero durations plus disabled change animations make item updates redraw immediately; the
     * cast requires the RecyclerView's animator to be a SimpleItemAnimator.
     */
    private void closeDefaultAnimator(RecyclerView recyclerView) {
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Finds the edited item with indexOf, so it relies on PatientDiseaseInfoItem equality. A match
     * replaces the stored entry and redraws that same index in the category adapter, while -1
     * leaves everything unchanged.
     */
    private void updateDiseaseInfo(PatientDiseaseInfoItem diseaseInfoItem) {
        List<PatientDiseaseInfoItem> infoItemList = vdAppointmentData.getDiseaseInfoList();
        int position = infoItemList.indexOf(diseaseInfoItem);
        if (position > -1) {
            infoItemList.set(position, diseaseInfoItem);
            diseaseCategoryAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void backEvent() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With network and a loaded page, back saves the record first, and the screen closes in
        // onSavePatientInfoSuccess. Offline, or with nothing loaded, it closes at once without
        // saving.
        if (isNetworkAvailable()) {
            if (delegateAdapter != null && delegateAdapter.getItemCount() > 0) {
                submitTriggerType = SUBMIT_TRIGGER_TYPE_ON_BACK_PRESSED;
                saveCondition();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SaveDiseaseInfoEvent) {
            updateDiseaseInfo(((SaveDiseaseInfoEvent) event).getDiseaseInfoItem());
        } else if (event instanceof VideoDiagnosisEvent) {
            VideoDiagnosisEvent vdEvent = (VideoDiagnosisEvent) event;
            // Reselecting the time or doctor, or closing the flow, finishes this page; other
            // events go to the base class.
            if (vdEvent.isReselectAppointmentTime() || vdEvent.isReselectDoctor() || vdEvent.isCloseVDProcess()) {
                finish();
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(TAG,"onConfigurationChanged");
    }
}
