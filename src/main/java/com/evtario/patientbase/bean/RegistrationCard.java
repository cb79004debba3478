/*
 * A patient's registration card: identifiers, holder details, money and balance as text, a barcode
 * URL, several int markers, a card type, membership labels, a creation time and a selected flag.
 * The int markers are read through isDefault, isVirtualCard and isMembershipCard, which compare
 * against fixed values. equals and hashCode look at card_id only. Like Person, it is parceled as
 * one fastjson string, so Person.isOnlyHaveVirtualCard and lookups by equals depend on card_id and
 * is_virtual coming back unchanged from that round trip.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import com.evtario.mvp.articlelist.model.TimeInfo;

public class RegistrationCard implements Parcelable {

    /**
     * The identity of the card: equals and hashCode use this field and nothing else.
     */
    private String card_id;
    private String card_no;
    /**
     * Kept apart from card_no; nothing here derives one from the other.
     */
    private String display_card_no;
    private String health_card_id;
    private String person_id;
    private String name;
    private int gender;
    private String telephone;
    private String id_card;
    /**
     * Money fields are strings; no arithmetic or parsing is done on them here.
     */
    private String card_money;
    private String balance;
    private String barcode_url;
    /**
     * can_delete and is_new are stored as given and read by no method here.
     */
    private int can_delete;
    private int is_new;
    /**
     * is_default and is_virtual count as true only at exactly 1; 0, 2 or -1 all read false.
     */
    private int is_default;
    private int is_virtual;
    /**
     * Compared with CARD_TYPE_MEMBERSHIP by isMembershipCard; other values carry no meaning in
     * this class.
     */
    private int card_type;
    private String membershipLevelIcon;
    private String membershipLevelTitle;
    private TimeInfo create_time;
    /**
     * Not part of equality: two copies of one card with different selected values are still equal.
     */
    private boolean selected;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getDisplay_card_no() {
        return display_card_no;
    }

    public void setDisplay_card_no(String display_card_no) {
        this.display_card_no = display_card_no;
    }

    public String getHealth_card_id() {
        return health_card_id;
    }

    public void setHealth_card_id(String health_card_id) {
        this.health_card_id = health_card_id;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getCard_money() {
        return card_money;
    }

    public void setCard_money(String card_money) {
        this.card_money = card_money;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBarcode_url() {
        return barcode_url;
    }

    public void setBarcode_url(String barcode_url) {
        this.barcode_url = barcode_url;
    }

    public int getCan_delete() {
        return can_delete;
    }

    public void setCan_delete(int can_delete) {
        this.can_delete = can_delete;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(int is_virtual) {
        this.is_virtual = is_virtual;
    }

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public String getMembershipLevelIcon() {
        return membershipLevelIcon;
    }

    public void setMembershipLevelIcon(String membershipLevelIcon) {
        this.membershipLevelIcon = membershipLevelIcon;
    }

    public String getMembershipLevelTitle() {
        return membershipLevelTitle;
    }

    public void setMembershipLevelTitle(String membershipLevelTitle) {
        this.membershipLevelTitle = membershipLevelTitle;
    }

    public TimeInfo getCreate_time() {
        return create_time;
    }

    public void setCreate_time(TimeInfo create_time) {
        this.create_time = create_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The one card_type value this class names; it is private, so other code tests it through
     * isMembershipCard.
     */
    private static final int CARD_TYPE_MEMBERSHIP = 2;

    public boolean isDefault() {
        return 1 == is_default;
    }

    public boolean isVirtualCard() {
        return 1 == is_virtual;
    }

    public boolean isMembershipCard() {
        return CARD_TYPE_MEMBERSHIP == card_type;
    }

    public boolean isEmptyBarCodeUrl() {
        // Examples: null, "" and "   " give true; " x " gives false, because only surrounding
        // whitespace is trimmed.
        return barcode_url == null || barcode_url.trim().isEmpty();
    }

    /** The same card when the card id is the same, so a passed copy finds the listed card. */
    @Override
    public boolean equals(Object o) {
        // Precedence groups this as o == this || (instanceof && ...): a card whose card_id is null
        // equals only itself, so two cards that both lack an id never match.
        return o == this || o instanceof RegistrationCard && card_id != null && card_id.equals(((RegistrationCard) o).card_id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal cards share a card_id and so a hash; a null id hashes to 0,
        // and such a card equals only itself.
        return card_id == null ? 0 : card_id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same scheme as Person: one JSON string per card, read back by CREATOR; create_time goes
        // through fastjson's mapping of TimeInfo.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<RegistrationCard> CREATOR = new Creator<RegistrationCard>() {
        @Override
        public RegistrationCard createFromParcel(Parcel source) {
            // When card_id was written non-null, the parsed card equals the one written, since
            // equality rests on that field alone.
            return JSON.parseObject(source.readString(), RegistrationCard.class);
        }

        @Override
        public RegistrationCard[] newArray(int size) {
            return new RegistrationCard[size];
        }
    };
}
