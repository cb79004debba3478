/*
 * Binds one Doctor's data into a material-list card view. setDoctor stores the doctor and calls
 * notifyDataSetChanged so the card is drawn again. render first does the base card rendering, then
 * fills in the avatar, name, department, video and call icons, recommendation badge and skill
 * text. While no doctor is set, only the base rendering happens. An empty name or department
 * leaves its view INVISIBLE, so it keeps its space, while an empty skill is made GONE.
 */
package com.health.patient.consultation.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peachvalley.utils.ImageUtils;
import com.xbcx.library.R;

public class ConsultationProvider extends CardProvider<ConsultationProvider> {
    private Doctor mDoctor;

    public ConsultationProvider() {
    }

    public Doctor getDoctor() {
        return mDoctor;
    }

    /**
     * Returns this so the setter can be chained while building the card.
     */
    public ConsultationProvider setDoctor(Doctor doctor) {
        mDoctor = doctor;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        // With no doctor, the child views keep whatever they showed before.
        if (mDoctor != null) {
            // 头像
            ImageView head = (ImageView) view.findViewById(R.id.head);
            // The bundled default drawable is passed to the image helper as the avatar fallback.
            ImageUtils.setRoundAvatar(mDoctor.getAvatar(), head, com.evtario.appbase.R.drawable.pro_default_160);
            // 姓名
            TextView name = (TextView) view.findViewById(com.galberex.center.R.id.name);
            // Text is cleared as well as hidden, so a reused view never shows an earlier doctor's
            // name.
            if (TextUtils.isEmpty(mDoctor.getDoctor_name())) {
                name.setVisibility(View.INVISIBLE);
                name.setText("");
            } else {
                name.setVisibility(View.VISIBLE);
                name.setText(mDoctor.getDoctor_name());
            }
            // 科室
            TextView department = (TextView) view.findViewById(com.health.im.R.id.department);
            if (TextUtils.isEmpty(mDoctor.getDepartment_name())) {
                department.setVisibility(View.INVISIBLE);
                department.setText("");
            } else {
                department.setVisibility(View.VISIBLE);
                department.setText(mDoctor.getDepartment_name());
            }
            // video 视屏通话
            ImageView video = (ImageView)view.findViewById(com.galberex.center.R.id.video);
            // Video and call icons are null-checked because a layout may lack them; the
            // recommended badge and skill views are not checked, so they must exist in the card
            // layout.
            if (video != null) {
                // The icon shows only when the doctor supports it ("1"); any other value hides it.
                if (!TextUtils.isEmpty(mDoctor.getVideo_support()) && mDoctor.getVideo_support().equals("1")) {
                    video.setVisibility(View.VISIBLE);
                } else {
                    video.setVisibility(View.GONE);
                }
            }
            // dial 语音通话
            ImageView dial = (ImageView) view.findViewById(com.galberex.center.R.id.dial);
            if (dial != null) {
                // Same rule as video: only the exact string "1" shows the call icon.
                if (!TextUtils.isEmpty(mDoctor.getCall_support()) && mDoctor.getCall_support().equals("1")) {
                    dial.setVisibility(View.VISIBLE);
                } else {
                    dial.setVisibility(View.GONE);
                }
            }
            //推荐医生标记
            ImageView recommended = (ImageView) view.findViewById(com.galberex.center.R.id.recommended);
            // Only 1 shows the badge, drawn as the view's background; 0 and any other value hide
            // it.
            switch (mDoctor.getRecommended()) {
                case 0:
                    recommended.setVisibility(View.GONE);
                    break;
                case 1:
                    recommended.setBackgroundResource(com.galberex.center.R.drawable.icon_doctor_recommended_1);
                    recommended.setVisibility(View.VISIBLE);
                    break;
                default:
                    recommended.setVisibility(View.GONE);
                    break;
            }
            // 擅长领域
            TextView skill = (TextView) view.findViewById(com.galberex.center.R.id.skill);
            if (TextUtils.isEmpty(mDoctor.getSkill())) {
                skill.setVisibility(View.GONE);
                skill.setText("");
            } else {
                skill.setVisibility(View.VISIBLE);
                skill.setText(mDoctor.getSkill());
            }
        }
    }
}
