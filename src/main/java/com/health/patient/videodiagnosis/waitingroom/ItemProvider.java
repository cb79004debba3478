/*
 * Renders one waiting-room entry card. render reads the item's type code and toggles each child
 * view so that only the block for that state shows, filling it from the item's doctor, department,
 * time, waiting number and content. Type 5 (TYPE_EMPTY) shows only the no-service text; every
 * other type shows doctor, department and time plus at most one state block. In the tell-doctor
 * state, tapping the text calls the presenter's callAgain with the item's order id.
 */
package com.health.patient.videodiagnosis.waitingroom;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.galberex.center.R;

public class ItemProvider extends CardProvider<ItemProvider> {

    /**
     * These codes are compared against getType(); a code outside 1 to 5 shows doctor, department
     * and time but none of the state texts.
     */
    private static final int TYPE_EMPTY = 5;

    private static final int TYPE_DATE_NOT_ARRIVED = 4;

    private static final int TYPE_WAIT_PATIENTLY = 3;

    private static final int TYPE_TELL_DOCTOR = 2;

    private static final int TYPE_CONTAIN_WAITING_NUMBER = 1;

    private VideoDiagnosisWaitingRoomItem mData;

    /**
     * May be null, in which case taps on the call-again text do nothing.
     */
    private VideoDiagnosisWaitingRoomContract.Presenter mPresenter;

    public ItemProvider(VideoDiagnosisWaitingRoomContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public ItemProvider setData(VideoDiagnosisWaitingRoomItem data) {
        this.mData = data;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // Without data nothing is touched, so the views keep whatever visibility and text they
        // already had.
        if (mData == null) {
            return;
        }
        LinearLayout doctor_department = (LinearLayout) ButterKnife.findById(view, R.id.doctor_department);
        // Each lookup is null-checked, so a layout that lacks a view simply skips that block.
        if (doctor_department != null) {
            if (mData.getType() == TYPE_EMPTY) {
                doctor_department.setVisibility(View.GONE);
            } else {
                doctor_department.setVisibility(View.VISIBLE);
                // The doctor name id comes from com.health.im.R and the time id below from
                // com.seldafen.R, not from the local R.
                TextView doctor = (TextView) ButterKnife.findById(view, com.health.im.R.id.doctor_name);
                if (doctor != null) {
                    doctor.setText(mData.getDoctorName());
                }

                TextView department = (TextView) ButterKnife.findById(view, R.id.department_name);
                if (department != null) {
                    department.setText(mData.getDepartmentName());
                }
            }
        }

        TextView time = (TextView) ButterKnife.findById(view, com.seldafen.R.id.time);
        if (time != null) {
            if (mData.getType() == TYPE_EMPTY) {
                time.setVisibility(View.GONE);
            } else {
                time.setVisibility(View.VISIBLE);
                time.setText(mData.getAppointTime());
            }
        }

        TextView before = (TextView) ButterKnife.findById(view, R.id.before_number);
        if (before != null) {
            // Example: type 1 shows the waiting number in before_number and the content in
            // please_wait; type 3 shows only the content in please_wait.
            if (mData.getType() == TYPE_CONTAIN_WAITING_NUMBER) {
                before.setVisibility(View.VISIBLE);
                before.setText(mData.getWaitingNum());
            } else {
                before.setVisibility(View.GONE);
            }
        }
        TextView waite = (TextView) ButterKnife.findById(view, R.id.please_wait);
        if (waite != null) {
            if (mData.getType() == TYPE_CONTAIN_WAITING_NUMBER || mData.getType() == TYPE_WAIT_PATIENTLY) {
                waite.setVisibility(View.VISIBLE);
                waite.setText(mData.getContent());
            } else {
                waite.setVisibility(View.GONE);
            }
        }
        TextView callAgain = (TextView) ButterKnife.findById(view, R.id.call_me);
        if (callAgain != null) {
            if (mData.getType() == TYPE_TELL_DOCTOR) {
                // A null content becomes an empty string.
                callAgain.setText(TextUtils.isEmpty(mData.getContent()) ? "" : mData.getContent());
                callAgain.setVisibility(View.VISIBLE);
                callAgain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // The listener reads the mData field at click time, so it uses whichever item was
                // last passed to setData.
                callAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            mPresenter.callAgain(mData.getOrderId());
                        }
                    }
                });
            } else {
                callAgain.setVisibility(View.GONE);
            }
        }
        TextView waiteUntil = (TextView) ButterKnife.findById(view, R.id.please_wait_until);
        if (waiteUntil != null) {
            // Type 4 puts the content in please_wait_until instead of please_wait.
            if (mData.getType() == TYPE_DATE_NOT_ARRIVED) {
                waiteUntil.setVisibility(View.VISIBLE);
                waiteUntil.setText(mData.getContent());
            } else {
                waiteUntil.setVisibility(View.GONE);
            }
        }
        TextView noService = (TextView) ButterKnife.findById(view, R.id.no_service);
        if (noService != null) {
            // For type 5 this content is the only text shown, since the doctor block and time are
            // both hidden.
            if (mData.getType() == TYPE_EMPTY) {
                noService.setVisibility(View.VISIBLE);
                noService.setText(mData.getContent());
            } else {
                noService.setVisibility(View.GONE);
            }
        }
    }
}
