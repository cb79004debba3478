/*
 * Template fragment: the subclass supplies layout, layout manager, decoration and adapter, and
 * onCreateView wires them to the RecyclerView and loads the list once from the arguments. Item
 * taps go to the host activity only when it implements SimpleInfoOnItemClickListener; otherwise
 * they are dropped.
 */
package com.health.patient.psychological;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Shows the list of a SimpleInformationModel (argument "data") in the subclass's layout, layout
 * manager and adapter; a tap on an item goes to the host's SimpleInfoOnItemClickListener.
 */
public abstract class SimpleInformationParentFragment extends Fragment {

    public interface SimpleInfoOnItemClickListener {
        void onItemClick(SimpleInformationModel.SimpleInformation data);
    }

    private SimpleInfoOnItemClickListener listener;

    public abstract int getMainLayoutId();

    public abstract RecyclerView.ItemDecoration getItemDecoration();

    public abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract BaseQuickAdapter<SimpleInformationModel.SimpleInformation, BaseViewHolder> getAdapter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts cause no cast failure; the listener simply stays null.
        if (context instanceof SimpleInfoOnItemClickListener) {
            listener = (SimpleInfoOnItemClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getMainLayoutId(), container, false);
        // The subclass layout must hold a RecyclerView with this id, or the next call fails.
        RecyclerView recyclerView = (RecyclerView) root.findViewById(com.health.im.R.id.recycler_view);
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.addItemDecoration(getItemDecoration());
        // Taken once and captured by the click handler, so even a getAdapter that builds a new
        // adapter on each call still pairs clicks with the shown data.
        final BaseQuickAdapter<SimpleInformationModel.SimpleInformation, BaseViewHolder> adapter = getAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (listener != null) {
                    listener.onItemClick(adapter.getItem(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        SimpleInformationModel model = getArguments() == null ? null
                : (SimpleInformationModel) getArguments().getParcelable("data");
        // No arguments, no model or a null list leave the adapter with whatever data getAdapter
        // gave it.
        if (model != null && model.getList() != null) {
            adapter.setNewData(model.getList());
        }
        return root;
    }
}
