/*
 * Holds a person's list of hospital stays with bills as mapped from a JSON reply, and lets each
 * stay travel between screens as a Parcelable. The key/value lines of a stay are flattened into
 * two parallel string lists when written. They are paired up again by index when read.
 */
package com.health.patient.hospitalizationbills.hospitalbilllist;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtario.appbase.bean.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A visiting person's stays in hospital that have bills.
 */
public class HosBillListModel {

    /**
     * Null when the reply has no "array"; HospitalBillV2Presenter checks for that.
     */
    private List<HosBillListModelItem> array;

    public List<HosBillListModelItem> getArray() {
        return array;
    }

    public void setArray(List<HosBillListModelItem> array) {
        this.array = array;
    }

    /** One stay: searchNo and inPatientNo find its bill; datas describe it. */
    public static class HosBillListModelItem implements Parcelable {

        private String searchNo;
        private String inPatientNo;
        private String patientName;
        private List<KeyValue> datas;

        public HosBillListModelItem() {
        }

        /**
         * Reads back in writeToParcel's order: three strings, then the key list, then the value
         * list.
         */
        protected HosBillListModelItem(Parcel in) {
            searchNo = in.readString();
            inPatientNo = in.readString();
            patientName = in.readString();
            List<String> keys = in.createStringArrayList();
            List<String> values = in.createStringArrayList();
            // datas is never null after this constructor: a stay written with null datas comes
            // back with an empty list.
            datas = new ArrayList<>();
            // Both lists were written from one loop, so they have equal length and index i in each
            // belongs to the same pair; keys ["Ward","Bed"] with values ["3","12"] rebuild Ward=3
            // and Bed=12.
            for (int i = 0; i < keys.size(); i++) {
                KeyValue keyValue = new KeyValue();
                keyValue.setKey(keys.get(i));
                keyValue.setValue(values.get(i));
                datas.add(keyValue);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(searchNo);
            dest.writeString(inPatientNo);
            dest.writeString(patientName);
            // KeyValue is flattened to plain strings, so it needs no Parcelable form of its own; a
            // null key or value is written as a null entry.
            List<String> keys = new ArrayList<>();
            List<String> values = new ArrayList<>();
            if (datas != null) {
                for (KeyValue keyValue : datas) {
                    keys.add(keyValue.getKey());
                    values.add(keyValue.getValue());
                }
            }
            dest.writeStringList(keys);
            dest.writeStringList(values);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HosBillListModelItem> CREATOR = new Creator<HosBillListModelItem>() {
            @Override
            public HosBillListModelItem createFromParcel(Parcel in) {
                return new HosBillListModelItem(in);
            }

            @Override
            public HosBillListModelItem[] newArray(int size) {
                return new HosBillListModelItem[size];
            }
        };

        public String getSearchNo() {
            return searchNo;
        }

        public void setSearchNo(String searchNo) {
            this.searchNo = searchNo;
        }

        public String getInPatientNo() {
            return inPatientNo;
        }

        public void setInPatientNo(String inPatientNo) {
            this.inPatientNo = inPatientNo;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public List<KeyValue> getDatas() {
            return datas;
        }

        public void setDatas(List<KeyValue> datas) {
            this.datas = datas;
        }
    }
}
