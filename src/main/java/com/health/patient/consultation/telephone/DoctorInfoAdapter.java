/*
 * Shows a single doctor-profile row in a vlayout DelegateAdapter, inflating the layout id given to
 * the constructor. Each bind fills that row from the DoctorInfo stored by setDoctorInfo, so that
 * object must be set before the row is bound. Text fields that are empty are hidden, and an empty
 * avatar URL falls back to the default doctor avatar drawable.
 */
package com.health.patient.consultation.telephone;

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
import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.seldafen.util.UiUtils;

public class DoctorInfoAdapter extends DelegateAdapter.Adapter<DoctorInfoAdapter.ViewHolder> {

    private final Context context;
    /**
     * Used both to inflate the row and as its view type.
     */
    private final int layoutResId;

    private DoctorInfo doctorInfo;

    public DoctorInfoAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * Only stores the object and triggers no refresh; the host must notify the adapter itself if
     * the row is already on screen.
     */
    public void setDoctorInfo(DoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.refreshUI(doctorInfo);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at one whether or not doctor info has been set.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarIv;
        private TextView doctorNameTv;
        private TextView jobTitleTv;
        private TextView departmentTv;
        private TextView hospitalTv;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarIv = ButterKnife.findById(itemView, R.id.avatar_iv);
            doctorNameTv = ButterKnife.findById(itemView, R.id.name_tv);
            jobTitleTv = ButterKnife.findById(itemView, R.id.job_title_tv);
            departmentTv = ButterKnife.findById(itemView, R.id.department_tv);
            hospitalTv = ButterKnife.findById(itemView, R.id.hospital_tv);
        }

        /**
         * Redraws all five views on every bind, so a field that is now empty is hidden rather than
         * left showing an old value.
         */
        private void refreshUI(DoctorInfo doctorInfo) {
            refreshAvatar(avatarIv, doctorInfo.getAvatar());
            refreshTextView(doctorNameTv, doctorInfo.getDoctor_name());
            refreshTextView(jobTitleTv, doctorInfo.getTitle());
            refreshTextView(departmentTv, doctorInfo.getDepartment_name());
            refreshTextView(hospitalTv, doctorInfo.getHospital_name());
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so either case hides the view.
         */
        private void refreshTextView(TextView textView, String content) {
            if (TextUtils.isEmpty(content)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(content);
            }
        }

        /**
         * The default drawable is turned into a URL for a missing avatar, and the same drawable is
         * also passed to the loader as its fallback image.
         */
        private void refreshAvatar(ImageView avatarView, String avatarUrl) {
            if (TextUtils.isEmpty(avatarUrl)) {
                avatarUrl = ImageUtils.translateDrawableToUrl(UiUtils.getDefaultAvatarForDoctor());
            }
            ImageUtils.setRoundAvatar(avatarUrl, avatarView, UiUtils.getDefaultAvatarForDoctor());
        }
    }
}
