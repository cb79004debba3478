/*
 * Binds order summaries to the rows of a list. getView inflates a row only when no recycled view
 * is given and keeps a ViewHolder in the view's tag, so each later bind reuses the children it
 * already found. The holder fills the doctor, department, time, status, type and patient text and
 * loads the avatar with Picasso, falling back to ImageUtils when Picasso fails. alertData swaps
 * the whole backing list and tells the list to redraw.
 */
package com.health.patient.networkhospital.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peachvalley.utils.ImageUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

import javax.inject.Inject;

public class DiseaseOrderAdapter extends MyBaseAdapter<DiseaseOrderItem> {
    /**
     * Constructor marked for injection; the list fragment also creates adapters directly with it.
     */
    @Inject
    public DiseaseOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = convertView;
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder stored as the tag; a recycled row already carries its holder.
        if (returnView == null) {
            returnView = LayoutInflater.from(getContext())
                    .inflate(R.layout.adapter_item_network_hospital_list_layout, parent, false);
            holder = new ViewHolder(returnView);
            returnView.setTag(holder);
        } else {
            holder = (ViewHolder) returnView.getTag();
        }

        holder.update(getItem(position), getContext());
        return returnView;
    }

    @Override
    public int getCount() {
        // A null backing list counts as empty, so the list shows no rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DiseaseOrderItem getItem(int position) {
        // A position at or past the end gives null, which update treats as nothing to bind.
        return mList != null && position < mList.size()
                ? mList.get(position) : null;
    }


    public void alertData(List<DiseaseOrderItem> list) {
        // Replaces every row with the given list rather than appending to it, then redraws.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        private ImageView doctorAvatar;
        private TextView doctorName;
        private TextView doctorDepartment;
        private TextView orderTime;
        private TextView orderStatus;
        private TextView orderType;
        private TextView patientName;

        /**
         * Each child is looked up once per inflated row; a child missing from the layout stays
         * null and update skips it.
         */
        public ViewHolder(View view) {
            doctorAvatar = ButterKnife.findById(view, R.id.doctor_avatar);
            doctorName = ButterKnife.findById(view, com.health.im.R.id.doctor_name);
            doctorDepartment = ButterKnife.findById(view, R.id.doctor_department);
            orderTime = ButterKnife.findById(view, R.id.time_text);
            orderStatus = ButterKnife.findById(view, R.id.status_text);
            orderType = ButterKnife.findById(view, R.id.type_text);
            patientName = ButterKnife.findById(view, com.health.im.R.id.patient_name);
        }

        void update(final DiseaseOrderItem info, final Context context) {
            if (info != null) {
                if (doctorAvatar != null) {
                    // The avatar is decoded into a 100 by 100 box and scaled to fit inside it,
                    // with the placeholder shown while loading.
                    Picasso.with(context)
                            .load(info.getDoctorAvatar())
                            .placeholder(com.health.im.R.drawable.default_error)
                            .resize(100, 100)
                            .centerInside()
                            .into(doctorAvatar, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError() {
                                    // On a Picasso failure the same avatar URL goes through
                                    // ImageUtils.pareImageLoaderFileUrl and is loaded again at
                                    // size 100.
                                    ImageUtils.showImageWithSize(ImageUtils.pareImageLoaderFileUrl(info.getDoctorAvatar()),
                                            100, doctorAvatar);
                                }
                            });
                }

                if (doctorName != null) {
                    doctorName.setText(info.getDoctorName());
                }

                if (doctorDepartment != null) {
                    doctorDepartment.setText(info.getDoctorDepartment());
                }

                if (orderTime != null) {
                    orderTime.setText(info.getOrderTime());
                }

                if (orderStatus != null) {
                    orderStatus.setText(info.getOrderStatus());
                }

                if (orderType != null) {
                    orderType.setText(info.getOrderType());
                }

                if (patientName != null) {
                    patientName.setText(info.getPatientName());
                }
            }
        }
    }
}
