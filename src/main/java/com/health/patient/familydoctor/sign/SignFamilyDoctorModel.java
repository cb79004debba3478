package com.health.patient.familydoctor.sign;

/**
 * The answer of signing (or cancelling) a family doctor: whether it worked and the text to show.
 */
public class SignFamilyDoctorModel {
    private int result;
    private String result_text;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResult_text() {
        return result_text;
    }

    public void setResult_text(String result_text) {
        this.result_text = result_text;
    }

    /**
     * Only result 1 counts as success. The default 0, as in a model built for an empty answer, is
     * failure.
     */
    public boolean isSuccessful() {
        return result == 1;
    }
}
