// Stands in for the step-counter library's history record: the steps of one saved day.
package com.today.steps.records;

public class StepHistoryData {

    private String date;
    private String stepCounts;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStepCounts() {
        return stepCounts;
    }

    public void setStepCounts(String stepCounts) {
        this.stepCounts = stepCounts;
    }
}
