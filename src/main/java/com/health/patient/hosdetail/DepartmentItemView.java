/*
 * Renders one department row as either a category header or a selectable sub-department entry. The
 * constructor inflates the layout given by getLayoutResId and runs setUI. setInfo stores the
 * department, reruns setUI and then applies the selection styling. setUI shows the header views
 * when the department id is -1 and the content views otherwise.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

public class DepartmentItemView extends SNSItemView {

    @BindView(R.id.hos_content_rl)
    View hos_content_rl;

    @BindView(R.id.department_title)
    TextView tvTitle;
    @BindView(R.id.alpha)
    TextView alpha;
    @BindView(R.id.department_line)
    TextView department_line;
    @BindView(com.health.im.R.id.bottom_line)
    TextView bottom_line;
    protected DepartmentInfo mDepartment;

    public DepartmentItemView(Context context) {
        super(context);
        init();
    }

    public DepartmentInfo getDepartment() {
        return mDepartment;
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(getLayoutResId(), this);

        setUI();
    }

    /**
     * Subclasses can override this to inflate another layout; it is called from the constructor,
     * so an override must not read subclass fields, which are not yet set at that point.
     */
    protected int getLayoutResId() {
        return R.layout.activity_department_item;
    }

    /**
     * Runs after setDepartment so the selection styling overrides what the refresh methods set: a
     * selected row gets a white label background and a hidden divider, an unselected row the
     * default background and a visible divider, for both kinds of row.
     */
    public void setInfo(DepartmentInfo info, boolean selected) {
        setDepartment(info);

        if (alpha != null) {
            int bkResId = com.seldafen.R.color.default_bg;
            if (selected) {
                bkResId = com.health.im.R.color.white;
            }

            alpha.setBackgroundResource(bkResId);
        }

        if (department_line != null) {
            int visibility = selected ? View.GONE : View.VISIBLE;
            department_line.setVisibility(visibility);
        }
    }

    private void setDepartment(DepartmentInfo info) {
        mDepartment = info;
        setUI();
    }

    /**
     * On the constructor call no department is set yet, so only bindView runs; after setDepartment
     * the row content is refreshed too.
     */
    private void setUI() {
        bindView();

        if (mDepartment != null) {
            // id -1 marks a category header in the main list
            if (-1 == mDepartment.getId()) {
                refreshMainListItemView();
            } else {
                refreshSubListItemView();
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
        tvTitle.setSelected(true);
    }
}
