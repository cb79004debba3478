/*
 * A server answer for a list of patients: the Person entries and a declare block made of a title
 * and a content string. Both fields stay null until filled; nothing here checks that the list is
 * non-empty or that a declaration is present.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class PersonModel {

    private List<Person> person_array;
    private DeclareEntity declare;

    public List<Person> getPerson_array() {
        return person_array;
    }

    public void setPerson_array(List<Person> person_array) {
        this.person_array = person_array;
    }

    public DeclareEntity getDeclare() {
        return declare;
    }

    public void setDeclare(DeclareEntity declare) {
        this.declare = declare;
    }

    /**
     * Being static, it can be created without a PersonModel instance, as bean mappers need.
     */
    public static class DeclareEntity {

        private String title;

        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
