/*
 * Carries one membership card between screens as plain getters and setters. The protected
 * constructor and writeToParcel copy all nine fields in one fixed order, and CREATOR rebuilds
 * cards from a Parcel. A field that is added must be written and read at the same position in both
 * methods, or every later field lands in the wrong slot.
 */
package com.health.patient.binhai.cards;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A membership card of the user that can sign a doctor in charge or give a discount: its member
 * id, the right it carries, the discount and its deadline; the other fields are the screen's
 * selection and the amounts shown for it.
 */
public class BinHaiMembershipCard implements Parcelable {
    private String memberId;
    private String rightId;
    private String discountInfo;
    private String discountDate;
    /**
     * Stored as an int rather than a boolean and sent through the Parcel as a full int.
     */
    private int isSelected;
    /**
     * Defaults to true for cards made with the no-argument constructor. A card read from a Parcel
     * takes the value that was sent instead.
     */
    private boolean showDividerLine = true;
    private String accountsPayable;
    private String discountAmountInfo;
    private String selectedShowText;

    public BinHaiMembershipCard() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so that order is the only link between the two methods.
     */
    protected BinHaiMembershipCard(Parcel in) {
        memberId = in.readString();
        rightId = in.readString();
        discountInfo = in.readString();
        discountDate = in.readString();
        isSelected = in.readInt();
        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        showDividerLine = in.readByte() != 0;
        accountsPayable = in.readString();
        discountAmountInfo = in.readString();
        selectedShowText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeString(rightId);
        dest.writeString(discountInfo);
        dest.writeString(discountDate);
        dest.writeInt(isSelected);
        dest.writeByte((byte) (showDividerLine ? 1 : 0));
        dest.writeString(accountsPayable);
        dest.writeString(discountAmountInfo);
        dest.writeString(selectedShowText);
    }

    /**
     * None of the fields is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and Intent code use this to rebuild single cards and arrays of cards. newArray
     * returns a null-filled array of the requested size.
     */
    public static final Creator<BinHaiMembershipCard> CREATOR = new Creator<BinHaiMembershipCard>() {
        @Override
        public BinHaiMembershipCard createFromParcel(Parcel in) {
            return new BinHaiMembershipCard(in);
        }

        @Override
        public BinHaiMembershipCard[] newArray(int size) {
            return new BinHaiMembershipCard[size];
        }
    };

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRightId() {
        return rightId;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getDiscountDate() {
        return discountDate;
    }

    public void setDiscountDate(String discountDate) {
        this.discountDate = discountDate;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isShowDividerLine() {
        return showDividerLine;
    }

    public void setShowDividerLine(boolean showDividerLine) {
        this.showDividerLine = showDividerLine;
    }

    public String getAccountsPayable() {
        return accountsPayable;
    }

    public void setAccountsPayable(String accountsPayable) {
        this.accountsPayable = accountsPayable;
    }

    public String getDiscountAmountInfo() {
        return discountAmountInfo;
    }

    public void setDiscountAmountInfo(String discountAmountInfo) {
        this.discountAmountInfo = discountAmountInfo;
    }

    public String getSelectedShowText() {
        return selectedShowText;
    }

    public void setSelectedShowText(String selectedShowText) {
        this.selectedShowText = selectedShowText;
    }
}
