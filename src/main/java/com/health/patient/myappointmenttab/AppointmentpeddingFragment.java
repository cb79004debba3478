/*
 * Lists the user's pending appointments with pull-to-refresh and opens the detail screen for a
 * tapped row, mirroring the finished-appointments page but backed by the pending presenter. The
 * first request, made from onActivityCreated, shows a progress view, while pull-down and
 * RefreshAppointmentEvent reload silently. Results come back through the view callbacks, and
 * getAppointmentEnd parses a JSON response into the adapter's list or an empty-state message.
 */
package com.health.patient.myappointmenttab;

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
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.health.patient.myappointment.AppointmentAdapter;
import com.health.patient.myappointment.AppointmentItemView;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.AppointmentModel;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingPresenter;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingPresenterImpl;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingView;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppointmentpeddingFragment extends BaseFragment implements
		RegisterAppointmentPendingView {
	private static final String TAG = AppointmentpeddingFragment.class
			.getSimpleName();

	/**
	 * Captured in onAttach, before onCreateView uses it to build the adapter and presenter.
	 */
	private Activity mActivity;
	private View appointmentView;
	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	private final List<Appointment> mAppointmentList = new ArrayList<Appointment>();
	private PageNullOrErrorView mPageNullOrErrorView;
	private AppointmentAdapter mAppointmentAdapter;
	private RegisterAppointmentPendingPresenter appointmentPresenter;

	static AppointmentpeddingFragment newInstance() {
		return new AppointmentpeddingFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		appointmentView = inflater.inflate(R.layout.fragment_my_appointment,
				container, false);
		mPullRefreshListView = (PullToRefreshListView) appointmentView
				.findViewById(R.id.lv_my_doctor);
		// Pull-from-start only; the pull-up callback below is empty.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView = mPullRefreshListView.getRefreshableView();
		// Passes false where the finished page passes true.
		mAppointmentAdapter = new AppointmentAdapter(mActivity, false);
		mListView.setAdapter(mAppointmentAdapter);
		mListView.setOnItemClickListener(onDoctorItemClickListener);

		mPageNullOrErrorView = (PageNullOrErrorView) appointmentView
				.findViewById(com.seldafen.R.id.page_status_view);

		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Silent reload: the pull header is the only indicator, closed later by
						// hideProgress or setHttpException.
						syncAppointment(false);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}
				});
		// Must exist before onActivityCreated issues the first request.
		appointmentPresenter = new RegisterAppointmentPendingPresenterImpl(
				this, mActivity);
		return appointmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		syncAppointment(true);
	}

	private void syncAppointment(boolean isshowprogress) {

		appointmentPresenter
				.hospitalRegisterAppointmentPendingArray(isshowprogress);

	}

	private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Takes the appointment from the clicked row view, not from mAppointmentList by
			// position, and ignores rows that are not appointment items or carry no appointment.
			if (AppointmentItemView.class.isInstance(view)) {
				AppointmentItemView itemView = (AppointmentItemView) view;
				Appointment item = itemView.getAppointment();
				if (item != null) {
					ScheduleAppointmentDetailActivity.start(getContext(),
							item.getId(), item.getType());
				}
			}
		}

	};

	@Override
	public void showProgress() {
		showLoadingView(appointmentView);

	}

	@Override
	public void hideProgress() {
		dismissLoadingView();
		// Collapses the pull header too, whether the load came from pull-down or from the first
		// request.
		mPullRefreshListView.onRefreshComplete();
	}

	@Override
	public void setHttpException(String error) {
		// Unlike the finished page, no message is shown here; only the pull header is stopped, and
		// the list keeps its old rows.
		mPullRefreshListView.onRefreshComplete();
	}

	public void getAppointmentEnd(String result) {
		// Uses only the response's "data" object, serialized back to a string and mapped onto
		// AppointmentModel.
		JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
		AppointmentModel mAppointmentModel = JSonUtils
				.parseObjectWithoutException(data.toJSONString(),
						AppointmentModel.class);
		// An unmappable response is logged and ignored, so the rows already on screen stay.
		if (mAppointmentModel == null) {
			Logger.e(TAG, "getAppointmentEnd, invalid appointment model result = "
					+ result);
			return;
		}
		// Clearing happens only after a valid model is in hand.
		mAppointmentList.clear();
		// A null appointment_array and an empty one both count as no data.
		if (mAppointmentModel.getAppointment_array() != null
				&& mAppointmentModel.getAppointment_array().size() > 0) {
			PageNullOrErrorView.hide(mPageNullOrErrorView, mListView);
			mAppointmentList.addAll(mAppointmentModel.getAppointment_array());
			mAppointmentAdapter.alertData(mAppointmentList);
		} else {
			mListView.setVisibility(View.GONE);
			// No pending appointments: the list is set GONE and the status view shows the
			// no-pending text.
			PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView,
					getString(R.string.label_have_no_pengding_appointment));

		}
	}

	public void onEventMainThread(Object event) {
		// Refresh events reload without the progress view; anything else is left to BaseFragment.
		if (event instanceof RefreshAppointmentEvent) {
			syncAppointment(false);
		} else {
			super.onEventMainThread(event);
		}

	}
}
