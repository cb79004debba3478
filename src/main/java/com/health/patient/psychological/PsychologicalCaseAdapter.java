/*
 * Binds each psychological-information entry to a list item view, showing its name as the title
 * and either its remote icon or a bundled default image.
 */
package com.health.patient.psychological;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;

import java.util.ArrayList;

public class PsychologicalCaseAdapter extends BaseQuickAdapter<SimpleInformationModel.SimpleInformation, BaseViewHolder> {

    public PsychologicalCaseAdapter(int layoutResId) {
        // Starts with an empty list; entries are supplied later through the base adapter.
        super(layoutResId, new ArrayList<SimpleInformationModel.SimpleInformation>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleInformationModel.SimpleInformation item) {
        // A null entry is skipped, so the recycled view keeps whatever it showed before.
        if (item == null) {
            return;
        }
        // 标题
        helper.setText(R.id.title_tv, TextUtils.isEmpty(item.getName()) ? "" : item.getName());

        // 图片
        if (TextUtils.isEmpty(item.getIcon_url())) {
            helper.setImageResource(com.health.im.R.id.image_view, R.drawable.psychological_case_default_image);
        } else {
            ImageUtils.setHospitalImage(item.getIcon_url(), (ImageView) helper.getView(com.health.im.R.id.image_view));
        }
    }
}
