/*
 * Renders one registration card as a list item and turns taps into events posted through
 * EventBusUtils instead of handling them here. init inflates the item layout, looks up its
 * children and calls setUI, which fills them from the current RegistrationCard. A card without a
 * card number shows a query-balance row and a help icon. A card with one shows its creation time,
 * balance and display number. mNeedDelete picks between a management layout, with set-default and
 * optional delete, and a selection layout, which shows a tick when the card id matches
 * mSelectedCardID.
 */
package com.health.patient.mycardlist.newversion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.DeleteRegistrationCardEvent;
import com.evtario.patientbase.event.QueryRegistrationCardEvent;
import com.evtario.patientbase.event.SetDefaultCardEvent;
import com.evtario.patientbase.event.ShowHelpInfoEvent;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.EventBusUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RegistrationCardItemView extends SNSItemView {

    private TextView mNameTextView;
    private TextView mGenderTextView;
    private TextView mIDTextView;
    private TextView mMobileTextView;
    private TextView mTimeTextView;
    private TextView mMoneyTextView;
    private TextView mCardTextView;
    private ImageView mInfoIcon;
    private ImageView mSelectedView;
    private TextView mDeleteButton;
    private View layout_card_time, layout_card_no, layout_query_money, layout_operation;
    private RadioButton mSetDefaultBtn;

    public RegistrationCardItemView(Context context, RegistrationCard appointment, boolean needDelete, String selectedCardID) {
        super(context);
        // All three fields are assigned before init, because init ends in setUI, which reads them.
        mRegistrationCard = appointment;
        mNeedDelete = needDelete;
        mSelectedCardID = selectedCardID;
        init();
    }

    private RegistrationCard mRegistrationCard;

    /**
     * Re-renders straight away, so an existing item view can be reused for another card.
     */
    public void setRegistrationCard(RegistrationCard appointment) {
        mRegistrationCard = appointment;
        setUI();
    }

    public RegistrationCard getRegistrationCard() {
        return mRegistrationCard;
    }

    private boolean mNeedDelete;

    private String mSelectedCardID;

    /**
     * With no card set, setUI draws nothing until setRegistrationCard is called.
     */
    public RegistrationCardItemView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflation from XML runs init again, so the item layout is rebuilt after the
        // constructor's pass.
        init();
    }

    private void init() {
        // Clearing first means repeated init calls leave exactly one inflated child.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with a null parent drops the XML root's layout params, so full-width,
        // wrap-height params are set explicitly.
        View v = inflater.inflate(R.layout.activity_registration_card_list_item, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        addView(v);

        mNameTextView = (TextView) v.findViewById(com.health.im.R.id.txt_patient_name);
        mGenderTextView = (TextView) v.findViewById(R.id.txt_patient_gender);
        layout_query_money = (LinearLayout) v.findViewById(R.id.layout_query_money);
        mIDTextView = (TextView) v.findViewById(R.id.txt_patient_id);
        mMobileTextView = (TextView) v.findViewById(R.id.txt_patient_mobile);
        mTimeTextView = (TextView) v.findViewById(R.id.txt_patient_time);
        mMoneyTextView = (TextView) v.findViewById(R.id.txt_card_money);
        mCardTextView = (TextView) v.findViewById(R.id.txt_patient_card_no);
        mInfoIcon = (ImageView) v.findViewById(R.id.icon_info_indicator);
        mSelectedView = (ImageView) v.findViewById(R.id.icon_select_indicator);
        // These lookups search from this view rather than v. They still find the children because
        // v was added above.
        mDeleteButton = (TextView) findViewById(R.id.delete_btn);
        layout_card_time = (LinearLayout) findViewById(com.health.im.R.id.layout_card_time);
        layout_card_no = (LinearLayout) findViewById(R.id.layout_card_no);
        layout_operation = findViewById(R.id.layout_operation);

        mSetDefaultBtn = (RadioButton) findViewById(R.id.set_default_btn);

        setUI();
    }

    private void setUI() {
        if (mRegistrationCard != null) {
            mNameTextView.setText(mRegistrationCard.getName());

            String ID = mRegistrationCard.getId_card();
            // IDs shorter than 15 characters are shown whole. Longer ones keep the first 6 and
            // last 4 characters around six asterisks, so an 18-character ID becomes 16 characters
            // with its middle 8 hidden.
            if (ID.length() < 15) {
                mIDTextView.setText(ID);
            } else {
                ID = ID.substring(0, 6) + "******" + ID.substring(ID.length() - 4);
                mIDTextView.setText(ID);
            }

            // A gender value of 1 shows the male string, and any other value shows the female
            // string.
            mGenderTextView.setText(mRegistrationCard.getGender() == 1 ? mContext.getString(com.seldafen.R.string.gender_man) : mContext.getString(com.seldafen.R.string.gender_woman));

            mMobileTextView.setText(mRegistrationCard.getTelephone());

            String cardNO = mRegistrationCard.getCard_no();

            // A null or empty card number selects the unbound layout, where balance, time and
            // card-number rows are hidden.
            if (TextUtils.isEmpty(cardNO)) {

                mInfoIcon.setVisibility(View.VISIBLE);

                layout_query_money.setVisibility(View.VISIBLE);
                mMoneyTextView.setVisibility(View.GONE);
                layout_card_time.setVisibility(View.GONE);
                layout_card_no.setVisibility(View.GONE);

                mInfoIcon.setOnClickListener(new MyOnClickListener());

                layout_query_money.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Querying the balance is delegated to whatever subscribes to
                        // QueryRegistrationCardEvent; the event carries this card.
                        EventBusUtils.postEventBus(new QueryRegistrationCardEvent(mRegistrationCard));
                    }
                });

            } else {
                mInfoIcon.setVisibility(View.GONE);
                layout_query_money.setVisibility(View.GONE);
                mMoneyTextView.setVisibility(View.VISIBLE);

                layout_card_time.setVisibility(View.VISIBLE);
                layout_card_no.setVisibility(View.VISIBLE);

                TimeInfo timeInfo = mRegistrationCard.getCreate_time();
                // A missing creation time clears the text, so a reused view shows nothing stale.
                if (timeInfo == null) {
                    mTimeTextView.setText("");
                } else {
                    long time = timeInfo.getTime();
                    Date date = new Date(time);
                    // The time is formatted as local date and time to the second, using the
                    // device's default locale and time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String timeString = sdf.format(date);
                    mTimeTextView.setText(timeString);
                }

                String cost = mRegistrationCard.getBalance();
                // An empty balance makes the money text INVISIBLE instead of GONE, so it keeps its
                // space and overrides the VISIBLE set above.
                if (TextUtils.isEmpty(cost)) {
                    mMoneyTextView.setVisibility(View.INVISIBLE);
                } else {
                    mMoneyTextView.setVisibility(View.VISIBLE);
                    mMoneyTextView.setText(cost);
                }

                mCardTextView.setText(mRegistrationCard.getDisplay_card_no());
                mCardTextView.setTextColor(getResources().getColor(com.health.im.R.color.primary_text_color));
            }

            boolean isDefaultCard = mRegistrationCard.isDefault();

            // The default card stays checked and gets no listener, so tapping it posts nothing.
            if (isDefaultCard) {
                mSetDefaultBtn.setChecked(true);
                mSetDefaultBtn.setOnClickListener(null);
            } else {

                mSetDefaultBtn.setChecked(false);
                mSetDefaultBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A RadioButton checks itself when tapped. Unchecking it at once means it
                        // only shows checked after setUI runs for a card whose isDefault is true.
                        if (v instanceof RadioButton){
                            ((RadioButton) v).setChecked(false);
                        }

                        EventBusUtils.postEventBus(new SetDefaultCardEvent(mRegistrationCard));
                    }
                });
            }

            if (mNeedDelete) {
                mSelectedView.setVisibility(View.GONE);
                layout_operation.setVisibility(View.VISIBLE);
                // Only a can_delete value of 1 shows the delete button; any other value hides it.
                int canDelete = mRegistrationCard.getCan_delete();
                if (canDelete == 1) {
                    mDeleteButton.setVisibility(View.VISIBLE);
                    mDeleteButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBusUtils.postEventBus(new DeleteRegistrationCardEvent(mRegistrationCard));
                        }
                    });
                } else {
                    mDeleteButton.setVisibility(View.GONE);
                }
            } else {
                // TextUtils.equals treats two nulls as equal, so a null selected id matches a card
                // whose card id is also null.
                if (TextUtils.equals(mSelectedCardID, mRegistrationCard.getCard_id())) {
                    mSelectedView.setVisibility(View.VISIBLE);
                } else {
                    mSelectedView.setVisibility(View.GONE);
                }

                layout_operation.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Being static, it holds no reference to the item view; it only posts a ShowHelpInfoEvent.
     */
    private static class MyOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            EventBusUtils.postEventBus(new ShowHelpInfoEvent());
        }
    }
}
