/*
 * Shows the finished appointments as a pull-to-refresh list. onCreateView builds the list, its
 * adapter and a CurrentAppointmentFinishedPresenterImpl that takes this fragment as its view.
 * onActivityCreated asks that presenter for the first load with a progress view, while pull-down
 * and a RefreshAppointmentEvent reload without one. Results come back through
 * getCurrentAppointmentFinished, which parses the body into mAppointmentList and hands it to the
 * adapter. hideProgress, setHttpException and getCurrentAppointmentFinished do nothing once
 * onDetach has cleared mActivity.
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
import com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray.CurrentAppointmentFinishedPresenter;
import com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray.CurrentAppointmentFinishedPresenterImpl;
import com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray.CurrentAppointmentFinishedView;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CurrentAppointmentEndFragment extends BaseFragment implements CurrentAppointmentFinishedView {
    private static final String TAG = CurrentAppointmentEndFragment.class.getSimpleName();

    /**
     * Reused across loads: cleared and refilled in place on every successfully parsed response,
     * and the same instance is passed to the adapter each time.
     */
    private final List<Appointment> mAppointmentList = new ArrayList<>();

    private View appointmentView;
    /**
     * Assigned in onAttach, which runs before onCreateView, so the adapter and presenter built
     * there receive a live activity. It is nulled in onDetach and tested by the callbacks to drop
     * late responses.
     */
    private Activity mActivity;
    private PullToRefreshListView mPullRefreshListView;
    private ListView mListView;
    private CurrentAppointmentAdapter mAppointmentAdapter;
    private CurrentAppointmentFinishedPresenter appointmentPresenter;
    private PageNullOrErrorView mPageNullOrErrorView;

    static CurrentAppointmentEndFragment newInstance() {
        return new CurrentAppointmentEndFragment();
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
        mPullRefreshListView = (PullToRefreshListView) appointmentView.findViewById(R.id.lv_my_doctor);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = mPullRefreshListView.getRefreshableView();
        // The pending tab passes false here; this flag is the only difference in how the two tabs
        // build their adapters.
        mAppointmentAdapter = new CurrentAppointmentAdapter(mActivity, true);
        mListView.setAdapter(mAppointmentAdapter);
        mListView.setOnItemClickListener(onDoctorItemClickListener);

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
        // Must exist before onActivityCreated, which runs after onCreateView and calls
        // syncAppointment on this presenter right away.
        appointmentPresenter = new CurrentAppointmentFinishedPresenterImpl(this, mActivity);
        mPageNullOrErrorView = (PageNullOrErrorView) appointmentView.findViewById(com.seldafen.R.id.page_status_view);
        return appointmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        syncAppointment(true);
    }

    /**
     * true shows the loading view and is used only for the first load; pull-down and event-driven
     * reloads pass false.
     */
    private void syncAppointment(boolean isshowprogress) {
        appointmentPresenter.hospitalRegisterAppointmentFinishedArray(isshowprogress);
    }

    @Override
    public void showProgress() {
        showLoadingView(appointmentView);
    }

    @Override
    public void hideProgress() {

        // A response can arrive after the fragment has left its activity, and this check skips the
        // view work in that case. The call also ends the spinner of a pull-down refresh.
        if (!isDetached() && mActivity != null) {
            dismissLoadingView();
            mPullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void setHttpException(String error) {
        if (!isDetached() && mActivity != null) {
            // The error is shown as a toast and the refresh indicator stops, while the list keeps
            // the rows it already showed.
            ToastUtil.getInstance(getActivity()).makeText(error);
            mPullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void getCurrentAppointmentFinished(String result) {
        if (!isDetached() && mActivity != null) {
            // Expects a JSON object with a "data" object; a missing "data" or an unparseable body
            // leaves the model null.
            JSONObject root = JSonUtils.parseObjectWithoutException(result);
            // Example: a body without a "data" key gives a non-null root but a null data, so the
            // model is null. The body is then logged and the method returns with the previous rows
            // still on screen.
            JSONObject data = root == null ? null : root.getJSONObject("data");
            AppointmentModel mAppointmentModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(),
                    AppointmentModel.class);
            if (mAppointmentModel == null) {
                Logger.e(TAG, "getAppointment, invalid appointment model result = " + result);
                return;
            }

            // Cleared only after a valid model has been parsed, so a bad response never empties
            // the list.
            mAppointmentList.clear();
            if (mAppointmentModel.getArray() == null || mAppointmentModel.getArray().isEmpty()) {
                PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(R.string.label_have_no_record));
                mListView.setVisibility(View.GONE);
            } else {
                // Makes the list visible again if an earlier empty result hid it, then refills it
                // from the new array.
                PageNullOrErrorView.hide(mPageNullOrErrorView, mListView);
                mAppointmentList.addAll(mAppointmentModel.getArray());
                mAppointmentAdapter.alertData(mAppointmentList);
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // A RefreshAppointmentEvent triggers a silent reload; any other event is left to the base
        // class.
        if (event instanceof RefreshAppointmentEvent) {
            syncAppointment(false);
        } else {
            super.onEventMainThread(event);
        }
    }

    private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The appointment is read from the row view, not looked up by position, so a row of
            // another view type or one with no appointment opens nothing.
            if (CurrentAppointmentItemView.class.isInstance(view)) {
                CurrentAppointmentItemView itemView = (CurrentAppointmentItemView) view;
                Appointment item = itemView.getAppointment();
                if (item != null) {
                    // The pending tab passes "my_pending_appointment" instead; id and type come
                    // from the tapped appointment.
                    CurrentAppointmentDetailActivity.start(getContext(), "my_end_appointment", item.getId(), item.getType());
                }
            }
        }
    };

}
