/*
 * Item view for one department row, showing a key and a value from a KeyValue. It inflates its
 * layout at construction and renders again on every setData. Any "{hour}" inside the value is
 * replaced with the hour given to the constructor, or removed when that hour is empty.
 */
package com.health.patient.doctorscheduleinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.R;
import com.evtario.appbase.bean.KeyValue;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class DepartmentItemView extends SNSItemView {

    private final String TAG = DepartmentItemView.class.getSimpleName();

    private KeyValue mInfo;
    @BindView(R.id.key)
    TextView mKeyTextView;
    @BindView(R.id.value)
    TextView mValueTextView;

    /**
     * The placeholder searched for in values; it is static and shared by all rows.
     */
    private static String TIME_PLACEHOLDERS = "{hour}";

    private String mHour;

    public DepartmentItemView(Context context, String hour) {
        super(context);
        mHour = hour;
        // At this point mInfo is still null, so setUI only binds the views and logs.
        init();
    }

    private void init() {
        LayoutInflater.from(this.getContext()).inflate(com.galberex.center.R.layout.department_item, this);
        setUI();
    }

    /**
     * Binds the views on every call, then writes the key and value. Empty parts are shown as blank
     * text.
     */
    public void setUI() {
        bindView();

        if (null == mInfo) {
            Logger.e(TAG, "mKeyValue is null!");
            return;
        }

        if (TextUtils.isEmpty(mInfo.getKey())) {
            mKeyTextView.setText("");
        } else {
            mKeyTextView.setText(mInfo.getKey());
        }

        if (TextUtils.isEmpty(mInfo.getValue())) {
            mValueTextView.setText("");
        } else {
            // replace swaps every occurrence. For example, "Visit at {hour}" with hour "09:00"
            // becomes "Visit at 09:00", and with an empty hour it becomes "Visit at ".
            if (mInfo.getValue().contains(TIME_PLACEHOLDERS)) {
                String hour;
                if (!TextUtils.isEmpty(mHour)) {
                    hour = mInfo.getValue().replace(TIME_PLACEHOLDERS, mHour);
                } else {
                    hour = mInfo.getValue().replace(TIME_PLACEHOLDERS, "");
                }
                mValueTextView.setText(hour);
            } else {
                mValueTextView.setText(mInfo.getValue());
            }
        }
    }

    public KeyValue getData() {
        return this.mInfo;
    }

    /**
     * Setting new data re-renders the row immediately.
     */
    public void setData(KeyValue data) {
        this.mInfo = data;
        setUI();
    }
}
