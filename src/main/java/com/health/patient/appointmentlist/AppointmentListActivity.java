/*
 * A tabbed activity that lists the user's appointments, one fragment per status tab. init builds
 * parallel title and fragment lists, injects the presenter through Dagger, and asks it for every
 * appointment. The presenter answers through the VirtualView methods. On success, the activity
 * keeps its own copy of the list and gives every fragment a DataSource that filters that copy by
 * status. A RefreshAppointmentList event reloads the data.
 */
package com.health.patient.appointmentlist;

import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.health.patient.appointmentlist.dagger2.AppointmentListActivityModule;
import com.health.patient.appointmentlist.dagger2.DaggerAppointmentListActivityComponent;
import com.health.patient.appointmentlist.event.RefreshAppointmentList;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.util.UnifiedResultActivity;
import com.galberex.center.R;
import com.seldafen.activity.TabLayoutAndViewPagerActivity;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppointmentListActivity extends TabLayoutAndViewPagerActivity implements Presenter.VirtualView {

    @Inject
    Presenter presenter;

    @Override
    public int getFragmentCount() {
        return fragments.size();
    }

    @Override
    public Fragment getFragment(int position) {
        return fragments.get(position).getFragment();
    }

    @Override
    public String getFragmentTitle(int position) {
        return titles.get(position);
    }

    /**
     * Backing copy replaced by onGetAppointmentsSuccess and read by dataSource on each call.
     */
    public List<AppointmentInfo> list = new ArrayList<>();
    private DataSource dataSource = new DataSource() {
        @Override
        public List<AppointmentInfo> data(int status) {
            List<AppointmentInfo> data = new ArrayList<>();
            if (status == 0) {
                data.addAll(list);
            } else {
                for (AppointmentInfo info : list) {
                    if (info.getStatus().equals("" + status)) {
                        data.add(info);
                    }
                }
            }
            return data;
        }
    };
    private List<String> titles = new ArrayList<>();
    private List<FragmentHelper> fragments = new ArrayList<>();

    @Override
    protected int selectedTabIndicatorColor() {
        return Color.rgb(43, 168, 244);
    }

    @Override
    protected int textColorStateListRes() {
        return R.color.appointment_tab_layout_text_color;
    }

    @Override
    protected void init() {

        // titles and fragments are matched by index, so entries must be added in pairs and in the
        // same order. Statuses 0 and 2 are always present; 1 and 3 are added only when
        // appointments need payment, giving two or four tabs.
        titles.add("全部");
        fragments.add(AppointmentListFragment.newInstance(0));

        if (VersionHelper.isAppointmentNeedPay()) {
            titles.add("待支付");
            fragments.add(AppointmentListFragment.newInstance(1));
        }

        titles.add("待就诊");
        fragments.add(AppointmentListFragment.newInstance(2));

        if (VersionHelper.isAppointmentNeedPay()) {
            titles.add("退款");
            fragments.add(AppointmentListFragment.newInstance(3));
        }

        decodeSystemTitle(getString(R.string.my_appointment_list), backClickListener);

        // Injection must come before the presenter call below; until then presenter is null.
        DaggerAppointmentListActivityComponent.builder().appointmentListActivityModule(new AppointmentListActivityModule(this, this)).build().inject(this);

        // Status 0 requests the full list; per-tab filtering happens locally through dataSource.
        presenter.getAppointmentList(0);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingView();
        // Each fragment also clears its own loading state, not only the activity.
        for (FragmentHelper fragmentHelper : fragments) {
            fragmentHelper.dismissLoading();
        }
    }

    @Override
    public void onGetAppointmentsSuccess(List<AppointmentInfo> list) {
        this.list.clear();
        this.list.addAll(list);
        for (FragmentHelper fragmentHelper : fragments) {
            fragmentHelper.setDataSource(dataSource);
            // Every fragment receives the full list plus the dataSource, which it can use to
            // filter by its own status.
            fragmentHelper.update(list);
        }
    }

    @Override
    public void onGetAppointmentsFailure(String message) {
        ToastUtil.getInstance(this).makeText(message);
    }

    @Override
    public void onEventMainThread(Object object) {
        if (object instanceof RefreshAppointmentList) {
            // Any other event goes to the base class.
            presenter.getAppointmentList(0);
        } else {
            super.onEventMainThread(object);
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from UnifiedResultActivity, back returns to the main screen instead of the
        // previous one.
        if (UnifiedResultActivity.isFromUnifiedResultActivity(this)) {
            UnifiedResultActivity.back2MainActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void backEvent() {
        // The title bar's back button follows the same routing as the hardware back key.
        onBackPressed();
    }

    public interface DataSource {
        List<AppointmentInfo> data(int status);
    }

    public interface FragmentHelper {
        void setDataSource(DataSource source);

        Fragment getFragment();

        void update(List<AppointmentInfo> list);

        void dismissLoading();
    }
}
