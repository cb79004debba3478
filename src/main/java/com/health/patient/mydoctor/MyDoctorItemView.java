/*
 * Renders one row of a doctor list: a letter divider when the doctor guid is "-1", otherwise the
 * name, a department or skill line, title, avatar, booking badge and a signed-doctor flag. A row
 * is built either by the four-argument constructor or by inflation ending in onFinishInflate. Both
 * call init, which inflates the row layout, binds the views and calls setUI. setFromType and
 * setFilterStr only store values, which take effect at the next setHospital call, when the doctor
 * is rebound and the row redrawn. getDoctor returns the bound doctor, which the list's click
 * handler reads.
 */
package com.health.patient.mydoctor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyDoctorItemView extends SNSItemView {

    private TextView tvName;
    private TextView tvDepartment;
    private ImageView doctorHeader;
    private TextView doctor_title,alpha;
    private TextView reservation_state;
    private View doctor_info_rl;
    private ImageView icon_arrow_right;
    private DoctorInfo mDoctorInfo;

    private int mFromType;
    private String mFilterStr;

    private TextView flagInChargeDoctorTv;

    /**
     * Builds no child views; init runs only from onFinishInflate or the four-argument constructor.
     */
    public MyDoctorItemView(Context context) {
        super(context);
    }

    public MyDoctorItemView(Context context, DoctorInfo docotor,
                            String filterStr, int fromType) {
        super(context);
        this.mDoctorInfo = docotor;
        this.mFilterStr = filterStr;
        this.mFromType = fromType;
        init();
    }

    /**
     * Stored only; the row is redrawn with it on the next setHospital.
     */
    public void setFromType(int fromType) {
        this.mFromType = fromType;
    }

    public void setFilterStr(String filterStr) {
        this.mFilterStr = filterStr;
    }

    public void setHospital(DoctorInfo docotor) {
        this.mDoctorInfo = docotor;
        setUI();
    }

    public DoctorInfo getDoctor() {
        return this.mDoctorInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Removing existing children first keeps repeated init calls from stacking a second copy
        // of the row layout.
        removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(
                R.layout.activity_my_doctor_item, null);

        addView(convertView);
        alpha=(TextView) convertView.findViewById(R.id.alpha);
        doctor_info_rl=convertView.findViewById(R.id.doctor_info_rl);
        tvName = (TextView) convertView.findViewById(com.health.im.R.id.doctor_name);
        tvDepartment = (TextView) convertView
                .findViewById(R.id.doctor_department);
        doctorHeader = (ImageView) convertView.findViewById(R.id.icon_doctor);
        doctor_title = (TextView) convertView.findViewById(com.health.im.R.id.doctor_title);
        reservation_state = (TextView) convertView
                .findViewById(R.id.reservation_state);

        icon_arrow_right = (ImageView) convertView
                .findViewById(R.id.icon_arrow_right);
        // Looked up from this view after addView, so it resolves inside the row layout just added.
        flagInChargeDoctorTv = ButterKnife.findById(this, R.id.flag_signed_tv);

        setUI();
    }

   @SuppressLint("StringFormatMatches")
    private void setUI() {
        if (null != mDoctorInfo) {
            if("-1".equals(mDoctorInfo.getDoctor_guid())){//通讯录字母数据
                alpha.setVisibility(View.VISIBLE);
                doctor_info_rl.setVisibility(View.GONE);
                alpha.setText(mDoctorInfo.getDoctor_name());
            }
            else {
                alpha.setVisibility(View.GONE);
                doctor_info_rl.setVisibility(View.VISIBLE);
                // The name stays plain when no filter is set, and an empty name is cleared rather
                // than highlighted.
                String name = mDoctorInfo.getDoctor_name();

                if (StringUtil.isEmpty(mFilterStr)) {
                    tvName.setText(name);
                } else {
                    if(StringUtil.isEmpty(name)){
                        tvName.setText("");
                    }
                    else {
                        SpannableString ss = new SpannableString(name);
                        if (!StringUtil.isEmpty(mFilterStr)) {
                            String compilename = mFilterStr;
                            // Pattern.quote makes the filter literal, so characters such as "." or
                            // "(" match themselves. Matching is case-sensitive and each
                            // non-overlapping hit is colored: in "Anna Banana", filter "an" colors
                            // 6..8 and 8..10, but not the leading "An".
                            Pattern pattern = Pattern.compile(Pattern.quote(compilename));
                            Matcher matcher = pattern.matcher(name);
                            while (matcher.find()) {
                                int start = matcher.start();
                                int end = matcher.end();
                                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.health.im.R.color.primary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        tvName.setText(ss);
                    }
                }

                // The right arrow is hidden only in mode 6.
                if (mFromType == 6) {
                    icon_arrow_right.setVisibility(View.GONE);
                } else {
                    icon_arrow_right.setVisibility(View.VISIBLE);
                }

                // Modes 3 and 6 show the bare department name, and mode 8 a labelled department
                // with the "none" text when empty. All other modes show the labelled skill
                // instead.
                if (mFromType == 3
                        || mFromType == 6) {
                    tvDepartment.setText(mDoctorInfo.getDepartment_name());

                } else if(mFromType == 8){
                    if(StringUtil.isEmpty(mDoctorInfo.getDepartment_name())){
                        tvDepartment.setText(mContext.getResources().getString(R.string.department_label,
                                mContext.getString(R.string.none)));
                    }else {
                        tvDepartment.setText(mContext.getResources().getString(R.string.department_label,
                                        mDoctorInfo.getDepartment_name()));
                    }
                }else{
                    if (StringUtil.isEmpty(mDoctorInfo.getSkill())) {
                        tvDepartment.setText(mContext.getResources().
                                getString(R.string.signture_label,
                                        mContext.getString(R.string.none)));
                    } else {
                        tvDepartment.setText(mContext.getResources().
                                getString(R.string.signture_label,
                                        StringUtil.replaceStrToSpecialChar(mDoctorInfo.getSkill())));
                    }
                }

                doctor_title.setText(mDoctorInfo.getTitle());

                String url = mDoctorInfo.getAvatar();
                if (StringUtil.isEmpty(url)) {
                    doctorHeader
                            .setImageResource(com.evtario.appbase.R.drawable.pro_default_160);
                } else {
                    // The corner radius is half the header size, so the avatar is drawn round; an
                    // empty URL gets the default image.
                    int pix = mContext.getResources().getDimensionPixelSize(
                            R.dimen.round_header_size) / 2;
                    ImageUtils.setRoundAvatar(url, doctorHeader,
                            com.evtario.appbase.R.drawable.pro_default_160,
                            pix);
                }

                // The booking-disabled badge appears only in modes 4 and 5 when hasRegistration
                // returns 0.
                if ((4 == mFromType || 5 == mFromType)
                        && mDoctorInfo.hasRegistration() == 0) {
                    reservation_state.setVisibility(View.VISIBLE);
                    reservation_state
                            .setText(com.health.im.R.string.reservation_state_disable);
                    reservation_state
                            .setBackgroundResource(com.health.im.R.drawable.reservation_state_disable_bg);
                } else {
                    reservation_state.setVisibility(View.GONE);
                }
            }

            // Runs outside the guid check, so divider rows also show or hide the signed flag from
            // their doctor data.
            refreshInChargeDoctorIconView(mDoctorInfo.doctorFlag(), mDoctorInfo.getDoctorText());
        }
    }
    private void refreshInChargeDoctorIconView(boolean isInChargeDoctor, String inChargeDoctorText) {
        flagInChargeDoctorTv.setVisibility(isInChargeDoctor ? View.VISIBLE : View.GONE);
        flagInChargeDoctorTv.setText(inChargeDoctorText);

    }
}
