/*
 * A row view that shows a name and a value in two text views. setData stores the pair and pushes
 * it into the views only while the view is attached to a window, and onAttachedToWindow applies
 * whatever pair was stored, so data set before attachment appears once the view is attached.
 */
package com.health.patient.hosdetail.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

public class HospitalDetailItemView extends SNSItemView {
    private TextView nameTv;
    private TextView valueTv;
    private String title;
    private String value;
    /**
     * Set and cleared by the attach and detach callbacks; it decides whether setData updates the
     * text right away.
     */
    private boolean isAttachedToWindow = false;

    public HospitalDetailItemView(Context context) {
        super(context);
        init();
    }


    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = inflater.inflate(R.layout.hospital_detail_item_view, this);
        nameTv = ButterKnife.findById(convertView, R.id.label_name);
        valueTv = ButterKnife.findById(convertView, R.id.label_value);
    }


    public void setData(Pair<String, String> pair) {
        this.title = pair.first;
        this.value = pair.second;
        if (isAttachedToWindow) {
            setUI();
        }
    }

    private void setUI() {
        // An empty or null name or value is shown as blank text.
        nameTv.setText(TextUtils.isEmpty(title) ? "" : title);
        valueTv.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
        setUI();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindow = false;
    }
}
