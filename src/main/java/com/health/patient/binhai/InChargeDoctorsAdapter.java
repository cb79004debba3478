/*
 * Binds each in-charge doctor to a list row: name and department with the current filter text
 * tinted, a skill line, an avatar with a default fallback, a signed flag and an optional job
 * title. The filter text is held in the adapter and read on every bind, so a new value only shows
 * in rows bound after setFilterStr. Taps on a row's sign_tv go to the adapter's item child click
 * listener rather than the row click listener.
 */
package com.health.patient.binhai;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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
 * 负责医生列表适配器
 */

public class InChargeDoctorsAdapter extends BaseQuickAdapter<InChargeDoctor,BaseViewHolder>{
    private final Context context;
    /**
     * Search text to tint in the name and department; null or empty means no tint.
     */
    private String filterStr;
    public InChargeDoctorsAdapter(Context context){
        super(R.layout.in_charge_doctors_item_view, new ArrayList<InChargeDoctor>());
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InChargeDoctor inChargeDoctor) {
        // A null item only logs, leaving the row's views as they were last bound.
        if(inChargeDoctor == null){
            Logger.e("data is null");
            return;
        }

        // addOnClickListener routes sign_tv taps to the item child click listener instead of the
        // row click.
        baseViewHolder.setText(R.id.name,getHighLightedStr(inChargeDoctor.getDoctor_name(),filterStr))
                .setText(com.health.im.R.id.department,getHighLightedStr(inChargeDoctor.getDepartment_name(),filterStr))
                .setText(R.id.skill,getSkill(inChargeDoctor.getSkill())).addOnClickListener(R.id.sign_tv);

        final String avatarUrl = inChargeDoctor.getAvatar();
        if(TextUtils.isEmpty(avatarUrl)) {
            baseViewHolder.setImageResource(com.health.im.R.id.avatar, UiUtils.getDefaultAvatarForDoctor());
        } else {
            ImageUtils.setRoundAvatar(avatarUrl, (ImageView) baseViewHolder.getView(com.health.im.R.id.avatar), UiUtils.getDefaultAvatarForDoctor());
        }

        // Visibility is set in both branches because rows are recycled and would otherwise keep
        // another doctor's flag; the job title below follows the same rule.
        if(inChargeDoctor.isSinged()){//已加入
            baseViewHolder.setVisible(R.id.flag_signed_tv,true);
        } else{
            baseViewHolder.setVisible(R.id.flag_signed_tv,false);
        }

        final String jobTitle = inChargeDoctor.getTitle();
        if(TextUtils.isEmpty(jobTitle)){
            baseViewHolder.setVisible(R.id.job_title,false);
        } else{
            baseViewHolder.setVisible(R.id.job_title,true).setText(R.id.job_title,jobTitle);
        }
    }

    public void setFilterStr(String filterStr){
        this.filterStr = filterStr;
    }

    /**
     * Tints only the first literal match, and the match is case-sensitive. Pattern.quote stops
     * characters such as '.' from acting as regex syntax. For content "Zhang Wei" and target
     * "Wei", the span covers indices 6 to 9. An empty target returns content unchanged, which may
     * be null; empty content returns "".
     */
    private CharSequence getHighLightedStr(String content,String targetStr){
        if(TextUtils.isEmpty(targetStr)){
            return content;
        }
        if(TextUtils.isEmpty(content)){
            return "";
        }
        SpannableString ss = new SpannableString(content);
        Pattern pattern = Pattern.compile(Pattern.quote(targetStr));
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()){
            int start = matcher.start();
            int end  = matcher.end();
            // The colour is read through the base adapter's mContext, not through the context
            // field.
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.health.im.R.color.primary))
                    ,start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * An empty skill yields the empty-skill tip; otherwise the skill is formatted into the prefix
     * string.
     */
    private String getSkill(String skill){
        if(TextUtils.isEmpty(skill)){
            return context.getString(R.string.doctor_skill_empty_tips);
        } else{
            return context.getString(R.string.doctor_skill_prefix,skill);
        }
    }
}
