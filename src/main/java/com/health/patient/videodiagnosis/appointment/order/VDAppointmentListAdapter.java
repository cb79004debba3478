/*
 * Binds each appointment entity to a list row. The status text is coloured by a highlight flag,
 * and the info text is built from key-value pairs, one per line. The row also shows the date and
 * the doctor avatar, and the entity's flags decide which of the three action buttons are visible.
 * The buttons are registered as child-click targets, so clicks on them reach the activity's
 * OnItemChildClickListener.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.bean.KeyValue;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class VDAppointmentListAdapter extends BaseQuickAdapter<VDAppointmentListModel.Entity, BaseViewHolder> {
    private final Context context;

    public VDAppointmentListAdapter(Context context) {
        // Starts with an empty list; the activity fills it later through setNewData and addData.
        super(R.layout.video_diagnosis_appointments_item_view, new ArrayList<>());
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VDAppointmentListModel.Entity data) {
        // A null entity logs an error and leaves the row showing whatever was bound before.
        if (data == null) {
            Logger.e("data is null");
            return;
        }

        helper.setText(com.health.im.R.id.status_tv, data.getStatusText())
                .setTextColor(com.health.im.R.id.status_tv, getStatusTextColorResId(data))
                .setText(R.id.appointment_info, getAppointmentInfo(data))
                .setText(R.id.appointment_date, data.getAppointTime())
                .setVisible(R.id.contact_customer_service, data.isOnlyShowContactCustomService())
                .setVisible(R.id.make_appointment_again_tv, data.isOnlyShowMakeAppointmentAgain())
                .setVisible(R.id.pay_tv, data.isOnlyShowPay())
                .addOnClickListener(R.id.contact_customer_service)
                .addOnClickListener(R.id.make_appointment_again_tv)
                .addOnClickListener(R.id.pay_tv);

        String avatarUrl = data.getAvatar();
        // An empty avatar URL shows the default doctor drawable directly. Otherwise the image is
        // loaded as a round avatar, with the same drawable as fallback.
        if (TextUtils.isEmpty(avatarUrl)) {
            helper.setImageResource(R.id.doctor_avatar, UiUtils.getDefaultAvatarForDoctor());
        } else {
            ImageUtils.setRoundAvatar(avatarUrl, (ImageView) helper.getView(R.id.doctor_avatar), UiUtils.getDefaultAvatarForDoctor());
        }
    }

    private int getStatusTextColorResId(VDAppointmentListModel.Entity data) {
        // Returns a resolved colour value, not a resource id, because setTextColor takes a colour
        // int.
        return data.isShowHighlighted() ? context.getResources().getColor(com.health.im.R.color.color_FF3B30) : context.getResources().getColor(com.health.im.R.color.color_777777);
    }

    private String getAppointmentInfo(VDAppointmentListModel.Entity data) {
        // Example: pairs (Dept, Cardiology) and (Type, Video) give "Dept  Cardiology\nType
        // Video", with two spaces between key and value. Both a null list and an empty list give
        // "".
        List<KeyValue> appointInfoList = data.getAppointInfo();
        String appointmentInfoStr = "";
        if (appointInfoList == null) {
            return appointmentInfoStr;
        }

        StringBuilder builder = new StringBuilder();
        for (KeyValue item : appointInfoList) {
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(item.getKey()).append("  ").append(item.getValue());
        }
        appointmentInfoStr = builder.toString();
        return appointmentInfoStr;
    }
}
