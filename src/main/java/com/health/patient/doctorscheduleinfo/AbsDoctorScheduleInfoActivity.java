/*
 * Shows the details of one doctor schedule as a list of cards and lets the user either register
 * for a same-day schedule or book an appointment for a later one. Doctor, schedule and options
 * arrive as intent extras. The first three cards are the doctor, the department rows and the
 * visiting person, and a discount card may later be inserted after the department card. The
 * selected registration card comes from the server's default-card response or from the user's own
 * pick. Each pick or default card requests discounts and re-checks whether the bottom button may
 * be enabled. Registration and order success both stamp the order with the card ids, hand it to
 * the application's payment flow and pass its countdown to the dealCountDown hook.
 */
package com.health.patient.doctorscheduleinfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.appointmentdetail.ScheduleAppointmentSuccessActivity;
import com.health.patient.healthcard.list.SelectHealthCardDialog;
import com.health.patient.util.UnifiedResultActivity;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.bean.KeyValue;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.Discount;
import com.evtario.patientbase.bean.DiscountList;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenter;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenterImpl;
import com.evtario.patientbase.createappointment.CreateAppointmentView;
import com.evtario.patientbase.createappointmentorderid.CreateAppointmentOrderIdPresenter;
import com.evtario.patientbase.createappointmentorderid.CreateAppointmentOrderIdPresenterImpl;
import com.evtario.patientbase.createappointmentorderid.CreateAppointmentOrderIdView;
import com.evtario.patientbase.createregistration.CreatePatientRegistrationContract;
import com.evtario.patientbase.createregistration.p.CreatePatientRegistrationPresenterImpl;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.getDiscount.DiscountAdapter;
import com.evtario.patientbase.getDiscount.GetDiscountContract;
import com.evtario.patientbase.getDiscount.GetDiscountPresenterImpl;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardPresenter;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardPresenterImpl;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardView;
import com.seldafen.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.http.ServerResponseErrorAlert;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.util.List;

public abstract class AbsDoctorScheduleInfoActivity extends PatientBaseActivity implements
        GetAppointmentDefaultCardView, CreateAppointmentView,
        CreateAppointmentOrderIdView, CreatePatientRegistrationContract.CreatePatientRegistrationView,
        GetDiscountContract.View {

    protected static final String TAG = AbsDoctorScheduleInfoActivity.class.getSimpleName();
    /**
     * 底部确认挂号
     */
    @BindView(R.id.next_btn)
    TextView mNextButton;

    @BindView(com.health.im.R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    private MaterialListView mListView;

    /**
     * Read from the "from_type" extra and passed as the first argument of every discount request.
     */
    protected int mType;
    protected DoctorInfo mDoctorInfo;
    /** 排班基本信息 */
    protected DoctorSchedule mScheduleInfo;
    /** 医生排班详细信息 */
    protected DoctorScheduleTime mDoctorScheduleTime;
    protected String mDeptName;
    /**
     * Handed to DepartmentAdapter so department values can have their hour placeholder filled in.
     */
    protected String mHour;

    /**
     * The visiting person currently chosen. It is null until the default-card response is adopted
     * or the user picks one, and its ids are copied into every order.
     */
    protected RegistrationCard mRegistrationCard;

    /**
     * Kept so getDiscountSuccess can find its position and insert the discount card directly after
     * it.
     */
    protected Card mDepartmentCard;
    /**
     * Null until the visiting-person card is first built, and this null check decides between
     * adding the card and updating it.
     */
    protected SelectVisitingPrsonCardProvider mSelectVisitingPrsonCardProvider;
    /**
     * Null until the first discount result arrives, and it decides whether a discount card is
     * inserted or its data replaced.
     */
    protected ListCardProvider mDiscountCardProvider;
    protected CreateAppointmentPresenter mCreateAppointmentPresenter;
    protected CreateAppointmentOrderIdPresenter mCreateAppointmentOrderIdPresenter;
    protected CreatePatientRegistrationContract.CreatePatientRegistrationPresenter mCreatePatientRegistrationPresenter;
    /** 总共有多少个就诊人，0代表没有就诊人，>0代表有就诊人*/
    private int mTotalNumber = -1;
    /**
     * Once true, a late default-card response neither stores its card nor calls
     * refreshVisit(), so it does not overwrite the user's own pick.
     */
    private boolean isAreadySelectCard = false;
    /**
     * Set from the "isRequestDiscount" extra, and getDiscount does nothing while it is false.
     */
    protected boolean isNeedRequestDiscount;
    protected GetDiscountContract.Presenter mGetDiscountPresenter;


    /**
     * Created at the end of onCreate, and onResume forwards to it.
     */
    private SelectHealthCardDialog selectHealthCardDialog;


    /**
     * Reads the extras and finishes early if the doctor or schedule is missing. It sets the layout
     * before initView and refreshUI use the bound views, then creates the presenters. The
     * default-card request is sent only when the doctor has a non-empty guid; otherwise the button
     * stays disabled until the user picks a person.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mType = bd.getInt("from_type");
            mDoctorInfo = bd.getParcelable("doctor_info");
            mScheduleInfo = bd.getParcelable("schedule_info");
            mDoctorScheduleTime = bd.getParcelable("schedule_time_info");
            mDeptName = bd.getString("deptName");
            mHour = bd.getString("hour");
            isNeedRequestDiscount = bd.getBoolean("isRequestDiscount");
            if (null == mDoctorInfo || null == mScheduleInfo) {
                Logger.e("doctor info or schedule info is null");
                finish();
                // Returning here stops the layout and cards from being built with a missing doctor
                // or schedule.
                return;
            }
        }

        setContentView(com.galberex.center.R.layout.activity_doctor_schedule_info);

        initTitle();
        initView();
        refreshUI();

        GetAppointmentDefaultCardPresenter mPresenter = new GetAppointmentDefaultCardPresenterImpl(
                this, this);
        mCreateAppointmentPresenter = new CreateAppointmentPresenterImpl(
                this, this);
        mCreateAppointmentOrderIdPresenter = new CreateAppointmentOrderIdPresenterImpl(
                this, this);
        mCreatePatientRegistrationPresenter = new CreatePatientRegistrationPresenterImpl(this, this);
        if (!StringUtil.isEmpty(mDoctorInfo.getDoctor_guid())) {
            mPresenter.registerAppointmentDefaultCardGet(mDoctorInfo
                    .getDoctor_guid());
        }

        selectHealthCardDialog = new SelectHealthCardDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume so the health-card dialog can refresh its own state.
        selectHealthCardDialog.onResume();
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.title_schedule_info, backClickListener);
    }

    /**
     * 初始化界面参数
     */
    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        // Stays disabled until refreshVisit runs with a chosen card.
        mNextButton.setEnabled(false);
    }

    /**
     * 刷新界面
     */
    private void refreshUI() {
        mListView.getAdapter().add(buildDoctorCard(mDoctorInfo));
        mDepartmentCard = buildDepartmentCard(mScheduleInfo.getRegDetailInfos());
        mListView.getAdapter().add(mDepartmentCard);
        initOrUpdateVisitingPersonCard();
        if (1 == mScheduleInfo.isCurrent()) {
            mNextButton.setText(com.galberex.center.R.string.btn_register);
        } else {
            mNextButton.setText(com.galberex.center.R.string.btn_commit_appointment);
        }
    }

    /**
     * Bottom button handler. A same-day schedule creates the registration straight away from the
     * schedule id and the card's two ids; any other schedule is handed to the subclass's
     * showAppointmentDialog.
     */
    public void scheduleClick(View v) {
        if (1 == mScheduleInfo.isCurrent()) {
            mCreatePatientRegistrationPresenter.createPatientRegistration(mScheduleInfo.getInfoId(),
                    mRegistrationCard.getCard_id(), mRegistrationCard.getHealth_card_id());
        } else {
            showAppointmentDialog();
        }
    }

    /**
     * Handles a visiting person picked on the selection screen. Setting isAreadySelectCard stops a
     * later default-card response from replacing this pick. Events of any other type go to the
     * base class.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SelectVisitCardEvent) {
            // A pick proves at least one visiting person exists, so the count is raised from -1 or
            // 0 to 1.
            if (mTotalNumber < 1) mTotalNumber = 1;
            RegistrationCard dataModel = ((SelectVisitCardEvent) event).mCard;
            // The instanceof test also skips a null card carried by the event.
            if (dataModel instanceof RegistrationCard) {
                mRegistrationCard = dataModel;
                isAreadySelectCard = true;
                getDiscount();
                refreshVisit();
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Same-day schedules in health-card mode always enable the button. Without health-card mode
     * they need a non-empty card number; otherwise the button is disabled and a toast explains
     * why. Later schedules are always enabled.
     */
    private void refreshVisit() {
        initOrUpdateVisitingPersonCard();
        if (1 == mScheduleInfo.isCurrent()) {
            if (HttpRequestUtil.useHealthCard()) {
                mNextButton.setEnabled(true);
            } else {
                // 当日挂号，如果就诊人不是真实就诊人，不能挂号
                if (TextUtils.isEmpty(mRegistrationCard.getCard_no())) {
                    mNextButton.setEnabled(false);
                    ToastUtil.getInstance(this).makeText(com.galberex.center.R.string.toast_just_support_card);
                } else {
                    mNextButton.setEnabled(true);
                }
            }
        } else {
            // 非当日挂号，如果就诊人不是真实就诊人，也可以预约
            mNextButton.setEnabled(true);
        }
    }

    /**
     * The first call, from refreshUI, adds the card. Later calls only swap the provider's card and
     * notify the adapter so it re-renders.
     */
    private void initOrUpdateVisitingPersonCard() {
        if (null == mSelectVisitingPrsonCardProvider) {
            mListView.getAdapter().add(buildSelectVisitingPersonCard(mRegistrationCard));
        } else {
            mSelectVisitingPrsonCardProvider.setRegistrationCard(mRegistrationCard);
            mListView.getAdapter().notifyDataSetChanged();
        }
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
    public void getCreatePatientRegistrationSuccess(Order order) {
        if (null == order) {
            Logger.e(TAG, "Order info is null!");
            return;
        }
        order.setCard_id(mRegistrationCard.getCard_id());
        order.setHealth_card_id(mRegistrationCard.getHealth_card_id());
        PatientBaseApplication application = (PatientBaseApplication) BaseApplication
                .getInstance();
        application.gotoPaymentProcessorActivity(order);
        long countDown = order.getCountdown();
        dealCountDown(countDown);
    }

    // 交给子类
    void dealCountDown(long countDown) {
    }

    /**
     * Shows the error as a toast unless ServerResponseErrorAlert reports that its alert should be
     * shown instead.
     */
    @Override
    public void getCreatePatientRegistrationFailure(String error) {

        if (!ServerResponseErrorAlert.isShowErrorAlert()) {
            ToastUtil.getInstance(this).makeText(error);
        } else {
            ServerResponseErrorAlert.showAlert(this);
        }
    }

    /**
     * Subclass hook that scheduleClick runs for schedules that are not same-day.
     */
    abstract protected void showAppointmentDialog();

    /**
     * A result whose data.newVersion is empty opens ScheduleAppointmentSuccessActivity with the
     * raw result, card number, doctor and schedule. A non-empty newVersion opens
     * UnifiedResultActivity with only the result string.
     */
    @Override
    public void createAppointmentFinish(String result) {
        String newVersion = JSONObject.parseObject(result).getJSONObject("data").getString("newVersion");
        Bundle bd = new Bundle();
        if (StringUtil.isEmpty(newVersion)) {
            bd.putString("create_appointment_result", result);
            bd.putString("registerCard_info", mRegistrationCard.getCard_no());
            bd.putParcelable("doctor_info", mDoctorInfo);
            bd.putParcelable("schedule_info", mScheduleInfo);
            bd.putParcelable("appointment_info", null);
            startActivityBase(ScheduleAppointmentSuccessActivity.class, bd);
        } else {
            bd.putString(UnifiedResultActivity.RESULT_STRING, result);
            startActivityBase(UnifiedResultActivity.class, bd);
        }
    }

    /**
     * 请求默认挂号卡返回数据处理
     */
    @Override
    public void getDefaultAppointmentFinish(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data != null) {
            // cardInfo may be null here, so it is checked before its ids are read.
            RegistrationCard cardInfo = JSonUtils.parseObjectWithoutException(data.toJSONString(), RegistrationCard.class);
            // getIntValue yields 0 when total_number is absent, so a missing count takes the
            // no-visiting-person branch.
            mTotalNumber = data.getIntValue("total_number");
            if (mTotalNumber == 0) {
                Logger.d("mTotalNumber is 0 means no actual patient data.");
            } else {
                // Unlike initOrUpdateVisitingPersonCard, this branch does not notify the adapter;
                // a redraw follows only if refreshVisit runs below.
                if (null == mSelectVisitingPrsonCardProvider) {
                    mListView.getAdapter().add(buildSelectVisitingPersonCard(mRegistrationCard));
                } else {
                    mSelectVisitingPrsonCardProvider.setRegistrationCard(mRegistrationCard);
                }
                // The id that counts is card_id, or health_card_id in health-card mode. For
                // example, in health-card mode a card with card_id "A" and an empty health_card_id
                // yields an empty id, so it is not adopted and the button stays disabled.
                String id = cardInfo != null ? cardInfo.getCard_id() : null;
                if (cardInfo != null && HttpRequestUtil.useHealthCard()) {
                    id = cardInfo.getHealth_card_id();
                }

                if (cardInfo != null && !StringUtil.isEmpty(id)) {
                    if(isAreadySelectCard){
                        Logger.d("user is already select card, no need refresh visit after response from server");
                    }else{
                        mRegistrationCard = cardInfo;
                        refreshVisit();
                    }
                }
                // Runs even when the server card was not adopted, using whatever mRegistrationCard
                // holds at that point.
                getDiscount();
            }
        }
    }

    /**
     * Creates a fresh presenter on each call and sends the type, schedule id and card id. The card
     * id is an empty string while no card is chosen.
     */
    private void getDiscount() {
        //是否需要请求优惠信息
        if (isNeedRequestDiscount) {
            mGetDiscountPresenter = new GetDiscountPresenterImpl(this, this);
            String cardId = "";
            if (mRegistrationCard != null) {
                cardId = mRegistrationCard.getCard_id();
            }
            mGetDiscountPresenter.getDiscount(mType, mScheduleInfo.getInfoId(), cardId);
        }
    }


    /**
     * Shared by the presenters to report transport errors as a server-error prompt.
     */
    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }

    /**
     * 提交预约信息成功后返回数据处理
     */
    @Override
    public void createAppointmentOrderIdSuccess(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data != null) {
            Order order = JSonUtils.parseObjectWithoutException(data.toJSONString(), Order.class);
            if (null == order) {
                Logger.e(TAG, "Order info is null!");
                return;
            }
            order.setCard_id(mRegistrationCard.getCard_id());
            order.setHealth_card_id(mRegistrationCard.getHealth_card_id());
            PatientBaseApplication application = (PatientBaseApplication) BaseApplication
                    .getInstance();
            application.gotoPaymentProcessorActivity(order);
            long countDown = order.getCountdown();
            dealCountDown(countDown);
        }
    }

    /**
     * 提交预约信息失败后返回的错误信息处理
     */
    @Override
    public void createAppointmentOrderIdFailure(String error) {
        if (!ServerResponseErrorAlert.isShowErrorAlert()) {
            ToastUtil.getInstance(this).promptServerError(error);
        } else {
            ServerResponseErrorAlert.showAlert(this);
        }
    }

    @Override
    public void getDiscountSuccess(DiscountList discountList) {
        if (mDiscountCardProvider == null) {
            int index = mListView.getAdapter().getPosition(mDepartmentCard);
            mListView.getAdapter().add(index + 1, buildDiscountCard(discountList));
        } else {
            setDiscountCard(mDiscountCardProvider,
                    discountList.getDiscountArray());
        }
    }

    @Override
    public void getDiscountFailure(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }

    /*******************************
     * 以下是界面使用方法
     ********************************/


    private Card buildDoctorCard(DoctorInfo doctor) {
        // Uses the same tag string as the visiting-person card.
        return new Card.Builder(this).setTag("PRESCRIPTION_HEADER_CARD")
                .withProvider(new AppointmentDoctorCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_appointment_doctor_card)
                .setDoctor(doctor).endConfig().build();
    }

    // 展示科室
    public Card buildDepartmentCard(List<KeyValue> deparments) {
        // Builds an empty list card, then fills its adapter with the schedule's key/value rows.
        Card card = initDepartmentCard();
        setDepartmentCard((ListCardProvider) card.getProvider(), deparments);
        return card;
    }

    private Card initDepartmentCard() {
        // The adapter receives mHour so each row can substitute it for the hour placeholder.
        DepartmentAdapter adapter = new DepartmentAdapter(this, mHour);
        ListCardProvider listCardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_schudule_department_card).setAdapter(adapter);
        return listCardProvider.endConfig().build();
    }

    /**
     * The cast holds only for providers made by initDepartmentCard, whose adapter is a
     * DepartmentAdapter.
     */
    private void setDepartmentCard(@NonNull ListCardProvider listCardProvider, @NonNull List<KeyValue> data) {
        ((DepartmentAdapter) listCardProvider.getAdapter()).alertData(data);
    }

    // 优惠信息
    private Card buildDiscountCard(DiscountList discounts) {
        Card card = initDiscountCard();
        setDiscountCard((ListCardProvider) card.getProvider(), discounts.getDiscountArray());
        return card;
    }

    private Card initDiscountCard() {
        DiscountAdapter adapter = new DiscountAdapter(this);
        // Storing the provider here is what makes later discount results update this card instead
        // of inserting another.
        mDiscountCardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_schudule_discount_card).setAdapter(adapter);
        return mDiscountCardProvider.endConfig().build();
    }

    /**
     * The cast holds only for the provider made by initDiscountCard.
     */
    private void setDiscountCard(@NonNull ListCardProvider listCardProvider, @NonNull List<Discount> data) {
        ((DiscountAdapter) listCardProvider.getAdapter()).alertData(data);
    }


    // 选择就诊人
    private final ViewAction mSelectVisitingPersonViewAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                // In health-card mode the click opens the health-card dialog; otherwise it opens
                // the registration-card selection screen.
                @Override
                public void onActionClicked(View view, Card card) {
                    if (HttpRequestUtil.useHealthCard()) {
                        // This listener is built during field initialisation, before onCreate, but
                        // the dialog field is read only when the action is clicked, after onCreate
                        // has set it.
                        selectHealthCardDialog.show(new SelectHealthCardDialog.CallBack() {
                                                        @Override
                                                        public void callBack(RegistrationCard card) {
                                                            // Repeats the steps of the SelectVisitCardEvent
                                                            // branch so both ways of picking leave the same
                                                            // state.
                                                            if (mTotalNumber < 1) mTotalNumber = 1;
                                                            mRegistrationCard = card;
                                                            isAreadySelectCard = true;
                                                            getDiscount();
                                                            refreshVisit();
                                                        }
                                                    }
                                , new SelectHealthCardDialog.Loading() {
                                                        @Override
                                                        public void show() {
                                                            showLoadingView();
                                                        }

                                                        @Override
                                                        public void hide() {
                                                            dismissLoadingView();
                                                        }
                                                    });
                    } else {
                        gotoSelectRegistrationCardUI();
                    }
                }
            });

    /**
     * Both call sites reach here only while the provider field is null, so the field always holds
     * the provider of the single visiting-person card. The action is bound to the select_visit
     * view.
     */
    private Card buildSelectVisitingPersonCard(RegistrationCard card) {
        mSelectVisitingPrsonCardProvider = new SelectVisitingPrsonCardProvider();
        return new Card.Builder(this)
                .setTag("PRESCRIPTION_HEADER_CARD")
                .withProvider(mSelectVisitingPrsonCardProvider)
                .setLayout(com.galberex.center.R.layout.activity_schudule_select_visiting_person_card)
                .setRegistrationCard(card).addAction(com.galberex.center.R.id.select_visit, mSelectVisitingPersonViewAction)
                .endConfig().build();
    }

    private void gotoSelectRegistrationCardUI() {
        // The current card is added to the extras only when one exists.
        Bundle bd = new Bundle();
        bd.putString("from_type", "selectvisittype");
        bd.putBoolean("is_start_from_appoint", true);
        if (mRegistrationCard != null) {
            bd.putParcelable("registerCard_info", mRegistrationCard);
        }
        IntentUtils.gotoSelectRegistrationCardUI(this, bd);
    }

}
