/*
 * Shows the result of a symptom-based guide: it reads a department id string and a symptom from
 * the launching intent, hands them to a presenter, and asks the presenter for the result once the
 * layout is in place. The presenter calls back through the view interface to toggle progress, to
 * show empty, error or no-network states, and to pass the result to buildCard. buildCard appends a
 * department card, a doctor list card, a schedule list card or an empty-text card to the material
 * list. Taps on doctors and on the disease button go to the presenter, while schedule choices
 * arrive as events and open one of several schedule screens picked from app configuration.
 */
package com.health.patient.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.doctorschedule.DoctorSchedulingTimeActivity;
import com.health.patient.doctorscheduleinfo.DoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.NewDoctorScheduleInfoActivity;
import com.health.patient.doctorscheduleinfo.SpecialDoctorScheduleInfoActivity;
import com.health.patient.guide.mvp.GetIntelligentGuideResultPresenterImpl;
import com.health.patient.guide.mvp.IntelligentGuideResultContact;
import com.health.patient.mydoctor.MyDoctorAdapter;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class IntelligentGuideResultActivity extends PatientBaseActivity
    implements IntelligentGuideResultContact.IntelligentGuideResultView,
        View.OnClickListener {

    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Assigned by the view binder and nulled on unbind; every method below that touches them
     * assumes they are bound.
     */
    @BindView(R.id.content) View mContentView;
    @BindView(com.seldafen.R.id.page_status_view) PageNullOrErrorView mPageNullOrErrorView;
    @BindView(com.xbcx.library.R.id.material_list_view) MaterialListView mListView;
    @BindView(R.id.to_disease_self_button) Button mToDiseaseSelfView;

    /**
     * Created in initData only when extras are present, so it stays null otherwise.
     */
    private IntelligentGuideResultContact.GetIntelligentGuideResultPresenter mGetIntelligentGuideResultPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_guide_result);
    }

    /**
     * Runs after setContentView installs the layout, so the views exist; the order matters because
     * syncData needs the presenter that initData creates.
     */
    @Override public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
        syncData();
    }

    private void initView() {
        initTitle();
        mToDiseaseSelfView.setText(R.string.go_to_disease_self);
        mToDiseaseSelfView.setOnClickListener(this);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.guide_result, backClickListener);
    }

    /**
     * Requires extras carrying non-empty deptIds and symptom strings; absent keys default to
     * empty, so TextUtils.isEmpty catches both missing and blank values.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            printNullOrEmptyDataLog("Bundle");
            finish();
        }
        else {
            String deptIds = bundle.getString("deptIds", "");
            String symptom = bundle.getString("symptom", "");
            if (TextUtils.isEmpty(deptIds)) {
                printNullOrEmptyDataLog("deptIds");
                finish();
            }
            if (TextUtils.isEmpty(symptom)) {
                printNullOrEmptyDataLog("symptom");
                finish();
            }
            mGetIntelligentGuideResultPresenter = new GetIntelligentGuideResultPresenterImpl(this, this);
            mGetIntelligentGuideResultPresenter.init(deptIds, symptom);
        }
    }

    /**
     * Also called on PageStatusReloadEvent, so it runs once at start and again on each reload
     * request.
     */
    private void syncData() {
        // no presenter when the activity was started without extras and is finishing
        if (mGetIntelligentGuideResultPresenter == null) {
            return;
        }
        mGetIntelligentGuideResultPresenter.getIntelligentGuideResult();
    }

    @Override public void showProgress() {
        showLoadingView();
    }

    @Override public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * The department card comes first when a name is present. After that, with no doctors and
     * three schedules, only a schedule card is added. When both lists are null or empty, an empty
     * card is added only if the empty text is non-empty, so the list may hold just the department
     * card or nothing.
     */
    @Override public void buildCard(IntelligentGuideResultData data) {

        if (!TextUtils.isEmpty(data.getDeptName())) {
            buildDepartmentCard(data.getDeptName());
        }

        List<DoctorInfo> doctorInfos = data.getDoctors();
        List<DoctorAndScheduleInfo> schedules = data.getDeptSchedules();
        boolean isEmptyDoctors = (null == doctorInfos) || doctorInfos.isEmpty();
        boolean isEmptySchedules = (null == schedules) || schedules.isEmpty();

        if (isEmptyDoctors && isEmptySchedules) {
            if (!TextUtils.isEmpty(data.getEmptyText())) {
                buildEmptyCard(data.getEmptyText());
            }
        }
        else {
            if (!isEmptyDoctors) {
                buildDoctorCard(doctorInfos);
            }

            if (!isEmptySchedules) {
                buildRegisterCard(schedules);
            }
        }
    }

    public void buildDepartmentCard(String name) {
        Card card = new Card.Builder(this)
                .setTag("DEPARTMENT_DEPARTMENT_CARD").withProvider(new CardProvider<>())
                .setLayout(R.layout.card_intelligent_department_item)
                .setTitle(this.getString(R.string.reference_department, name))
                .setDividerVisible(true)
                .endConfig()
                .build();
        // Cards are appended in call order, so the order of calls in buildCard decides the order
        // of the list.
        mListView.getAdapter().add(card, false);
    }

    public void buildDoctorCard(List<DoctorInfo> doctors) {
        Card card = initDoctorCard();
        // The cast holds because initDoctorCard builds the card with a ListCardProvider.
        setDoctorCardData((ListCardProvider) card.getProvider(), doctors);
        mListView.getAdapter().add(card, false);
    }

    /**
     * initRegisterCard builds an identical card; only the adapter attached afterwards tells them
     * apart.
     */
    public Card initDoctorCard() {
        CardProvider provider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.card_intelligent_item);
        return provider.endConfig().build();
    }

    /**
     * The adapter receives the doctor list and the provider gets the click listener, so taps on
     * rows reach mOnDoctorItemClickListener.
     */
    public void setDoctorCardData(@NonNull ListCardProvider listCardProvider, @NonNull List<DoctorInfo> doctors) {
        MyDoctorAdapter adapter = new MyDoctorAdapter(this);
        adapter.setFromType(9);
        adapter.alertData(doctors);
        listCardProvider.setAdapter(adapter).setOnItemClickListener(mOnDoctorItemClickListener);
    }

    private final AdapterView.OnItemClickListener mOnDoctorItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows whose view is not a MyDoctorItemView are ignored, since only that view carries
            // the DoctorInfo to hand on.
            if (MyDoctorItemView.class.isInstance(view)) {
                MyDoctorItemView itemView = (MyDoctorItemView) view;
                DoctorInfo item = itemView.getDoctor();
                mGetIntelligentGuideResultPresenter.handleDoctorClickEvent(item);
            }
        }
    };

    public void buildRegisterCard(List<DoctorAndScheduleInfo> schedules) {
        Card card = initRegisterCard();
        setRegisterCardData((ListCardProvider) card.getProvider(), schedules);
        mListView.getAdapter().add(card, false);
    }

    public Card initRegisterCard() {
        CardProvider provider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.card_intelligent_item);
        return provider.endConfig().build();
    }

    /**
     * Unlike the doctor card, no item listener is set here; schedule choices reach this screen as
     * a DoctorAndScheduleEvent through onEventMainThread.
     */
    public void setRegisterCardData(@NonNull ListCardProvider listCardProvider, @NonNull List<DoctorAndScheduleInfo> schedules) {
        DoctorAndScheduleAdapter adapter = new DoctorAndScheduleAdapter(this);
        adapter.alertData(schedules);
        listCardProvider.setAdapter(adapter);
    }

    /**
     * Shows the presenter-supplied empty text as the card title.
     */
    public void buildEmptyCard(String emtpy) {
        Card card = new Card.Builder(this)
                .setTag("EMPTY_CARD").withProvider(new CardProvider<>())
                .setLayout(R.layout.card_intelligent_empty)
                .setTitle(emtpy)
                .setDividerVisible(true)
                .endConfig()
                .build();
        mListView.getAdapter().add(card, false);
    }

    /**
     * VersionHelper chooses the detail screen class, and IntentUtils packs the doctor into the
     * bundle.
     */
    @Override public void gotoDoctorDetailActivity(DoctorInfo data) {
        Bundle bd = IntentUtils.encodeDoctorBundle(data);
        startActivityBase(VersionHelper.getDoctorDetailActivityClass(this), bd);
    }

    @Override
    public void gotoDiseaseSelfActivity(String url) {
        String title = getString(R.string.disease_self);
        PatientUiUtils.gotoWebViewActivity(this, title, url);
    }

    /**
     * Each of the three state views shows the status panel and hides the content;
     * hidePageNullOrErrorView hands both views back to PageNullOrErrorView.
     */
    @Override public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, null);
        mContentView.setVisibility(View.GONE);
    }

    @Override public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mContentView.setVisibility(View.GONE);
    }

    /**
     * Shows a toast only; the current page layout is left as it is.
     */
    @Override public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        mContentView.setVisibility(View.GONE);
    }

    @Override public void hidePageNullOrErrorView() {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mContentView);
    }

    @Override public void printNullOrEmptyDataLog(String variableName) {
        Logger.d(TAG, "printNullOrEmptyDataLog, " + variableName +" is null or empty!");
    }

    /**
     * Only the disease button registers this listener, so the clicked view is not checked.
     */
    @Override public void onClick(View v) {
        mGetIntelligentGuideResultPresenter.handleDiseaseSelfClickEvent();
    }

    /**
     * A reload request from the status panel re-runs syncData, a schedule pick opens a schedule
     * screen, and any other event goes to the base class.
     */
    @Override public void onEventMainThread(Object event) {
        if(event instanceof PageStatusReloadEvent) {
            syncData();
        }
        else if(event instanceof DoctorAndScheduleEvent) {
            //选择排班
            DoctorAndScheduleEvent e =(DoctorAndScheduleEvent) event;
            DoctorAndScheduleInfo info = e.getDoctorAndScheduleInfo();
            startScheduleInfoActivity(info);
        }
        else {
            super.onEventMainThread(event);
        }
    }

    /**
     * A schedule with an empty info id only shows a toast and opens nothing.
     */
    private void startScheduleInfoActivity(DoctorAndScheduleInfo schedule) {
        DoctorInfo doctorInfo = schedule.getDoctorInfo();
        DoctorSchedule doctorSchedule = schedule.getScheduleInfo();
        if (TextUtils.isEmpty(doctorSchedule.getInfoId())) {
            ToastUtil.getInstance(this).makeText(R.string.tips_error_schedule_info);
        }
        else {
            Bundle bd = new Bundle();
            bd.putParcelable("doctor_info", doctorInfo);
            bd.putParcelable("schedule_info", doctorSchedule);
            Intent intent;
            // Screen options come from configuration keyed by a screen name and are looked up on
            // every call.
            List<String> mActivityConfigs = PatientUtil.getActivityConfigs(this, "DoctorSchedulingFragment");
            // TimeSlot only takes effect when isCurrent is not 1; with isCurrent equal to 1 the
            // info screens below are used regardless.
            boolean showTimeSlot = mActivityConfigs.contains("TimeSlot");
            // isCurrent不为1且配置了TimeSlot时显示时间段排班，否则显示排班信息
            if (1 != doctorSchedule.isCurrent() && showTimeSlot) {
                //显示时间段排班
                intent = new Intent(this, DoctorSchedulingTimeActivity.class);
            } else {
                //显示排班信息
                intent = new Intent(this, DoctorScheduleInfoActivity.class);
                // Later checks overwrite earlier choices, so the special screen wins over the
                // new-payment one: with isCurrent 1, new_payment set and the special fragment
                // configured, SpecialDoctorScheduleInfoActivity opens.
                if (mActivityConfigs.contains("new_payment")) {
                    intent = new Intent(this, NewDoctorScheduleInfoActivity.class);
                }
                boolean isNoDoctorOrdinaryNumber=PatientUtil.getActivityConfigs( this, "DoctorListTabActivity").contains("DepartmentDoctorBySpecialNormalFragment");
                if(isNoDoctorOrdinaryNumber){
                    intent = new Intent(this, SpecialDoctorScheduleInfoActivity.class);
                }
            }
            // The doctor and the schedule travel as parcelables under the same keys, whichever
            // screen was chosen.
            intent.putExtras(bd);
            startActivity(intent);
        }
    }
}
