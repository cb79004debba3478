/*
 * One cell of a department grid: it inflates its layout into itself and shows a department's icon
 * and name from the DepartmentInfo given to setData. Each setData replaces the held record and
 * redraws, and getData returns it so click handlers can tell which department was tapped.
 */
package com.health.patient.departmentlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class SpecialDepartmentGridItemView extends SNSItemView {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.department_icon)
    ImageView mDepartmentIconView;

    @BindView(R.id.department_name)
    TextView mDepartmentNameView;

    private DepartmentInfo mData;

    public SpecialDepartmentGridItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.special_department_list_item_layout, this);
        // No data is set yet, so this call only logs and returns; the views are filled on the
        // first setData.
        refreshUI();
    }

    public void setData(DepartmentInfo info) {
        mData = info;
        refreshUI();
    }

    public DepartmentInfo getData() {
        return mData;
    }

    private void refreshUI() {
        if (mData == null) {
            Logger.e(TAG, "data is null");
            return;
        }
        // bindView runs before the views are read, on every refresh that has data.
        bindView();
        String avatar = mData.getSpecial_icon_url();
        ImageUtils.setHospitalImage(avatar, mDepartmentIconView);
        String title = mData.getName();
        if (TextUtils.isEmpty(title)) {
            mDepartmentNameView.setText("");
        } else {
            mDepartmentNameView.setText(title);
        }
    }
}
