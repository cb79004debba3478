/*
 * Shows one hospital as a list row, inflating its layout into itself once and looking up the image
 * and name views. setHospital keeps the hospital and fills both views. A null hospital clears the
 * name and passes a null image with the default loading drawable.
 */
package com.health.patient.myhostital;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

/**
 * 医院列表的一行：医院图片和名称
 */
public class MyHospitalItemView extends SNSItemView {
    private final ImageView imageView;
    private final TextView nameView;
    private HospitalInfo mHospital;

    public MyHospitalItemView(Context context) {
        super(context);
        // Inflates into this view itself, so the layout must contain both ids looked up below.
        LayoutInflater.from(context).inflate(R.layout.my_hospital_item_view, this);
        imageView = (ImageView) findViewById(R.id.my_hospital_item_image);
        nameView = (TextView) findViewById(R.id.my_hospital_item_name);
    }

    public HospitalInfo getHospital() {
        return mHospital;
    }

    public void setHospital(HospitalInfo hospital) {
        mHospital = hospital;
        // Null gives an empty name instead of failing, so a reused row is cleared.
        nameView.setText(hospital == null ? "" : hospital.getName());
        // The fallback drawable comes from another module's resources.
        ImageUtils.setImage(hospital == null ? null : hospital.getImage(), imageView, com.health.im.R.drawable.default_loading_image);
    }
}
