package com.healthrecord.m;

/**
 * One entry of a health record: a visit, report or prescription. The type tells which detail page
 * opens it (1 visit, 2 hospital stay, 3 inspection, 4 test, 5 examination, 8 prescription).
 */
public class Health {

    private String id;
    /**
     * Held as text, so compare it with "1", not with 1.
     */
    private String type;
    private String name;
    /**
     * Kept as the server sends it. It is never parsed here.
     */
    private String date;
    private String department;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
