/*
 * Maps a doctor's display fields and the comment state, all as strings. The boolean helpers
 * compare those strings against fixed codes so that callers do not have to.
 */
package com.health.patient.comment;

/**
 * The doctor of a finished service and the patient's comment on it (evaluate_level "1" favourable, "2" general, "3" bad; commented "1" once given).
 */
public class CommentDoctorModel {
    private String avatar;
    private String doctor_name;
    private String title;
    private String department_name;
    private String commented;
    private String evaluate_level;
    private String evaluate_content;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getCommented() {
        return commented;
    }

    public void setCommented(String commented) {
        this.commented = commented;
    }

    public String getEvaluate_level() {
        return evaluate_level;
    }

    public void setEvaluate_level(String evaluate_level) {
        this.evaluate_level = evaluate_level;
    }

    public String getEvaluate_content() {
        return evaluate_content;
    }

    public void setEvaluate_content(String evaluate_content) {
        this.evaluate_content = evaluate_content;
    }

    /**
     * Only the exact string "1" counts, so null, "0" or " 1" all read as not commented.
     */
    public boolean isCommented() {
        return "1".equals(commented);
    }

    /**
     * Compares with "1".equals, so a null level returns false rather than throwing.
     */
    public boolean isFavorableComment() {
        return "1".equals(evaluate_level);
    }

    public boolean isGeneralComment() {
        return "2".equals(evaluate_level);
    }

    /**
     * At most one of the three level checks is true, and none is for null or any other code, such
     * as "4" or "01".
     */
    public boolean isBadComment() {
        return "3".equals(evaluate_level);
    }
}
