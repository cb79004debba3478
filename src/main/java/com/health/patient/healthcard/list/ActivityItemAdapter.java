/*
 * Adapter that turns health card list items into rows with name, id card number, barcode QR image
 * and a default marker. getView reuses recycled rows through a ViewHolder kept in the row's tag
 * and rebinds each row with update().
 */
package com.health.patient.healthcard.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.QRCode;

public class ActivityItemAdapter extends MyBaseAdapter<HealthCardListBean.Item> {

    public ActivityItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once, then cached in the tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_health_card_item_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HealthCardListBean.Item item = getItem(position);
        // The id shown is the item's id_card field, not the card_id the list screen uses to open
        // details.
        viewHolder.update(getContext(), item.getName(), item.getId_card(), item.getBarcode(), item.isDefault());
        return convertView;
    }

    private static class ViewHolder {
        private TextView idTextView;
        private TextView nameTextView;
        private ImageView qrCode;
        private TextView defaultMark;

        ViewHolder(View view) {
            idTextView = ButterKnife.findById(view, R.id.id);
            nameTextView = ButterKnife.findById(view, R.id.name);
            qrCode = ButterKnife.findById(view, R.id.qr_code);
            defaultMark = ButterKnife.findById(view, R.id.default_mark);
        }

        void update(Context context, String name, String id, String barcode, boolean isDefault) {
            if (nameTextView != null) {
                nameTextView.setText(name);
            }
            if (idTextView != null) {
                idTextView.setText(id);
            }
            if (qrCode != null) {
                // The QR bitmap is generated again on every bind, including for recycled rows.
                qrCode.setImageBitmap(QRCode.generatorQrcode(context, barcode, R.drawable.health_card_cross_icon));
            }
            if (defaultMark != null) {
                // GONE rather than INVISIBLE, so a non-default row leaves no gap where the marker
                // would be.
                defaultMark.setVisibility(isDefault ? View.VISIBLE : View.GONE);
            }
        }
    }
}
