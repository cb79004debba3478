// Stands in for the TagAdapter of hongyangAndroid's flowlayout library (com.zhy): makes the tag views
// of a TagFlowLayout from a list and names the tags shown as selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Marks these positions selected and rebuilds the tags of the layout showing this adapter. */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        if (mLayout != null) {
            mLayout.onAdapterChanged();
        }
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
