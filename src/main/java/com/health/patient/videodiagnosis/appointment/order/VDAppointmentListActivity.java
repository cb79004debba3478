/*
 * Shows the patient's video-diagnosis appointments in a paged, pull-to-refresh list. Tapping a row
 * opens its detail page, and per-row buttons let the user call customer service, book again or
 * pay. initData reads the back-to-home flag, injects two presenters through Dagger and attaches
 * this view to both. The base class's paging calls go to the list presenter, which sends results
 * back through setNewData, addData and showEmptyDataView. Booking again first asks the
 * register-number presenter whether the doctor has open slots, and the answer arrives in
 * handleCheckVDRegisterNumberResult.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.patient.main.MainActivity;
import com.health.patient.videodiagnosis.appointment.VDAppointmentActivity;
import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.Order;
import com.seldafen.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * 视频诊疗-我的预约
 *
 */
public class VDAppointmentListActivity extends AbsPatientPagingLoadBaseActivity<VDAppointmentListModel.Entity> implements
        VDAppointmentListContract.View, CheckVDRegisterNumberContract.View, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Intent extra key: start(Context, boolean) writes it and parseIntent reads it.
     */
    private static final String INTENT_PARAMS_BACK_TO_HOME_PAGE = "back_to_home_page";

    @BindView(R.id.page_status_view)
    PageNullOrErrorView pageEmptyOrErrorView;
    /**
     * Defaults to false, so back behaves normally unless start was called with true.
     */
    private boolean isBackToHomePage = false;

    @Inject
    VDAppointmentListPresenter appointmentListPresenter;
    @Inject
    CheckVDRegisterNumberPresenter checkVDRegisterNumberPresenter;

    private VDAppointmentListAdapter appointmentListAdapter;

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_video_diagnosis_appointment_list;
    }

    @Override
    protected int getTitleResId() {
        return com.galberex.center.R.string.summary_my_appointment_title;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        appointmentListAdapter = new VDAppointmentListAdapter(this);
        appointmentListAdapter.setOnItemClickListener(this);
        appointmentListAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(appointmentListAdapter);
        // The decoration adds a 6dp gap above every item except the first.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_6)));
    }

    @Override
    protected void initData() {
        parseIntent();

        // Injection must run before the two attach calls below, because the presenter fields are
        // empty until inject fills them.
        DaggerVDAppointmentListComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);

        appointmentListPresenter.attachViewToPresenter(this);
        checkVDRegisterNumberPresenter.attachViewToPresenter(this);
    }

    private void parseIntent() {
        isBackToHomePage = getIntent().getBooleanExtra(INTENT_PARAMS_BACK_TO_HOME_PAGE, false);
    }

    @Override
    protected View getContentView() {
        // The pull-to-refresh wrapper, not the inner RecyclerView, is reported as the page
        // content.
        return pullToRefreshRecyclerView;
    }

    @Override
    public void detachViewFromPresenter() {
        // Both presenters are detached, matching the two attach calls in initData.
        appointmentListPresenter.detachViewFromPresenter();
        checkVDRegisterNumberPresenter.detachViewFromPresenter();
    }

    @Override
    protected void loadFirstPage(boolean showDialog) {
        // All three paging hooks simply forward to the list presenter with the same showDialog
        // flag.
        appointmentListPresenter.loadFirstPage(showDialog);
    }

    @Override
    protected void loadNextPage(boolean showDialog) {
        appointmentListPresenter.loadNextPage(showDialog);
    }

    @Override
    protected void reload(boolean showDialog) {
        appointmentListPresenter.reload(showDialog);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VDAppointmentListModel.Entity item = appointmentListAdapter.getItem(position);

        // These child ids are the same ones the adapter registers with addOnClickListener; any
        // other id is ignored.
        switch (view.getId()) {
            // 联系客服
            case com.galberex.center.R.id.contact_customer_service:
                onContactCustomServiceClick(item);
                break;

            // 再次预约
            case com.galberex.center.R.id.make_appointment_again_tv:
                onMakeAppointmentAgainClick(item);
                break;

            // 支付
            case com.galberex.center.R.id.pay_tv:
                onPaymentClick(item);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row without an order id only logs an error and opens nothing.
        String orderId = appointmentListAdapter.getItem(position).getOrderId();
        if (TextUtils.isEmpty(orderId)) {
            Logger.e(TAG, "orderId is empty!");
            return;
        }

        VDAppointmentDetailActivity.start(this, orderId);
    }

    @Override
    public void refreshTitle(String result) {
        if (TextUtils.isEmpty(result)) {
            // An empty title from the presenter falls back to the fixed "my appointments" string
            // resource.
            result = getString(com.galberex.center.R.string.summary_my_appointment_title);
        }
        decodeSystemTitle(result, backClickListener);
    }

    @Override
    public void showEmptyDataView(String errorMsg, String imageUrl) {
        // Shows the empty-state view with the given message and image, then hides the list.
        PageNullOrErrorView.showResponseEmptyDataView(pageEmptyOrErrorView, errorMsg, imageUrl);
        hideContentView();
    }

    @Override
    public void addData(List<VDAppointmentListModel.Entity> list) {
        // Data is dropped if the adapter has not yet been created in initView.
        if (appointmentListAdapter != null) {
            appointmentListAdapter.addData(list);
        }
    }

    @Override
    public void setNewData(List<VDAppointmentListModel.Entity> list) {
        if (appointmentListAdapter != null) {
            appointmentListAdapter.setNewData(list);
        }
    }

    /**
     * 联系客服点击事件
     */
    private void onContactCustomServiceClick(VDAppointmentListModel.Entity item) {
        String telephone = item.getServiceTele();
        if (TextUtils.isEmpty(telephone)) {
            Logger.e(TAG, "Consumer hotline is empty!");
            return;
        }
        // ACTION_DIAL opens the dialer with "tel:" plus the number filled in; the user still has
        // to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 再次预约点击事件
     */
    private void onMakeAppointmentAgainClick(VDAppointmentListModel.Entity item) {
        // 再次预约,需先校验是否有号
        checkVDRegisterNumberPresenter.checkVDRegisterNumber(true, item.getDoctorGuid());
    }

    /**
     * 支付点击事件
     */
    private void onPaymentClick(VDAppointmentListModel.Entity item) {
        // A null payment order logs an error and stops. Otherwise the application instance must be
        // a PatientBaseApplication for the cast to succeed.
        Order order = item.getPaymentInfo();
        if (order == null) {
            Logger.e(TAG, "Order information is null!");
            return;
        }
        ((PatientBaseApplication) BaseApplication.getInstance()).gotoPaymentProcessorActivity(order);
    }

    @Override
    public void handleCheckVDRegisterNumberResult(CheckVDRegisterNumberResultModel result, String doctorGuid) {
        // A null result only logs an error, and the user sees no feedback.
        if (result == null) {
            Logger.e(TAG, "CheckVDRegisterNumberResultModel is null!");
            return;
        }

        // If a slot exists, the booking page opens for the doctor guid the presenter passed back,
        // with an empty second argument. If not, the server's tips text is shown as a toast.
        if (result.isHaveRegisterNumber()) {
            // 如果有号,跳到预约页面
            VDAppointmentActivity.start(this, doctorGuid, "");
        } else {
            ToastUtil.getInstance(this).makeText(result.getTips());
        }

    }

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean isBackToHomePage) {
        Intent intent = new Intent(context, VDAppointmentListActivity.class);
        // start(Context) passes false, so only callers that ask for it get the return-to-home
        // behaviour.
        intent.putExtra(INTENT_PARAMS_BACK_TO_HOME_PAGE, isBackToHomePage);
        context.startActivity(intent);
    }

    @Override
    protected void backEvent() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When the flag is set, back opens MainActivity instead of simply finishing; backEvent
        // routes the title-bar back button through here too.
        if (isBackToHomePage) {
            MainActivity.start(this, false);
        } else {
            super.onBackPressed();

        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // A RefreshVDAppointmentListEvent resyncs the list without a dialog; every other event
        // goes to the base class.
        if (event instanceof RefreshVDAppointmentListEvent) {
            syncData(false);
        } else {
            super.onEventMainThread(event);
        }
    }

    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only layout position 0 gets no top offset, so the gap appears between items. With a
            // 6dp space, items 1, 2 and later each get 6dp above them.
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }
}
