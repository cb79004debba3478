/*
 * Shows one status block as a single row in a virtual-layout list, with a status line, a
 * description and a background image. setData stores the three values, and each bind pushes them
 * into the row's views. Empty text hides its TextView, and an empty URL falls back to a bundled
 * drawable. setData does not notify the adapter, so new values appear only on the next bind.
 */
package com.health.patient.consultation.telephone.detail;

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
import com.galberex.center.R;

public class OrderStatusAdapter extends DelegateAdapter.Adapter<OrderStatusAdapter.ViewHolder> {

    private final Context context;
    private final int layoutResId;
    private String statusText;
    private String description;
    private String bgImageUrl;

    public OrderStatusAdapter(Context context) {
        this.context = context;
        layoutResId = R.layout.tc_order_status_view;
    }

    /**
     * Only stores the values; nothing is redrawn until onBindViewHolder runs again for the row.
     */
    public void setData(String statusText, String description, String bgImageUrl) {
        this.statusText = statusText;
        this.description = description;
        this.bgImageUrl = bgImageUrl;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out exactly one item, which matches the fixed item count of 1.
        return new SingleLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.refreshUI(statusText, description, bgImageUrl);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so this holder is recycled only among
        // rows using the same layout.
        return layoutResId;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView statusTv;
        private TextView descriptionTv;
        private ImageView statusBgIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Two ids come from com.health.im.R and one from the app's own R; all three must exist
            // in tc_order_status_view or the later refresh calls hit null views.
            statusTv = ButterKnife.findById(itemView, com.health.im.R.id.status_tv);
            descriptionTv = ButterKnife.findById(itemView, com.health.im.R.id.description_tv);
            statusBgIv = ButterKnife.findById(itemView, R.id.status_bg_iv);
        }

        private void refreshUI(String statusText, String description, String bgImageUrl) {
            refreshTextView(statusTv, statusText);
            refreshTextView(descriptionTv, description);
            refreshBg(bgImageUrl);
        }

        private void refreshTextView(TextView textView, String content) {
            // Null or "" sets GONE, so the view takes no space; any text sets VISIBLE again, which
            // undoes a hide left on a recycled holder.
            if (TextUtils.isEmpty(content)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(content);
            }
        }

        private void refreshBg(String bgImageUrl) {
            String targetUrl = bgImageUrl;
            // A null or empty URL is replaced by the drawable turned into a URL string, so
            // setHospitalImage always receives a URL.
            if (TextUtils.isEmpty(bgImageUrl)) {
                targetUrl = ImageUtils.translateDrawableToUrl(R.mipmap.bg_order_detail_pending_payment);
            }
            ImageUtils.setHospitalImage(targetUrl, statusBgIv);
        }
    }
}
