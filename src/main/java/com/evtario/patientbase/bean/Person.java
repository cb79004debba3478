/*
 * A patient that an account can act for, with a relation code, a refresh marker, the patient's
 * registration cards and a selected flag. Parceling goes through fastjson: writeToParcel writes
 * the object as one JSON string and CREATOR parses it back, so what survives a parcel is what
 * fastjson reads and writes through the getters and setters.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import java.util.List;

public class Person implements Parcelable {

    private String id;
    private String patient_name;
    private String id_card;
    private int relation;
    private int need_refresh;
    private List<RegistrationCard> card_info;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getNeed_refresh() {
        return need_refresh;
    }

    public void setNeed_refresh(int need_refresh) {
        this.need_refresh = need_refresh;
    }

    public List<RegistrationCard> getCard_info() {
        return card_info;
    }

    public void setCard_info(List<RegistrationCard> card_info) {
        this.card_info = card_info;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Examples: a null or empty list gives false; [virtual, null] gives true because null entries
     * are skipped; [virtual, a card with is_virtual 0] gives false; a list holding only nulls
     * gives true.
     */
    public boolean isOnlyHaveVirtualCard() {
        if (card_info == null || card_info.isEmpty()) {
            return false;
        }
        for (RegistrationCard card : card_info) {
            if (card != null && !card.isVirtualCard()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used; one string carries every property, including the nested
        // card list and selected, so createFromParcel must read exactly one string back.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel source) {
            // Builds a new Person, and its RegistrationCard list, through fastjson's bean mapping
            // rather than through RegistrationCard's CREATOR.
            return JSON.parseObject(source.readString(), Person.class);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
