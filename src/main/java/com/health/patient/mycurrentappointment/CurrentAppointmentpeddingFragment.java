/*
 * Shows the pending appointments as a pull-to-refresh list, built in onCreateView together with a
 * CurrentAppointmentPendingPresenterImpl that takes this fragment as its view. onActivityCreated
 * starts the first load with a progress view, while pull-down and a RefreshAppointmentEvent reload
 * without one. Results arrive through getCurrentAppointmentEnd, which parses the body into
 * mAppointmentList and passes it to the adapter. Tapping a row opens the detail screen. The
 * response callbacks do nothing after onDetach has cleared mActivity.
 */
package com.health.patient.mycurrentappointment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.appointmentdetail.CurrentAppointmentDetailActivity;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.AppointmentModel;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.evtario.patientbase.hospitalCurrentAppointmentPendingArray.CurrentAppointmentPendingPresenter;
import com.evtario.patientbase.hospitalCurrentAppointmentPendingArray.CurrentAppointmentPendingPresenterImpl;
import com.evtario.patientbase.hospitalCurrentAppointmentPendingArray.CurrentAppointmentPendingView;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class CurrentAppointmentpeddingFragment extends BaseFragment implements CurrentAppointmentPendingView {
    private static final String TAG = CurrentAppointmentpeddingFragment.class.getSimpleName();

    /**
     * Holds the rows of the last successful load and is cleared and refilled in place each time.
     */
    private final List<Appointment> mAppointmentList = new ArrayList<>();

    private View appointmentView;
    /**
     * Assigned in onAttach, which precedes onCreateView, so the adapter and presenter get a live
     * activity. It is null after onDetach, which the callbacks test for.
     */
    private Activity mActivity;
    private PullToRefreshListView mPullRefreshListView;
    private ListView mListView;
    private CurrentAppointmentAdapter mAppointmentAdapter;
    private CurrentAppointmentPendingPresenter appointmentPresenter;
    private PageNullOrErrorView mPageNullOrErrorView;

    static CurrentAppointmentpeddingFragment newInstance() {
        return new CurrentAppointmentpeddingFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;

        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        mActivity = null;

        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appointmentView = inflater.inflate(R.layout.fragment_my_appointment, container, false);
        mPageNullOrErrorView = (PageNullOrErrorView)appointmentView.findViewById(com.seldafen.R.id.page_status_view);
        mPullRefreshListView = (PullToRefreshListView) appointmentView.findViewById(R.id.lv_my_doctor);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = mPullRefreshListView.getRefreshableView();
        // The finished tab passes true here; this flag is the only difference in how the two tabs
        // build their adapters.
        mAppointmentAdapter = new CurrentAppointmentAdapter(mActivity, false);
        mListView.setAdapter(mAppointmentAdapter);
        mListView.setOnItemClickListener(onDoctorItemClickListener);

        // Must exist before onActivityCreated, which calls syncAppointment on it right away.
        appointmentPresenter = new CurrentAppointmentPendingPresenterImpl(this, mActivity);

        // Set a listener to be invoked when the list should be refreshed
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                syncAppointment(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

        });

        return appointmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        syncAppointment(true);
    }

    /**
     * true shows the loading view for the first load only; pull-down and event-driven reloads pass
     * false.
     */
    private void syncAppointment(boolean isshowprogress) {
        appointmentPresenter.hospitalRegisterAppointmentPendingArray(isshowprogress);
    }

    @Override
    public void showProgress() {
        showLoadingView(appointmentView);
    }

    @Override
    public void hideProgress() {

        // Skips view work for responses that arrive after detach. The call also ends the spinner
        // of a pull-down refresh.
        if (!isDetached() && mActivity != null) {
            dismissLoadingView();
            mPullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void setHttpException(String error) {
        if (!isDetached() && mActivity != null) {
            // Only stops the refresh indicator. The error text is not displayed, and the list
            // keeps its previous rows.
            mPullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void getCurrentAppointmentEnd(String result) {
        if (!isDetached() && mActivity != null) {

            // A missing "data" object or an unparseable body leaves the model null.
            JSONObject root = JSonUtils.parseObjectWithoutException(result);
            // Example: an unparseable body makes root null, so data and the model are null too.
            // The body is then logged and the method returns before the list is cleared.
            JSONObject data = root == null ? null : root.getJSONObject("data");
            AppointmentModel mAppointmentModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(),
                    AppointmentModel.class);
            if(mAppointmentModel==null){
                Logger.e(TAG, "getAppointment, invalid appointment model result = " + result);
                return;
            }

            mAppointmentList.clear();
            // A null or empty array shows the "no record" page and hides the list. Otherwise the
            // list is made visible again and refilled.
            if (mAppointmentModel.getArray() == null || mAppointmentModel.getArray().size() <= 0) {
                PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView,getString(R.string.label_have_no_record));
                mListView.setVisibility(View.GONE);
            } else {
                PageNullOrErrorView.hide(mPageNullOrErrorView,mListView);
                mAppointmentList.addAll(mAppointmentModel.getArray());
                mAppointmentAdapter.alertData(mAppointmentList);
            }
        }
    }
    @Override
    public void onEventMainThread(Object event) {
        // A RefreshAppointmentEvent triggers a silent reload; any other event goes to the base
        // class.
        if (event instanceof RefreshAppointmentEvent) {
            syncAppointment(false);
        }else {
            super.onEventMainThread(event);
        }
    }
    private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The appointment is taken from the row view, not from position, so rows of other view
            // types or rows without an appointment are ignored.
            if (CurrentAppointmentItemView.class.isInstance(view)) {
                CurrentAppointmentItemView itemView = (CurrentAppointmentItemView) view;
                Appointment item = itemView.getAppointment();
                if (item != null) {
                    // The finished tab passes "my_end_appointment" instead; id and type come from
                    // the tapped appointment.
                    CurrentAppointmentDetailActivity.start(getContext(), "my_pending_appointment", item.getId(), item.getType());
                }
            }
        }
    };

}
