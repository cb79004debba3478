/*
 * Abstract fragment for picking a two-level department, a doctor category and a date through three
 * header tabs that each open a drop-down panel over a grid of main departments. onViewCreated runs
 * initView to look up views, then initData to attach adapters and listeners; onActivityCreated
 * then asks the subclass to load data with syncData(true). The main list, sub list and grid share
 * the selection state index, index2, mDepartMentID and mPartmentID1, and the confirm button turns
 * that state into the tab text. Subclasses supply the layout, adapters and department data, and
 * react through the abstract hooks.
 */
package com.health.patient.taborder2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.timessquare.CalendarPickerView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.Departments;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 科室
 */
public abstract class DepartmentListAbstractFragment2 extends BaseFragment {

    /**
     * These two lists are assigned by the companion ViewBinder, not by initView.
     */
    @BindView(R.id.department_main_list)
    ListView mMainListView;
    @BindView(R.id.department_sub_list)
    ListView mSubListView;
    TextView all;
    TextView expert;
    TextView general;
    TextView orderDepartment;
    TextView orderDoctor;
    TextView orderData;
    LinearLayout orderLin;
    LinearLayout orderLin2;
    LinearLayout orderLin3;
    GridView orderMaindepartmentList;
    Button departmentSureBut;
    Button department_btu;
    Button doctor_btu;
    Button data_btu;
    ListView mDepartmentDoctorList;
    TextView tv_alpha;

    RelativeLayout mDialogLoading;
    List<DoctorInfo> mDoctorList = new ArrayList<>();
    /**
     * Position of the current main department, used both in mMainDepartments and in
     * getAllDepartmentList(); read by the confirm button and by sub list row 0.
     */
    protected int index = 0;//第一级
    /**
     * -1 means no sub department is chosen, so the whole main department applies; otherwise it
     * indexes mSubDepartments and is one less than the clicked sub list row.
     */
    private int index2 = -1;//第二级

    CalendarPickerView mCalendarPickerView;
    TextView btnLeft;
    TextView btnRight;
    public OrderDepartmentAdapter orderDepartmentAdapter;
    /**
     * Id of the chosen sub department as text, or null while only a main department is chosen.
     */
    public String mDepartMentID;
    /**
     * Id of the main department last clicked in the grid or the main list.
     */
    public String mPartmentID1;

    protected final List<DepartmentInfo> mMainDepartments = new ArrayList<>();
    /**
     * Not final because every main department click replaces it with a fresh list from getSubList.
     */
    protected List<DepartmentInfo> mSubDepartments = new ArrayList<>();
    protected DepartmentAdapter2 mMainAdapter;
    protected DepartmentAdapter2 mSubAdapter;
    protected PageNullOrErrorView mNullOrErrorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first: the listeners set in initData dereference the view fields it
        // fills.
        initView(view);
        initData();
    }

    protected void initView(View view) {
        orderMaindepartmentList = (GridView) view.findViewById(R.id.order_maindepartment_list);
        // The loading, calendar, button and status views use resource IDs from other modules' R
        // classes, so every subclass layout must include those views.
        mDialogLoading = (RelativeLayout) view.findViewById(com.health.im.R.id.loading_rl);
        all = (TextView) view.findViewById(R.id.department_all_tv);
        // The "all" doctor filter starts highlighted and the other two start plain, matching the
        // filter state before any click.
        setInfo(all, true);
        expert = (TextView) view.findViewById(R.id.department_expert_tv);
        setInfo(expert, false);
        general = (TextView) view.findViewById(R.id.department_general_tv);
        setInfo(general, false);
        orderDepartment = (TextView) view.findViewById(R.id.order_department);
        orderDoctor = (TextView) view.findViewById(R.id.order_doctor);
        orderData = (TextView) view.findViewById(R.id.order_data);
        orderLin = (LinearLayout) view.findViewById(R.id.lln);
        orderLin2 = (LinearLayout) view.findViewById(R.id.lln2);
        orderLin3 = (LinearLayout) view.findViewById(R.id.lln3);
        departmentSureBut = (Button) view.findViewById(R.id.department_sure_but);
        mCalendarPickerView = (CalendarPickerView) view.findViewById(com.health.im.R.id.calendar_view);
        mCalendarPickerView.setBackgroundResource(com.health.im.R.drawable.date_dialog_bg);

        btnLeft = (TextView) view.findViewById(com.health.im.R.id.btn_left);
        btnRight = (TextView) view.findViewById(com.health.im.R.id.btn_right);
        tv_alpha = (TextView) view.findViewById(R.id.tv_alpha);
        // tv_alpha is only made visible while a panel is open; tapping it closes every panel,
        // shows the grid again and resets all three tabs to unselected with down arrows.
        tv_alpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderMaindepartmentList.setVisibility(View.VISIBLE);
                tv_alpha.setVisibility(View.GONE);
                orderLin3.setVisibility(View.GONE);
                orderLin2.setVisibility(View.GONE);
                orderLin.setVisibility(View.GONE);
                // The arrow buttons are looked up further down in initView, which is fine because
                // this runs only on a click, after initView has finished.
                setInfoColor(orderDepartment, department_btu, false, false);
                setInfoColor(orderDoctor, doctor_btu, false, false);
                setInfoColor(orderData, data_btu, false, false);
            }
        });
        department_btu = (Button) view.findViewById(R.id.department_btu);
        doctor_btu = (Button) view.findViewById(R.id.doctor_btu);
        data_btu = (Button) view.findViewById(R.id.data_btu);
        mDepartmentDoctorList = (ListView) view.findViewById(R.id.department_doctor_list);
        mNullOrErrorView = (PageNullOrErrorView) view.findViewById(com.seldafen.R.id.page_status_view);
    }

    public void initData() {
        // The grid uses the same main department list as mMainListView, so a grid click also moves
        // the main list selection.
        orderDepartmentAdapter = getOrderDepartmentAdapter();
        orderMaindepartmentList.setAdapter(orderDepartmentAdapter);
        orderMaindepartmentList.setOnItemClickListener(mOrderDepartmentItemClickListener);
        // Each tab handler follows one pattern: hide the grid and the other panels, open its own
        // panel, show tv_alpha, and mark only its own tab with dark text and an up arrow.
        orderDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderMaindepartmentList.setVisibility(View.GONE);
                orderLin.setVisibility(View.VISIBLE);
                orderLin2.setVisibility(View.GONE);
                orderLin3.setVisibility(View.GONE);
                tv_alpha.setVisibility(View.VISIBLE);
                setInfoColor(orderDepartment, department_btu, true, true);
                setInfoColor(orderDoctor, doctor_btu, false, false);
                setInfoColor(orderData, data_btu, false, false);
            }
        });
        orderDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderLin.setVisibility(View.GONE);
                orderMaindepartmentList.setVisibility(View.GONE);
                orderLin2.setVisibility(View.VISIBLE);
                orderLin3.setVisibility(View.GONE);
                tv_alpha.setVisibility(View.VISIBLE);
                setInfoColor(orderDepartment, department_btu, false, false);
                setInfoColor(orderDoctor, doctor_btu, true, true);
                setInfoColor(orderData, data_btu, false, false);
                // The subclass hook runs after the panel is shown, so it can fill
                // mDepartmentDoctorList while it is visible.
                onDoctorClick();
            }
        });
        // The three doctor filters act alike: copy the chosen label into the doctor tab, close the
        // doctor panel, highlight only the chosen filter, then call the matching subclass hook.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderDoctor.setText(all.getText());
                orderMaindepartmentList.setVisibility(View.VISIBLE);
                tv_alpha.setVisibility(View.GONE);
                orderLin2.setVisibility(View.GONE);
                doctor_btu.setBackgroundResource(R.mipmap.triangle_down);
                setInfo(all, true);
                setInfo(general, false);
                setInfo(expert, false);
                onAllDoctorClick();
            }
        });
        expert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderDoctor.setText(expert.getText());
                orderMaindepartmentList.setVisibility(View.VISIBLE);
                tv_alpha.setVisibility(View.GONE);
                orderLin2.setVisibility(View.GONE);
                doctor_btu.setBackgroundResource(R.mipmap.triangle_down);
                setInfo(expert, true);
                setInfo(all, false);
                setInfo(general, false);
                onexpertDoctorClick();
            }
        });
        general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderDoctor.setText(general.getText());
                orderMaindepartmentList.setVisibility(View.VISIBLE);
                tv_alpha.setVisibility(View.GONE);
                orderLin2.setVisibility(View.GONE);
                doctor_btu.setBackgroundResource(R.mipmap.triangle_down);
                setInfo(expert, false);
                setInfo(all, false);
                setInfo(general, true);
                ongeneralDoctorClick();
            }
        });
        orderData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the other tabs, this handler shows tv_alpha after updating the colors;
                // the resulting visibility is the same.
                orderMaindepartmentList.setVisibility(View.GONE);
                orderLin3.setVisibility(View.VISIBLE);
                orderLin.setVisibility(View.GONE);
                orderLin2.setVisibility(View.GONE);
                setInfoColor(orderDepartment, department_btu, false, false);
                setInfoColor(orderDoctor, doctor_btu, false, false);
                setInfoColor(orderData, data_btu, true, true);
                tv_alpha.setVisibility(View.VISIBLE);
                orderData();
            }
        });
        // The left calendar button only resets the department tab arrow; it changes no panel
        // visibility.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                department_btu.setBackgroundResource(R.mipmap.triangle_down);
            }
        });
        // Adapters come from the subclass; selection rows are tracked here and pushed to them with
        // setSelectedIndex.
        mMainAdapter = getMainListViewAdapter();
        mMainListView.setAdapter(mMainAdapter);
        mMainListView.setOnItemClickListener(mMainListOnItemClickListener);
        mSubAdapter = getSubListViewAdapter();
        mSubListView.setAdapter(mSubAdapter);
        mSubListView.setOnItemClickListener(mSubListOnItemClickListener);
        departmentSureBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A main department that is always available ends up here: with index2 at -1 the
                // tab shows the main name, guarded because index defaults to 0 even when no data
                // has loaded. Example: index2 = 2 shows mSubDepartments.get(2) and stores its id.
                if (index2 == -1) {
                    if (mMainDepartments.size() > 0) {
                        orderDepartment.setText(mMainDepartments.get(index).getName());
                    }
                    mDepartMentID = null;
                } else {
                    orderDepartment.setText(mSubDepartments.get(index2).getName());
                    mDepartMentID = String.valueOf(mSubDepartments
                            .get(index2).getId());
                }
                // After the choice is applied the department panel closes and onsureClick lets the
                // subclass query with the new mDepartMentID.
                orderMaindepartmentList.setVisibility(View.VISIBLE);
                tv_alpha.setVisibility(View.GONE);
                department_btu.setBackgroundResource(R.mipmap.triangle_down);
                orderLin.setVisibility(View.GONE);
                onsureClick();
            }
        });
    }

    public abstract int getLayoutId();

    public abstract OrderDepartmentAdapter getOrderDepartmentAdapter();

    /**
     * Marks a doctor filter label as selected or not by swapping both its background color
     * resource and its text color; a null label is ignored.
     */
    public void setInfo(TextView tv_name, boolean state) {
        if (tv_name == null) {
            return;
        }
        int colorId, textColor;
        if (state) {
            colorId = com.health.im.R.color.white;
        } else {
            colorId = com.seldafen.R.color.default_bg;
        }
        if (state) {
            textColor = Color.parseColor("#2ba8f4");
        } else {
            textColor = Color.parseColor("#777777");
        }
        tv_name.setBackgroundResource(colorId);
        tv_name.setTextColor(textColor);
    }

    /**
     * selected sets the tab text color and sel picks the up or down arrow; only the text view is
     * null-checked, so btu_name must be non-null.
     */
    public void setInfoColor(TextView rb_name, Button btu_name, boolean selected, boolean sel) {
        if (rb_name == null) {
            return;
        }
        int textColor;
        if (selected) {
            textColor = Color.parseColor("#333333");
        } else {
            textColor = Color.parseColor("#777777");
        }

        rb_name.setTextColor(textColor);
        if (sel) {
            btu_name.setBackgroundResource(R.mipmap.triangle_up);
        } else {
            btu_name.setBackgroundResource(R.mipmap.triangle_down);
        }
    }

    /**
     * Grid click sets the department tab text at once, records mPartmentID1, moves the main list
     * selection, reloads the sub list and stores index; resetting index2 is left to
     * onMainListItemClick, so an override that skips super keeps the old sub choice.
     */
    private final AdapterView.OnItemClickListener mOrderDepartmentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
            orderDepartment.setText(mMainDepartments.get(index).getName());
            mPartmentID1 = String.valueOf(mMainDepartments.get(index).getId());
            mMainAdapter.setSelectedIndex(index);
            // notifyDataSetInvalidated makes the list redraw so the newly selected row shows its
            // mark.
            mMainAdapter.notifyDataSetInvalidated();
            mSubDepartments = getSubList(index);
            mSubAdapter.alertData(mSubDepartments);
            DepartmentListAbstractFragment2.this.index = index;
            onMainListItemClick(parent, view, index, id);
        }

    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing true asks the subclass to drop data from any earlier load before syncing.
        syncData(true);
    }

    /**
     * Main list click inside the department panel does the same selection work as the grid, but
     * resets the sub choice inline and does not call onMainListItemClick.
     */
    private final AdapterView.OnItemClickListener mMainListOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
            mPartmentID1 = String.valueOf(mMainDepartments.get(index).getId());
            mMainAdapter.setSelectedIndex(index);
            //刷新主列表数据，显示被勾选的item
            mMainAdapter.notifyDataSetInvalidated();
            // The old sub choice belonged to the previous main department, so it is cleared and
            // row 0 (the whole department) is reselected.
            index2 = -1;
            mSubAdapter.setSelectedIndex(0);
            mDepartMentID = null;
            mSubDepartments = getSubList(index);
            mSubAdapter.alertData(mSubDepartments);
            orderDepartment.setText(mMainDepartments.get(index).getName());
            DepartmentListAbstractFragment2.this.index = index;
        }
    };

    public void showProgress() {
        // The loading view only appears when nothing is shown yet, so a refresh over existing
        // lists does not cover them.
        if (mSubDepartments.isEmpty() && mMainDepartments.isEmpty()) {
            showLoadingView(getView());
        }
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    public void setHttpException(String e) {
        ToastUtil.getInstance(mActivity).makeText(e);
    }

    /**
     * 主分类列表点击后重置二级选择，子类可重写
     */
    public void onMainListItemClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        // Default reset of the sub choice after a grid click: no sub department, row 0 marked.
        index2 = -1;
        mDepartMentID = null;
        mSubAdapter.setSelectedIndex(0);
    }

    private final AdapterView.OnItemClickListener mSubListOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
                AdapterView<?> parent,
                View view,
                int position,
                long id
        ) {
            // Row 0 stands for the whole main department, so sub rows are shifted by one. Example:
            // tapping row 3 sets index2 to 2 and mDepartMentID to the id of
            // mSubDepartments.get(2).
            if (position == 0) {
                mDepartMentID = null;
                if (mMainDepartments.size() > 0) {
                    orderDepartment.setText(mMainDepartments.get(index).getName());
                    // index2 is only reset when main data exists; with an empty main list it keeps
                    // its previous value.
                    index2 = -1;
                }
            } else {
                mDepartMentID = String.valueOf(mSubDepartments.get(position - 1).getId());
                index2 = position - 1;
            }
            // The adapter stores the row position, not index2, so row 0 can be marked as selected.
            mSubAdapter.setSelectedIndex(position);
            mSubAdapter.notifyDataSetInvalidated();
        }

    };

    public abstract DepartmentAdapter2 getMainListViewAdapter();

    public abstract DepartmentAdapter2 getSubListViewAdapter();

    /**
     * Positions in this list must line up with mMainDepartments, because getSubList looks up the
     * sub departments by the main position.
     */
    protected abstract List<Departments> getAllDepartmentList();

    public abstract void onDoctorClick();//医生事件

    public abstract void syncData(boolean clearPreData);//同步事件

    public abstract void onAllDoctorClick();//全部医生

    public abstract void onexpertDoctorClick();//专家医生

    public abstract void ongeneralDoctorClick();//普通医师

    public abstract void orderData();//日期

    public abstract void onsureClick();//确认选择

    /**
     * Copies the sub departments of the main department at position into a new list, so the sub
     * adapter never holds the source list itself.
     */
    private List<DepartmentInfo> getSubList(int position) {
        List<DepartmentInfo> list = new ArrayList<>();
        list.addAll(getAllDepartmentList().get(position).getDepartment_list());
        if (list == null) {
            list = Collections.emptyList();
        }
        return list;
    }
}
