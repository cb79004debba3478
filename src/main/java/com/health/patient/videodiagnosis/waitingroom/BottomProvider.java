/*
 * Fills the bottom card of the waiting-room list with a service phone number. setData stores the
 * number. When the card library runs render for the card's view, it either hides the hotline row
 * or shows the number as underlined text. Clicking that text passes the activity and the number to
 * IntentUtils.gotoDialerActivity.
 */
package com.health.patient.videodiagnosis.waitingroom;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.patient.IntentUtils;
import com.galberex.center.R;

public class BottomProvider extends CardProvider<BottomProvider> {


    private Activity mActivity;

    private String mPhone;

    public BottomProvider(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns this so the call fits the Card.Builder chain between setLayout and endConfig.
     */
    public BottomProvider setData(String phone) {
        this.mPhone = phone;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        LinearLayout phoneLayout = (LinearLayout) ButterKnife.findById(view, R.id.vd_consumer_hotline_view);
        // A null or empty number hides the whole hotline row.
        if (TextUtils.isEmpty(mPhone)) {
            phoneLayout.setVisibility(View.GONE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
            TextView phone = (TextView) ButterKnife.findById(view, R.id.service_phone);
            if (phone != null) {
                phone.setText(mPhone);
                // setFlags replaces all of the paint's flags with the underline flag alone.
                phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads the mPhone field at click time, and a null activity
                        // makes the click do nothing.
                        if (mActivity != null) {
                            IntentUtils.gotoDialerActivity(mActivity, mPhone);
                        }
                    }
                });
            }
        }
    }
}
