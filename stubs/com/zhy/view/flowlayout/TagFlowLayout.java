// Stands in for the TagFlowLayout of hongyangAndroid's flowlayout library (com.zhy): a FlowLayout of
// tags made by a TagAdapter; a tap toggles a tag's selection (shown as the activated state) and is
// reported to the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null) {
            mTagAdapter.attach(null);
        }
        mTagAdapter = adapter;
        adapter.attach(this);
        onAdapterChanged();
    }

    @SuppressWarnings("unchecked")
    void onAdapterChanged() {
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            boolean selected = mTagAdapter.getPreCheckedList().contains(i);
            if (selected) {
                mSelectedView.add(i);
            }
            // In this stub a selected tag is shown by the adapter view's activated state, and any
            // number of tags can be selected; hongyang's library wraps each tag in a checkable
            // TagView and can cap selections through max_select.
            tagView.setActivated(selected);
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean nowSelected = mSelectedView.add(position);
                    if (!nowSelected) {
                        mSelectedView.remove(position);
                    }
                    tagView.setActivated(nowSelected);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}
