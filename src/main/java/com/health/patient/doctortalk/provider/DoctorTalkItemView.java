/*
 * A list-item view that shows a doctor talk's title and subtitle from its own inflated layout.
 * When built from XML, onFinishInflate builds the layout. When built with a DoctorTalk, the layout
 * is built at once. setDoctorTalk later swaps the bean and refreshes the text.
 */
package com.health.patient.doctortalk.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.bean.DoctorTalk;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class DoctorTalkItemView extends SNSItemView {

    private TextView mDoctorTalkTitle;
    private TextView mDoctorTalkSubTitle;
    private DoctorTalk mDoctorTalk;

    public DoctorTalkItemView(Context context) {
        super(context);
    }

    public DoctorTalkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoctorTalkItemView(Context context, DoctorTalk bean) {
        super(context);

        // Stores the bean before init so setUI can fill the text in the same call.
        this.mDoctorTalk = bean;
        init();
    }

    public void setDoctorTalk(DoctorTalk bean) {
        this.mDoctorTalk = bean;
        setUI();
    }

    public DoctorTalk getDoctorTalk() {
        return mDoctorTalk;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Clears earlier children so running init again leaves a single copy of the layout.
        removeAllViews();
        // Inflating with a null parent and then adding the view means the item layout's root
        // layout parameters are not applied.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.doctor_talk_item, null);
        addView(convertView);
        mDoctorTalkTitle = (TextView) convertView.findViewById(R.id.doctor_talk_title);
        mDoctorTalkSubTitle = (TextView) convertView.findViewById(R.id.doctor_talk_subtitle);

        setUI();
    }

    private void setUI() {
        // With no bean, the text views keep their current content.
        if (mDoctorTalk == null) {
            Logger.e("Remark is null");
            return;
        }

        // A null or empty title becomes empty text, which clears any text left from a previous
        // bean; the subtitle follows the same rule.
        if (TextUtils.isEmpty(mDoctorTalk.getTalkTitle())) {
            mDoctorTalkTitle.setText("");
        } else {
            mDoctorTalkTitle.setText(mDoctorTalk.getTalkTitle());
        }

        if (TextUtils.isEmpty(mDoctorTalk.getTalkSubTitle())) {
            mDoctorTalkSubTitle.setText("");
        } else {
            mDoctorTalkSubTitle.setText(mDoctorTalk.getTalkSubTitle());
        }
    }
}
