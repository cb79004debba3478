/*
 * Binds doctor service entries to rows of a RecyclerView list, using two row layouts chosen by
 * each item's type: 1 for ordinary services and 2 for the in-charge-doctor entry. convert fills
 * the shared name, detail and icon on every row, then hands off to a helper for that type. For
 * type 1 rows, the signed family-doctor state decides the price text and the flag. For type 2
 * rows, the signed state alone decides the flag.
 */
package com.health.patient.doctorservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;

public class DoctorServiceAdapter extends BaseMultiItemQuickAdapter<ServiceInfo, BaseViewHolder> {

    /**
     * Starts empty, and the fragment later replaces the data with setNewData. Each number
     * registered here must match the item type carried by the ServiceInfo, which the fragment sets
     * to 2 for in-charge entries.
     */
    public DoctorServiceAdapter() {
        super(new ArrayList<ServiceInfo>());
        addItemType(1, R.layout.fragment_doctor_service_item);
        addItemType(2, R.layout.fragment_in_charge_doctor_service_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceInfo item) {
        if (item == null) {
            Logger.e("Item data is null!");
            return;
        }

        helper.setText(R.id.name, Strings.nullToEmpty(item.getName()))
                .setText(com.seldafen.R.id.info, Strings.nullToEmpty(item.getDetail()));
        ImageUtils.setAvatar(item.getIconUrl(), (ImageView) helper.getView(com.seldafen.R.id.icon),
                com.health.im.R.drawable.default_image);

        switch (helper.getItemViewType()) {
            case 1:
                refreshCostViewUI(item, (TextView) helper.getView(com.health.im.R.id.cost));
                refreshFlagImageView(item, (ImageView) helper.getView(R.id.flag_iv));
                break;
            case 2:
                refreshInChargeDoctorUI(helper, item);
                break;
            default:
                break;
        }
    }

    private void refreshInChargeDoctorUI(BaseViewHolder helper, ServiceInfo item) {
        helper.setVisible(R.id.flag_in_charge_doctor_iv, item.isSigned());
        // Routes taps on sign_tv to the adapter's OnItemChildClickListener, where the fragment's
        // onItemChildClick starts signing.
        helper.addOnClickListener(R.id.sign_tv);
    }

    private void refreshCostViewUI(ServiceInfo serviceInfo,
                                   TextView costView) {
        if (serviceInfo.isFamilyDoctor() && serviceInfo.isSigned()) {
            costView.setText(mContext.getString(R.string.sing_info_1));
            costView.setTextColor(mContext.getResources().getColor(com.health.im.R.color.color_2BA8F4));
        } else {
            // Example: cost "30" and unit "/month" render as "30/month". A null part becomes
            // empty, so only the other part shows, and both null give empty text.
            costView.setText(Strings.nullToEmpty(serviceInfo.getCost())
                    .concat(Strings.nullToEmpty(serviceInfo.getUnit())));
            costView.setTextColor(mContext.getResources().getColor(R.color.doctor_service_price));
        }
    }

    private void refreshFlagImageView(ServiceInfo serviceInfo, ImageView flagView) {
        if (serviceInfo.isFamilyDoctor() && serviceInfo.isSigned()) {
            flagView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the flag's space, so the row layout doesn't shift
            // between signed and unsigned rows.
            flagView.setVisibility(View.INVISIBLE);
        }
    }
}
