/*
 * Configures the shared list fragment for psychological entries by giving the parent class its
 * layout, a two-column grid layout manager, spacing decoration built for the same column count,
 * and the item adapter. The model to display is passed in the fragment's arguments, so it survives
 * recreation of the fragment.
 */
package com.health.patient.psychological;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galberex.center.R;

/**
 * 【文件功能】：显示列表内容
 *
 */

public class PsychologicalCaseFragment extends SimpleInformationParentFragment {
    /**
     * Column count shared by the grid and the spacing decoration so that the gaps line up with the
     * columns.
     */
    private static final int SPAN_COUNT = 2;

    static PsychologicalCaseFragment newInstance(SimpleInformationModel data) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        PsychologicalCaseFragment fragment = new PsychologicalCaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.fragment_psychological_case;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Spacing comes from a dimension resource in pixels, so it scales with screen density.
        int space = getResources().getDimensionPixelSize(com.health.im.R.dimen.dimen_dp_10);
        return new SpaceItemDecoration(space, SPAN_COUNT);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), SPAN_COUNT);
    }

    @Override
    protected BaseQuickAdapter<SimpleInformationModel.SimpleInformation, BaseViewHolder> getAdapter() {
        return new PsychologicalCaseAdapter(R.layout.psychological_case_item_view);
    }
}
