/*
 * Binds each video-diagnosis doctor record to one list row, filling name, department, price,
 * registration text, skill, avatar, job title and hospital. When a keyword has been set through
 * setFilterStr, its first literal occurrence in the name and department is tinted with the primary
 * color. The search activity sets the keyword before refreshing results, while VDDoctorsFragment
 * does not call setFilterStr, so names there show plain. Empty avatar, title and hospital values
 * fall back to a default image or hide their views.
 */
package com.health.patient.videodiagnosis.schedule;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频诊断 医生 adapter
 */

public class VDDoctorsAdapter extends BaseQuickAdapter<VDDoctorInfo, BaseViewHolder> {
    private final Context context;
    /**
     * Keyword to highlight, where null or empty turns highlighting off. It is read on every bind,
     * so a change affects rows bound afterwards, not rows already on screen.
     */
    private String filterStr;

    public VDDoctorsAdapter(Context context) {
        super(R.layout.video_diagnosis_doctors_item_view, new ArrayList<VDDoctorInfo>());
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VDDoctorInfo data) {
        // A null item is logged and the recycled row keeps whatever it showed before.
        if (data == null) {
            Logger.e("data is null");
            return;
        }
        baseViewHolder
                .setText(R.id.name, getHighLightedStr(data.getDoctor_name(), filterStr))
                .setText(com.health.im.R.id.department, getHighLightedStr(data.getDepartment_name(), filterStr))
                .setText(R.id.price, data.getPrice())
                .setText(com.health.im.R.id.description, data.getRegNumText())
                .setText(R.id.skill, getSkill(data));

        String avatarUrl = data.getAvatar();
        // With no URL the default doctor image is set directly, so a recycled row does not keep an
        // earlier doctor's photo.
        if (TextUtils.isEmpty(avatarUrl)) {
            baseViewHolder.setImageResource(com.health.im.R.id.avatar, UiUtils.getDefaultAvatarForDoctor());
        } else {
            ImageUtils.setRoundAvatar(avatarUrl, (ImageView) baseViewHolder.getView(com.health.im.R.id.avatar), UiUtils.getDefaultAvatarForDoctor());
        }

        String jobTitle = data.getTitle();
        // Job title and hospital are set to shown or hidden in both branches, because a recycled
        // view may still carry a previous row's visibility.
        if (TextUtils.isEmpty(jobTitle)) {
            baseViewHolder.setVisible(R.id.job_title, false);
        } else {
            baseViewHolder.setVisible(R.id.job_title, true).setText(R.id.job_title, jobTitle);
        }

        String hospitalName = data.getHospital_name();
        if (TextUtils.isEmpty(hospitalName)) {
            baseViewHolder.setVisible(R.id.hospital_name, false);
        } else {
            baseViewHolder.setVisible(R.id.hospital_name, true).setText(R.id.hospital_name, hospitalName);
        }
    }

    public void setFilterStr(String filterStr) {
        this.filterStr = filterStr;
    }

    /**
     * With no keyword, content is returned unchanged, even if it is null. Empty content gives an
     * empty string, and otherwise a span copy is returned. Example: content "王医生" with keyword "医"
     * gives start 1 and end 2, so only the middle character is colored.
     */
    private CharSequence getHighLightedStr(String content, String targetStr) {
        CharSequence highLightedStr;
        if (TextUtils.isEmpty(targetStr)) {
            highLightedStr = content;
        } else if (TextUtils.isEmpty(content)) {
            highLightedStr = "";
        } else {
            SpannableString ss = new SpannableString(content);
            // 搜索词按字面匹配，不作为正则表达式
            Pattern pattern = Pattern.compile(Pattern.quote(targetStr));
            Matcher matcher = pattern.matcher(content);
            // find runs once, so only the first match is colored and later repeats stay plain.
            if (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.health.im.R.color.primary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            highLightedStr = ss;
        }
        return highLightedStr;
    }

    /**
     * Puts the skill into the prefix string, or returns a placeholder text when the record has
     * none.
     */
    private String getSkill(VDDoctorInfo data) {
        String skill = data.getSkill();
        if (TextUtils.isEmpty(skill)) {
            skill = context.getString(R.string.doctor_skill_empty_tips);
        } else {
            skill = context.getString(R.string.doctor_skill_prefix, skill);
        }
        return skill;
    }

}
