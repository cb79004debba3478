/*
 * Delegate adapter for a vlayout list that always shows exactly one row. The row is the layout
 * given by resource id, placed by the LayoutHelper passed in. Binding sets the text and click
 * listener on the row's button_text_view, which the layout must provide as a TextView.
 */
package com.health.patient.consultation.telephone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * One button of the given layout (its button_text_view shows the text) in a vlayout list.
 */
public class SingleButtonAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutHelper layoutHelper;
    private final int layoutResId;
    private final String buttonText;
    /**
     * Not final, so it can be set after construction. A row that is already bound keeps the old
     * listener until it is bound again, and null leaves the button without a click handler.
     */
    private View.OnClickListener onClickListener;

    public SingleButtonAdapter(Context context, LayoutHelper layoutHelper, int layoutResId, String buttonText) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutResId = layoutResId;
        this.buttonText = buttonText;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed. Inflating
        // against the parent with attachToRoot false lets the row take the parent's layout params.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If the inflated layout lacks a TextView with this id, this line throws: a
        // NullPointerException when the view is missing, or a ClassCastException when it is
        // another view type.
        TextView button = (TextView) holder.itemView.findViewById(com.health.im.R.id.button_text_view);
        button.setText(buttonText);
        button.setOnClickListener(onClickListener);
    }

    /** The layout is the view type, so the list never hands this button another adapter's row. */
    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
