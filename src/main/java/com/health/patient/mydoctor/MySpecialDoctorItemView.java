/*
 * Renders one doctor row by inflating a layout into this SNSItemView. The name is shown with every
 * literal occurrence of a filter string coloured, and a disabled-reservation badge appears when
 * the doctor has no registration. The full constructor stores the doctor, filter and source type,
 * loads activity configs under the key "DoctorListFragment", then builds the views. setHospital
 * swaps the doctor and repaints at once, while setFilterStr and setFromType only store values that
 * show on the next repaint. init can also run from onFinishInflate, and it removes earlier
 * children before inflating again.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.StringUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MySpecialDoctorItemView extends SNSItemView {
    // Data
    private DoctorInfo mDoctorInfo;
    private int mFromType;
    private String mFilterStr;
    private List<String> mActivityConfigs;
    // UI
    private ImageView mAvater;
    private TextView tvName;
    private TextView reservation_state;

    public MySpecialDoctorItemView(Context context) {
        super(context);
    }

    public MySpecialDoctorItemView(Context context, DoctorInfo mDoctorInfo, String mFilterStr, int mFromType) {
        super(context);
        this.mDoctorInfo = mDoctorInfo;
        this.mFilterStr = mFilterStr;
        this.mFromType = mFromType;
        // Fetched once when the item is built with data; none of the setters reload it.
        this.mActivityConfigs = PatientUtil.getActivityConfigs(mContext, "DoctorListFragment");
        // Runs after every field is assigned, so the setUI call at the end of init already sees
        // the doctor and the filter.
        init();
    }

    public void setFromType(int mFromType) {
        this.mFromType = mFromType;
    }

    /**
     * Does not repaint; the new filter only shows after setHospital or another path runs setUI.
     */
    public void setFilterStr(String mFilterStr) {
        this.mFilterStr = mFilterStr;
    }

    /**
     * Replaces the doctor and repaints immediately; a null doctor leaves the views as they were,
     * because setUI then skips all work.
     */
    public void setHospital(DoctorInfo mDoctorInfo) {
        this.mDoctorInfo = mDoctorInfo;
        setUI();
    }

    public DoctorInfo getDoctor() {
        return mDoctorInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Clears earlier children so that calling init twice, from a constructor and then from
        // onFinishInflate, does not stack two copies of the row.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the root's layout params from the XML are not applied when
        // it is added below.
        View convertView = inflater.inflate(R.layout.activity_my_special_doctor_item, null);
        addView(convertView);
        mAvater = (ImageView) convertView.findViewById(com.health.im.R.id.avatar);
        tvName = (TextView) convertView.findViewById(com.health.im.R.id.doctor_name);
        reservation_state = (TextView) convertView.findViewById(R.id.reservation_state);

        setUI();
    }

    private void setUI() {
        // With no doctor, nothing is written and the views keep whatever they showed last.
        if (mDoctorInfo != null) {
            String avater = mDoctorInfo.getAvatar();
            String name = mDoctorInfo.getDoctor_name();
            // An empty filter shows the plain name, and an empty name with a filter clears the
            // text.
            if (StringUtil.isEmpty(mFilterStr)) {
                tvName.setText(name);
            } else {
                if (StringUtil.isEmpty(name)) {
                    tvName.setText("");
                } else {
                    SpannableString ss = new SpannableString(name);
                    if (!StringUtil.isEmpty(mFilterStr)) {
                        String compilename = mFilterStr;
                        // mFilterStr is matched as literal text, so characters such as
                        // "(" or "*" match themselves.
                        Pattern pattern = Pattern.compile(Pattern.quote(compilename));
                        Matcher matcher = pattern.matcher(name);
                        // Each non-overlapping match gets its own coloured span; for example, the
                        // name "Li Li" with filter "Li" colours ranges 0 to 2 and 3 to 5.
                        while (matcher.find()) {
                            int index_start = matcher.start();
                            int index_end = matcher.end();
                            ss.setSpan(new ForegroundColorSpan(mContext.getResources()
                                    .getColor(com.health.im.R.color.primary)), index_start, index_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    tvName.setText(ss);
                }
            }

            // A value of 0 shows the disabled-state badge; any other value hides it with GONE, so
            // it takes no room in the row.
            if (mDoctorInfo.hasRegistration() == 0) {
                reservation_state.setVisibility(View.VISIBLE);
                reservation_state.setText(com.health.im.R.string.reservation_state_disable);
                reservation_state.setBackgroundResource(com.health.im.R.drawable.reservation_state_disable_bg);
            } else {
                reservation_state.setVisibility(View.GONE);
            }
        }
    }
}
