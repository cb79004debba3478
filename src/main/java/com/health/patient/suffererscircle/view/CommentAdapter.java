/*
 * Feeds the list with one CommentItemView per post. A recycled row of that type is reused by
 * rebinding its post instead of building a new view.
 */
package com.health.patient.suffererscircle.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.suffererscircle.model.Comment;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * The posts of the sufferers' circle, one CommentItemView each.
 */
public class CommentAdapter extends MyBaseAdapter<Comment> {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentItemView itemView;
        // instanceof also rejects a null convertView, so the first rows are always created new.
        if (convertView instanceof CommentItemView) {
            itemView = (CommentItemView) convertView;
            itemView.setCommentModel(getItem(position));
        } else {
            itemView = new CommentItemView(getContext(), getItem(position));
        }
        return itemView;
    }

    /** Replaces the shown posts with the list. */
    public void alertData(List<Comment> data) {
        // Clearing first makes this a full replace, and a null list leaves the adapter empty.
        // notifyDataSetChanged then makes the list redraw.
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }
}
