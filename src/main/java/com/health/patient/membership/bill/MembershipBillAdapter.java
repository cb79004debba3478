/*
 * Renders the rows of one bill list from MembershipBillAdapterData items, each of which has a type
 * from 1 to 4 that selects its layout. The constructor registers the type-to-layout map. convert
 * then dispatches on the holder's view type and fills the row either from the item's content text
 * or from its Bill. Text that is empty or null hides the matching view instead of showing a blank.
 */
package com.health.patient.membership.bill;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtario.patientbase.bean.Bill;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;

public class MembershipBillAdapter extends BaseMultiItemQuickAdapter<MembershipBillAdapterData, BaseViewHolder> {

    private final String TAG = getClass().getSimpleName();

    public MembershipBillAdapter() {
        // The adapter starts empty; rows arrive later through addData and setNewData.
        super(new ArrayList<MembershipBillAdapterData>());
        // 1: month header, 2: bill details, 3: bottom prompt, 4: divide line
        addItemType(1, R.layout.membership_bill_moth_view);
        addItemType(2, R.layout.membership_bill_item_view);
        addItemType(3, R.layout.membership_bill_bottom_prompt_view);
        addItemType(4, R.layout.dividing_view_height_1px);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembershipBillAdapterData item) {
        // A null item is logged and skipped, which leaves the reused holder showing whatever it
        // displayed before.
        if (item == null) {
            Logger.e(TAG, "MembershipRightsAdapterData is null!");
            return;
        }
        // The view type here is the one registered in the constructor; any other value is only
        // logged, and the row stays unfilled.
        switch (helper.getItemViewType()) {
            case 1:
                refreshMonthView(helper, item.getContent());
                break;
            case 2:
                refreshChargeDetailsView(helper, item.getBill());
                break;
            case 3:
                refreshPromptView(helper, item.getContent());
                break;
            case 4:
                refreshDivideLineView(helper);
                break;
            default:
                Logger.e(TAG, "Unknown view type.type=" + helper.getItemViewType());
                break;
        }
    }

    private void refreshMonthView(BaseViewHolder helper, String month) {
        if (TextUtils.isEmpty(month)) {
            Logger.e(TAG, "month is empty!");
            helper.setVisible(R.id.membership_bill_month_view, false);
        } else {
            helper.setText(R.id.membership_bill_month_view, month);
            helper.setVisible(R.id.membership_bill_month_view, true);
        }
    }

    /**
     * Visibility is set in both branches for each of the three fields, because holders are reused;
     * a view hidden for one bill would otherwise stay hidden for the next.
     */
    private void refreshChargeDetailsView(BaseViewHolder helper, Bill data) {
        if (data == null) {
            Logger.e(TAG, "Bill is null!");
            return;
        }
        String itemName = formatStr(data.getItemName());
        if (TextUtils.isEmpty(itemName)) {
            helper.setVisible(R.id.bill_item_name, false);
        } else {
            helper.setVisible(R.id.bill_item_name, true);
            helper.setText(R.id.bill_item_name, itemName);
        }
        String itemTime = formatStr(data.getTime());
        if (TextUtils.isEmpty(itemTime)) {
            helper.setVisible(R.id.bill_item_time, false);
        } else {
            helper.setVisible(R.id.bill_item_time, true);
            helper.setText(R.id.bill_item_time, itemTime);
        }
        String itemAmount = formatStr(data.getItemValue());
        if (TextUtils.isEmpty(itemAmount)) {
            helper.setVisible(R.id.bill_item_money_amount, false);
        } else {
            helper.setVisible(R.id.bill_item_money_amount, true);
            helper.setText(R.id.bill_item_money_amount, itemAmount);
        }
    }

    private void refreshPromptView(BaseViewHolder helper, String promptText) {
        if (TextUtils.isEmpty(promptText)) {
            Logger.e(TAG, "promptText is empty!");
            helper.setVisible(R.id.bill_bottom_prompt_tv, false);
        } else {
            helper.setVisible(R.id.bill_bottom_prompt_tv, true);
            helper.setText(R.id.bill_bottom_prompt_tv, formatStr(promptText));

        }
    }

    /**
     * The divider gets a 15dp inset on its left and right.
     */
    private void refreshDivideLineView(BaseViewHolder helper) {
        View dividerLineView = helper.getView(R.id.common_divide_view);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dividerLineView.getLayoutParams();
        int leftRightMargin = dividerLineView.getContext().getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_15);
        marginLayoutParams.setMargins(leftRightMargin, 0, leftRightMargin, 0);
        // Changing the margin layout params in place does not re-measure the view, so
        // requestLayout is needed for the new margins to apply.
        dividerLineView.requestLayout();
    }

    private String formatStr(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
