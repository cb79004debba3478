/*
 * Shows one row with the service-agreement title and a checkbox, drawn as an ImageView whose
 * selected flag marks the checked state. Toggling the checkbox stores the new state in
 * defaultChecked, updates the bound view and tells the listener, so the host can re-evaluate its
 * submit button. Tapping the title opens the agreement URL, carried in the view's tag, in a web
 * view. isChecked reads the bound view once a row exists and falls back to the stored state before
 * that.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;

/**
 * 服务条款。
 */
public class ServiceAgreementAdapter extends DelegateAdapter.Adapter<ServiceAgreementAdapter.ViewHolder> {
    private final Context context;
    private final LinearLayoutHelper linearLayoutHelper;
    private final String name;
    private final String agreementUrl;
    private final String TAG = getClass().getSimpleName();
    private AgreementStatusChangedListener agreementStatusChangedListener;
    private final int layoutResId;
    /**
     * Current state, restored on rebind, and the state returned by isChecked() before any row is bound.
     */
    private boolean defaultChecked;
    /**
     * The view of the most recently bound row; clicks toggle its state, and isChecked reads it
     * once it is set.
     */
    private ImageView checkBoxView;

    private View.OnClickListener onCheckboxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            updateCheckboxSelected(!checkBoxView.isSelected());
        }
    };

    private View.OnClickListener onAgreementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The URL is read from the tag set in onBindViewHolder; an empty one only logs, so no
            // page opens.
            String agreementUrl = (String) view.getTag();
            if (TextUtils.isEmpty(agreementUrl)) {
                Logger.e(TAG, "agreementUrl is empty!");
            } else {
                PatientUiUtils.gotoWebViewActivity(context, "", agreementUrl);
            }
        }
    };

    public ServiceAgreementAdapter(Context context,
                                   boolean defaultChecked,
                                   String name,
                                   String agreementUrl) {
        this.context = context;
        this.name = name;
        this.agreementUrl = agreementUrl;
        this.defaultChecked = defaultChecked;
        this.linearLayoutHelper = new LinearLayoutHelper();
        // The layout id also serves as the item view type returned by getItemViewType.
        layoutResId = R.layout.service_agreement_view;
    }

    public void setAgreementStatusChangedListener(AgreementStatusChangedListener agreementStatusChangedListener) {
        this.agreementStatusChangedListener = agreementStatusChangedListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearLayoutHelper;
    }

    @Override
    public ServiceAgreementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public int getItemCount() {
        // One row regardless of the name or URL given.
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.agreementNameTv.setText(name);
        holder.agreementNameTv.setTag(agreementUrl);
        holder.agreementNameTv.setOnClickListener(onAgreementClickListener);
        checkBoxView = holder.agreementCheckboxIv;
        // A rebind restores the checkbox from defaultChecked, which also records user toggles.
        checkBoxView.setSelected(defaultChecked);
        holder.checkBoxFl.setOnClickListener(onCheckboxClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id serves as the view type for this single row.
        return layoutResId;
    }

    private void updateCheckboxSelected(boolean isSelected) {
        // The stored state is updated before the view, so a later rebind shows the same choice;
        // with no listener set, the change is still kept.
        defaultChecked = isSelected;
        checkBoxView.setSelected(isSelected);
        if (agreementStatusChangedListener != null) {
            agreementStatusChangedListener.onAgreementStatusChanged(isSelected);
        }
    }

    public boolean isChecked() {
        // Before any bind this returns the constructor's value; the activity passes true, so
        // submit can be enabled before the row is first drawn.
        return checkBoxView == null ? defaultChecked : checkBoxView.isSelected();
    }

    /**
     * Looks up the three child views once per inflated row for reuse in onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout checkBoxFl;
        private ImageView agreementCheckboxIv;
        private TextView agreementNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBoxFl = ButterKnife.findById(itemView, R.id.checkbox_fl);
            agreementCheckboxIv = ButterKnife.findById(itemView, R.id.agreement_checkbox_iv);
            agreementNameTv = ButterKnife.findById(itemView, R.id.agreement_name);
        }
    }

    /**
     * Implemented by the host to react to every checkbox toggle with the new checked state.
     */
    interface AgreementStatusChangedListener {
        void onAgreementStatusChanged(boolean isChecked);
    }
}
