package com.seldafen.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * Base of the list-item views: a vertical layout that inflates its own content and binds the
 * subclass's @BindView fields to it.
 */
public class SNSItemView extends LinearLayout {

    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;

    public SNSItemView(Context context) {
        super(context);
        init(context);
    }

    public SNSItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SNSItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
    }

    /**
     * Binds the @BindView fields; call after the content is inflated.
     */
    protected void bindView() {
        // Looks the ids up among the current children, so views added later stay unbound.
        ButterKnife.bind(this);
    }

    protected <T extends View> T findById(int id) {
        // The result is cast to T unchecked; a wrong type fails with ClassCastException at the
        // caller.
        return ButterKnife.findById(this, id);
    }
}
