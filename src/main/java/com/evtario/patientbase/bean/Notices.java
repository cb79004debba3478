/*
 * A public icon string plus a public list of NoticeItem entries, with no accessors.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class Notices {

    public String icon;

    public List<NoticeItem> data;
}
