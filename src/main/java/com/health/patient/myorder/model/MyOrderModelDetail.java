/*
 * Holds one order's detail: a title, the doctor's guid, a status code, the sections to show and a
 * channel list. The nested types go one level down: ShowInfo groups lists of key-value rows and
 * pictures, and KeyValue is the row type that KeyValueInfoAdapter draws. Every field is plain and
 * unchecked, so any of them may be null.
 */
package com.health.patient.myorder.model;

import com.health.patient.confirmationbill.model.ChannelList;

import java.util.List;

public class MyOrderModelDetail {

    private String title;
    private String doctorGuid;
    private Status status;
    private ShowInfo showInfo;
    /**
     * The underscore in the name carries into the accessors, getChannel_list and setChannel_list;
     * ChannelList is the confirmationbill package's type.
     */
    private List<ChannelList> channel_list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ShowInfo getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(ShowInfo showInfo) {
        this.showInfo = showInfo;
    }

    public List<ChannelList> getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(List<ChannelList> channel_list) {
        this.channel_list = channel_list;
    }

    /** code "0": not paid yet. */
    public static class Status {
        /**
         * Kept as a String, so compare it with "0".equals(code), which also copes with a null
         * code.
         */
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * One labelled row, which KeyValueInfoAdapter puts into a key text view and a value text view.
     */
    public static class KeyValue {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A picture given only by its url.
     */
    public static class Picture {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class ShowInfo {
        /**
         * The two row lists can go straight into KeyValueInfoAdapter.setDatas; conditionInfo is a
         * single row, so it would need wrapping in a list to use the same adapter.
         */
        private List<KeyValue> orderInfo;
        private List<KeyValue> patientInfo;
        private KeyValue conditionInfo;
        private List<Picture> pictures;

        public List<KeyValue> getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(List<KeyValue> orderInfo) {
            this.orderInfo = orderInfo;
        }

        public List<KeyValue> getPatientInfo() {
            return patientInfo;
        }

        public void setPatientInfo(List<KeyValue> patientInfo) {
            this.patientInfo = patientInfo;
        }

        public KeyValue getConditionInfo() {
            return conditionInfo;
        }

        public void setConditionInfo(KeyValue conditionInfo) {
            this.conditionInfo = conditionInfo;
        }

        public List<Picture> getPictures() {
            return pictures;
        }

        public void setPictures(List<Picture> pictures) {
            this.pictures = pictures;
        }
    }
}
