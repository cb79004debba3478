/*
 * Inflates a department row layout into itself and fills it from a DepartmentInfo. A department
 * with id -1 is shown as a main row, with its name in alpha and the detail container hidden. Any
 * other id is shown as a sub row, with its name in tvTitle. setInfo stores the department, redraws
 * through setUI, then applies selected or unselected colours and divider visibility.
 */
package com.health.patient.taborder2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

/**
 * 二级科室选择
 *
 */
public class DepartmentItemView2 extends SNSItemView {

    protected DepartmentInfo mDepartment;//科室

    public DepartmentItemView2(Context context) {
        super(context);
        this.init();
    }


    public DepartmentInfo getDepartment() {
        return mDepartment;
    }

    private void init() {
        // Passing this as the root attaches the inflated layout directly to this view.
        LayoutInflater.from(mContext).inflate(this.getLayoutResId(), this);
        this.setUI();
    }

    /**
     * This is called from the constructor, so an override runs before the subclass's own field
     * initialisers.
     */
    protected int getLayoutResId() {
        return R.layout.activity_department_item_v2;
    }


    @BindView(R.id.department_line)
    TextView department_line;
    @BindView(R.id.department_title)
    TextView tvTitle;
    @BindView(R.id.alpha)
    TextView alpha;
    @BindView(R.id.icon_arrow_right)
    ImageView icon_arrow_right;
    @BindView(R.id.hos_content_rl)
    View hos_content_rl;
    @BindView(com.health.im.R.id.bottom_line)
    TextView bottom_line;

    public void setInfo(DepartmentInfo department, boolean isChoice) {
        setDepartment(department);
        // When isChoice is true, alpha gets a white background and the text is #2ba8f4 on both
        // labels. When it is false, alpha gets default_bg and the text is #777777.
        if (alpha != null) {
            int bgID, textColor;
            bgID = isChoice ? com.health.im.R.color.white : com.seldafen.R.color.default_bg;
            textColor = isChoice ? Color.parseColor("#2ba8f4") : Color.parseColor("#777777");
            alpha.setBackgroundResource(bgID);
            alpha.setTextColor(textColor);
            tvTitle.setTextColor(textColor);
        }


        if (department_line != null) {
            // The divider shows only on rows that are not chosen, which overrides the visibility
            // set by setUI.
            department_line.setVisibility(isChoice ? View.GONE : View.VISIBLE);
        }
    }


    private void setDepartment(DepartmentInfo department) {
        mDepartment = department;
        this.setUI();
    }

    private void setUI() {
        // bindView runs before the refresh methods read the annotated fields. A null department
        // leaves the layout as inflated.
        this.bindView();
        if (mDepartment != null) {
            // An id of -1 selects the main-row layout, and every other id selects the sub-row
            // layout.
            if (-1 == mDepartment.getId()) {
                this.refreshMainListItemView();
            } else {
                this.refreshSubListItemView();
            }
        }
    }

    protected void refreshMainListItemView() {
        alpha.setVisibility(View.VISIBLE);
        department_line.setVisibility(View.VISIBLE);
        hos_content_rl.setVisibility(View.GONE);
        alpha.setText(mDepartment.getName());
        bottom_line.setVisibility(View.VISIBLE);
    }

    protected void refreshSubListItemView() {
        alpha.setVisibility(View.GONE);
        department_line.setVisibility(View.GONE);
        hos_content_rl.setVisibility(View.VISIBLE);

        tvTitle.setText(mDepartment.getName());
        bottom_line.setVisibility(View.GONE);
        icon_arrow_right.setVisibility(View.GONE);
        tvTitle.setSelected(true);
    }

}
