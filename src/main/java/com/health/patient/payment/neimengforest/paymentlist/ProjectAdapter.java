/*
 * Adapts a payment's project items into list rows. Each row is filled with one key/value line per
 * entry in the item's detail list. Tapping a row calls the card's PayClickListener with that
 * item's payment id and the status given at construction. Views are reused through a ViewHolder
 * kept in the row's tag.
 */
package com.health.patient.payment.neimengforest.paymentlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtario.appbase.bean.KeyValue;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**项目列表
 */
public class ProjectAdapter extends MyBaseAdapter<ProjectItem> {

    private PaymentV3CardProvider.PayClickListener mPayListener;

    /**
     * One status for the whole adapter, taken from the owning payment and shared by every row.
     */
    private int mStatue;

    public ProjectAdapter(Context context, PaymentV3CardProvider.PayClickListener listener, int statue) {
        super(context);
        mPayListener=listener;
        mStatue=statue;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.payment_detail_project_item_layout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder stored
        // in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(getItemLayout(), parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (viewHolder != null) {
            viewHolder.initUi(getContext(), getItem(position));
        }
        // A new listener is attached on every bind, so a recycled row reports the item now at this
        // position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayListener.detailOnClick(getItem(position).getPayment_id(),mStatue);
            }
        });
        return convertView;
    }

    class ViewHolder {

        private LinearLayout container;

        public ViewHolder(View view) {
            container = (LinearLayout) ButterKnife.findById(view, R.id.project);
        }

        public void initUi(Context context, ProjectItem value) {
            if (container != null) {
                // A recycled row still holds the key/value views of its previous item, so they are
                // removed before adding new ones.
                container.removeAllViews();
            }
            List<KeyValue> keyValues = value.getDetail_list();
            // A null or empty detail list leaves the row with no key/value lines.
            if (keyValues != null && !keyValues.isEmpty()) {
                for (KeyValue keyValue : keyValues) {
                    View view = LayoutInflater.from(context).inflate(R.layout.payment_detail_project_item_key_value_layout, container, false);

                    TextView title = (TextView) ButterKnife.findById(view, com.seldafen.R.id.title);
                    if (title != null) {
                        title.setText(keyValue.getKey());
                    }
                    TextView content = (TextView) ButterKnife.findById(view, R.id.content);
                    if (content != null) {
                        content.setText(keyValue.getValue());
                    }
                    container.addView(view);
                }
            }
        }

    }

}
