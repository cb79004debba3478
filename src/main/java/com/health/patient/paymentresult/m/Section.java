/*
 * Data bean converted by fastjson as part of PaymentSuccess; PaymentResultSectionAdapter renders
 * each ListEntity row as "key:value".
 */
package com.health.patient.paymentresult.m;

import java.util.List;

/**
 * A titled block of rows on the payment result screen; video diagnosis orders use newList.
 */
public class Section {

    private String section_head;
    /**
     * Either list may be null when the server omits it, since neither has a default.
     */
    private List<ListEntity> info_list;
    private List<ListEntity> newList;

    public String getSection_head() {
        return section_head;
    }

    public void setSection_head(String section_head) {
        this.section_head = section_head;
    }

    public List<ListEntity> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<ListEntity> info_list) {
        this.info_list = info_list;
    }

    public List<ListEntity> getNewList() {
        return newList;
    }

    public void setNewList(List<ListEntity> newList) {
        this.newList = newList;
    }

    /**
     * One row; its key and value are shown joined by a colon with no space between.
     */
    public static class ListEntity {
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
}
