/*
 * Shows every disease item of one category as a tag in a single flow-layout row inside a vlayout
 * DelegateAdapter, and reports tag taps to a Callback. The constructor copies the given list once,
 * so later changes to the caller's list are not seen here. Each bind builds a fresh TagAdapter
 * over that copy and preselects the positions whose items report isSelected(). A tap does not
 * change the list: onTagClick only passes the opposite of the tapped view's current selected
 * state, with that item's disease id, to the callback. getSelectedNameStr turns a set of ids back
 * into display names.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.galberex.center.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Always exactly one row, so positions passed to onTagClick index diseaseItemList, not adapter
 * rows.
 */
public class DiseaseAdapter extends DelegateAdapter.Adapter<DiseaseAdapter.ViewHolder> implements TagFlowLayout.OnTagClickListener {
    private final Context context;
    private final LayoutHelper layoutHelper;
    private final int layoutResId;
    /**
     * Private copy of the caller's items; never null, empty when the constructor gets null.
     */
    private final List<DiseaseItem> diseaseItemList;
    private Callback callback;

    public DiseaseAdapter(Context context, List<DiseaseItem> diseaseItemList) {
        this.context = context;
        // Built once and returned on every onCreateLayoutHelper call.
        this.layoutHelper=generateLayoutHelper(context);
        layoutResId=R.layout.select_disease_view;
        this.diseaseItemList=new ArrayList<>();
        if ((diseaseItemList!=null)){
            this.diseaseItemList.addAll(diseaseItemList);
        }
    }
    private SingleLayoutHelper generateLayoutHelper(Context context) {
        // The left offset is also used as the right padding, so the row has equal side insets.
        int leftPadding=context.getResources().getDimensionPixelOffset(R.dimen.dimen_dp_17);
        int topPadding=context.getResources().getDimensionPixelOffset(R.dimen.dimen_dp_9);
        int bottomPadding=context.getResources().getDimensionPixelOffset(R.dimen.dimen_dp_14);

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setBgColor(context.getResources().getColor(R.color.white));
        singleLayoutHelper.setPadding(leftPadding,topPadding,leftPadding,bottomPadding);
        return singleLayoutHelper;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(layoutResId,parent,false);
        return  new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The selected set is recomputed from the items on every bind, so the tags always mirror
        // each item's isSelected flag.
        holder.setData(context,diseaseItemList,getSelectPositionSet(diseaseItemList));
        // Listener is set on each bind because the holder may be rebound; taps come back to
        // onTagClick.
        holder.tagFlowLayout.setOnTagClickListener(this);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * The layout resource id doubles as the view type, so holders are only reused for this same
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    /**
     * Returns the indexes of items flagged selected; an empty list gives an empty set and no
     * preselection.
     */
    private Set<Integer> getSelectPositionSet(List<DiseaseItem> diseaseItemList){
        Set<Integer> selectedPositionSet=new HashSet<>();
        for (DiseaseItem diseaseItem:diseaseItemList){
            if(diseaseItem.isSelected()){
                selectedPositionSet.add(diseaseItemList.indexOf(diseaseItem));
            }
        }
        return selectedPositionSet;
    }

    /**
     * Joins the names of the items matching the given ids with a separator character, in the set's
     * iteration order. Ids not found and items with an empty name are skipped, and a separator is
     * added only between two written names: ids {a, x, b} where x is unknown and a, b are named
     * Flu and Cold give Flu, separator, Cold. An empty set gives "".
     */
    public String getSelectedNameStr(Set<String> selectIds) {
        StringBuilder builder=new StringBuilder();
        for (String selectedId:selectIds){
            // The match depends on DiseaseItem.equals, since lookup uses indexOf with an item
            // built from just the id.
            int position=diseaseItemList.indexOf(new DiseaseItem(selectedId));
            if(-1!=position){
                String name=diseaseItemList.get(position).getName();
                if(!TextUtils.isEmpty(name))
                {
                    if (builder.length()>0){
                        builder.append("\u3001");
                    }
                    builder.append(name);
                }
            }
        }
        return builder.toString();
    }


    static class  ViewHolder extends RecyclerView.ViewHolder{
        private final TagFlowLayout tagFlowLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            tagFlowLayout= ButterKnife.findById(itemView,R.id.tag_flow_layout);
        }

        public void setData(final Context context, List<DiseaseItem> diseaseItemList, Set<Integer> selectPositionSet) {
            // Each tag is a freshly inflated text view; a null or empty name shows as "".
            TagAdapter tagAdapter = new TagAdapter<DiseaseItem>(diseaseItemList) {
                @Override
                public View getView(FlowLayout parent, int position, DiseaseItem diseaseItem) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    TextView tv = (TextView) inflater.inflate(R.layout.disease_text_view,
                            tagFlowLayout,false);
                    tv.setText(TextUtils.isEmpty(diseaseItem.getName())?"":diseaseItem.getName());
                    // Sets the view's own selected state from the item, which onTagClick later
                    // reads to decide the toggle.
                    tv.setSelected(diseaseItem.isSelected());
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            // Called after setAdapter so the flow layout marks the given positions as selected.
            tagAdapter.setSelectedList(selectPositionSet);
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if(null!=callback){
            boolean isSelected;
            // The callback gets the state the tag should move to: a selected tag reports false, an
            // unselected one true.
            if (view.isSelected()){
                isSelected=false;
            }else{
                isSelected=true;
            }
            callback.onSelectedDiseasesChanged(isSelected,diseaseItemList.get(position).getDiseaseId());
        }
        // Returns true whether or not a callback is set.
        return true;
    }

    /**
     * Receives the wanted selection state and the disease id of the tapped tag.
     */
    interface Callback{
        void onSelectedDiseasesChanged(boolean isSelect, String diseaseId);
    }
}
