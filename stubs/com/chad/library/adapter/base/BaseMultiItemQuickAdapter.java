// Stands in for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter (com.chad.library): a quick
// adapter whose rows take their layout from each item's type (addItemType).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? 0 : item.getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        int layoutId = mLayouts.get(viewType, 0);
        if (layoutId == 0) {
            throw new IllegalStateException("No layout added for item type " + viewType);
        }
        return layoutId;
    }
}
