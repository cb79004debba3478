/*
 * Runs the video diagnosis appointment screen, which shows a doctor, a chosen time slot, a price
 * and the patient to treat, then moves on to the condition form. initData injects the presenter
 * and reads the doctor id and time from the intent. syncData asks the presenter for data; the
 * presenter's refresh callbacks fill the views and vdAppointmentData, the object later handed to
 * FillInConditionActivity. Time slots are picked in a bottom popup that reports back through
 * onSchedulingItemClick, and the patient arrives through a SelectPersonEvent. A
 * VideoDiagnosisEvent can trigger a reload that reopens the popup, or close the screen.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.patient.doctorinfo.DoctorInfoActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.videodiagnosis.AppointmentTime;
import com.health.patient.videodiagnosis.VideoDiagnosisEvent;
import com.health.patient.videodiagnosis.appointment.condition.FillInConditionActivity;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;
import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.util.List;

import javax.inject.Inject;

public class VDAppointmentActivity extends AbsPatientParentActivity implements VDAppointmentInfoContract.View, VDDoctorSchedulingPopWindow.SchedulingPopWindowListener {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    @Inject
    VDAppointmentInfoPresenter appointmentInfoPresenter;
    @BindView(com.seldafen.R.id.content_layout)
    View contentView;
    @BindView(com.health.im.R.id.avatar)
    ImageView avatar;//医生头像
    @BindView(R.id.name)
    TextView name;//医生姓名
    @BindView(R.id.job_title)
    TextView jobTitle;//医生职称
    @BindView(com.health.im.R.id.department)
    TextView department;//科室
    @BindView(R.id.hospital_name)
    TextView hospitalName;//医院名称
    @BindView(R.id.doctor_right_info_ll) LinearLayout doctorRightInfoLl;
    @BindView(R.id.right_arrow_iv)
    ImageView rightArrowIv;//右箭头
    @BindView(R.id.vd_appointment_time)
    TextView appointmentTimeView;//预约时间
    @BindView(R.id.video_diagnosis_appointment_time_ll) LinearLayout videoDiagnosisAppointmentTimeLl;
    @BindView(R.id.vd_appointment_price_amount)
    TextView priceAmountView;//预约价格
    @BindView(R.id.vd_appointment_price_unit)
    TextView priceUnitView;//预约价格单位
    @BindView(R.id.treat_people_info)
    TextView treatPeopleInfoTv;//就诊人信息
    @BindView(R.id.select_treat_people)
    RelativeLayout selectTreatPeople;
    private VDDoctorSchedulingPopWindow schedulingPopupWindow;//选择排班时间的PopupWindow
    private List<AppointmentTime> appointTimeList;
    /**
     * Collects the doctor, time, price and patient as the callbacks arrive; the next button passes
     * this object on.
     */
    private VDAppointmentData vdAppointmentData;
    private static final String INTENT_PARAMS_DOCTOR_GUID = "doctor_guid";
    private static final String INTENT_PARAMS_APPOINTMENT_TIME = "appointment_time";
    /**
     * Replaced by the doctor's own id once refreshDoctorInfo runs.
     */
    private String doctorGuid;//启动当前页面时传入的参数
    private String appointmentTime;
    private String emptySourceTips;//当前无排班安排的时候，点击下一步进行的提示

    /**
     * Set when a reselect-time event asks for a reload. It keeps the reload from overwriting the
     * chosen patient and makes onDataLoaded open the time popup.
     */
    private boolean isReselectTime = false;//是否为重新选择时间，

    @Override
    protected int getMainLayoutResId() {
        return R.layout.activity_video_diagnosis_appintment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_schedule_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // Content stays hidden until data arrives; getContentView hands this same view to the
        // parent class.
        contentView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        vdAppointmentData = new VDAppointmentData();
        // Injection must come before attachViewToPresenter, because the presenter field is null
        // until then.
        DaggerVDAppointmentComponent.builder().activityContextModule(new ActivityContextModule(this)).build().inject(this);
        appointmentInfoPresenter.attachViewToPresenter(this);
        Intent intent = getIntent();
        doctorGuid = intent.getStringExtra(INTENT_PARAMS_DOCTOR_GUID);
        // Missing or empty extras become "", so later calls never receive null from the intent.
        if (TextUtils.isEmpty(doctorGuid)){
            doctorGuid = "";
        }
        appointmentTime = intent.getStringExtra(INTENT_PARAMS_APPOINTMENT_TIME);
        if (TextUtils.isEmpty(appointmentTime)){
            appointmentTime = "";
        }
    }

    @Override
    protected void syncData(boolean showProgress) {
        // The showProgress argument is not passed on; the presenter always gets true, along with
        // the current doctor id and time.
        appointmentInfoPresenter.getAppointmentInfo(true, doctorGuid , appointmentTime);
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    public void detachViewFromPresenter() {
        appointmentInfoPresenter.detachViewFromPresenter();
    }

    @Override
    public void refreshDoctorInfo(VDDoctorInfo doctorInfo) {
        vdAppointmentData.setDoctorInfo(doctorInfo);
        setDoctorAvatar(doctorInfo.getAvatar());
        name.setText(TextUtils.isEmpty(doctorInfo.getDoctor_name()) ? "" : doctorInfo.getDoctor_name());
        jobTitle.setText(TextUtils.isEmpty(doctorInfo.getTitle()) ? "" : doctorInfo.getTitle());
        department.setText(TextUtils.isEmpty(doctorInfo.getDepartment_name()) ? "" : doctorInfo.getDepartment_name());
        hospitalName.setText(TextUtils.isEmpty(doctorInfo.getHospital_name()) ? "" : doctorInfo.getHospital_name());
        rightArrowIv.setVisibility(View.VISIBLE);
        doctorRightInfoLl.setVisibility(View.GONE);
        // The server's doctor id replaces the one from the intent, so later reloads and the doctor
        // info page use it.
        doctorGuid = doctorInfo.getDoctor_guid();
    }

    private void setDoctorAvatar(String avatarUrl) {
        // With no URL, the default doctor avatar is set directly; otherwise the same image serves
        // as the placeholder for the round image load.
        if (TextUtils.isEmpty(avatarUrl)){
            avatar.setImageResource(UiUtils.getDefaultAvatarForDoctor());
        }else {
            ImageUtils.setRoundAvatar(avatarUrl, avatar, UiUtils.getDefaultAvatarForDoctor());
        }
    }

    @Override
    public void refreshAppointmentTime(int defaultAppointTimeIndex,List<AppointmentTime> appointTimeList) {
        this.appointTimeList = appointTimeList;
        String displayTime ;
        // Index -1 means no schedule, and any index outside the list is treated the same way. For
        // example, index 3 with a two-item list shows the no-source text and sets the selection to
        // -1, which makes the next button show emptySourceTips.
        if (-1 == defaultAppointTimeIndex){//无排班信息
            selectedAppointTimeIndex = -1;
            displayTime = getString(R.string.no_source);
        }else if (defaultAppointTimeIndex >=0 && defaultAppointTimeIndex < appointTimeList.size()){
            selectedAppointTimeIndex = defaultAppointTimeIndex;
            displayTime = appointTimeList.get(selectedAppointTimeIndex).getDisplayTime();
            vdAppointmentData.setAppointmentTime(appointTimeList.get(selectedAppointTimeIndex));
        }else {//出现意料之外的参数
            displayTime = getString(R.string.no_source);
            selectedAppointTimeIndex = -1;
        }
        appointmentTimeView.setText(displayTime);
    }

    @Override
    public void refreshPrice(String priceAmount,String priceUnit) {
        priceAmountView.setText(TextUtils.isEmpty(priceAmount) ? "" : priceAmount);
        priceUnitView.setText(TextUtils.isEmpty(priceUnit) ? "" : priceUnit);
        // The raw values, which may be empty or null, are stored unchanged; only the displayed
        // text is defaulted to "".
        vdAppointmentData.setPriceAmount(priceAmount);
        vdAppointmentData.setPriceUnit(priceUnit);
    }

    @Override
    public void refreshTips(String tips) {
        // Shown by the next button when no time slot is selected.
        this.emptySourceTips = tips;
    }

    @Override
    public void refreshTreatPeople(TreatPeopleInfo treatPeopleInfo) {
        // During a time reselect, the patient already chosen is kept and the patient sent by the
        // server is ignored.
        if (!isReselectTime){
            if (null != treatPeopleInfo){
                String relationStr = "";
                String relation = treatPeopleInfo.getRelation();
                try {
                    // The relation arrives as a number in text and is replaced by its display
                    // string. A null or non-numeric value such as "abc" throws, gets logged, and
                    // the relation ends up as "".
                    relationStr = treatPeopleInfo.convertRelationToString(Integer.valueOf(relation), this);
                }catch (Exception e){
                    Logger.e(TAG,"convertRelationToString: " + e.getMessage());
                }
                treatPeopleInfo.setRelation(relationStr);
            }
            vdAppointmentData.setTreatPeopleInfo(treatPeopleInfo);
            refreshTreatPeopleUI();
        }
    }

    @Override
    public void onDataLoaded() {
        // The flag is cleared before opening the popup, so a later normal load does not open it
        // again.
        if (isReselectTime){
            isReselectTime = false;
            showSchedulingView();
        }
    }

    @OnClick(R.id.video_diagnosis_doctor_info_ll)
    public void onDoctorInfoClick(){
        // The doctor page opens only when an id is known; otherwise the click is just logged.
        if (TextUtils.isEmpty(doctorGuid)){
            Logger.e(TAG,"doctorGuid is empty!");
        }else {
            Intent intent = new Intent(this,DoctorInfoActivity.class);
            intent.putExtra("doctor_id",doctorGuid);
            startActivity(intent);
        }

    }

    @OnClick(R.id.video_diagnosis_appointment_time_ll)
    public void onAppointmentTimeClick(){
        showSchedulingView();
    }

    private void showSchedulingView() {
        // The popup is created once and reused; its list is refreshed on every show so it reflects
        // the latest load.
        if (schedulingPopupWindow == null){
            schedulingPopupWindow = new VDDoctorSchedulingPopWindow(this);
        }
        schedulingPopupWindow.setNewData(appointTimeList);
        schedulingPopupWindow.setSchedulingPopWindowListener(this);
        // Anchored at the bottom centre of the window's content root.
        schedulingPopupWindow.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onSchedulingItemClick(AppointmentTime appointmentTime) {
        appointmentTimeView.setText(appointmentTime.getDisplayTime());
        vdAppointmentData.setAppointmentTime(appointmentTime);
        // indexOf relies on AppointmentTime equality. If the picked item is not in the current
        // list, the result is -1 and the next button treats the time as unselected.
        selectedAppointTimeIndex = appointTimeList.indexOf(appointmentTime);
    }

    @OnClick(R.id.select_treat_people)
    public void onSelectTreatPeopleClick(){
        // The current patient's id, or "" if none, goes to the people screen inside a Person under
        // "registerCard_info", with type 4. A new choice is handled when a SelectPersonEvent
        // reaches onEventMainThread.
        String personId = vdAppointmentData.getTreatPeopleInfo() == null ? "" : vdAppointmentData.getTreatPeopleInfo().getPerson_id();
        Person person = new Person();
        person.setId(personId);
        Bundle bd = new Bundle();
        bd.putInt("type", 4);
        bd.putParcelable("registerCard_info", person);
        startActivityBase(RegistrationPeopleActivity.class, bd);
    }

    /**
     * -1 means no usable time slot; the value is set by refreshAppointmentTime and
     * onSchedulingItemClick.
     */
    private int selectedAppointTimeIndex;
    @OnClick(R.id.next_btn)
    public void onNextBtnClick(){
        TreatPeopleInfo treatPeopleInfo = vdAppointmentData.getTreatPeopleInfo();
        // The time check comes first, so with neither a time nor a patient only the no-schedule
        // tip appears. A patient counts only if it has a non-empty person id.
        if (selectedAppointTimeIndex <= -1){
            ToastUtil.getInstance(this).makeText(emptySourceTips);
        }else if (treatPeopleInfo != null && !TextUtils.isEmpty(treatPeopleInfo.getPerson_id())){
            FillInConditionActivity.start(this,vdAppointmentData);
        }else {
            ToastUtil.getInstance(this).makeText(getString(R.string.please_choose_treat_people));
        }
    }

    /**
     * Creates the patient record on the first pick so the next screen receives it, then fills it
     * from the chosen person.
     */
    private void refreshTreatPeopleUI(Person person){
        TreatPeopleInfo treatPeopleInfo = vdAppointmentData.getTreatPeopleInfo();
        if (treatPeopleInfo == null){
            treatPeopleInfo = new TreatPeopleInfo();
            vdAppointmentData.setTreatPeopleInfo(treatPeopleInfo);
        }
        treatPeopleInfo.setData(person,this);
        refreshTreatPeopleUI();
    }

    private void refreshTreatPeopleUI() {
        TreatPeopleInfo treatPeopleInfo = vdAppointmentData.getTreatPeopleInfo();
        // The name is followed by two spaces, and the phone adds two more when anything precedes
        // it. So name "A" and phone "123" show as "A    123", a name alone keeps two trailing
        // spaces, and a phone alone shows as "123".
        if (treatPeopleInfo == null || TextUtils.isEmpty(treatPeopleInfo.getPerson_id())){
            treatPeopleInfoTv.setText(getString(R.string.tip_info_select_visit));
        }else {
            StringBuilder builder = new StringBuilder();
            if (!StringUtil.isEmpty(treatPeopleInfo.getName())) {
                builder.append(treatPeopleInfo.getName());
            }
            if (builder.length() > 0){
                builder.append("  ");
            }
            if (!StringUtil.isEmpty(treatPeopleInfo.getTelephone())) {
                if (builder.length() > 0){
                    builder.append("  ");
                }
                builder.append(treatPeopleInfo.getTelephone());
            }
            treatPeopleInfoTv.setText(builder.toString());
        }
    }

    /**
     * Empty or missing values are allowed; initData turns them into "".
     */
    public static void start(Context context,String doctorGuid,String appointTime){
        Intent intent = new Intent(context,VDAppointmentActivity.class);
        intent.putExtra(INTENT_PARAMS_DOCTOR_GUID,doctorGuid);
        intent.putExtra(INTENT_PARAMS_APPOINTMENT_TIME,appointTime);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that is still showing keeps it from outliving the activity window;
        // the reference is then dropped.
        if (schedulingPopupWindow != null && schedulingPopupWindow.isShowing()){
            schedulingPopupWindow.dismiss();
        }
        schedulingPopupWindow = null;
    }

    @Override
    public void onEventMainThread(Object event) {
        // Patient picks and video diagnosis events are handled here; any other event goes to the
        // parent class.
        if (event instanceof SelectPersonEvent){
            refreshTreatPeopleUI(((SelectPersonEvent) event).mPerson);
        }else if (event instanceof VideoDiagnosisEvent){
            handleVideoDiagnosisEvent((VideoDiagnosisEvent) event);
        }else {
            super.onEventMainThread(event);
        }
    }

    private void handleVideoDiagnosisEvent(VideoDiagnosisEvent event){
        // Reselecting the time reloads the data, and onDataLoaded then opens the time popup.
        // Reselecting the doctor or closing the flow ends this screen, and any other event is
        // ignored.
        if (event.isReselectAppointmentTime()){//重新选择预约时间
            isReselectTime = true;
            syncData(true);
        }else if (event.isReselectDoctor() || event.isCloseVDProcess()){//重新选择医生或关闭视诊流程
            this.finish();
        }
    }

}
