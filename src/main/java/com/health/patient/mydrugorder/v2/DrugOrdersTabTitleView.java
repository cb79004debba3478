/*
 * A horizontal layout that holds one tab title, inflated from drug_orders_tab_title_view. setData
 * sets its text, and refresh switches its colour between the primary colour when selected and the
 * color_777777 resource when not.
 */
package com.health.patient.mydrugorder.v2;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.center.R;

/**
 * Tab title view.
 */

public class DrugOrdersTabTitleView extends LinearLayout {
    private TextView titleTextView;
    /**
     * The constructor's context is kept so refresh can look up colour resources.
     */
    private Context context;

    public DrugOrdersTabTitleView(Context context) {
        this(context, null);
    }

    public DrugOrdersTabTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context){
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout to it, so the lookup below
        // searches the newly inflated children.
        View titleView = mInflater.inflate(R.layout.drug_orders_tab_title_view, this);
        titleTextView = (TextView) titleView.findViewById(R.id.tab_title_view);
    }

    public void setData(String title){
        if(null != titleTextView){
            // A null or empty title is turned into "" before it is shown.
            title = TextUtils.isEmpty(title)?"":title;
            titleTextView.setText(title);
        }
    }

    /**
     * Each branch checks titleTextView for null, because it stays null when the inflated layout
     * has no tab_title_view.
     */
    public void refresh(boolean isSelected){
        if(isSelected){
            if(null != titleTextView){
                titleTextView.setTextColor(context.getResources().getColor(com.health.im.R.color.primary));
            }
        }else{
            if(null != titleTextView){
                titleTextView.setTextColor(context.getResources().getColor(com.health.im.R.color.color_777777));
            }
        }
    }
}
