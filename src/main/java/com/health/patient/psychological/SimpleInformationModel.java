/*
 * Parcelable so it can be passed in a Bundle, as SimpleInformationParentFragment does with its
 * "data" argument. The model writes its list as typed parcels of SimpleInformation, and each of
 * those writes its three strings. Reading must mirror writing field by field, so adding or
 * reordering a field means changing writeToParcel and the Parcel constructor together.
 */
package com.health.patient.psychological;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of one kind of simple information (e.g. psychological cases), each a name, an icon
 * and the page it opens.
 */
public class SimpleInformationModel implements Parcelable {
    private List<SimpleInformation> list;

    public SimpleInformationModel() {
    }

    protected SimpleInformationModel(Parcel in) {
        // A null list was written as an empty one, so after a round trip the list is empty, never
        // null.
        list = in.createTypedArrayList(SimpleInformation.CREATOR);
    }

    public List<SimpleInformation> getList() {
        return list;
    }

    public void setList(List<SimpleInformation> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list == null ? new ArrayList<SimpleInformation>() : list);
    }

    /**
     * Used by Bundle.getParcelable to rebuild the model.
     */
    public static final Creator<SimpleInformationModel> CREATOR = new Creator<SimpleInformationModel>() {
        @Override
        public SimpleInformationModel createFromParcel(Parcel in) {
            return new SimpleInformationModel(in);
        }

        @Override
        public SimpleInformationModel[] newArray(int size) {
            return new SimpleInformationModel[size];
        }
    };

    public static class SimpleInformation implements Parcelable {
        private String name;
        private String icon_url;
        private String url;

        public SimpleInformation() {
        }

        /**
         * Reads in the order writeToParcel writes: name, icon_url, url.
         */
        protected SimpleInformation(Parcel in) {
            name = in.readString();
            icon_url = in.readString();
            url = in.readString();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString keeps null, so a missing field comes back null, not empty.
            dest.writeString(name);
            dest.writeString(icon_url);
            dest.writeString(url);
        }

        public static final Creator<SimpleInformation> CREATOR = new Creator<SimpleInformation>() {
            @Override
            public SimpleInformation createFromParcel(Parcel in) {
                return new SimpleInformation(in);
            }

            @Override
            public SimpleInformation[] newArray(int size) {
                return new SimpleInformation[size];
            }
        };
    }
}
