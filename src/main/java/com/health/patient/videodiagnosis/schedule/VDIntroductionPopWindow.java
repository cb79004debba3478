/*
 * A full-screen popup that shows the video-diagnosis introduction layout over a translucent dark
 * background and closes when its close icon is tapped.
 */
package com.health.patient.videodiagnosis.schedule;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.galberex.center.R;

/**
 * 视频诊断 介绍说明 popWindow
 */

public class VDIntroductionPopWindow extends PopupWindow implements View.OnClickListener {

    private final Context context;

    public VDIntroductionPopWindow(Context context) {
        super();
        this.context = context;
        // Layout, size, animation and background are all set in the constructor, so callers only
        // need to show the popup.
        initView();
    }

    /**
     * 初始化PopupWindow
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(
                R.layout.video_diagnosis_introduction_view, null);

        // 设置View
        setContentView(rootView);
        // 设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable so the popup takes key input, which lets the back key dismiss it instead of
        // reaching the activity underneath.
        setFocusable(true);

        // 设置 PopupWindow 的出现和暗淡的式样
        setAnimationStyle(com.health.im.R.style.AnimTop);

        // 设置背景颜色
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(com.seldafen.R.color.color_B3000000));
        setBackgroundDrawable(dw);

        ImageView closeIv = ButterKnife.findById(rootView, R.id.icon_close_iv);
        closeIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so any click here just dismisses.
        this.dismiss();
    }
}
