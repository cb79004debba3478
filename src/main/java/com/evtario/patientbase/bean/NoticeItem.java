/*
 * Two public string fields, icon and title, read and written directly with no accessors.
 */
package com.evtario.patientbase.bean;

public class NoticeItem {

    public String icon;

    public String title;
}
