// Stands in for the TodayStepCounter library's TodayStepData: the step count of one day (yyyy-MM-dd);
// two entries are equal when they are for the same day.
package com.today.steps.model;

public class TodayStepData {

    private String dateYmd;
    private long step;

    public String getDateYmd() {
        return dateYmd;
    }

    public void setDateYmd(String dateYmd) {
        this.dateYmd = dateYmd;
    }

    public long getStep() {
        return step;
    }

    public void setStep(long step) {
        this.step = step;
    }

    /** This entry's steps when it is for that day, else 0. */
    public long getStepsByDateYMD(String dateYmd) {
        return dateYmd != null && dateYmd.equals(this.dateYmd) ? step : 0L;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TodayStepData && (dateYmd == null ? ((TodayStepData) o).dateYmd == null
                : dateYmd.equals(((TodayStepData) o).dateYmd));
    }

    @Override
    public int hashCode() {
        return dateYmd == null ? 0 : dateYmd.hashCode();
    }
}
