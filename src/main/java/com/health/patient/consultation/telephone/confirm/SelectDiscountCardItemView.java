/*
 * Shows one membership card as a selectable list row with its discount text, member id, deadline,
 * divider and checkbox state. Build it with the constructor, which inflates and binds the child
 * views, then call setData to store a card and redraw the row from it. Until a card is set, the
 * views keep their layout defaults. The same card object is returned by getData, so a list owner
 * can find out which card a row shows.
 */
package com.health.patient.consultation.telephone.confirm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.health.patient.binhai.cards.BinHaiMembershipCard;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

public class SelectDiscountCardItemView extends SNSItemView {
    private View mContentView;

    private TextView cardIdView;
    private TextView cardDeadLineView;
    private LinearLayout cardDetailView;

    private TextView cardDescriptionView;
    private TextView itemTopDividerLine;
    private ImageView selectStatusView;

    private BinHaiMembershipCard membershipCardWithDiscount;

    /**
     * Inflation happens here, so the child views exist before setData can draw into them.
     */
    public SelectDiscountCardItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Keeps the card and redraws at once; passing null keeps the reference but leaves the views
     * showing the previous card.
     */
    public void setData(BinHaiMembershipCard discountCardItem) {
        this.membershipCardWithDiscount = discountCardItem;
        setUI();
    }

    public BinHaiMembershipCard getData() {
        return membershipCardWithDiscount;
    }

    private void init() {
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // mContentView is the row itself.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.membership_card_item_view, this);
        cardDescriptionView = (TextView) ButterKnife.findById(mContentView, R.id.card_description_tv);
        cardIdView = (TextView) ButterKnife.findById(mContentView, R.id.card_id_tv);
        cardDeadLineView = (TextView) ButterKnife.findById(mContentView, R.id.card_deadline_tv);
        itemTopDividerLine = (TextView) ButterKnife.findById(mContentView, R.id.item_top_divider_line);
        selectStatusView = (ImageView) ButterKnife.findById(mContentView, R.id.select_status_iv);
        cardDetailView = (LinearLayout) ButterKnife.findById(mContentView, R.id.card_detail_ll);
        // The card is still null here, so this call changes nothing; rows are filled only through
        // setData.
        setUI();
    }

    private void setUI() {
        // A null card skips every update, so recycled rows keep their old text until real data
        // arrives.
        if (null != membershipCardWithDiscount) {
            cardDescriptionView.setText(Strings.nullToEmpty(membershipCardWithDiscount.getDiscountInfo()));
            cardIdView.setText(Strings.nullToEmpty(membershipCardWithDiscount.getMemberId()));
            cardDeadLineView.setText(Strings.nullToEmpty(membershipCardWithDiscount.getDiscountDate()));
            // INVISIBLE rather than GONE keeps the divider's height, so rows line up whether or
            // not the line is drawn.
            itemTopDividerLine.setVisibility(membershipCardWithDiscount.isShowDividerLine() ? VISIBLE : INVISIBLE);

            // Only the value 1 counts as selected; 0 or any other value shows the unchecked
            // drawable.
            if (membershipCardWithDiscount.getIsSelected() == 1) {
                selectStatusView.setImageResource(com.seldafen.R.drawable.acheckbox_02);
            } else {
                selectStatusView.setImageResource(com.seldafen.R.drawable.acheckbox_01);
            }

            // The detail row is hidden only when both the member id and the deadline are null or
            // empty; one value alone keeps the row visible.
            if (Strings.isNullOrEmpty(membershipCardWithDiscount.getMemberId())
                    &&  Strings.isNullOrEmpty(membershipCardWithDiscount.getDiscountDate())) {
                cardDetailView.setVisibility(GONE);
            }else {
                cardDetailView.setVisibility(VISIBLE);
            }
        }
    }
}
