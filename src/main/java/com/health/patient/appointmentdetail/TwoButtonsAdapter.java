/*
 * A vlayout delegate adapter that renders a single row holding up to two buttons, configured
 * through its Builder. The Builder carries the context, the row layout, the layout helper, the
 * left and right ButtonProperty, and a Callback. build() hands over that same Builder, and the
 * adapter reads it again at every bind and click, so later setter calls affect later binds. On
 * bind, the ViewHolder shows each button whose property has non-empty text and tags it with its
 * action type. A click passes a double-click filter, reaches the adapter's onClick, and is
 * forwarded to the Callback with that tag.
 */
package com.health.patient.appointmentdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.health.patient.videodiagnosis.common.ButtonProperty;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

public class TwoButtonsAdapter extends DelegateAdapter.Adapter<TwoButtonsAdapter.ViewHolder>
        implements View.OnClickListener {
    public static final String TAG = TwoButtonsAdapter.class.getSimpleName();

    /**
     * Shared, not copied: the adapter keeps reading the Builder's current values.
     */
    private final Builder builder;

    private TwoButtonsAdapter(Builder builder) {
        this.builder = builder;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return builder.getLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(builder.getContext()).inflate(
                                      builder.getLayoutResId(),
                                      parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Stretches the row to the full screen width by editing the inflated view's own layout
        // params.
        lp.width = builder.getContext().getResources().getDisplayMetrics().widthPixels;
        VirtualLayoutManager.LayoutParams vlp = new VirtualLayoutManager.LayoutParams(
            new VirtualLayoutManager.LayoutParams(lp));
        holder.setData(builder, this);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row; the two buttons live inside it.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the layout resource as the view type, so the layout id passed to the Builder
        // doubles as this adapter's view type.
        return builder.getLayoutResId();
    }

    @Override
    public void onClick(View v) {
        if (null != builder.getCallback()) {
            builder.getCallback().onButtonClick((int) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            leftBtnView = ButterKnife.findById(itemView, R.id.left_btn);
            rightBtnView = ButterKnife.findById(itemView, R.id.right_btn);
        }

        private TextView leftBtnView;

        private TextView rightBtnView;

        /**
         * One listener serves both buttons. Repeated taps that UiUtils.isDoubleClick reports are
         * dropped before the adapter sees them.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UiUtils.isDoubleClick()) {
                    if (null != outerOnClickListener) {
                        outerOnClickListener.onClick(v);
                    }
                }
            }
        };

        private View.OnClickListener outerOnClickListener;

        /**
         * A missing property hides that button and attaches no listener to it. A present property
         * gets its text, visibility, tag and the shared listener.
         */
        public void setData(Builder builder, View.OnClickListener l) {
            this.outerOnClickListener = l;
            ButtonProperty leftBtnProperty = builder.getLeftBtnProperty();
            if (null == leftBtnProperty) {
                Logger.i(TAG, "leftBtnProperty  is null!");
                leftBtnView.setVisibility(View.GONE);
            } else {
                updateView(leftBtnView, leftBtnProperty.getButtonText(), leftBtnProperty.getActionType());
                leftBtnView.setOnClickListener(onClickListener);
            }
            ButtonProperty rightBtnProperty = builder.getRightBtnProperty();
            if (null == rightBtnProperty) {
                Logger.i(TAG, "rightBtnProperty  is null!");
                rightBtnView.setVisibility(View.GONE);
            } else {
                updateView(rightBtnView, rightBtnProperty.getButtonText(), rightBtnProperty.getActionType());
                rightBtnView.setOnClickListener(onClickListener);
            }
        }

        /**
         * An empty text hides the button, but the action type is still written into the tag.
         */
        private void updateView(TextView btnView, String text, int actionType) {
            if (TextUtils.isEmpty(text)) {
                btnView.setVisibility(View.GONE);
            } else {
                btnView.setVisibility(View.VISIBLE);
                btnView.setText(text);
            }
            btnView.setTag(actionType);
        }
    }

    /**
     * Context, layout id and layout helper are fixed at construction; both buttons and the
     * callback are optional setters that return the Builder for chaining.
     */
    public static class Builder {
        public Builder(Context context, int layoutResId, LayoutHelper layoutHelper) {
            this.context = context;
            this.layoutResId = layoutResId;
            this.layoutHelper = layoutHelper;
        }

        private ButtonProperty leftBtnProperty;

        private Callback callback;

        private final int layoutResId;

        private final LayoutHelper layoutHelper;

        private final Context context;

        private ButtonProperty rightBtnProperty;

        public Callback getCallback() {
            return callback;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public int getLayoutResId() {
            return layoutResId;
        }

        public LayoutHelper getLayoutHelper() {
            return layoutHelper;
        }

        public ButtonProperty getLeftBtnProperty() {
            return leftBtnProperty;
        }

        public Builder setLeftBtnProperty(ButtonProperty leftBtnProperty) {
            this.leftBtnProperty = leftBtnProperty;
            return this;
        }

        public ButtonProperty getRightBtnProperty() {
            return rightBtnProperty;
        }

        public Builder setRightBtnProperty(ButtonProperty rightBtnProperty) {
            this.rightBtnProperty = rightBtnProperty;
            return this;
        }

        /**
         * Passes this Builder itself, so changes made after build() still reach the adapter.
         */
        public TwoButtonsAdapter build() {
            return new TwoButtonsAdapter(this);
        }
    }

    public interface Callback {
        /**
         * 回调的action type
         * 对应着不同的按钮
         *
         * @param actionType
         */
        void onButtonClick(int actionType);
    }
}
