/*
 * Renders one row per patient disease-info item in a vlayout DelegateAdapter, each row showing a
 * category name and that category's selected diseases plus extra info. Every setting comes from a
 * Builder: its list, display mode and gravities are read at bind time, so the adapter holds the
 * builder rather than copies of its values. In display mode a row spreads its text over two
 * unlimited views and hides the arrow. Otherwise the text is joined into one single-line summary
 * with an arrow shown, and a tap reports the row position to DiseaseCategoryListener. A single
 * LinearLayoutHelper with a divider height of 1 and a background colour lays out every row.
 */
package com.health.patient.videodiagnosis.appointment.condition;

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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.galberex.center.R;

import java.util.List;

/**
 * 疾病类别适配器
 */
public class DiseaseCategoryAdapter extends DelegateAdapter.Adapter<DiseaseCategoryAdapter.ViewHolder> {

    private final Context context;
    /**
     * Also returned as the view type, so every row shares one type.
     */
    private final int layoutResId;
    private final LinearLayoutHelper linearLayoutHelper;
    /**
     * Kept by reference, so a later change to the builder's list or mode shows up on the next
     * count or bind.
     */
    private Builder builder;
    private DiseaseCategoryListener diseaseCategoryListener;

    public DiseaseCategoryAdapter(Builder builder) {
        this.builder = builder;
        // builder.context must be set before build, because it is used at once to resolve the
        // background colour.
        this.context = builder.context;
        this.layoutResId = R.layout.fill_in_disease_history_item_view;
        linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setDividerHeight(1);
        linearLayoutHelper.setBgColor(context.getResources().getColor(com.seldafen.R.color.span_line_color));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stores the position as a tag so that one shared click listener can tell the rows apart;
        // it is set again on each bind because holders are recycled.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onItemViewClickListener);
        // Placeholder text for rows that have nothing to show.
        String emptyStr = context.getString(R.string.nickname_none);
        holder.setData(position, emptyStr, builder);
    }

    @Override
    public int getItemCount() {
        // A null builder or a null or empty list gives zero rows, so setData is never reached for
        // them.
        int i = 0;
        if (builder != null) {
            List<PatientDiseaseInfoItem> diseaseInfoList = builder.getDiseaseInfoList();
            if (!(diseaseInfoList == null || diseaseInfoList.isEmpty())) {
                i = diseaseInfoList.size();
            }
        }
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    private View.OnClickListener onItemViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag set in onBindViewHolder.
            int position = (int) v.getTag();

            if (diseaseCategoryListener != null) {
                diseaseCategoryListener.onDiseaseCategoryItemClick(position);
            }
        }
    };

    public void setDiseaseCategoryListener(DiseaseCategoryListener diseaseCategoryListener) {
        this.diseaseCategoryListener = diseaseCategoryListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView diseaseNameTv;
        private TextView diseaseContentTv;
        private TextView extendInfoTv;
        private ImageView rightArrowIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            diseaseNameTv = ButterKnife.findById(itemView, R.id.disease_name);
            // This id is resolved from a different module's R class than the other views.
            diseaseContentTv = ButterKnife.findById(itemView, com.health.im.R.id.disease_content);
            extendInfoTv = ButterKnife.findById(itemView, R.id.extent_info_tv);
            rightArrowIcon = ButterKnife.findById(itemView, R.id.right_arrow_icon);
        }

        /**
         * Expects a non-null list with position inside its range, which getItemCount guarantees
         * for bound rows.
         */
        public void setData(int position, String emptyStr, Builder builder) {
            PatientDiseaseInfoItem diseaseInfoItem = builder.getDiseaseInfoList().get(position);
            String categoryName = diseaseInfoItem.getDiseaseCategory();
            // A null category is shown as empty text.
            if(TextUtils.isEmpty(categoryName)){
                categoryName = "";
            }
            diseaseNameTv.setText(categoryName);
            
            String selectedDiseaseNames = diseaseInfoItem.getDiseasesStr();
            String extentInfo = diseaseInfoItem.getExtendInfo();
            // Display mode has four cases: if both texts are empty, the placeholder goes in the
            // content view; if only one text is present, only its own view is shown; if both are
            // present, both views are shown. For example, names "A, B" with empty extra info show
            // "A, B" and hide the extra-info view.
            if (builder.isDisplayMode()) {
                if (TextUtils.isEmpty(selectedDiseaseNames) && TextUtils.isEmpty(extentInfo)) {
                    diseaseContentTv.setVisibility(View.VISIBLE);
                    diseaseContentTv.setText(emptyStr);
                    extendInfoTv.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(selectedDiseaseNames)) {
                    diseaseContentTv.setVisibility(View.GONE);
                    extendInfoTv.setVisibility(View.VISIBLE);
                    extendInfoTv.setText(extentInfo);
                } else if (TextUtils.isEmpty(extentInfo)) {
                    diseaseContentTv.setVisibility(View.VISIBLE);
                    diseaseContentTv.setText(selectedDiseaseNames);
                    extendInfoTv.setVisibility(View.GONE);
                } else {
                    diseaseContentTv.setVisibility(View.VISIBLE);
                    extendInfoTv.setVisibility(View.VISIBLE);
                    diseaseContentTv.setText(selectedDiseaseNames);
                    extendInfoTv.setText(extentInfo);
                }
                // Each mode sets the visibility and max lines of every view, so a recycled holder
                // keeps nothing from the other mode.
                diseaseContentTv.setMaxLines(Integer.MAX_VALUE);
                extendInfoTv.setMaxLines(Integer.MAX_VALUE);
                rightArrowIcon.setVisibility(View.GONE);
            } else {
                // Builds one summary line: the names, then two spaces, then the extra info. For
                // example, "Asthma" and "mild" give "Asthma  mild".
                StringBuilder stringbuilder = new StringBuilder();
                if (!TextUtils.isEmpty(selectedDiseaseNames)) {
                    stringbuilder.append(selectedDiseaseNames).append("  ");
                }
                if (!TextUtils.isEmpty(extentInfo)) {
                    stringbuilder.append(extentInfo);
                }

                // When both texts are empty the placeholder is shown instead.
                if (stringbuilder.length() == 0) {
                    stringbuilder.append(emptyStr);
                }

                diseaseContentTv.setVisibility(View.VISIBLE);
                diseaseContentTv.setText(stringbuilder.toString());
                diseaseContentTv.setMaxLines(1);
                extendInfoTv.setVisibility(View.GONE);
                extendInfoTv.setMaxLines(1);
                rightArrowIcon.setVisibility(View.VISIBLE);
            }
            // A gravity of 0 means unset, and the layout's own gravity is kept.
            int diseaseContentGravity = builder.getDiseaseContentViewGravity();
            if(diseaseContentGravity != 0){
                diseaseContentTv.setGravity(diseaseContentGravity);
            }

            int extendInfoGravity = builder.getExtendInfoViewGravity();
            if(extendInfoGravity != 0){
                extendInfoTv.setGravity(extendInfoGravity);
            }
        }
    }

    /**
     * Holds every setting the adapter reads. Display mode defaults to true, and both gravities
     * default to 0, which leaves the layout's gravity unchanged.
     */
    public static class Builder {

        private Context context;
        private boolean isDisplayMode = true;
        private int diseaseContentViewGravity;
        private int extendInfoViewGravity;
        /**
         * The list is stored by reference and never copied.
         */
        List<PatientDiseaseInfoItem> diseaseInfoList;

        public Context getContext() {
            return context;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public boolean isDisplayMode() {
            return isDisplayMode;
        }

        public Builder setDisplayMode(boolean displayMode) {
            isDisplayMode = displayMode;
            return this;
        }

        public int getDiseaseContentViewGravity() {
            return diseaseContentViewGravity;
        }

        public Builder setDiseaseContentViewGravity(int diseaseContentViewGravity) {
            this.diseaseContentViewGravity = diseaseContentViewGravity;
            return this;
        }

        public int getExtendInfoViewGravity() {
            return extendInfoViewGravity;
        }

        public Builder setExtendInfoViewGravity(int extendInfoViewGravity) {
            this.extendInfoViewGravity = extendInfoViewGravity;
            return this;
        }

        public List<PatientDiseaseInfoItem> getDiseaseInfoList() {
            return diseaseInfoList;
        }

        public Builder setDiseaseInfoList(List<PatientDiseaseInfoItem> diseaseInfoList) {
            this.diseaseInfoList = diseaseInfoList;
            return this;
        }
        
        /**
         * Passes the builder itself, so any setter called after build still affects this adapter.
         */
        public DiseaseCategoryAdapter build() {
            return new DiseaseCategoryAdapter(this);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface DiseaseCategoryListener {
        void onDiseaseCategoryItemClick(int position);
    }


}
