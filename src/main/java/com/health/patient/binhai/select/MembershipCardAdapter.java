/*
 * Binds each membership card to a row of membership_card_item_view, showing discount info, member
 * id and discount date, with null text shown as empty. It also shows or hides the top divider from
 * the card's own flag, draws a checked or unchecked box from its selection flag, and hides the
 * detail block only when both member id and discount date are empty.
 */
package com.health.patient.binhai.select;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.health.patient.binhai.cards.BinHaiMembershipCard;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class MembershipCardAdapter<T extends BinHaiMembershipCard> extends BaseQuickAdapter<T, BaseViewHolder> {

    public MembershipCardAdapter() {
        super(R.layout.membership_card_item_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, T data) {
        if (data == null) {
            Logger.e("data is null");
            return;
        }

        helper.setText(R.id.card_description_tv, Strings.nullToEmpty(data.getDiscountInfo()))
                .setText(R.id.card_id_tv, Strings.nullToEmpty(data.getMemberId()))
                .setText(R.id.card_deadline_tv, Strings.nullToEmpty(data.getDiscountDate()))
                .setVisible(R.id.item_top_divider_line, data.isShowDividerLine());

        // Only the value 1 counts as selected; any other value shows the unchecked icon.
        if (data.getIsSelected() == 1) {
            helper.setImageResource(R.id.select_status_iv, com.seldafen.R.drawable.acheckbox_02);
        } else {
            helper.setImageResource(R.id.select_status_iv, com.seldafen.R.drawable.acheckbox_01);
        }
        // The detail block stays visible if either the member id or the discount date is present.
        if (Strings.isNullOrEmpty(data.getMemberId()) && Strings.isNullOrEmpty(data.getDiscountDate())) {
            helper.setVisible(R.id.card_detail_ll, false);
        } else {
            helper.setVisible(R.id.card_detail_ll, true);
        }
    }
}
