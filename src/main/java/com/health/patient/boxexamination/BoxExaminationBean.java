package com.health.patient.boxexamination;

/**
 * One result of a self-service examination box: what was measured, its value and when.
 */
public class BoxExaminationBean {

    /**
     * Filled from the "list" array of the answer. Every field is a string and is shown as it
     * comes.
     */
    private String name;
    private String result;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
