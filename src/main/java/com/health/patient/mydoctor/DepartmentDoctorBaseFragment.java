/*
 * Shared base for the department doctor list screens: it inflates one layout, finds the
 * pull-to-refresh list, the empty/error status view, the expert button, the attention text, the
 * search box and the empty-text view, and stores them in protected fields for subclasses. Android
 * calls onAttach, then onCreateView, which ends by calling the subclass initView, then
 * onActivityCreated, which calls initData. So initView always runs with every view bound, and
 * initData always runs after it. Subclasses fill mDoctorList and the argument fields in their own
 * onCreate, which runs before both hooks. A pull-down on the list posts a
 * ReloadAppointmentDoctorEvent on the default EventBus rather than calling back into the fragment.
 */
package com.health.patient.mydoctor;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.event.ReloadAppointmentDoctorEvent;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class DepartmentDoctorBaseFragment extends BaseFragment {
    protected Activity mActivity;
    protected ImageView mExpertSchedulingView;
    protected TextView mAttentionTextView;
    protected EditText searchInput_text;
    /**
     * Final so the reference returned by getDoctorList stays valid; subclasses replace its
     * contents in place with clear and addAll.
     */
    protected final List<DoctorInfo> mDoctorList = new ArrayList<DoctorInfo>();
    /**
     * Built at field initialisation, so it already exists when onCreateView registers it on the
     * list.
     */
    protected PullToRefreshBase.OnRefreshListener2<ListView> mOnRefreshListener2 = new MyOnRefreshListener();
    protected PullToRefreshListView mPullRefreshListView;
    protected ListView mListView;
    protected String mNullText;
    protected PageNullOrErrorView mNullOrErrorView;
    protected View mRootView;
    protected View mNullDataView;
    protected TextView none_tv;
    /**
     * These three are filled from the fragment arguments by each subclass onCreate.
     */
    protected int mFromType;
    protected String mDepartmentID;
    protected boolean isShowExpert;

    @Override
    public void onAttach(Activity activity) {
        // Kept for subclasses, which use it to build adapters, load animations and set the target
        // of explicit intents.
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        mRootView = inflater.inflate(R.layout.activity_my_doctor, container,
                false);
        mPullRefreshListView = (PullToRefreshListView) mRootView
                .findViewById(R.id.lv_my_doctor);
        mNullOrErrorView = (PageNullOrErrorView) mRootView
                .findViewById(com.seldafen.R.id.page_status_view);
        mExpertSchedulingView = (ImageView) mRootView
                .findViewById(R.id.btn_expert_scheduling);
        mNullDataView=mRootView.findViewById(R.id.layout_no_data);
        mAttentionTextView=(TextView)mRootView.findViewById(R.id.add_btn);
        searchInput_text=(EditText)mRootView.findViewById(com.seldafen.R.id.search_ex_edit_text);
        none_tv=(TextView)mRootView.findViewById(com.health.im.R.id.none_tv);
        // Only pull-down is allowed here; the subclasses shown switch the mode to DISABLED in
        // initView.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshListView.setOnRefreshListener(mOnRefreshListener2);
        mListView = mPullRefreshListView.getRefreshableView();
        // Runs after every lookup above, so subclass overrides can use any of these fields.
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView, so the adapter created there already exists when initData fills it.
        initData();
    }

    public abstract void initView();

    public abstract void initData();

    public List<DoctorInfo> getDoctorList() {
        // Returns the field itself, so a caller holding it sees later changes to its contents.
        return mDoctorList;
    }

    /**
     * Static, so it holds no reference to the fragment; the reload is only requested through
     * EventBus.
     */
    private static class MyOnRefreshListener implements
            PullToRefreshBase.OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            EventBus.getDefault().post(new ReloadAppointmentDoctorEvent());
        }

        /**
         * Left empty because PULL_FROM_START mode never starts a pull-up refresh.
         */
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        }

    }

}
