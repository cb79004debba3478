/*
 * Holder for a header string and a list of people. Each person is the nested PersonBasicInfo with
 * an id, a type and display text, all kept as strings.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class MergerRegistrationPeopleModel {

    private String head;
    private List<PersonBasicInfo> person_info;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public List<PersonBasicInfo> getPerson_info() {
        return person_info;
    }

    public void setPerson_info(List<PersonBasicInfo> person_info) {
        this.person_info = person_info;
    }

    /**
     * Static nested class, so instances are created without an outer
     * MergerRegistrationPeopleModel. type is a free string and is not checked against any set of
     * values.
     */
    public static class PersonBasicInfo {

        private String id;

        private String type;

        private String display_text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDisplay_text() {
            return display_text;
        }

        public void setDisplay_text(String display_text) {
            this.display_text = display_text;
        }
    }
}
