/*
 * Shows one tab of appointments in a pull-to-refresh list and swaps in an empty-state view when
 * nothing matches. The type read from the fragment arguments picks the rows: type 0 keeps every
 * appointment, and any other type keeps those whose status string equals the type number. The
 * first rows come from a data source the host activity sets before the view is built, and later
 * rows arrive through update. A pull posts a refresh event on the event bus instead of loading
 * data here, and dismissLoading ends the pull spinner.
 */
package com.health.patient.appointmentlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.appointmentdetail.CurrentAppointmentDetailActivity;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.health.patient.appointmentlist.event.RefreshAppointmentList;
import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentListFragment extends BaseFragment implements AppointmentListActivity.FragmentHelper {
    public static final int APPOINTMENT_TYPE_ALL = 0;
    public static final int APPOINTMENT_NEED_PAY = 1;
    public static final int APPOINTMENT_NEED_USE = 2;
    public static final int APPOINTMENT_NEED_QUIT = 3;
    /**
     * Compared with the text of info.getType() to choose which detail screen a tapped row opens.
     */
    private static final String APPOINTMENT_TYPE_G = "0", APPOINTMENT_TYPE_Y = "1";

    /**
     * Read only in onCreateView, so it must be set before the view is created. Otherwise the list
     * starts empty and no empty view is shown.
     */
    private AppointmentListActivity.DataSource dataSource;

    /**
     * Arguments key, prefixed with the class name.
     */
    private static final String TYPE = AppointmentListFragment.class.getSimpleName() + "_TYPE";
    /**
     * Stays at all-appointments when no arguments were supplied.
     */
    private int type = APPOINTMENT_TYPE_ALL;

    AppointmentAdapter mAdapter;
    private PullToRefreshListView mPullListView;
    private PageNullOrErrorView pageEmptyOrErrorView;

    public AppointmentListFragment() {

    }

    /**
     * Stores the type in the arguments bundle rather than only a field, so onCreate reads it back
     * from there.
     */
    public static AppointmentListActivity.FragmentHelper newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);

        AppointmentListFragment fragment = new AppointmentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // getInt gives 0, which is APPOINTMENT_TYPE_ALL, if the key is absent.
            type = bundle.getInt(TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment_list_layout, container, false);
        mPullListView = (PullToRefreshListView) ButterKnife.findById(view, R.id.appointment_list);
        pageEmptyOrErrorView = (PageNullOrErrorView) ButterKnife.findById(view, com.seldafen.R.id.page_status_view);
        ListView listView = mPullListView.getRefreshableView();
        mAdapter = new AppointmentAdapter(getContext());
        // With no data source, the adapter stays empty and the visibility of the list and the
        // empty view is left as inflated.
        if (dataSource != null) {
            List<AppointmentInfo> data = dataSource.data(type);
            if (data.isEmpty()) {
                showEmpty();
            } else {
                hideEmpty();
                mAdapter.setDatas(data);
            }
        }

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count the list's header rows, so they are taken off to read the
                // adapter item.
                AppointmentInfo info = mAdapter.getItem(position - ((ListView) parent).getHeaderViewsCount());
                if (info != null) {
                    // The type is compared as text. Type 0 opens the current-appointment detail
                    // and type 1 the scheduled detail; any other type ignores the tap.
                    if (APPOINTMENT_TYPE_G.equals(info.getType() + "")) {
                        CurrentAppointmentDetailActivity.start(getContext(), "", info.getId(), "" + info.getType());
                    } else if (APPOINTMENT_TYPE_Y.equals(info.getType() + "")) {
                        ScheduleAppointmentDetailActivity.start(getContext(), info.getId(), "");
                    }
                }
            }
        });

        // Only a pull down from the top triggers a refresh; there is no pull-up loading.
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // 发送事件
                EventBusUtils.postEventBus(new RefreshAppointmentList());
            }
        });

        return view;
    }

    /**
     * The host reaches the fragment object through the helper interface.
     */
    public Fragment getFragment() {
        return this;
    }


    public void dismissLoading() {
        if (mPullListView != null) {
            mPullListView.onRefreshComplete();
        }
    }

    /**
     * Does nothing until onCreateView has made the adapter. For example, with type 2 only entries
     * whose status is "2" are kept. With type 0 the whole list is copied.
     */
    public void update(List<AppointmentInfo> l) {
        if (mAdapter != null) {
            List<AppointmentInfo> appointmentInfoList = new ArrayList<>();
            if (type == APPOINTMENT_TYPE_ALL) {
                appointmentInfoList.addAll(l);
            } else {
                for (AppointmentInfo info : l) {
                    // The status is matched as a string against the decimal type, so type 3
                    // matches status "3".
                    if (info.getStatus().equals(type + "")) {
                        appointmentInfoList.add(info);
                    }
                }
            }

            // When nothing matches, only the empty view is shown and setDatas is not called.
            if (appointmentInfoList.isEmpty()) {
                showEmpty();
            } else {
                hideEmpty();
                mAdapter.setDatas(appointmentInfoList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setDataSource(AppointmentListActivity.DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Shows the no-record message and image, then hides the list with GONE so only the empty view
     * remains.
     */
    private void showEmpty() {
        if (pageEmptyOrErrorView != null) {
            PageNullOrErrorView.showResponseEmptyDataView(pageEmptyOrErrorView, getString(R.string.my_bill_prompt_no_record), ImageUtils.translateDrawableToUrl(R.drawable.step_history_records_empty));
        }
        if (mPullListView != null) {
            mPullListView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when both views exist, passing the list to PageNullOrErrorView.hide along with the
     * status view.
     */
    private void hideEmpty() {
        if (pageEmptyOrErrorView != null && mPullListView != null) {
            PageNullOrErrorView.hide(pageEmptyOrErrorView, mPullListView);
        }
    }
}
