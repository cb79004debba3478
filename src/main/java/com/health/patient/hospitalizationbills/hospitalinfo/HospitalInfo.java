package com.health.patient.hospitalizationbills.hospitalinfo;

import java.util.List;

/**
 * What can be looked up about one stay in hospital: the pages (id 1 report, 2 bill, 3 deposit),
 * each with its title and the inpatient number.
 */
public class HospitalInfo {

    /**
     * fastjson fills this by name. HospitalPresenter treats null or empty as no result.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The id is text, so compare it as a string, for example "2", not as a number.
         */
        private String id;
        private String name;
        private String inPatientNo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInPatientNo() {
            return inPatientNo;
        }

        public void setInPatientNo(String inPatientNo) {
            this.inPatientNo = inPatientNo;
        }
    }
}
