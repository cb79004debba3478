/*
 * Displays one entry in the order history list. setInfoListModel stores an InfoListModel, and
 * setUI fills the bound views from it: it picks the category label and icon by type, shows or
 * hides each text row depending on whether its value is empty, colors the status by its code, and
 * then chooses which of three action buttons appear. The Integer tags on the buttons carry an
 * action code, and the click handlers post that code on the default EventBus as an
 * AppointmentEvent together with the stored model. init must inflate and bind the views before
 * setInfoListModel is called, because setUI uses the bound fields.
 */
package com.health.patient.myorder.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.patient.myorder.event.AppointmentEvent;
import com.health.patient.myorder.model.InfoListModel;
import com.health.patient.tabsummary.VersionHelper;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.util.UiUtils;

import de.greenrobot.event.EventBus;

/**
 * 历史订单列表条目
 */
public class MyOrderItemView extends LinearLayout {
    @BindView(R.id.category_icon)
    ImageView categoryIconIv;
    @BindView(com.health.im.R.id.tag)
    TextView tagTv;
    @BindView(R.id.tag_status)
    TextView tagStatusTv;
    @BindView(com.health.im.R.id.avatar)
    ImageView avatarIv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(com.health.im.R.id.department)
    TextView departmentTv;
    @BindView(R.id.patient_telephone)
    TextView patientTelephoneTv;
    @BindView(com.health.im.R.id.patient_time)
    TextView patientTimeTv;
    @BindView(com.health.im.R.id.cost)
    TextView costTv;

    @BindView(R.id.appointment_date)
    TextView appointmentDateTv;
    @BindView(R.id.contact_doctor)
    TextView contactDoctorTv;
    @BindView(R.id.operation)
    TextView operationTv;
    @BindView(R.id.goto_pay)
    TextView gotoPay;
    /**
     * Holds the model last passed to setInfoListModel; it is null until then and is sent with
     * every posted AppointmentEvent.
     */
    private InfoListModel mInfoListModel;
    @BindView(R.id.finish_time)
    TextView finishTimeTv;

    /**
     * Inflates and binds immediately, so setInfoListModel can be called right after this
     * constructor.
     */
    public MyOrderItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Rendering happens on every call; passing null leaves the views as they were.
     */
    public void setInfoListModel(InfoListModel infoListModel) {
        mInfoListModel = infoListModel;
        setUI();
    }

    public InfoListModel getInfoListModel() {
        return mInfoListModel;
    }

    /**
     * When the view comes from XML, inflation and binding happen here rather than in the
     * constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private int getLayoutRes() {
        return R.layout.activity_my_order_item;
    }

    private void init() {
        // Using this view as the root adds the layout's children directly to this LinearLayout,
        // and binding then finds them by id.
        LayoutInflater.from(getContext()).inflate(getLayoutRes(), this);
        ButterKnife.bind(this);
    }

    private void setUI() {
        if (null == mInfoListModel) {
            return;
        }
        // Branches are tested in order, so type 1 wins even when isVideoDiagnosis is true. Any
        // other type that is not a video diagnosis keeps whatever tag text and icon the views
        // already had.
        if (mInfoListModel.getType() == 1) {
            if (VersionHelper.isNetHosVersion()) {
                tagTv.setText(R.string.my_order_consultation_net_hos);
            } else {
                tagTv.setText(R.string.my_order_consultation);
            }
            categoryIconIv.setImageResource(R.drawable.mobile);
        } else if (mInfoListModel.getType() == 4 || mInfoListModel.isVideoDiagnosis()) {
            tagTv.setText(R.string.my_order_consultation_video);
            categoryIconIv.setImageResource(R.drawable.video_icon);
        } else if (mInfoListModel.getType() == 2) {
            tagTv.setText(R.string.my_order_consultation_face);
            categoryIconIv.setImageResource(R.drawable.face_icon);
        } else if (mInfoListModel.getType() == 7) {
            tagTv.setText(R.string.my_order_consultation_imagetext);
            categoryIconIv.setImageResource(R.drawable.imagetext);
        }

        if (TextUtils.isEmpty(mInfoListModel.getStatusText())) {
            // INVISIBLE keeps the row's space in the layout, unlike the GONE used for the
            // telephone, time and date rows.
            tagStatusTv.setVisibility(INVISIBLE);
        } else {
            tagStatusTv.setVisibility(VISIBLE);
            tagStatusTv.setText(mInfoListModel.getStatusText());
        }

        // Without an avatar url the image is cleared and the default doctor avatar is shown as the
        // background; otherwise ImageUtils loads a round avatar and uses the same default as a
        // fallback.
        if (TextUtils.isEmpty(mInfoListModel.getAvatar())) {
            avatarIv.setImageDrawable(null);
            avatarIv.setBackgroundResource(UiUtils.getDefaultAvatarForDoctor());
        } else {
            ImageUtils.setRoundAvatar(mInfoListModel.getAvatar(), avatarIv, UiUtils.getDefaultAvatarForDoctor());
        }
        if (TextUtils.isEmpty(mInfoListModel.getDoctorName())) {
            nameTv.setVisibility(INVISIBLE);
        } else {
            nameTv.setVisibility(VISIBLE);
            nameTv.setText(String.format(getContext().getString(R.string.my_order_doctor),mInfoListModel.getDoctorName()));
        }
        if (TextUtils.isEmpty(mInfoListModel.getDepartmentName())) {
            departmentTv.setVisibility(INVISIBLE);
        } else {
            departmentTv.setVisibility(VISIBLE);
            departmentTv.setText(String.format(getContext().getString(R.string.my_order_department),mInfoListModel.getDepartmentName()));
        }

        // The telephone row appears only for types other than 2, 4 and 7; for example, a type 1
        // order with a number shows it, while a type 4 order never does.
        if (TextUtils.isEmpty(mInfoListModel.getPatientTelephone()) || mInfoListModel.getType() == 4||mInfoListModel.getType() == 2||mInfoListModel.getType() == 7) {
            patientTelephoneTv.setVisibility(GONE);
        } else {
            patientTelephoneTv.setVisibility(VISIBLE);
            patientTelephoneTv.setText(String.format(getContext().getString(R.string.my_order_patient_telephone),mInfoListModel.getPatientTelephone()));
        }
        if (TextUtils.isEmpty(mInfoListModel.getOrderTime())) {
            patientTimeTv.setVisibility(GONE);
        } else {
            patientTimeTv.setVisibility(VISIBLE);
            patientTimeTv.setText(String.format(getContext().getString(R.string.my_order_patient_time),mInfoListModel.getOrderTime()));
        }

        if (TextUtils.isEmpty(mInfoListModel.getFinishTime())) {
            finishTimeTv.setVisibility(GONE);
        } else {
            finishTimeTv.setVisibility(VISIBLE);
            finishTimeTv.setText(String.format(getContext().getString(R.string.my_order_finish_time),mInfoListModel.getFinishTime()));
        }

        if (TextUtils.isEmpty(mInfoListModel.getCost())) {
            costTv.setVisibility(INVISIBLE);
        } else {
            costTv.setVisibility(VISIBLE);
            costTv.setText(String.format(getContext().getString(R.string.my_order_cost),mInfoListModel.getCost()));
        }

        // The call time row appears only for a video diagnosis with a non-empty call time, and the
        // text is shown as is, without a format string.
        if (mInfoListModel.isVideoDiagnosis()) {
            if (TextUtils.isEmpty(mInfoListModel.getCallTime())) {
                appointmentDateTv.setVisibility(GONE);
            } else {
                appointmentDateTv.setVisibility(VISIBLE);
                appointmentDateTv.setText(mInfoListModel.getCallTime());
            }
        } else {
            appointmentDateTv.setVisibility(GONE);
        }

        // Buttons are set last, and their state depends only on the diagnosis kind and the status
        // code.
        setStatusTextColor(mInfoListModel.getStatus());
        refreshButtonUI(mInfoListModel);
    }

    /**
     * 状态字体颜色赋值
     *
     * @param status 状态值
     */
    private void setStatusTextColor(int status) {
        // Status codes 0, 2 and 11 use the color_FF3B30 resource; every other code, including
        // unknown ones, uses color_777777.
        switch (status) {
            case 0:
            case 2:
            case 11:
                tagStatusTv.setTextColor(
                        getContext().getResources().getColor(com.health.im.R.color.color_FF3B30));
                break;
            default:
                tagStatusTv.setTextColor(
                        getContext().getResources().getColor(com.health.im.R.color.color_777777));
                break;
        }
    }

    /**
     * Video diagnosis is checked before image-text, so a model that reports both gets the video
     * buttons.
     */
    private void refreshButtonUI(InfoListModel infoListModel) {
        if (infoListModel.isVideoDiagnosis()) {
            setVideoDiagnosisButton(infoListModel.getStatus());
        } else if (infoListModel.isImageTextDiagnosis()) {
            setBtnUIImageTextDiagnosis(infoListModel.getStatus());
        } else {
            setBtnUIOutSideVideoDiagnosis(infoListModel.getStatus());
        }
    }

    /**
     * The helpers run one after another and each sets visibility, so the last call decides each
     * button. For status 0: pay is shown with tag 1, contact doctor becomes cancel with tag 5, and
     * operation ends hidden, which leaves pay and cancel.
     */
    private void setBtnUIImageTextDiagnosis(int status) {
        switch (status) {
            case 0:
                onlyShowPaymentBtn3();
                showOrderCancelBtn3();
                showContactDoctorAndAppointmentAgainBtn3();
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                onlyShowMakeAppointmentAgainBtn();
                break;
            case 2:
                showContactDoctorAndAppointmentAgainBtn();
                showOrderCancelBtn2();
                break;
            default:
                hideAllBtn();
                break;
        }
    }

    /**
     * For status 0, onlyShowPaymentBtn2 shows all three buttons, showOrderCancelBtn turns contact
     * doctor into cancel with tag 5, and showContactDoctorAndAppointmentAgainBtn2 sets operation
     * to appointment again with tag 2, so pay, cancel and appointment again all appear.
     */
    private void setBtnUIOutSideVideoDiagnosis(int status) {
        switch (status) {
            case 0:
                onlyShowPaymentBtn2();
                showOrderCancelBtn();
                showContactDoctorAndAppointmentAgainBtn2();
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                onlyShowMakeAppointmentAgainBtn();
                break;
            case 2:
                // Contact doctor and appointment again are shown first, then showOrderCancelBtn2
                // relabels contact doctor as cancel with tag 5 and keeps pay hidden.
                showContactDoctorAndAppointmentAgainBtn();
                showOrderCancelBtn2();
                break;
            default:
                hideAllBtn();
                break;
        }
    }

    /**
     * A video diagnosis uses operation as its only action: pay (tag 1) for status 0, appointment
     * again (tag 2) for 3 to 6, customer service (tag 4) for 11, and no button for any other code,
     * including 1 and 2.
     */
    private void setVideoDiagnosisButton(int status) {
        switch (status) {
            case 0:
                onlyShowPaymentBtn();
                break;
            case 2:
                hideAllBtn();
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                onlyShowMakeAppointmentAgainBtn();
                break;
            case 11:
                onlyShowContactCustomServiceBtn();
                break;
            default:
                hideAllBtn();
                break;
        }
    }

    /**
     * Only visibility changes; each button keeps its earlier tag and text.
     */
    private void hideAllBtn() {
        contactDoctorTv.setVisibility(GONE);
        operationTv.setVisibility(GONE);
        gotoPay.setVisibility(GONE);
    }

    private void onlyShowPaymentBtn() {
        gotoPay.setVisibility(GONE);
        contactDoctorTv.setVisibility(GONE);
        operationTv.setVisibility(VISIBLE);
        // OnOperationClick posts this Integer tag as the action code; here 1 stands for pay.
        operationTv.setTag(1);
        operationTv.setText(getContext().getText(R.string.goto_pay));
    }

    private void onlyShowContactCustomServiceBtn() {
        gotoPay.setVisibility(GONE);
        contactDoctorTv.setVisibility(GONE);
        operationTv.setVisibility(VISIBLE);
        operationTv.setTag(4);
        operationTv.setText(getContext().getText(R.string.contact_customer_service));
    }

    private void onlyShowMakeAppointmentAgainBtn() {
        gotoPay.setVisibility(GONE);
        contactDoctorTv.setVisibility(GONE);
        operationTv.setVisibility(VISIBLE);
        operationTv.setTag(2);
        operationTv.setText(getContext().getText(R.string.my_order_appointment));
    }

    private void showContactDoctorAndAppointmentAgainBtn() {
        gotoPay.setVisibility(GONE);
        contactDoctorTv.setVisibility(VISIBLE);
        operationTv.setVisibility(VISIBLE);
        operationTv.setTag(2);
        operationTv.setText(getContext().getText(R.string.my_order_appointment));
    }

    private void showContactDoctorAndAppointmentAgainBtn2() {
        gotoPay.setVisibility(VISIBLE);
        contactDoctorTv.setVisibility(VISIBLE);
        operationTv.setVisibility(VISIBLE);
        operationTv.setTag(2);
        operationTv.setText(getContext().getText(R.string.my_order_appointment));
    }

    private void showContactDoctorBtn() {
        contactDoctorTv.setVisibility(VISIBLE);
        operationTv.setVisibility(VISIBLE);
        contactDoctorTv.setTag(3);
        contactDoctorTv.setText(getContext().getText(R.string.my_order_contact_doctor));
    }

    private void onlyShowPaymentBtn2() {
        contactDoctorTv.setVisibility(VISIBLE);
        operationTv.setVisibility(VISIBLE);
        gotoPay.setVisibility(VISIBLE);
        gotoPay.setTag(1);
        gotoPay.setText(getContext().getText(R.string.goto_pay));
    }

    private void showOrderCancelBtn() {
        gotoPay.setVisibility(VISIBLE);
        contactDoctorTv.setVisibility(VISIBLE);
        operationTv.setVisibility(VISIBLE);
        contactDoctorTv.setTag(5);
        contactDoctorTv.setText(getContext().getText(R.string.my_order_cancel));
    }

    private void showOrderCancelBtn2() {
        gotoPay.setVisibility(GONE);
        contactDoctorTv.setVisibility(VISIBLE);
        operationTv.setVisibility(VISIBLE);
        contactDoctorTv.setTag(5);
        contactDoctorTv.setText(getContext().getText(R.string.my_order_cancel));
    }

    private void showContactDoctorAndAppointmentAgainBtn3() {
        gotoPay.setVisibility(VISIBLE);
        contactDoctorTv.setVisibility(VISIBLE);
        operationTv.setVisibility(GONE);
        operationTv.setTag(2);
        operationTv.setText(getContext().getText(R.string.my_order_appointment));
    }

    private void onlyShowPaymentBtn3() {
        contactDoctorTv.setVisibility(VISIBLE);
        operationTv.setVisibility(GONE);
        gotoPay.setVisibility(VISIBLE);
        gotoPay.setTag(1);
        gotoPay.setText(getContext().getText(R.string.goto_pay));
    }


    private void showOrderCancelBtn3() {
        gotoPay.setVisibility(VISIBLE);
        contactDoctorTv.setVisibility(VISIBLE);
        operationTv.setVisibility(GONE);
        contactDoctorTv.setTag(5);
        contactDoctorTv.setText(getContext().getText(R.string.my_order_cancel));
    }

    @OnClick(R.id.contact_doctor)
    void OnContactDoctorClick() {
        // Always posts action 5, whatever text or tag contact doctor currently shows.
        EventBus.getDefault().post(new AppointmentEvent(mInfoListModel, 5));
    }

    @OnClick(R.id.goto_pay)
    void OnGotoPayClick() {
        EventBus.getDefault().post(new AppointmentEvent(mInfoListModel, 1));
    }

    @OnClick(R.id.operation)
    void OnOperationClick(View view) {
        // The tag must be a non-null Integer set by one of the show helpers before it is unboxed;
        // a code of 0 posts nothing.
        int type = (int) view.getTag();
        if (type != 0) {
            EventBus.getDefault().post(new AppointmentEvent(mInfoListModel, type));
        }
    }


}
