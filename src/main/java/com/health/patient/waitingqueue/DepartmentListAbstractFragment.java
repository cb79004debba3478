/*
 * Abstract base for a two-pane department picker: a main list of department groups, a sub list of
 * the departments in the selected group, and a search header. After the view exists, initView and
 * then initData run; initData wires the header click and both adapters supplied by the subclass.
 * Once the activity is created, syncData(true) asks the subclass to load data. A main-row click
 * marks that row selected, fills the sub list with the group's departments from
 * getAllDepartmentList and records the position in index. Sub-row clicks and search clicks go to
 * the abstract handlers.
 */
package com.health.patient.waitingqueue;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.health.patient.hosdetail.DepartmentAdapter;
import com.health.patient.view.LinearLayoutSubClass;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.Departments;
import com.seldafen.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DepartmentListAbstractFragment extends BaseFragment {

    @BindView(R.id.search_ll)
    LinearLayout mHeaderSearchView;
    @BindView(com.galberex.center.R.id.department_main_list)
    ListView mMainListView;
    @BindView(com.galberex.center.R.id.department_sub_list)
    ListView mSubListView;
    @BindView(com.galberex.center.R.id.linearLayoutSubClass)
    protected LinearLayoutSubClass mLinearLayoutSubClass;

    /**
     * Position of the last clicked main row, 0 until a row is clicked.
     */
    protected int index = 0;
    protected DepartmentAdapter mMainAdapter;
    protected DepartmentAdapter mSubAdapter;
    /**
     * Final, so its contents are replaced in place; mSubDepartments, by contrast, is reassigned on
     * every main-row click.
     */
    protected final List<DepartmentInfo> mMainDepartments = new ArrayList<>();
    protected List<DepartmentInfo> mSubDepartments = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so subclass view setup is done before initData attaches listeners
        // and adapters.
        initView();
        initData();
    }

    protected void initView() {

    }

    public void initData() {
        mHeaderSearchView.setOnClickListener(mSearchViewOnClickListener);

        mMainAdapter = getMainListViewAdapter();
        mMainListView.setAdapter(mMainAdapter);
        mMainListView.setOnItemClickListener(mMainListOnItemClickListener);

        mSubAdapter = getSubListViewAdapter();
        mSubListView.setAdapter(mSubAdapter);
        mSubListView.setOnItemClickListener(mSubListOnItemClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onViewCreated has already run, so initData has set both adapters and any subclass state
        // before loading starts.
        syncData(true);
    }

    public abstract void syncData(boolean showProgressBar);

    public abstract DepartmentAdapter getMainListViewAdapter();

    public abstract DepartmentAdapter getSubListViewAdapter();

    protected abstract List<Departments> getAllDepartmentList();

    public abstract int getLayoutId();

    public abstract void onSearchViewClick();

    public abstract void onSubListItemClick(AdapterView<?> parent, View view, int position, long id);

    public void showProgress() {
        // The loading view appears only while both lists are empty, as on a first load; a refresh
        // with data on screen shows no overlay.
        if (this.mSubDepartments.isEmpty() && this.mMainDepartments.isEmpty()) {
            showLoadingView(getView());
        }
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    public void setHttpException(String message) {
        ToastUtil.getInstance(mActivity).makeText(message);
    }

    private List<DepartmentInfo> getSubList(int index) {
        // Takes the group at index from the subclass's full list, so an index outside that list
        // throws; a null department list becomes an immutable empty list.
        List<DepartmentInfo> subList = getAllDepartmentList().get(index).getDepartment_list();
        return (subList == null) ? Collections.<DepartmentInfo>emptyList() : subList;
    }

    private final AdapterView.OnItemClickListener mMainListOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The main adapter's selection is updated and invalidated so the highlight moves. The
            // sub list is then swapped for the group's departments; for example, clicking row 2
            // shows group 2's departments and sets index to 2.
            mLinearLayoutSubClass.beginScroll();
            mMainAdapter.setSelectedIndex(position);
            mMainAdapter.notifyDataSetInvalidated();
            // The sub list is reassigned to the group's own list, not copied.
            mSubDepartments = getSubList(position);
            mSubAdapter.alertData(mSubDepartments);
            index = position;
        }
    };

    private final AdapterView.OnItemClickListener mSubListOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onSubListItemClick(parent, view, position, id);
        }
    };

    private final View.OnClickListener mSearchViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSearchViewClick();
        }
    };

}
