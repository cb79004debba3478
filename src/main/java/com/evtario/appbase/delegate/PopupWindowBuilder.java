package com.evtario.appbase.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pop-up list: its callback supplies the rows' data, views and holders and learns the picked row.
 */
public class PopupWindowBuilder {

    public interface Callback<T> {
        Context context();

        List<T> data();

        void select(int index);

        View newView(ViewGroup parent);

        ViewHolder<T> newViewHolder(View view);
    }

    /**
     * Holds one row's view and the item it shows.
     */
    public static class ViewHolder<T> {

        protected final View itemView;
        protected T item;

        public ViewHolder(View view) {
            itemView = view;
        }

        /**
         * Only records the item; a subclass that fills its views here should still call it so that
         * item matches the row.
         */
        public void update(T t) {
            item = t;
        }
    }
}
