/*
 * Concrete waiting-queue department screen. It supplies the layout and two
 * DepartmentWithQueueInfoAdapter instances, and creates a presenter in initData. It implements the
 * view side of WaitingQueueContract. syncData asks the presenter to load queue info, and the view
 * methods refresh both lists, the update time, the prompt banner and the selected index, or show
 * an empty, error or no-network page that hides the content area. Sub-row clicks on departments
 * and search clicks are handed to the presenter. The navigation methods open the search or queue
 * detail screen, and a PageStatusReloadEvent reloads with progress.
 */
package com.health.patient.waitingqueue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.health.patient.IntentUtils;
import com.health.patient.departmentlist.search.SearchDepartmentActivity;
import com.health.patient.hosdetail.DepartmentAdapter;
import com.health.patient.hosdetail.DepartmentItemView;
import com.health.patient.hosdetail.DepartmentWithQueueInfoAdapter;
import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.Departments;
import com.seldafen.R;

import java.util.ArrayList;
import java.util.List;

public class WaitingQueueFragment extends DepartmentListAbstractFragment implements WaitingQueueContract.WaitingQueueView {

    @BindView(R.id.content_layout)
    View mContentView;

    @BindView(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    @BindView(com.galberex.center.R.id.update_time)
    TextView mUpdateTimeView;

    @BindView(com.galberex.center.R.id.waiting_queue_prompt_layout)
    View mPromptView;
    @BindView(com.galberex.center.R.id.prompt_icon)
    ImageView mPromptIconView;
    @BindView(com.galberex.center.R.id.prompt_text)
    TextView mPromptTextView;
    @BindView(R.id.search_ex_edit_text)
    TextView mSearchTextView;

    private WaitingQueueContract.WaitingQueuePresenter mPresenter;

    public static WaitingQueueFragment newInstance() {
        WaitingQueueFragment fragment = new WaitingQueueFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.galberex.center.R.layout.fragment_waiting_queue;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs before initData, so the hint is set before the search header gets its click
        // listener.
        mSearchTextView.setHint(com.galberex.center.R.string.search_department);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter exists only from here on, so syncData and getAllDepartmentList cannot be
        // used before initData; the base class calls syncData only later, in onActivityCreated.
        mPresenter = new WaitingQueuePresenterImpl(this, getActivity());
    }

    @Override
    protected List<Departments> getAllDepartmentList() {
        // A main-row click indexes into whatever group list the presenter holds at that moment.
        return mPresenter.getData();
    }

    @Override
    public DepartmentAdapter getMainListViewAdapter() {
        return new DepartmentWithQueueInfoAdapter(getActivity());
    }

    @Override
    public DepartmentAdapter getSubListViewAdapter() {
        return new DepartmentWithQueueInfoAdapter(getActivity());
    }

    @Override
    public void syncData(boolean showProgressBar) {
        mPresenter.getWaitingQueueInfo(showProgressBar);
    }

    //返回结果为空的情况
    @Override
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, "");
        // Each of the three page states hides the content area; hidePageNullOrErrorView passes the
        // content view to PageNullOrErrorView.hide.
        mContentView.setVisibility(View.GONE);
    }

    //Http返回异常的情况。
    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mContentView.setVisibility(View.GONE);
    }

    //无网络的情况
    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void hidePageNullOrErrorView() {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mContentView);
    }

    @Override
    public boolean isActive() {
        // True only while the activity is set, not finishing, and the fragment is not detached.
        return mActivity != null
                && !mActivity.isFinishing() && !this.isDetached();
    }

    @Override
    public void hidePromptView() {
        // The null checks make these prompt calls do nothing when the prompt views are not bound.
        if (mPromptView != null) {
            mPromptView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPromptView(String imageUrl, String promptText) {
        if (mPromptView != null) {
            mPromptView.setVisibility(View.VISIBLE);
            if (mPromptIconView != null) {
                ImageUtils.setHospitalImage(imageUrl, mPromptIconView);
            }
            if (mPromptTextView != null) {
                mPromptTextView.setText(promptText);
            }
        }
    }

    @Override
    public void refreshDepartmentInfo(List<DepartmentInfo> mainDepartments, List<DepartmentInfo> subDepartments) {
        mMainDepartments.clear();
        // The contents are copied into the final list rather than keeping the caller's list.
        mMainDepartments.addAll(mainDepartments);
        mMainAdapter.alertData(mMainDepartments);

        // After a main-row click mSubDepartments may be the immutable empty list or the presenter's
        // own data from getSubList, so it is replaced with a fresh copy.
        mSubDepartments = new ArrayList<>(subDepartments);
        mSubAdapter.alertData(mSubDepartments);
    }

    @Override
    public int getSelectedIndex() {
        // Reads the position that main-row clicks record; setSelectedIndex writes the same field
        // but does not move the main adapter's highlight.
        return this.index;
    }

    @Override
    public void setSelectedIndex(int selectIndex) {
        this.index = selectIndex;
    }

    @Override
    public void refreshTime(String time) {
        mUpdateTimeView.setText(time);
    }

    @Override
    public void gotoSearchDepartmentActivity() {
        Intent intent = new Intent(mActivity, SearchDepartmentActivity.class);
        Bundle bundle = new Bundle();
        // The search screen receives an int extra under the key "searchType".
        bundle.putInt("searchType", 2);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    public void gotoWaitingQueueDetailActivity(String departID, String departName, String doctorCode) {
        IntentUtils.gotoWaitingQueueDetailActivity(getActivity(), departID, departName, doctorCode);
    }

    @Override
    public void onSubListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // isInstance guards the cast, so rows of any other view type are ignored; a department
        // that is null or has id -1 is not passed on.
        if (DepartmentItemView.class.isInstance(view)) {
            DepartmentItemView itemView = (DepartmentItemView) view;
            DepartmentInfo departmentInfo = itemView.getDepartment();
            if (departmentInfo != null && departmentInfo.getId() != -1) {
                mPresenter.handleSubListItemClickEvent(departmentInfo);
            }
        }
    }

    @Override
    public void onSearchViewClick() {
        mPresenter.handleSearchViewClickEvent();
    }

    @Override
    public void onEventMainThread(Object event) {
        // Reload events fetch again with the progress view; every other event goes to the base
        // handler.
        if (event instanceof PageStatusReloadEvent) {
            syncData(true);
        } else {
            super.onEventMainThread(event);
        }
    }

}
