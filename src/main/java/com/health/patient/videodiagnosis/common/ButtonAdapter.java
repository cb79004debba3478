/*
 * Supplies a single-item adapter to a vlayout DelegateAdapter, using the LayoutHelper passed in.
 * onCreateViewHolder builds the TextView in code and sizes and styles it from viewConfig when one
 * is set. onBindViewHolder gives it its text, enabled state and a click listener. The enabled flag
 * drives both the view's state and the click check, so setEnabled takes effect on the next bind.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evtario.appbase.common.CommonButtonViewConfig;

/**
 * One button in a vlayout list, drawn from its CommonButtonViewConfig; a click on the enabled
 * button reports its type to the callback.
 */
public class ButtonAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public interface Callback {
        void onButtonClick(int type);
    }

    private final Context context;
    private final LayoutHelper layoutHelper;
    private final String buttonText;
    private final int buttonType;
    /**
     * Read when the view holder is created, so a config set after the row exists applies only to a
     * newly created row.
     */
    private CommonButtonViewConfig viewConfig;
    private Callback callback;
    private boolean enabled = true;

    public ButtonAdapter(Context context, LayoutHelper layoutHelper, String buttonText, int buttonType) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.buttonText = buttonText;
        this.buttonType = buttonType;
    }

    public void setViewConfig(CommonButtonViewConfig viewConfig) {
        this.viewConfig = viewConfig;
        if (viewConfig != null) {
            // A config overrides any earlier setEnabled; a later setEnabled overrides the config.
            enabled = viewConfig.isEnabled();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Takes effect at the next bind; a button already shown changes only when the adapter is
     * notified and rebinds.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView button = new TextView(context);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (viewConfig != null) {
            // A width or height of 0 in the config means unset and keeps MATCH_PARENT or
            // WRAP_CONTENT; any other value is passed to the layout params as given.
            width = viewConfig.getWidth() == 0 ? width : viewConfig.getWidth();
            height = viewConfig.getHeight() == 0 ? height : viewConfig.getHeight();
            if (viewConfig.getFontSizeResId() != 0) {
                // COMPLEX_UNIT_PX because getDimension already converts the resource to pixels;
                // the default unit would scale it a second time.
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(viewConfig.getFontSizeResId()));
            }
            if (viewConfig.getFontColorResId() != 0) {
                button.setTextColor(context.getResources().getColor(viewConfig.getFontColorResId()));
            }
            if (viewConfig.getGravity() != 0) {
                button.setGravity(viewConfig.getGravity());
            }
            if (viewConfig.getBgResId() != 0) {
                button.setBackgroundResource(viewConfig.getBgResId());
            }
            button.setPadding(dimen(viewConfig.getPaddingLeftResId()), dimen(viewConfig.getPaddingTopResId()),
                    dimen(viewConfig.getPaddingRightResId()), dimen(viewConfig.getPaddingBottomResId()));
        }
        button.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new RecyclerView.ViewHolder(button) {
        };
    }

    private int dimen(int resId) {
        // Resource id 0 gives 0 padding, so unset sides get no padding instead of failing the
        // lookup.
        return resId == 0 ? 0 : context.getResources().getDimensionPixelOffset(resId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView button = (TextView) holder.itemView;
        button.setText(buttonText);
        button.setEnabled(enabled);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecked at click time, so a click on a disabled button or with no callback
                // does nothing.
                if (enabled && callback != null) {
                    callback.onButtonClick(buttonType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /** A view type of its own, so the list never hands this button another adapter's row. */
    @Override
    public int getItemViewType(int position) {
        return ButtonAdapter.class.getName().hashCode();
    }
}
