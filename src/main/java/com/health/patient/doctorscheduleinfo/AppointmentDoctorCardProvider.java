/*
 * Card provider that draws a doctor's avatar and a "name title" line into a card. The doctor is
 * set through a builder-style setter that returns the provider for chaining, and render reads it
 * each time the card is drawn.
 */
package com.health.patient.doctorscheduleinfo;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.im.R;
import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.util.StringUtil;

public class AppointmentDoctorCardProvider extends CardProvider<AppointmentDoctorCardProvider> {

    private DoctorInfo mDoctorInfo;

    public DoctorInfo getDoctor() {
        return mDoctorInfo;
    }

    public AppointmentDoctorCardProvider setDoctor(DoctorInfo doctor) {
        mDoctorInfo = doctor;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        // With no doctor set, the view keeps whatever the layout already shows.
        if (mDoctorInfo != null) {
            ImageView avatar = view.findViewById(R.id.avatar);
            String url = mDoctorInfo.getAvatar();
            if (StringUtil.isEmpty(url)) {
                avatar.setImageResource(com.evtario.appbase.R.drawable.pro_default_160);
            } else {
                // Passes half of round_header_size in pixels; a 160 px size gives 80.
                int pix = getContext().getResources().getDimensionPixelSize(com.galberex.center.R.dimen.round_header_size) / 2;
                ImageUtils.setRoundAvatar(url, avatar, com.evtario.appbase.R.drawable.pro_default_160, pix);
            }
            TextView name = (TextView) view.findViewById(com.galberex.center.R.id.name);
            // String concatenation always yields at least the space, so the empty fallback in
            // setTextView never applies to this call.
            setTextView(name, mDoctorInfo.getDoctor_name() + " " + mDoctorInfo.getTitle(), "");
        }
    }

    /**
     * Shows the prompt when text is null or empty, and the text otherwise.
     */
    private void setTextView(TextView view, String text, String prompt) {
        if (TextUtils.isEmpty(text)) {
            view.setText(prompt);
        } else {
            view.setText(text);
        }
    }
}
