/*
 * Makes list rows through four static factories, one per type. Each factory sets only the field
 * its type uses: month and prompt rows carry text in content, bill rows carry a Bill, and dividers
 * carry neither. The type is fixed at construction and reported through getItemType. The
 * multi-type adapter reads it to choose each row's layout.
 */
package com.health.patient.membership.bill;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtario.patientbase.bean.Bill;

/**
 * A row of the bill list: 1 month header, 2 bill, 3 bottom prompt, 4 divide line.
 */
public class MembershipBillAdapterData implements MultiItemEntity {

    public static final int TYPE_MONTH = 1;
    public static final int TYPE_BILL = 2;
    public static final int TYPE_PROMPT = 3;
    public static final int TYPE_DIVIDER = 4;

    private final int itemType;
    private String content;
    private Bill bill;

    /**
     * The constructor is private, so a row can only come from the factories and its type always
     * matches the field that is set.
     */
    private MembershipBillAdapterData(int itemType) {
        this.itemType = itemType;
    }

    public static MembershipBillAdapterData month(String month) {
        MembershipBillAdapterData data = new MembershipBillAdapterData(TYPE_MONTH);
        data.content = month;
        return data;
    }

    public static MembershipBillAdapterData bill(Bill bill) {
        MembershipBillAdapterData data = new MembershipBillAdapterData(TYPE_BILL);
        data.bill = bill;
        return data;
    }

    public static MembershipBillAdapterData prompt(String prompt) {
        MembershipBillAdapterData data = new MembershipBillAdapterData(TYPE_PROMPT);
        data.content = prompt;
        return data;
    }

    public static MembershipBillAdapterData divider() {
        return new MembershipBillAdapterData(TYPE_DIVIDER);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns null for bill and divider rows.
     */
    public String getContent() {
        return content;
    }

    /**
     * Returns null for every row except a bill row.
     */
    public Bill getBill() {
        return bill;
    }
}
