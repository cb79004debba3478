package com.seldafen.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base over the rows in mList; subclasses make the row views.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List<T> mList = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows and redraws.
     */
    public void setDatas(List<T> datas) {
        // Fills the same list object, unlike setList, which puts a new copy in mList.
        mList.clear();
        if (datas != null) {
            mList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /** The row layout, for subclasses that inflate one row layout; the others make rows themselves. */
    protected int getItemLayout() {
        // 0 means no row layout.
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        // Null outside the rows instead of an exception.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, so ids change when rows move.
        return position;
    }

    /** Replaces the rows (a paged list's first page). */
    public void setList(List<T> list) {
        mList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** Adds rows at the end (a paged list's next page). */
    public void addList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }
}
