/*
 * Shows one department's detail screen: the department id and name come from the launching
 * intent's extras, the name becomes the title, and the id is passed to a presenter that loads the
 * detail. The activity implements the contract's view callbacks, which switch between loading,
 * empty, error and no-network states and build two cards into the material list. One is a
 * description card whose subtitle acts as an appointment button; the other lists the department's
 * doctors. Taps on either card go back to the presenter, and the navigation callbacks start the
 * secondary department, doctor list or doctor detail screens. A reload event re-runs the request.
 */
package com.health.patient.departmentlist.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.departmentlist.secondary.SecondaryDepartmentActivity;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.mydoctor.MyDoctorAdapter;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.util.PatientHelper;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DepartmentDetail;
import com.evtario.patientbase.bean.DoctorInfo;
import com.xbcx.library.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

/**
 * 科室详情
 */
public class DepartmentDetailActivity extends PatientBaseActivity implements DepartmentDetailContract.DepartmentDetailView {
    /**
     * Extras keys read by initData and written by SearchDepartmentActivity when it opens this
     * screen; gotoSecondaryDepartmentActivity writes the same literal strings.
     */
    public static final String INTENT_PARAMS_DEPT_ID = "deptId";
    public static final String INTENT_PARAMS_DEPT_NAME = "deptName";

    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    @BindView(R.id.material_list_view)
    MaterialListView mMaterialListView;
    /**
     * Uses getClass(), so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    private String mDeptName;
    private String mDeptId;
    private DepartmentDetailContract.DepartmentDetailPresenter mDepartmentDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_department_detail);
    }

    /**
     * initData must run before syncData, because syncData needs both mDeptId and the presenter
     * that initData creates.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initData();
        syncData();
    }

    private void initData(){
        Bundle bundle = getIntent().getExtras();
        // With no extras, mDeptId stays null, so syncData's empty check also ends in finish and
        // the still-null presenter is never called.
        if (bundle == null){
            printNullOrEmptyDataLog("bundle");
            finish();
        } else {
            // Missing keys default to an empty string, so an absent id is caught by the isEmpty
            // check in syncData rather than sent to the presenter.
            mDeptId = bundle.getString(INTENT_PARAMS_DEPT_ID, "");
            mDeptName = bundle.getString(INTENT_PARAMS_DEPT_NAME, "");
            mDepartmentDetailPresenter = new DepartmentDetailPresenterImpl(this, this);
            initTitle();
        }
    }

    private void initTitle(){
        decodeSystemTitle(mDeptName, backClickListener);
    }

    private void syncData(){
        // TextUtils.isEmpty treats null and "" alike, covering both the missing-bundle case and a
        // missing id.
        if (TextUtils.isEmpty(mDeptId)) {
            printNullOrEmptyDataLog("deptId");
            finish();
        } else {
            mDepartmentDetailPresenter.getDepartmentDetail(mDeptId);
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

    /**
     * Each of the three state views hides the list, and hidePageNullOrErrorView hands visibility
     * back to the list.
     */
    @Override
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, "");
        mMaterialListView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mMaterialListView.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        mMaterialListView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void hidePageNullOrErrorView() {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mMaterialListView);
    }

    @Override
    public void printNullOrEmptyDataLog(String variableName) {
        Logger.d(TAG, "printNullOrEmptyDataLog, " + variableName + " is null or empty!");
    }

    /**
     * Cards are appended to the list adapter and stay there until clearAll empties it.
     */
    @Override
    public void buildDepartmentDescriptionCard(DepartmentDetail data) {
        Card card = initDepartmentDescriptionCard();
        setDepartmentDescriptionData(card.getProvider(), data);
        mMaterialListView.getAdapter().add(card, false);
    }

    /**
     * The action is bound to the subtitle view, so tapping it runs mViewAction, which asks the
     * presenter to handle an appointment.
     */
    private Card initDepartmentDescriptionCard(){
        return new Card.Builder(this)
                .withProvider(new CardProvider<>())
                .setLayout(com.galberex.center.R.layout.card_department_description)
                .addAction(com.health.im.R.id.subtitle, mViewAction).endConfig()
                .build();
    }

    public void setDepartmentDescriptionData(@NonNull CardProvider cardProvider, @NonNull DepartmentDetail data) {
        cardProvider.setDescription(data.getDept_introduction());
        // The appointment label is shown in white only when the detail allows appointments;
        // otherwise the subtitle is blanked, leaving no visible text on the tappable view.
        if (data.isShowAppointment()){
            cardProvider.setSubtitle(com.galberex.center.R.string.yuyueguahao_title).setSubtitleColor(getResources().getColor(android.R.color.white));
        } else {
            cardProvider.setSubtitle("");
        }
    }

    @Override
    public void buildDoctorsCard(DepartmentDetail data) {
        Card card = initDoctorsCard();
        // The cast holds because initDoctorsCard always installs a ListCardProvider.
        setDoctorsCardData((ListCardProvider) card.getProvider(), data);
        mMaterialListView.getAdapter().add(card, false);
    }

    public Card initDoctorsCard(){
        CardProvider provider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.galberex.center.R.layout.card_department_docotors);
        return provider.endConfig()
                .build();
    }

    /**
     * Item clicks on the doctor rows go to mOnDoctorItemClickListener, which passes the tapped
     * doctor to the presenter.
     */
    public void setDoctorsCardData(@NonNull ListCardProvider listCardProvider, @NonNull DepartmentDetail data) {
        MyDoctorAdapter adapter = new MyDoctorAdapter(this);
        adapter.alertData(data.getDoctor_list());
        listCardProvider.setAdapter(adapter).setOnItemClickListener(mOnDoctorItemClickListener);
    }

    @Override
    public void clearAll() {
        mMaterialListView.getAdapter().clearAll();
    }

    @Override
    public void gotoSecondaryDepartmentActivity(String deptId, String deptName) {
        Bundle bundle = new Bundle();
        bundle.putString("deptId", deptId);
        bundle.putString("deptName", deptName);
        startActivityBase(SecondaryDepartmentActivity.class, bundle);
    }

    /**
     * The doctor list receives the department as both its filter and its title, scoped to the
     * hospital from PatientHelper.
     */
    @Override
    public void gotoDoctorListTabActivity(String deptId, String deptName) {
        Bundle bd = new Bundle();
        bd.putInt("from_type", 4);
        bd.putString("department_name", deptName);
        bd.putString("department_id", String.valueOf(deptId));
        bd.putString("hospital_id", PatientHelper.getHospitalGuid());
        bd.putString("intent_title", deptName);
        startActivityBase(DoctorListTabActivity.class, bd);
    }

    @Override
    public void gotoDoctorDetailActivity(DoctorInfo data) {
        Bundle bd = IntentUtils.encodeDoctorBundle(data);
        startActivityBase(VersionHelper.getDoctorDetailActivityClass(this), bd);
    }

    /**
     * A PageStatusReloadEvent repeats the department request with the same id; all other events
     * fall through to the base class.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so the action exists by the time
     * the description card is built.
     */
    private final ViewAction mViewAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    mDepartmentDetailPresenter.handleAppointmentClickedEvent();
                }
            });

    private final AdapterView.OnItemClickListener mOnDoctorItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows that are not MyDoctorItemView, or a null view, are ignored, so only a real
            // doctor row reaches the presenter.
            if (MyDoctorItemView.class.isInstance(view)){
                MyDoctorItemView itemView = (MyDoctorItemView) view;
                DoctorInfo item = itemView.getDoctor();
                mDepartmentDetailPresenter.handleDoctorClickedEvent(item);
            }
        }
    };
}
