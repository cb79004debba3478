/*
 * Shows a single doctor summary card as one vlayout section and reports taps on it. The adapter
 * always has exactly one item, laid out by a new SingleLayoutHelper. It binds the VDDoctorInfo
 * given to the constructor through ViewHolder.refreshUI. Binding sets the adapter itself as the
 * card's click listener, and onClick passes that same doctor to the Callback registered with
 * setCallback, if there is one.
 */
package com.health.patient.videodiagnosis.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.util.UiUtils;

public class VDDoctorInfoAdapter extends DelegateAdapter.Adapter<VDDoctorInfoAdapter.ViewHolder>
         implements View.OnClickListener {
    private final Context context;
    private final VDDoctorInfo doctorInfo;
    private final int layoutResId;
    private Callback callback;
    /**
     * Fixed at construction; decides whether the right arrow is shown on every bind.
     */
    private final boolean showRightIcon;

    public VDDoctorInfoAdapter(Context context, VDDoctorInfo doctorInfo, boolean showRightIcon) {
        this.context = context;
        this.doctorInfo = doctorInfo;
        this.showRightIcon = showRightIcon;
        this.layoutResId = R.layout.video_diagnosis_doctor_info;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new single-item helper is created on each call.
        return new SingleLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.refreshUI(doctorInfo, showRightIcon);
        // The listener is set on every bind, so a recycled card still reports this adapter's
        // doctor.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // Always one card. doctorInfo must not be null, because refreshUI reads its getters
        // without a check.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id is the only view type; onCreateViewHolder ignores viewType.
        return layoutResId;
    }

    @Override
    public void onClick(View v) {
        // Clicks before setCallback, or after it is given null, do nothing.
        if (callback != null) {
            callback.onDoctorClick(doctorInfo);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarIv;
        private TextView nameTv;
        private TextView jobTitleTv;
        private TextView departmentTv;
        private TextView hospitalNameTv;
        private TextView priceTv;
        private TextView descriptionTv;
        private ImageView rightArrowIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The ids come from two R classes. All eight views must exist in the layout, because
            // refreshUI uses each one without a null check.
            avatarIv = ButterKnife.findById(itemView, com.health.im.R.id.avatar);
            nameTv = ButterKnife.findById(itemView, R.id.name);
            jobTitleTv = ButterKnife.findById(itemView, R.id.job_title);
            departmentTv = ButterKnife.findById(itemView, com.health.im.R.id.department);
            hospitalNameTv = ButterKnife.findById(itemView, R.id.hospital_name);
            priceTv = ButterKnife.findById(itemView, R.id.price);
            descriptionTv = ButterKnife.findById(itemView, com.health.im.R.id.description);
            rightArrowIv = ButterKnife.findById(itemView, R.id.right_arrow_iv);
        }

        private void refreshUI(VDDoctorInfo doctorInfo, boolean showRightIcon) {
            // avatar
            String avatarUrl = doctorInfo.getAvatar();
            // An empty URL shows the default doctor avatar directly; otherwise the same default is
            // passed along to ImageUtils.setAvatar.
            if (TextUtils.isEmpty(avatarUrl)) {
                avatarIv.setImageResource(UiUtils.getDefaultAvatarForDoctor());
            } else {
                ImageUtils.setAvatar(avatarUrl, avatarIv, UiUtils.getDefaultAvatarForDoctor());
            }

            // name
            String nameStr = doctorInfo.getDoctor_name();
            // Each text field turns null or empty into "", so a recycled card never keeps text
            // from an earlier bind.
            nameTv.setText(TextUtils.isEmpty(nameStr) ? "" : nameStr);

            // job title
            String jobTitle = doctorInfo.getTitle();
            jobTitleTv.setText(TextUtils.isEmpty(jobTitle) ? "" : jobTitle);

            // department
            String departmentStr = doctorInfo.getDepartment_name();
            departmentTv.setText(TextUtils.isEmpty(departmentStr) ? "" : departmentStr);

            // hospital name
            String hosptitalNameStr = doctorInfo.getHospital_name();
            hospitalNameTv.setText(TextUtils.isEmpty(hosptitalNameStr) ? "" : hosptitalNameStr);

            // price
            String priceStr = doctorInfo.getPrice();
            priceTv.setText(TextUtils.isEmpty(priceStr) ? "" : priceStr);

            // description
            String descriptionStr = doctorInfo.getRegNumText();
            // The description view shows the registration-number text.
            descriptionTv.setText(TextUtils.isEmpty(descriptionStr) ? "" : descriptionStr);

            // 右侧箭头
            if (showRightIcon) {
                rightArrowIv.setVisibility(View.VISIBLE);
            } else {
                rightArrowIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Can be set or replaced at any time, since onClick reads the field when the tap happens.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    interface Callback {
        void onDoctorClick(VDDoctorInfo doctorInfo);
    }
}
