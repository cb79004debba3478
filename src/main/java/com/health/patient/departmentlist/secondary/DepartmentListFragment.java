/*
 * Shows a pull-to-refresh list of departments and talks to its host activity through
 * OnDepartmentClickedListener. A pull asks the host to update the data, and a row tap passes that
 * row's DepartmentInfo to the host. The host pushes results back with alertData or clearAll, sets
 * the highlight with setFilterStr, and ends the pull with onUpdateDataFinished. These calls do
 * nothing until onCreateView has created the adapter and list.
 */
package com.health.patient.departmentlist.secondary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldafen.app.BaseFragment;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of departments (a search's results or a department's sub-departments), the search word
 * highlighted; pulling down asks the host for the data again.
 */
public class DepartmentListFragment extends BaseFragment {

    private PullToRefreshListView mPullListView;
    private DepartmentAdapter mAdapter;
    private OnDepartmentClickedListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host becomes the listener only if it implements the interface; otherwise pulls and
        // taps are ignored without error.
        if (activity instanceof OnDepartmentClickedListener) {
            mListener = (OnDepartmentClickedListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_secondary_department_list, container, false);
        mPullListView = (PullToRefreshListView) view.findViewById(R.id.secondary_department_list);
        // Only a pull from the top refreshes; there is no loading of more rows from the end.
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mListener != null) {
                    mListener.updateData();
                }
            }
        });
        ListView listView = mPullListView.getRefreshableView();
        mAdapter = new DepartmentAdapter(getActivity());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the list's own adapter, which accounts for any header
                // rows, and the instanceof check skips anything that is not a department.
                Object item = parent.getItemAtPosition(position);
                if (mListener != null && item instanceof DepartmentInfo) {
                    mListener.onDepartmentClicked((DepartmentInfo) item);
                }
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to an activity that has gone.
        mListener = null;
    }

    /**
     * Only stores the word for rows drawn afterwards; this method does not redraw the list itself.
     */
    public void setFilterStr(String filterStr) {
        if (mAdapter != null) {
            mAdapter.mFilterStr = filterStr;
        }
    }

    public void alertData(List<DepartmentInfo> data) {
        if (mAdapter != null) {
            mAdapter.setList(data);
        }
    }

    public void clearAll() {
        if (mAdapter != null) {
            mAdapter.setList(new ArrayList<DepartmentInfo>());
        }
    }

    public void onUpdateDataFinished() {
        if (mPullListView != null) {
            mPullListView.onRefreshComplete();
        }
    }

    public interface OnDepartmentClickedListener {
        void onDepartmentClicked(DepartmentInfo data);

        void updateData();
    }

    private static class DepartmentAdapter extends MyBaseAdapter<DepartmentInfo> {
        String mFilterStr;

        DepartmentAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row only when it is a TextView; the inflated item layout is cast
            // straight to TextView, so its root must be one.
            TextView view = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) LayoutInflater.from(mContext).inflate(R.layout.secondary_department_item, parent, false);
            // A missing name shows as an empty row rather than failing when the SpannableString is
            // built.
            String name = getItem(position).getName() == null ? "" : getItem(position).getName();
            SpannableString text = new SpannableString(name);
            // Only the first match is coloured, and a null or empty filter gives -1 and no span.
            // Example: with name "Internal Medicine" and filter "Med", start is 9 and the span
            // covers characters 9 to 12.
            int start = TextUtils.isEmpty(mFilterStr) ? -1 : name.indexOf(mFilterStr);
            if (start >= 0) {
                text.setSpan(new ForegroundColorSpan(Color.rgb(43, 168, 244)), start, start + mFilterStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(text);
            return view;
        }
    }
}
