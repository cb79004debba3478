/*
 * Holds the person_id field, which fastjson fills from the data object of the verification
 * response.
 */
package com.health.patient.verifyidentity.m;

/**
 * 按姓名核验身份的结果：姓名对应的就诊人
 */
public class VerifyIdentity {
    private String person_id;

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }
}
