/*
 * Holds the person an appointment is for and carries it between Android components as a
 * Parcelable. setData fills it from a picked Person, turning the relation code into localized text
 * through convertRelationToString and taking the phone from the first registration card that has
 * one. The parcel constructor reads the five strings in the order writeToParcel writes them, so
 * the two must change together.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;

/**
 * The person the appointment is for: id, name, phone and relation to the user (a code from the server, its text once converted).
 */
public class TreatPeopleInfo implements Parcelable {
    private String person_id;
    private String name;
    private String telephone;
    /**
     * After setData this holds the display text of the relation, such as the "spouse" string, not
     * the numeric code.
     */
    private String relation;
    private String id_card;

    public TreatPeopleInfo() {
    }

    /**
     * Must read person_id, name, telephone, relation, id_card in this order; a mismatch with
     * writeToParcel swaps values between fields without any error.
     */
    protected TreatPeopleInfo(Parcel in) {
        person_id = in.readString();
        name = in.readString();
        telephone = in.readString();
        relation = in.readString();
        id_card = in.readString();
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

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    /** The text of a relation code: 0 oneself, 1 parent, 2 spouse, 3 child, else other. */
    public String convertRelationToString(int relationCode, Context context) {
        // Example: code 2 gives the relationship_spouse text, while 4, 7 or -1 all fall through to
        // the relationship_other text.
        switch (relationCode) {
            case 0:
                return context.getString(R.string.relationship_oneself);
            case 1:
                return context.getString(R.string.relationship_parent);
            case 2:
                return context.getString(R.string.relationship_spouse);
            case 3:
                return context.getString(R.string.relationship_children);
            default:
                return context.getString(R.string.relationship_other);
        }
    }

    /** Takes over the person picked on the visiting people screen. */
    public void setData(Person person, Context context) {
        // A null person leaves every field as it was.
        if (person == null) {
            return;
        }
        person_id = person.getId();
        name = person.getPatient_name();
        id_card = person.getId_card();
        relation = convertRelationToString(person.getRelation(), context);
        // Cleared first so a phone kept from an earlier person does not survive when no card of
        // this person has one.
        telephone = null;
        if (person.getCard_info() != null) {
            for (RegistrationCard card : person.getCard_info()) {
                // Null cards and null or empty phone numbers are skipped and the first usable one
                // wins; cards with "" and then a number give the second card's number.
                if (card != null && card.getTelephone() != null && !card.getTelephone().isEmpty()) {
                    telephone = card.getTelephone();
                    break;
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(person_id);
        dest.writeString(name);
        dest.writeString(telephone);
        dest.writeString(relation);
        dest.writeString(id_card);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild objects from a Parcel, and it uses the
     * protected constructor.
     */
    public static final Creator<TreatPeopleInfo> CREATOR = new Creator<TreatPeopleInfo>() {
        @Override
        public TreatPeopleInfo createFromParcel(Parcel in) {
            return new TreatPeopleInfo(in);
        }

        @Override
        public TreatPeopleInfo[] newArray(int size) {
            return new TreatPeopleInfo[size];
        }
    };
}
