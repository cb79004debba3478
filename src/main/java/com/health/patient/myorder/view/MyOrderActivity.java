/*
 * Shows the patient's orders as a paged pull-to-refresh list, fetching pages of 20 through
 * MyOrderPresenter and routing item taps and AppointmentEvent actions to detail, payment,
 * rebooking, chat, dialing and cancel flows. Setup happens in onContentChanged, which builds the
 * single list card and the presenters; onResume then resets to page 1 and loads. Results come back
 * through refreshMyOrderSuccess and refreshMyOrderFailure, which merge pages into mInfoList and
 * switch between the list, the server-described empty page and the error view. A failed "load
 * more" rolls page_index back through the reflective failCallMethod. Rebooking a phone, face or
 * image-text order stores the order in model and a code in actionType, and the number-source
 * callback reads both to pick the next screen.
 */
package com.health.patient.myorder.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.consultation.face.detail.FaceOrderDetailActivity;
import com.health.patient.consultation.imagetext.detail.ImageTextOrderDetailActivity;
import com.health.patient.consultation.numbersource.NumberSourceContract;
import com.health.patient.consultation.numbersource.NumberSourceInfo;
import com.health.patient.consultation.numbersource.NumberSourcePresenter;
import com.health.patient.consultation.telephone.TelephoneConsultationConfigs;
import com.health.patient.consultation.telephone.detail.TCOrderDetailActivity;
import com.health.patient.myorder.event.AppointmentEvent;
import com.health.patient.myorder.model.InfoListModel;
import com.health.patient.myorder.model.MyOrderModel;
import com.health.patient.myorder.model.NullPageInfoModel;
import com.health.patient.myorder.presenter.MyOrderPresenter;
import com.health.patient.myorder.presenter.MyOrderPresenterImpl;
import com.health.patient.util.UnifiedResultActivity;
import com.health.patient.videodiagnosis.appointment.VDAppointmentActivity;
import com.health.patient.videodiagnosis.appointment.order.CheckVDRegisterNumberContract;
import com.health.patient.videodiagnosis.appointment.order.CheckVDRegisterNumberPresenter;
import com.health.patient.videodiagnosis.appointment.order.CheckVDRegisterNumberResultModel;
import com.health.patient.videodiagnosis.appointment.order.RefreshVDAppointmentListEvent;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentDetailActivity;
import com.peachvalley.http.VideoDiagnosisApi;
import com.peachvalley.utils.ImageUtils;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.xbcx.im.ui.simpleimpl.SingleChatActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for three presenters (order list, video-diagnosis register check, number
 * source) and as the click listener for the rows of the list card.
 */
public class MyOrderActivity extends PatientBaseActivity implements MyOrderView, CheckVDRegisterNumberContract.View, AdapterView.OnItemClickListener, NumberSourceContract.View {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.pull_to_refresh_material_list_view) PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    @BindView(R.id.null_page) View mNullPage;
    @BindView(com.seldafen.R.id.page_status_view) PageNullOrErrorView mPageNullOrErrorView;

    /**
     * The empty-page icon, title and content are filled from the server's NullPageInfoModel in
     * showEmptyView.
     */
    @BindView(com.seldafen.R.id.icon) ImageView mNullPageIcon;
    @BindView(com.seldafen.R.id.title) TextView mNullPageTitle;
    @BindView(com.galberex.center.R.id.content) TextView mNullPageContent;

    private MyOrderPresenter mPresenter;
    private MyOrderAdapter mMyOrderAdapter;

    private MaterialListView mListView;
    /**
     * Holds the single card built in initView; the orders are rows inside that one card, not
     * separate cards.
     */
    private final List<Card> mCardList = new ArrayList<>();
    /**
     * Accumulates every loaded page in order; it is cleared only when a page-1 response arrives.
     */
    private final List<InfoListModel> mInfoList = new ArrayList<>();

    // Invoked when a request fails, to roll back the page index after a failed "load more"
    protected Method failCallMethod;
    /**
     * page_size is the request size and the threshold for whether more pages may exist; page_index
     * is 1-based and is advanced before a load-more request is sent.
     */
    private final int page_size = 20;
    private int page_index = 1;
    private CheckVDRegisterNumberPresenter checkVDRegisterNumberPresenter;
    private NumberSourceContract.Presenter numberSourcePresenter;
    /**
     * The order carried by the latest AppointmentEvent, kept so onGetNumberSourceInfoFinish can
     * read its doctor after the asynchronous lookup.
     */
    private InfoListModel model;
    /**
     * -1 means no rebooking is pending; 1, 2 and 7 are set by makeAppointmentAgain and equal the
     * consult type sent to the number-source request.
     */
    private int actionType = - 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, which performs all view and presenter setup
        // before onResume issues the first request.
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // initView must run before any load because responses use mListView and mMyOrderAdapter;
        // initData creates mPresenter, which syncData needs.
        initTitle();
        initView();
        initData();
    }

    /**
     * False until the first onResume, so only the first load shows the progress dialog.
     */
    boolean mContentCreated = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after creation loads with the progress dialog. Later resumes, such as
        // returning from a detail screen, reload quietly starting again from page 1.
        page_index = 1;
        syncData(!mContentCreated);
        mContentCreated = true;
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Guarded because the view may not be bound when the presenter reports completion.
        if(mPullToRefreshMaterialListView != null){
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void refreshMyOrderSuccess(String result) {
        try {
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            MyOrderModel newModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), MyOrderModel.class);
            if(newModel != null && newModel.getInfoList() != null){
                if(page_index == 1){
                    mInfoList.clear();
                }
                List<InfoListModel> infoList = newModel.getInfoList();
                mInfoList.addAll(newModel.getInfoList());
                mMyOrderAdapter.alertData(mInfoList);

                // A page shorter than page_size means no more data, so pull-up is disabled: 13
                // items gives PULL_FROM_START only, while exactly 20 leaves BOTH, so a further
                // pull-up may return an empty page.
                if(infoList.size() < page_size ){
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            // Checked after merging, so the empty page only appears when no orders have been
            // loaded at all.
            if(mInfoList.isEmpty()){
                showEmptyView(newModel.getNullPageInfo());
            } else {
                PageNullOrErrorView.hide(mPageNullOrErrorView , mPullToRefreshMaterialListView);
                mNullPage.setVisibility(View.GONE);
            }
        } catch(Exception ex) {
            Logger.e(TAG , "exception:" + ex.getMessage());
        }
    }

    /**
     * Hides both the list and the error view; title and content are replaced only when the server
     * sends non-empty text, so the layout's defaults remain otherwise, while the icon is always
     * set from the given URL.
     */
    private void showEmptyView(NullPageInfoModel nullPageInfoModel) {
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.GONE);
        mNullPage.setVisibility(View.VISIBLE);
        if(nullPageInfoModel != null){
            if(!TextUtils.isEmpty(nullPageInfoModel.getTitle())){
                mNullPageTitle.setText(nullPageInfoModel.getTitle());
            }
            ImageUtils.setHospitalImage(nullPageInfoModel.getUrl() , mNullPageIcon);
            if(!TextUtils.isEmpty(nullPageInfoModel.getContent())){
                mNullPageContent.setText(nullPageInfoModel.getContent());
            }
        }
    }

    @Override
    public void refreshMyOrderFailure(String error) {
        // Ends the pull indicator before deciding between a full-screen error and a toast.
        mPullToRefreshMaterialListView.onRefreshComplete();

        // The full error view is used only for page 1 with an empty list adapter; otherwise the
        // loaded rows stay visible and the error is shown as a toast.
        if(page_index == 1 && mListView.getAdapter().getItemCount() == 0){
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(this).makeText(error);
        }

        // Undoes the page increment of a failed load-more so the next pull-up requests the same
        // page again.
        callFailLoadMethod();
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.my_order_title, backClickListener);
    }

    private void initView() {
        // The pull-to-refresh wrapper hosts the MaterialListView that holds the card.
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();

        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts from page 1 without the progress dialog; the page-1 response
                // then clears the old rows.
                page_index = 1;
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreData();
            }
        });
        mMyOrderAdapter = new MyOrderAdapter(this);
        // The card delegates its rows to MyOrderAdapter and reports taps to onItemClick of this
        // activity.
        Card card = new Card.Builder(this)
                .setTag("MY_ORDER_CARD")
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.tg_home_list_card_hide_title_layout)
                .setAdapter(mMyOrderAdapter)
                .setOnItemClickListener(this)
                .endConfig()
                .build();

        mCardList.add(card);
        mListView.getAdapter().addAll(mCardList);
    }

    private void initData() {
        // The order presenter takes the view in its constructor; the other two attach explicitly
        // and are detached in onDestroy.
        mPresenter = new MyOrderPresenterImpl(this, this);
        checkVDRegisterNumberPresenter = new CheckVDRegisterNumberPresenter(this, new VideoDiagnosisApi(this));
        checkVDRegisterNumberPresenter.attachViewToPresenter(this);

        numberSourcePresenter = new NumberSourcePresenter(this);
        numberSourcePresenter.attachViewToPresenter(this);
    }

    /**
     * Offline handling counts as a failed load: it shows the no-internet view, stops the pull
     * indicator and rolls back a pending load-more page.
     */
    private void syncData(boolean showProgress) {
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(mPageNullOrErrorView , mPullToRefreshMaterialListView);
            mNullPage.setVisibility(View.GONE);
            mPresenter.getMyOrderList(showProgress, page_index, page_size);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.onRefreshComplete();
            callFailLoadMethod();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof MyOrderItemView) {
            InfoListModel infoListModel = ((MyOrderItemView) view).getInfoListModel();
            if (infoListModel.isVideoDiagnosis()) {
                VDAppointmentDetailActivity.start(this, infoListModel.getOrderId());
            } else if (infoListModel.isBHTelephoneConsultation()) {
                TCOrderDetailActivity.start(this, infoListModel.getOrderId());
            } else if(infoListModel.getType() == 2){
                FaceOrderDetailActivity.start(this, infoListModel.getOrderId());
            } else if (infoListModel.isImageTextDiagnosis()) {
                ImageTextOrderDetailActivity.start(this, infoListModel.getOrderId());
            } else {
                Intent intent = new Intent(this, MyOrderItemDetailActivity.class);
                // With an empty list the generic detail screen is started without extras.
                if (!mInfoList.isEmpty()) {
                    Bundle bd = new Bundle();
                    bd.putString("MyOrderItemDetailActivity_order_id", mInfoList.get(position).getOrderId());
                    bd.putString("MyOrderItemDetailActivity_deal_src", String.valueOf(mInfoList.get(position).getType()));
                    intent.putExtras(bd);
                }
                startActivity(intent);
            }
        }
    }

    private void loadMoreData() {
        // Incremented before the request so syncData asks for the next page; for example, page 2
        // becomes 3.
        page_index ++;
        Logger.i("mPage:" + page_index);
        try {
            // getDeclaredMethod also finds this protected method; once set, failCallMethod stays
            // set for all later failures, including page-1 ones, where the clamp in
            // subApplicationPage keeps the index at 1.
            failCallMethod = MyOrderActivity.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception e) {
            Logger.e(e);
        }
        syncData(false);
    }

    protected void subApplicationPage() {
        // Example: a failed request for page 3 returns the index to 2; an index of 1 would drop to
        // 0 and be clamped back to 1.
        page_index --;
        if(page_index < 1){
            page_index = 1;
        }
    }

    protected void callFailLoadMethod() {
        try {
            if(failCallMethod != null) {
                // Reflection errors are caught and logged, so a failed rollback never interrupts
                // the failure handling.
                failCallMethod.invoke(this);
            }
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof AppointmentEvent) {
            handleAppointmentEvent((AppointmentEvent) event);
        } else if (event instanceof PageStatusReloadEvent) {
            // A reload from the status view shows the dialog, while the video-appointment refresh
            // loads quietly; neither resets page_index, so the current page is requested again.
            syncData(true);
        } else if (event instanceof RefreshVDAppointmentListEvent) {
            syncData(false);
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Event types map to actions: 1 pay, 2 book again, 3 chat with doctor, 4 dial customer
     * service, 5 cancel; any other value is ignored. The model field is overwritten here even for
     * types that do not use it later.
     */
    private void handleAppointmentEvent(AppointmentEvent event) {
        int type = event.getEventType();
        model = event.getmInfoListModel();
        if (model == null) {
            Logger.e(TAG, "model is null!");
            return;
        }
        switch (type) {
            case 1:
                gotoPay(model);
                break;
            case 2:
                makeAppointmentAgain(model);
                break;
            case 3:
                contactDoctor(model);
                break;
            case 4:
                contactCustomService(model.getServiceTele());
                break;
            case 5:
                cancelFaceOrder(true, model);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same routing order as onItemClick, but takes the order id from the event's model
     * rather than from a list position.
     */
    private void gotoPay(InfoListModel model) {
        if (model.isVideoDiagnosis()) {
            VDAppointmentDetailActivity.start(this, model.getOrderId());
        } else if (model.isBHTelephoneConsultation()) {
            TCOrderDetailActivity.start(this, model.getOrderId());
        } else if(model.getType() == 2){
            FaceOrderDetailActivity.start(this, model.getOrderId());
        } else if (model.isImageTextDiagnosis()) {
            ImageTextOrderDetailActivity.start(this, model.getOrderId());
        } else {
            Intent intent = new Intent(this, MyOrderItemDetailActivity.class);
            if (!mInfoList.isEmpty()) {
                Bundle bd = new Bundle();
                bd.putString("MyOrderItemDetailActivity_order_id", model.getOrderId());
                bd.putString("MyOrderItemDetailActivity_deal_src", String.valueOf(model.getType()));
                intent.putExtras(bd);
            }
            startActivity(intent);
        }
    }

    private void makeAppointmentAgain(InfoListModel model) {
        if (model.isVideoDiagnosis()) {
            // Video diagnosis first checks for free register numbers; the answer arrives in
            // handleCheckVDRegisterNumberResult.
            checkVDRegisterNumberPresenter.checkVDRegisterNumber(true, model.getDoctorGuid());
        }  else if(model.isTelephoneConsultation()){
            // actionType must be set before the request so the number-source callback knows which
            // booking screen to open.
            actionType = 1;
            getNumberSource(1 , model.getDoctorGuid());
        }else if (model.getType() == 2) {
            actionType = 2;
            getNumberSource(2 , model.getDoctorGuid());
        } else if (model.isImageTextDiagnosis()) {
            actionType = 7;
            getNumberSource(7 , model.getDoctorGuid());
        } else {
            // Other order types go straight to the confirmation bill with an empty second argument
            // and the type as a string.
            IntentUtils.gotoConfirmationBillActivity(this, model.getDoctorGuid(), "", String.valueOf(model.getType()));
        }
    }

    private void getNumberSource(int consultType, String doctorGuid) {
        // The consult type is sent as text, e.g. 7 becomes "7"; the reply arrives in
        // onGetNumberSourceInfoFinish.
        numberSourcePresenter.getNumberSourceInfo(true, String.valueOf(consultType) , doctorGuid);
    }

    private void contactDoctor(InfoListModel model) {
        // Opens the chat with the doctor's XBKP name as the chat id and the doctor's name for
        // display.
        SingleChatActivity.launch(this, model.getDoctorXBKPName(), model.getDoctorName());
    }

    private void contactCustomService(String telephone) {
        if (TextUtils.isEmpty(telephone)) {
            Logger.e(TAG, "Consumer hotline is empty!");
        } else {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // no call permission is involved.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void cancelFaceOrder(boolean showProgress, InfoListModel model) {
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(mPageNullOrErrorView , mPullToRefreshMaterialListView);
            mNullPage.setVisibility(View.GONE);
            // Image-text orders use the consultation cancel request; every other order type uses
            // the face-consultation cancel request.
            if(model.isImageTextDiagnosis()){
                mPresenter.getCancelConsultationOrder(showProgress, model.getOrderId());
            } else {
                mPresenter.getCancelFaceConsultationOrder(showProgress, model.getOrderId());
            }
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void handleCheckVDRegisterNumberResult(CheckVDRegisterNumberResultModel model, String doctorGuid) {
        if (model == null) {
            Logger.e(TAG, "CheckVDRegisterNumberResultModel is null!");
        } else if (model.isHaveRegisterNumber()) {
            VDAppointmentActivity.start(this, doctorGuid, "");
        } else {
            ToastUtil.getInstance(this).makeText(model.getTips());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only these two presenters are detached; the order presenter has no detach call here.
        checkVDRegisterNumberPresenter.detachViewFromPresenter();
        numberSourcePresenter.detachViewFromPresenter();
    }

    @Override
    public void onBackPressed() {
        // When this screen was reached from UnifiedResultActivity, back returns to the main
        // activity instead of the previous screen.
        if (UnifiedResultActivity.isFromUnifiedResultActivity(this)) {
            UnifiedResultActivity.back2MainActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void backEvent() {
        // The title-bar back button takes the same path as the hardware back key.
        onBackPressed();
    }

    @Override
    public void onGetNumberSourceInfoFinish(NumberSourceInfo numberSourceInfo) {
        // A source flag of 0 means no numbers are available and the tips are shown; any other
        // value opens the booking screen for the doctor stored in model. actionType is not reset
        // afterward, and -1 or any other value does nothing.
        if(actionType  == 1){
            if(numberSourceInfo.getSourceFlag() == 0){
                ToastUtil.getInstance(this).makeText(numberSourceInfo.getTips());
            } else {
                TelephoneConsultationConfigs.gotoTelephoneConsultationActivity(this , model.getDoctorGuid() , "");
            }
        } else if(actionType == 2){
            if(numberSourceInfo.getSourceFlag() == 0){
                ToastUtil.getInstance(this).makeText(numberSourceInfo.getTips());
            } else {
                IntentUtils.gotoFaceConsultationActivity(this , model.getDoctorGuid() , "");
            }
        } else if(actionType == 7){
            if(numberSourceInfo.getSourceFlag() == 0){
                ToastUtil.getInstance(this).makeText(numberSourceInfo.getTips());
            } else {
                IntentUtils.gotoImageTextConsultationActivity(this , model.getDoctorGuid() , "");
            }
        }
    }
}
