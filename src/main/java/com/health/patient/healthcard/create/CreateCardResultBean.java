package com.health.patient.healthcard.create;

/**
 * The answer of creating a health card: result 1 is success, else info says why not.
 */
public class CreateCardResultBean {
    private int result;
    private String info;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Only 1 is success. The default 0, left when result is missing from the answer, is failure.
     */
    public boolean success() {
        return result == 1;
    }
}
