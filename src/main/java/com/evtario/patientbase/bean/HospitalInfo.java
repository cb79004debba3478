/*
 * Hospital record with two identifier strings, a name, an image string, an int version and a list
 * of content strings. It can pass through an Android Parcel by round-tripping the whole object
 * through one fastjson string.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import java.util.List;

public class HospitalInfo implements Parcelable {

    private String guid;
    /**
     * guid and hospital_guid are separate fields; nothing in this class copies one into the other.
     */
    private String hospital_guid;
    private String name;
    private String image;
    /**
     * Primitive int, so it reads 0 on an instance where it was never set.
     */
    private int version;
    private List<String> content;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getHospital_guid() {
        return hospital_guid;
    }

    public void setHospital_guid(String hospital_guid) {
        this.hospital_guid = hospital_guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the object's properties as one JSON string; CREATOR must read it back as exactly
        // one string.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<HospitalInfo> CREATOR = new Creator<HospitalInfo>() {
        @Override
        public HospitalInfo createFromParcel(Parcel source) {
            // Rebuilds the object with fastjson; keys absent from the JSON leave their fields at
            // the defaults.
            return JSON.parseObject(source.readString(), HospitalInfo.class);
        }

        @Override
        public HospitalInfo[] newArray(int size) {
            return new HospitalInfo[size];
        }
    };
}
